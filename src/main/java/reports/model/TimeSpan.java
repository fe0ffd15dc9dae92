/*
 * Pair of long start and end values, encoded at tags 1 and 2 and built through TimeSpanBuilder.
 * Both default to 0, and build does not check that start comes before end.
 */
package reports.model;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeSpan {

    private static final TimeSpan defaultInstance = TimeSpan.builder().build();

    private final long start;

    private final long end;

    TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static TimeSpanBuilder builder() {
        return new TimeSpanBuilder();
    }

    @Protobuf(tag = 1)
    public long getStart() {
        return start;
    }

    @Protobuf(tag = 2)
    public long getEnd() {
        return end;
    }

    public final static class TimeSpanBuilder {

        private long start = 0L;

        private long end = 0L;

        TimeSpanBuilder() {
        }

        public TimeSpan build() {

            return new TimeSpan(
                    this.start,
                    this.end
            );
        }

        public TimeSpanBuilder setStart(long start) {
            this.start = start;
            return this;
        }

        public TimeSpanBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

    }

}
