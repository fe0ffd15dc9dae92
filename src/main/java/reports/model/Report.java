/*
 * Immutable report message holding a time window, a list of groups, a section and a title,
 * assembled through ReportBuilder. The @Protobuf tags on the getters give the field numbers
 * (window 1, groups 2, section 3, title 4), and toByteArray passes the object to
 * ProtoEncoderDoNotUse.encode for serialization.
 */
package reports.model;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;

public final class Report {

    /**
     * Built from builder defaults: null window, no groups, null section and an empty title.
     */
    private static final Report defaultInstance = Report.builder().build();

    private final TimeWindow window;

    private final List<ReportGroup> groups;

    private final Section section;

    private final String title;

    /**
     * Package-private, so code outside the package must go through builder().
     */
    Report(TimeWindow window, List<ReportGroup> groups, Section section, String title) {
        this.window = window;
        this.groups = groups;
        this.section = section;
        this.title = title;
    }

    public static ReportBuilder builder() {
        return new ReportBuilder();
    }

    @Protobuf(tag = 4)
    public String getTitle() {
        return title;
    }

    @Protobuf(tag = 3)
    public Section getSection() {
        return section;
    }

    @Protobuf(tag = 2)
    public List<ReportGroup> getGroups() {
        return groups;
    }

    @Protobuf(tag = 1)
    public TimeWindow getWindow() {
        return window;
    }

    public byte[] toByteArray(){
        return ProtoEncoderDoNotUse.encode(this);
    }

    public final static class ReportBuilder {

        private TimeWindow window = null;

        /**
         * addGroup appends here; build wraps this same list in a read-only view rather than
         * copying it.
         */
        private List<ReportGroup> groups = new ArrayList<>();

        private Section section = null;

        private String title = "";

        ReportBuilder() {
        }

        public ReportBuilder addGroup(ReportGroup group) {
            groups.add(group);
            return this;
        }

        /**
         * Fields that were never set keep their defaults: null window and section, and an empty
         * title.
         */
        public Report build() {

            return new Report(
                    this.window,
                    Collections.unmodifiableList(groups),
                    this.section,
                    this.title
            );
        }

        public ReportBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ReportBuilder setSection(Section section) {
            this.section = section;
            return this;
        }

        public ReportBuilder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }

    }

}
