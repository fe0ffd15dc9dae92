/*
 * Callback for a link chosen on a page; it receives the link's URL.
 */
package app.whatsnew;

public interface LinkListener {

    void onLinkClick(String link);

}
