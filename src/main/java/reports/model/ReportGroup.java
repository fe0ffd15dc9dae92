package reports.model;

import proto.ProtoField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named list of items; the defaults are an empty name and no items.
 */
public final class ReportGroup {

    private static final ReportGroup defaultInstance = ReportGroup.builder().build();

    private final String name;

    private final List<ReportItem> items;

    ReportGroup(String name, List<ReportItem> items) {
        this.name = name;
        this.items = items;
    }

    public static ReportGroupBuilder builder() {
        return new ReportGroupBuilder();
    }

    @ProtoField(tag = 2)
    public List<ReportItem> getItems() {
        return items;
    }

    @ProtoField(tag = 1)
    public String getName() {
        return name;
    }

    public final static class ReportGroupBuilder {

        private String name = "";

        private List<ReportItem> items = new ArrayList<>();

        ReportGroupBuilder() {
        }

        public ReportGroup build() {

            // Wraps the current items list without copying it. A list passed to setItems stays
            // shared with the caller, and a null list makes build throw.
            return new ReportGroup(
                    this.name,
                    Collections.unmodifiableList(items)
            );
        }

        public ReportGroupBuilder setItems(List<ReportItem> items) {
            this.items = items;
            return this;
        }

        public ReportGroupBuilder setName(String name) {
            this.name = name;
            return this;
        }

    }
}
