/*
 * Click action for the satellite map type menu item. It reports MapType.SATELLITE to the supplied
 * listener, then closes the overflow menu by writing false into the shared expanded state.
 */
package valsaren;

import androidx.compose.runtime.MutableState;

import com.google.maps.android.compose.MapType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SelectSatelliteMapTypeAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final Function1<MapType, Unit> $mapTypeChangeListener;
    @Override
    public Object invoke() {
        content();
        return Unit.INSTANCE;
    }

    SelectSatelliteMapTypeAction(Function1<? super MapType, Unit> function1, MutableState<Boolean> $overflowExpanded$delegate) {
        super(0);
        this.$mapTypeChangeListener = (Function1<MapType, Unit>) function1;
        this.$overflowExpanded$delegate = $overflowExpanded$delegate;
    }

    final MutableState<Boolean> $overflowExpanded$delegate;

    /**
     * The listener runs before the menu closes. An exception from the listener leaves the expanded
     * flag unchanged.
     */
    public final void content() {
        this.$mapTypeChangeListener.invoke(MapType.SATELLITE);
        ComposeReusableViews.setOverflowExpanded(this.$overflowExpanded$delegate, false);
    }
}
