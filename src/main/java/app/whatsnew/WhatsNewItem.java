/*
 * Serializable description of one page: image URL, title, body text, and an optional link label
 * with its target URL. The pager adapter reads these to build that page.
 */
package app.whatsnew;

import java.io.Serializable;

public final class WhatsNewItem implements Serializable {
    private String description;
    private final String imageUrl;
    private final String title;
    private final String linkUrl;
    private final String linkText;

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final String getLinkText() {
        return this.linkText;
    }

    /**
     * The argument order puts link text before link URL; swapping them would show the URL as the
     * label.
     */
    public WhatsNewItem(String imageUrl, String title, String description, String linkText, String linkUrl) {
        super();
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.linkText = linkText;
        this.linkUrl = linkUrl;
    }
}
