/*
 * TimeSource that reads local time from the system clock and network-synced time from a Kronos
 * Clock.
 */
package time.source;

import com.lyft.kronos.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class ClockTimeSource implements TimeSource {
    private final Clock clock;

    public ClockTimeSource(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long ntpTimeMillis() {
        // Delegates to the Kronos clock, so the result depends on that clock's sync state.
        return this.clock.getCurrentTimeMs();
    }
}
