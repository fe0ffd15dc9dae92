// Stand-in for com.synnapps.carouselview.CarouselView (CarouselView, which no registry here
// serves): only the members this app calls. A plain FrameLayout: once it is attached and has both
// a page count and a ViewListener, it asks the listener for every page, keeps them, and shows the
// first page; it does not slide between pages.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends FrameLayout {
    private int pageCount;
    private ViewListener viewListener;
    private final List<View> pages = new ArrayList<>();

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (isAttachedToWindow()) {
            buildPages();
        }
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        if (isAttachedToWindow()) {
            buildPages();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pages.isEmpty()) {
            buildPages();
        }
    }

    private void buildPages() {
        pages.clear();
        removeAllViews();
        if (viewListener == null) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            // Every page is asked for at once here, while the library's pager asks only for the
            // pages near the one shown.
            pages.add(viewListener.setViewForPosition(i));
        }
        if (!pages.isEmpty() && pages.get(0) != null) {
            addView(pages.get(0));
        }
    }
}
