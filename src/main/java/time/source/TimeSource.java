/*
 * Each method returns a time in milliseconds, one for each clock.
 */
package time.source;

/**
 * Where the app reads the time: the device clock and the network-synced clock.
 */
public interface TimeSource {
    long currentTimeMillis();

    long ntpTimeMillis();
}
