/*
 * TimeSource that returns 0 for both local and network time.
 */
package time.source;

public final class ZeroTimeSource implements TimeSource {
    @Override
    public long currentTimeMillis() {
        return 0;
    }

    @Override
    public long ntpTimeMillis() {
        return 0;
    }
}
