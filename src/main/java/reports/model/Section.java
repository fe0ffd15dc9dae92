/*
 * Wraps a single TimeSpan, encoded at tag 1 and built through SectionBuilder; the span is null
 * unless setTimeSpan is called.
 */
package reports.model;

import com.google.firebase.encoders.proto.Protobuf;

public final class Section {

    private static final Section defaultInstance = Section.builder().build();

    private final TimeSpan timeSpan;

    Section(TimeSpan timeSpan) {
        this.timeSpan = timeSpan;
    }

    public static SectionBuilder builder() {
        return new SectionBuilder();
    }

    @Protobuf(tag = 1)
    public TimeSpan getTimeSpan() {
        return timeSpan;
    }

    public final static class SectionBuilder {

        private TimeSpan timeSpan = null;

        SectionBuilder() {
        }

        public Section build() {

            return new Section(
                    this.timeSpan
            );
        }

        public SectionBuilder setTimeSpan(TimeSpan timeSpan) {
            this.timeSpan = timeSpan;
            return this;
        }

    }

}
