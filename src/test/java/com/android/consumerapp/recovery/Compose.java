/*
 * Finds a screen's Compose root by walking its view tree, then reads and taps elements through the
 * unmerged semantics tree, so each text node keeps its own strings. Texts and text matches are
 * taken in pre-order. tap looks for the text in every window the activity's window manager holds,
 * popups included, and clicks the nearest clickable ancestor; tapIcon counts textless clickable
 * nodes in the same order. Both taps then run queued main-looper tasks so the screen has reacted
 * before the caller reads it.
 */
package com.android.consumerapp.recovery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Reading and tapping a Compose screen (the map of the vehicle) through its semantics. */
final class Compose {

    private Compose() {
    }

    /** The texts a Compose screen shows, in composition order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(rootNode(activity.getWindow().getDecorView()), texts);
        return texts;
    }

    /**
     * Depth-first over the views: the first view that hosts Compose wins, and null means none
     * does.
     */
    private static SemanticsNode rootNode(View view) {
        if (view instanceof ViewRootForTest) {
            // Unmerged, so a button's label stays a separate child node and is not folded into the
            // button's own text.
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode node = rootNode(((ViewGroup) view).getChildAt(i));
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    /** Taps the Compose element that shows the text, or holds the element that does. */
    static void tap(Activity activity, String text) {
        SemanticsNode node = null;
        // The screen's own window, then any popup opened over it (a menu).
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            SemanticsNode root = rootNode(window);
            // Keeps the first match: once a node is found, later windows are skipped, and windows
            // without Compose are passed over.
            node = node != null || root == null ? node : find(root, text);
        }
        // A text usually sits in a child of the clickable node, so this climbs through parents
        // until one carries an onClick action.
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /** Taps the index-th tappable Compose element that shows no text (icons and buttons). */
    static void tapIcon(Activity activity, int index) {
        List<SemanticsNode> icons = new ArrayList<>();
        // Only the screen's own window is walked, so index counts never include popup elements.
        icons(rootNode(activity.getWindow().getDecorView()), icons);
        icons.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /**
     * Runs the screen's next few hundred tasks (frames included). An open popup polls its place on
     * every frame, so the looper is never idle while a menu is open.
     */
    private static void settle() {
        // Each call runs one task from the main looper's queue; the fixed count bounds the work
        // done per tap.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
    }

    /**
     * A node counts when it is clickable and nothing in its whole subtree shows text, so a
     * labelled button is skipped. A textless clickable nested inside another is counted after its
     * parent.
     */
    private static void icons(SemanticsNode node, List<SemanticsNode> icons) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.isEmpty()) {
            icons.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            icons(child, icons);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<String> own = new ArrayList<>();
        // Only the node's own strings are compared, by exact equality; a node may hold several,
        // and any one of them matches.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString t : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                own.add(t.getText());
            }
        }
        if (own.contains(text)) {
            return node;
        }
        // Pre-order search: the first match in tree order is returned, and null when there is
        // none.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // Each AnnotatedString is reduced to its plain text.
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }
}
