/*
 * Same shape as TimeSpan: a long start and end, both defaulting to 0, built through
 * TimeWindowBuilder with no ordering check. The getters are declared end first, but the tags still
 * put start at field 1 and end at field 2.
 */
package reports.model;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeWindow {

    private static final TimeWindow defaultInstance = TimeWindow.builder().build();

    private final long start;

    private final long end;

    TimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static TimeWindowBuilder builder() {
        return new TimeWindowBuilder();
    }

    @Protobuf(tag = 2)
    public long getEnd() {
        return end;
    }

    @Protobuf(tag = 1)
    public long getStart() {
        return start;
    }

    public final static class TimeWindowBuilder {

        private long start = 0L;

        private long end = 0L;

        TimeWindowBuilder() {
        }

        public TimeWindow build() {

            return new TimeWindow(
                    this.start,
                    this.end
            );
        }

        public TimeWindowBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

        public TimeWindowBuilder setStart(long start) {
            this.start = start;
            return this;
        }

    }

}
