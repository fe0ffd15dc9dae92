/*
 * Named group of LogEventDropped items, encoded with the name at tag 1 and the items at tag 2. It
 * is built through ReportGroupBuilder, whose defaults are an empty name and an empty list.
 */
package reports.model;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportGroup {

    private static final ReportGroup defaultInstance = ReportGroup.builder().build();

    private final String name;

    private final List<LogEventDropped> items;

    ReportGroup(String name, List<LogEventDropped> items) {
        this.name = name;
        this.items = items;
    }

    public static ReportGroupBuilder builder() {
        return new ReportGroupBuilder();
    }

    @Protobuf(tag = 2)
    public List<LogEventDropped> getItems() {
        return items;
    }

    @Protobuf(tag = 1)
    public String getName() {
        return name;
    }

    public final static class ReportGroupBuilder {

        private String name = "";

        /**
         * setItems replaces this list with the caller's list, and build wraps whichever list is
         * current in a read-only view.
         */
        private List<LogEventDropped> items = new ArrayList<>();

        ReportGroupBuilder() {
        }

        public ReportGroup build() {

            return new ReportGroup(
                    this.name,
                    Collections.unmodifiableList(items)
            );
        }

        public ReportGroupBuilder setItems(List<LogEventDropped> items) {
            this.items = items;
            return this;
        }

        public ReportGroupBuilder setName(String name) {
            this.name = name;
            return this;
        }

    }
}
