/*
 * Holds the views of the what's-new screen: the root, the title and version texts, the page pager,
 * its tab indicator and the next button, plus the click listener variable. Subclasses supply the
 * views positionally through the constructor and implement setClickListener to store the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_whats_new: header texts, the page pager with its indicator, and the
 * Next/Done button, whose clicks go to the click listener.
 */
public abstract class WhatsNewBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView appVersionView;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final Button nextButton;

    /**
     * Null until setClickListener runs; it is protected so the subclass's bind step reads this
     * same field.
     */
    protected View.OnClickListener clickListener;

    protected WhatsNewBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , TextView titleView
            , TextView appVersionView
            , ViewPager viewPager
            , TabLayout tabLayout
            , Button nextButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.appVersionView = appVersionView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.nextButton = nextButton;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
