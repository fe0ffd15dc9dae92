/*
 * Serializable holder of a screen title, an app version name and the page items. The fragment
 * receives it through its arguments bundle and treats a null item list as zero pages.
 */
package app.whatsnew;

import java.io.Serializable;
import java.util.List;

public final class WhatsNewData implements Serializable {
    private final List<WhatsNewItem> items;
    private final String title;
    private final String appVersionName;

    public final String getAppVersionName() {
        return this.appVersionName;
    }

    public final String getTitle() {
        return this.title;
    }

    public WhatsNewData(String title, String appVersionName, final List<WhatsNewItem> items) {
        super();
        this.items = items;
        this.title = title;
        this.appVersionName = appVersionName;
    }

    public final List<WhatsNewItem> getItems() {
        return this.items;
    }
}
