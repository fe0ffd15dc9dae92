// Stand-in for com.synnapps.carouselview.ViewListener (CarouselView, which no registry here
// serves): gives the carousel the view of each page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
