/*
 * Shows the content items of a partner link response as a vertical list of clickable Compose cards
 * inside a data-bound layout. newInstance stores the response in the fragment arguments, and
 * readPartnerLink reads it back. onCreateView then gives the ComposeView a column that calls
 * createPartnerLinkCard for each item, and logs one display event per item. Each card shows the
 * item's name, tag and image plus a link text. Tapping a card opens the item's URL in another app
 * and logs a selection event.
 */
package app.partnerlink;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsManager;
import app.databinding.ComposeHostBinding;


import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.core.model.ContentItem;
import com.android.consumerapp.core.model.PartnerLinkResponse;
import com.spireon.kahu.R;

import valsaren.ComposeInterop;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class PartnerLinkHomeFragment extends BaseAssetFragment {
    /**
     * Callers create the fragment through Companion.newInstance, which stores the response under
     * the argument key that readPartnerLink reads.
     */
    public static final PartnerLinkHomeFragmentCompanion Companion = new PartnerLinkHomeFragmentCompanion(null);
    public static final int $stable = 8;
    /**
     * Assigned in onCreateView and used there to reach the ComposeView and the root view; it is
     * null before that method runs.
     */
    private ComposeHostBinding binding;

    /**
     * Nothing is set up here; all view setup happens in onCreateView.
     */
    @Override
    public void initViews() {
    }

    /**
     * Returns the response stored under BUNDLE_PARTNER_LINK, or null when there are no arguments
     * or the key is absent. On API 33 and later it uses the class-checked getParcelable overload,
     * which exists only from that level. Earlier versions use the untyped call with a cast.
     */
    private final PartnerLinkResponse readPartnerLink() {
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getParcelable("BUNDLE_PARTNER_LINK", PartnerLinkResponse.class);
            }
            return null;
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            return (PartnerLinkResponse) arguments2.getParcelable("BUNDLE_PARTNER_LINK");
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is cast to ComposeHostBinding, so this layout must generate that
        // binding type; it supplies the composeView used below.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_partner_link_home, container, false);
        this.binding = (ComposeHostBinding) inflate;
        PartnerLinkResponse readPartnerLink = readPartnerLink();
        // When there is no response or its content is null, no Compose content is set and no
        // events are logged; the empty root view is still returned.
        if (readPartnerLink != null) {
            final List<ContentItem> content = readPartnerLink.getContent();
            if (content != null) {
                ComposeView composeView = this.binding.composeView;
                // The composition is disposed when the view leaves its window or is released from
                // a pooling container, so the cards do not outlive this view.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.INSTANCE);
                // The lambda captures content, so each recomposition emits one card per item in
                // list order.
                composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1250404928, true, new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer, Integer changed) {
                        invoke(composer, changed.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Composer composer, int i) {
                        // When the changed flags show nothing to redo and the composer allows
                        // skipping, the body is jumped over and nothing is re-emitted.
                        if ((i & 11) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        // Tracing runs only while a composition trace is being recorded; this
                        // start is paired with the traceEventEnd at the end of the body.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1250404928, i, -1, "com.android.consumerapp.partnerlink.fragment.PartnerLinkHomeCardFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (PartnerLinkHomeCardFragment.kt:64)");
                        }
                        // Column holding one card per content item
                        composer.startReplaceableGroup(-483455358);
                        Modifier.Companion companion = Modifier.Companion;
                        // Top arrangement with start alignment stacks the cards from the top
                        // against the start edge.
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(companion);
                        // The column node can only be emitted into a UI applier; any other applier
                        // triggers invalidApplier.
                        if (!(composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        // Creates the layout node on the first composition and reuses the existing
                        // one on recomposition; this node start is closed by endNode after the
                        // cards.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        // Reuse is switched off while the measure policy, density, layout
                        // direction and view configuration are written to the node. It is switched
                        // back on before the modifier is applied.
                        composer.disableReusing();
                        Composer updater = ComposeInterop.updater(composer);
                        ComposeInterop.updaterSet(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                        ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
                        ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                        ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                        composer.enableReusing();
                        materializerOf.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(composer)), composer, 0);
                        // Three replaceable groups and one node are open at this point and must
                        // close in reverse order below; an unbalanced start or end breaks the
                        // composition's slot table.
                        composer.startReplaceableGroup(2058660585);
                        // Null items are passed through; createPartnerLinkCard turns their name
                        // and tag into empty strings and their image URL into null.
                        for (ContentItem contentItem : content) {
                            PartnerLinkHomeFragment.this.createPartnerLinkCard(contentItem, composer, 64);
                        }
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }));
                // Display events are sent once per item when the view is created, not on
                // recomposition. A null item or null name is logged with an empty name, so a list
                // of three items always gives three events.
                for (ContentItem contentItem : content) {
                    AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance();
                    String name;
                    if (contentItem == null || (name = contentItem.getName()) == null) {
                        name = "";
                    }
                    analyticsManager.trackEventWithProperty("PARTNER_LINK_CARD_DISPLAYED", "name", name);
                }
            }
        }
        View root = this.binding.getRoot();
        return root;
    }

    /**
     * Emits the card for one item as a restartable group, so it can be recomposed on its own.
     * contentItem may be null, which gives empty texts and a null image URL. i carries the
     * caller's change flags into tracing and into the recompose callback registered at the end.
     */
    public final void createPartnerLinkCard(final ContentItem contentItem, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(1947476085);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1947476085, i, -1, "com.android.consumerapp.partnerlink.fragment.PartnerLinkHomeCardFragment.CreatePartnerLinkCard (PartnerLinkHomeCardFragment.kt:100)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // 10 dp is the spacing used around each card.
        float f = (float) 10;
        float paddingStart = ComposeInterop.dp(f);
        float paddingEnd = ComposeInterop.dp(f);
        // Padding is first in the chain, so the full width, the card color background with 6 dp
        // rounded corners and the click handler added later all apply to the area inside it.
        Modifier background = ComposeInterop.background(SizeKt.fillMaxWidth(ComposeInterop.padding(companion, paddingStart, ComposeInterop.dp(f), paddingEnd, 0.0f), 1.0f), ColorResources_androidKt.colorResource(R.color.map_screen_card_color, startRestartGroup, 0), ComposeInterop.roundedCornerShape(ComposeInterop.dp(6)));
        // Runs on each tap. It opens the item's URL with a VIEW intent, then logs
        // PARTNER_LINK_CARD_SELECTED with the URL and name.
        Function0<Unit> onCardClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                String url = contentItem != null ? contentItem.getUrl() : null;
                // Links without a scheme are opened as http
                String str = (!(url != null && StringsKt.startsWith(url, "http://", false))
                        && !(url != null && StringsKt.startsWith(url, "https://", false))) ? "http://" + url : url;
                try {
                    PartnerLinkHomeFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException unused) {
                }
                // The map holds the item's raw URL, not the prefixed one, and its name; each is
                // empty when the item or the field is null.
                HashMap<String, Object> hashMap = new HashMap<>();
                String str2 = "";
                String url3;
                if (contentItem == null || (url3 = contentItem.getUrl()) == null) {
                    url3 = "";
                }
                hashMap.put("url", url3);
                if (contentItem != null) {
                    String name = contentItem.getName();
                    if (name != null) {
                        str2 = name;
                    }
                }
                hashMap.put("name", str2);
                AnalyticsManager.Companion.getInstance().trackEventWithMap("PARTNER_LINK_CARD_SELECTED", hashMap);
                return Unit.INSTANCE;
            }
        };
        // clickable comes after the background, so the tap area is exactly the drawn card.
        Modifier cardModifier = ComposeInterop.clickable(background, onCardClick);
        // Column holding title, tag, image and link text of the card
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // Children stack from the top at the start edge, except the link text, which is aligned to
        // the end below.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density = (Density) startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        // The card modifier, with its click handler, is applied to this column's node through the
        // materializer.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(cardModifier);
        // This node setup matches the outer column. invalidApplier is called unless a UI applier
        // is active. The node is then created or reused, and its layout values are written with
        // reuse switched off.
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer updater = ComposeInterop.updater(startRestartGroup);
        ComposeInterop.updaterSet(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeInterop.updaterSet(updater, density, nodeCompanion.getSetDensity());
        ComposeInterop.updaterSet(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        ComposeInterop.updaterSet(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        // The column scope is used only to align the link text to the end edge.
        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
        float f3 = (float) 16;
        float titlePaddingTop = ComposeInterop.dp(f3);
        Modifier titleModifier = ComposeInterop.padding(companion, ComposeInterop.dp(f3), titlePaddingTop, 0.0f, ComposeInterop.dp(2));
        FontStyle.Companion fontStyles = FontStyle.Companion;
        int titleFontStyle = ComposeInterop.normal(fontStyles);
        FontFamily.Companion fontFamilies = FontFamily.Companion;
        SystemFontFamily titleFontFamily = fontFamilies.getDefault();
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight titleFontWeight = fontWeights.getNormal();
        long titleColor = ColorResources_androidKt.colorResource(R.color.text_color_dark, startRestartGroup, 0);
        // str2 starts empty and is reused as the tag text below.
        String str2 = "";
        String name;
        // A null item or null name shows an empty title.
        if (contentItem == null || (name = contentItem.getName()) == null) {
            name = "";
        }
        TextKt.Text(name, titleModifier, titleColor, 0L, ComposeInterop.boxFontStyle(titleFontStyle), titleFontWeight, titleFontFamily, 0L, null, null, 0L, 0, false, 0, null, null, startRestartGroup, 196608, 0, 65416);
        Modifier tagModifier = ComposeInterop.padding(companion, ComposeInterop.dp(f3), 0.0f, 0.0f, ComposeInterop.dp(14));
        int tagFontStyle = ComposeInterop.normal(fontStyles);
        SystemFontFamily tagFontFamily = fontFamilies.getDefault();
        FontWeight tagFontWeight = fontWeights.getNormal();
        long tagColor = ColorResources_androidKt.colorResource(R.color.text_color_light, startRestartGroup, 0);
        // A null item or null tag leaves the tag line empty.
        if (contentItem != null) {
            String tag = contentItem.getTag();
            if (tag != null) {
                str2 = tag;
            }
        }
        TextKt.Text(str2, tagModifier, tagColor, 0L, ComposeInterop.boxFontStyle(tagFontStyle), tagFontWeight, tagFontFamily, 0L, null, null, 0L, 0, false, 0, null, null, startRestartGroup, 196656, 0, 65416);
        // A width-to-height ratio of 1.77 fixes the image slot's height from its width; for
        // example, a slot 354 px wide is 200 px tall.
        Modifier aspectRatio$default = AspectRatioKt.aspectRatio(companion, 1.77f, false);
        // The same default_partner_link drawable is loaded twice and passed to asyncImage as two
        // separate painters.
        Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.default_partner_link, startRestartGroup, 0);
        Painter painterResource2 = PainterResources_androidKt.painterResource(R.drawable.default_partner_link, startRestartGroup, 0);
        // A null item gives a null image URL, so no remote image is requested from the item.
        String imageUrl = contentItem != null ? contentItem.getImageUrl() : null;
        ContentScale contentScale = ContentScale.Companion.getCrop();
        // ImageLoadErrorLogger.INSTANCE is passed as a callback that takes the error state, so
        // failed loads reach analytics. Crop scales the image to cover the whole ratio box and
        // cuts off what overflows.
        ComposeInterop.asyncImage(imageUrl, StringResources_androidKt.stringResource(R.string.partner_link_image_content_desc, startRestartGroup, 0), aspectRatio$default, painterResource, painterResource2, null, null, null, ImageLoadErrorLogger.INSTANCE, null, contentScale, 0.0f, null, 0, startRestartGroup, 100700544, 6, 15072);
        float linkPaddingEnd = ComposeInterop.dp(f3);
        float linkPaddingBottom = ComposeInterop.dp(f3);
        // align from the column scope moves only this text to the end edge; the title, tag and
        // image stay at the start.
        Modifier linkModifier = columnScope.align(ComposeInterop.padding(companion, 0.0f, ComposeInterop.dp(f3), linkPaddingEnd, linkPaddingBottom), alignment.getEnd());
        int linkFontStyle = ComposeInterop.normal(fontStyles);
        SystemFontFamily linkFontFamily = fontFamilies.getDefault();
        FontWeight linkFontWeight = fontWeights.getNormal();
        long linkColor = ColorResources_androidKt.colorResource(R.color.clickable_text, startRestartGroup, 0);
        // The link text is a fixed string resource with no click handler of its own; taps on it
        // reach the card's handler.
        TextKt.Text(StringResources_androidKt.stringResource(R.string.click_here_for_information, startRestartGroup, 0), linkModifier, linkColor, 0L, ComposeInterop.boxFontStyle(linkFontStyle), linkFontWeight, linkFontFamily, 0L, null, null, 0L, 0, false, 0, null, null, startRestartGroup, 196608, 0, 65416);
        // Closes the inner group, the node and the two outer groups, in reverse order of opening.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed on its own. The
        // lambda registered on it re-runs createPartnerLinkCard for the same item when that scope
        // is invalidated.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer changed) {
                    PartnerLinkHomeFragment.this.createPartnerLinkCard(contentItem, composer, i | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public static final class PartnerLinkHomeFragmentCompanion {
        private PartnerLinkHomeFragmentCompanion() {
        }

        public PartnerLinkHomeFragmentCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the response under BUNDLE_PARTNER_LINK, the key readPartnerLink reads. Because it
         * sits in the fragment arguments, it is restored when the system recreates the fragment. A
         * null response leads to an empty view.
         */
        public final PartnerLinkHomeFragment newInstance(PartnerLinkResponse partnerLinkResponse) {
            PartnerLinkHomeFragment partnerLinkHomeFragment = new PartnerLinkHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_PARTNER_LINK", partnerLinkResponse);
            partnerLinkHomeFragment.setArguments(bundle);
            return partnerLinkHomeFragment;
        }
    }
}
