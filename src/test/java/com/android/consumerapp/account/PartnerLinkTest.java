/*
 * Tests the partner link cards on home, which are drawn with Compose, so texts and click actions
 * are read from the semantics tree rather than from Android views. The cards fragment is found by
 * searching home's fragments and their child fragments. Its Compose root is then located in the
 * fragment's view tree. The test asserts that one card's text is present and another's is absent.
 * Invoking the shown card's click action must start a VIEW intent for its link.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.android.consumerapp.Session;
import com.android.consumerapp.home.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.partnerlink.PartnerLinkHomeFragment;
import backend.LocalBackend;

/** The partner link cards on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLinkTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    private static PartnerLinkHomeFragment cards(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof PartnerLinkHomeFragment) {
                return (PartnerLinkHomeFragment) f;
            }
            // Child fragments are searched depth-first, and only in added fragments, because
            // getChildFragmentManager throws for a fragment that is not attached.
            PartnerLinkHomeFragment found = f.isAdded() ? cards(f.getChildFragmentManager().getFragments()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode root(View view) {
        // The first ViewRootForTest in the view tree is the Compose host. Its unmerged root keeps
        // every node separate, so child texts are not folded into their parents.
        if (view instanceof ViewRootForTest) {
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode node = root(((ViewGroup) view).getChildAt(i));
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    private static void texts(SemanticsNode node, List<String> texts) {
        // A node without a Text property adds nothing, but its children are still visited. A node
        // with several text parts adds each one in order.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, texts);
        }
    }

    /** The first tappable node below node whose texts include text. */
    private static SemanticsNode tappable(SemanticsNode node, String text) {
        // The whole subtree's texts are collected at every level, so any subtree without the text
        // is pruned at once.
        List<String> texts = new ArrayList<>();
        texts(node, texts);
        if (!texts.contains(text)) {
            return null;
        }
        // Children are tried first, so the deepest clickable node holding the text wins over a
        // clickable ancestor. A node is returned itself only when no child matched and it has an
        // OnClick action.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = tappable(child, text);
            if (found != null) {
                return found;
            }
        }
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? node : null;
    }

    @Test
    public void partnerLinkCardsShowTheActiveLinksAndOpenOneWhenTapped() {
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        // The cards fragment may be added after home opens, so the test waits until it appears.
        // The further wait lets the cards load from the backend before the tree is read.
        Session.waitUntil(() -> cards(home.getSupportFragmentManager().getFragments()) != null);
        PartnerLinkHomeFragment fragment = cards(home.getSupportFragmentManager().getFragments());
        assertNotNull(fragment);
        Session.waitUntil(() -> false, 10);
        SemanticsNode root = root(fragment.getView());
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        assertTrue(texts.toString(), texts.contains("Roadside help"));
        assertTrue(texts.toString(), !texts.contains("Old offer"));

        // Invoking the semantics OnClick action runs the card's click handler as a tap would.
        tappable(root, "Roadside help").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Opening a card starts an implicit VIEW intent whose data is the link.
        Intent next = AccountTabTest.started(home, Intent.ACTION_VIEW);
        assertEquals("https://roadside.example/help", next.getDataString());
    }
}
