/*
 * Builds one data-bound page view per item for a ViewPager. Each page shows the item's title and
 * description and an image loaded with Glide. When link text is present, it also shows an
 * underlined link that reports the item's URL to the link listener. Pages are added to the
 * container on creation and removed on destruction, and the root view itself serves as the page
 * key. A null item list yields zero pages.
 */
package app.whatsnew;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.databinding.WhatsNewItemBinding;

public final class WhatsNewPagerAdapter extends PagerAdapter {
    /**
     * May be null; getCount then reports zero, so no page is instantiated.
     */
    private final List<WhatsNewItem> items;
    private LinkListener linkListener;

    /**
     * Looks up the URL afresh by position on each click and forwards it only when both the URL and
     * a listener exist; the view argument is ignored.
     */
    private static final void onItemLinkClicked(WhatsNewPagerAdapter adapter, int position, View view) {
        String url = adapter.items.get(position).getLinkUrl();
        if (url != null) {
            LinkListener listener = adapter.linkListener;
            if (listener != null) {
                listener.onLinkClick(url);
            }
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        // The object is the root view returned by instantiateItem; the cast assumes the item
        // layout's root is a ConstraintLayout.
        container.removeView((ConstraintLayout) any);
    }

    @Override
    public int getCount() {
        List<WhatsNewItem> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), LayoutIds.WHATS_NEW_ITEM_LAYOUT, container, false);
        final WhatsNewItemBinding binding = (WhatsNewItemBinding) inflated;
        List<WhatsNewItem> items = this.items;
        WhatsNewItem item;
        if (items != null) {
            item = items.get(position);
        } else {
            item = null;
        }

        binding.setItem(item);
        items = this.items;
        CharSequence description;
        if (items != null) {
            item = items.get(position);
            if (item != null) {
                description = item.getDescription();
            } else {
                description = null;
            }
        } else {
            description = null;
        }

        // Without a description the title takes the whole page
        if (description == null || description.length() == 0) {
            // Full width with zero height at first, then height set to match parent (-1), so the
            // title fills the page when there is no body text; this replaces the title's previous
            // layout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
            params.height = -1;
            binding.titleView.setLayoutParams(params);
        }

        TextView titleView = binding.titleView;
        items = this.items;
        CharSequence title;
        if (items != null) {
            item = items.get(position);
            if (item != null) {
                title = item.getTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }

        titleView.setText(title);
        items = this.items;
        if (items != null) {
            item = items.get(position);
            if (item != null) {
                String linkText = item.getLinkText();
                if (linkText != null) {
                    SpannableString spanString = new SpannableString(linkText);
                    // Underlines the whole label, from index 0 to its length, so it reads as a
                    // link.
                    spanString.setSpan(new UnderlineSpan(), 0, linkText.length(), 0);
                    binding.linkTextView.setText(spanString);
                    binding.linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    final WhatsNewPagerAdapter adapter = this;
                    // The listener captures the position, so a click always resolves to this
                    // page's item even after paging.
                    binding.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemLinkClicked(adapter, position, view);
                        }
                    });
                }
            }
        }

        // Shows the loading state until ImageLoadListener clears it when the request succeeds or
        // fails.
        binding.setIsLoading(true);
        RequestManager requestManager = Glide.with(container.getContext());
        String imageUrl = null;
        items = this.items;
        if (items != null) {
            item = items.get(position);
            if (item != null) {
                imageUrl = item.getImageUrl();
            }
        }

        requestManager.load(imageUrl).listener(new ImageLoadListener(binding)).into(binding.imageView);
        // The root is both added to the container and returned, so isViewFromObject can match the
        // page view to its key by identity.
        container.addView(binding.getRoot());
        View root = binding.getRoot();
        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        return view == any;
    }

    public final void setLinkListener(LinkListener listener) {
        this.linkListener = listener;
    }

    public WhatsNewPagerAdapter(List<WhatsNewItem> items) {
        this.items = items;
    }
}
