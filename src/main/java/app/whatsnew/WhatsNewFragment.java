/*
 * Shows the what's-new pages as a themed dialog. The data arrives serialized in the arguments
 * bundle. The view sets the title and version texts and wires up a pager adapter, indicator tabs
 * and a page-change listener. The single advance button moves one page forward, or on the last
 * page reports completion and dismisses; its label switches between next and done as pages change.
 * A host implementing Callbacks is picked up on attach and dropped on detach, and links on pages
 * open a web activity.
 */
package app.whatsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.spireon.android.reusable.WebActivity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.WhatsNewBinding;

public final class WhatsNewFragment extends DialogFragment implements View.OnClickListener, LinkListener {
    /**
     * Static factory holder; use its newInstance so the data lands under the key that onCreate
     * reads.
     */
    public static final WhatsNewFragmentCompanion Companion = new WhatsNewFragmentCompanion((DefaultConstructorMarker) null);
    /**
     * Bundle key shared by newInstance and onCreate; changing it on only one side would leave
     * whatsNewData null.
     */
    private static final String DATA_KEY = "DATA";
    private WhatsNewBinding binding;
    /**
     * Null when the arguments are missing; onClick then just dismisses, and the button reads done.
     */
    private WhatsNewData whatsNewData;
    /**
     * Set from the attached context when it implements Callbacks, or by setCallbacks; cleared on
     * detach.
     */
    private Callbacks callbacks;

    public static final String getDATA_KEY() {
        return DATA_KEY;
    }

    @Override
    public int getTheme() {
        return ThemeIds.THEME_WHATS_NEW;
    }

    @Override
    public void onLinkClick(String link) {
        // Passes the page link to the web activity under the web_url extra.
        Intent intent = new Intent(this.getContext(), WebActivity.class);
        intent.putExtra("web_url", link);
        this.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context implementing Callbacks replaces the field; otherwise a value given
        // through setCallbacks stays.
        if (context instanceof Callbacks) {
            this.callbacks = (Callbacks) context;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the advance button is handled; other ids and a null view are ignored.
        if (v != null && v.getId() == ViewIds.NEXT_BUTTON) {
            // Without data there are no pages to step through, so the button just closes the
            // dialog without the finished callback.
            if (this.whatsNewData == null) {
                this.dismiss();
                return;
            }

            WhatsNewBinding binding = this.binding;
            ViewPager pager = null;
            ViewPager currentPager;
            Integer currentItem;
            if (binding != null && (currentPager = binding.viewPager) != null) {
                currentItem = currentPager.getCurrentItem();
            } else {
                currentItem = null;
            }

            WhatsNewData data = this.whatsNewData;
            List<WhatsNewItem> items;
            Integer lastIndex;
            if (data != null && (items = data.getItems()) != null) {
                lastIndex = items.size() - 1;
            } else {
                lastIndex = null;
            }

            // Null-aware equality. With three items, current index 2 equals last index 2, so the
            // screen finishes. If the pager and the item list are both missing, null equals null
            // and it also finishes.
            if (Intrinsics.areEqual(currentItem, lastIndex)) {
                Callbacks callbacks = this.callbacks;
                if (callbacks != null) {
                    callbacks.onWhatsNewFinished();
                }

                this.dismiss();
            } else {
                WhatsNewBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    pager = currentBinding.viewPager;
                }

                if (pager != null) {
                    ViewPager nextPager;
                    int nextItem;
                    // Example: on page 0 of three, nextItem is 1; the page-change listener then
                    // updates the button text.
                    if (currentBinding != null && (nextPager = currentBinding.viewPager) != null) {
                        nextItem = nextPager.getCurrentItem() + 1;
                    } else {
                        nextItem = 0;
                    }

                    pager.setCurrentItem(nextItem);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before onCreateView and onViewCreated use whatsNewData.
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.whatsNewData = (WhatsNewData) arguments.getSerializable(DATA_KEY);
        }

        // onAttach has already run by now, so a host activity implementing Callbacks is told the
        // dialog was shown; this also fires again when the fragment is recreated.
        Callbacks callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.onWhatsNewShown();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the DialogFragment places the returned root
        // in its dialog.
        WhatsNewBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.WHATS_NEW_LAYOUT, container, false);
        this.binding = inflated;
        return inflated != null ? inflated.getRoot() : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps callbacks from reaching a detached activity.
        this.callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WhatsNewBinding binding = this.binding;
        if (binding != null) {
            // Hands this fragment to the binding as its click listener; onClick then filters by
            // the advance button id.
            binding.setClickListener(this);
        }

        WhatsNewData data = this.whatsNewData;
        if (data != null) {
            TextView appVersionView;
            binding = this.binding;
            if (binding != null) {
                appVersionView = binding.appVersionView;
            } else {
                appVersionView = null;
            }

            if (appVersionView != null) {
                appVersionView.setText(data.getAppVersionName());
            }

            TextView titleView;
            binding = this.binding;
            if (binding != null) {
                titleView = binding.titleView;
            } else {
                titleView = null;
            }

            if (titleView != null) {
                titleView.setText(data.getTitle());
            }
        }

        WhatsNewData currentData = this.whatsNewData;
        // A null item list is passed through, and the adapter then reports zero pages.
        WhatsNewPagerAdapter adapter = new WhatsNewPagerAdapter(currentData != null ? currentData.getItems() : null);
        ViewPager pager;
        binding = this.binding;
        if (binding != null) {
            pager = binding.viewPager;
        } else {
            pager = null;
        }

        if (pager != null) {
            pager.setAdapter(adapter);
        }

        // The adapter reads the listener at click time, so setting it after setAdapter still
        // covers pages already built.
        adapter.setLinkListener(this);
        binding = this.binding;
        ViewPager currentPager;
        int currentItem;
        if (binding != null && (currentPager = binding.viewPager) != null) {
            currentItem = currentPager.getCurrentItem();
        } else {
            currentItem = 0;
        }

        // Sets the first button text for the current page, normally 0: done for a single page,
        // next otherwise.
        this.updateNextButton(currentItem);
        currentData = this.whatsNewData;
        List<WhatsNewItem> items;
        int size;
        if (currentData != null && (items = currentData.getItems()) != null) {
            size = items.size();
        } else {
            size = 0;
        }

        // Page indicator tabs are only shown when there is more than one page
        if (size > 1) {
            binding = this.binding;
            if (binding != null) {
                TabLayout tabLayout = binding.tabLayout;
                if (tabLayout != null) {
                    // Passing true makes the tabs refresh when the pager's adapter changes.
                    tabLayout.setupWithViewPager(binding != null ? binding.viewPager : null, true);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            ViewPager listenedPager = binding.viewPager;
            if (listenedPager != null) {
                // Only page selection matters here: each newly selected index updates the button
                // text through notifyPageChanged.
                listenedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        WhatsNewFragment.notifyPageChanged(WhatsNewFragment.this, position);
                    }
                });
            }
        }

        ViewPager firstPager = null;
        binding = this.binding;
        if (binding != null) {
            firstPager = binding.viewPager;
        }

        if (firstPager != null) {
            // Resets the pager to the first page each time the view is created.
            firstPager.setCurrentItem(0);
        }

    }

    /**
     * Chooses the button label: done when there is no data or when the position equals the last
     * index, next otherwise. Example: with four items, position 3 gives done and positions 0 to 2
     * give next; with a null item list, it gives next.
     */
    private final void updateNextButton(int position) {
        if (this.whatsNewData == null) {
            TextView nextButton;
            WhatsNewBinding binding = this.binding;
            if (binding != null) {
                nextButton = binding.nextButton;
            } else {
                nextButton = null;
            }

            if (nextButton != null) {
                nextButton.setText(this.getString(StringIds.STRING_DONE));
            }

        } else {
            WhatsNewData data = this.whatsNewData;
            List<WhatsNewItem> items;
            if (data != null) {
                items = data.getItems();
            } else {
                items = null;
            }

            boolean isLastPage = items != null && position == items.size() - 1;

            TextView nextButton;
            WhatsNewBinding binding = this.binding;
            if (binding != null) {
                nextButton = binding.nextButton;
            } else {
                nextButton = null;
            }

            if (isLastPage) {
                if (nextButton != null) {
                    nextButton.setText(this.getString(StringIds.STRING_DONE));
                }
            } else {
                if (nextButton != null) {
                    nextButton.setText(this.getString(StringIds.STRING_NEXT));
                }
            }

        }
    }

    /**
     * Static bridge called from the page-change listener; it forwards to updateNextButton.
     */
    public static final void notifyPageChanged(WhatsNewFragment fragment, int position) {
        fragment.updateNextButton(position);
    }

    public WhatsNewFragment() {
    }

    /**
     * Sets the host callbacks directly; onAttach overwrites them when the context implements
     * Callbacks, and onDetach clears them.
     */
    public final void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Host hooks: shown fires from onCreate, and finished fires when the advance button is tapped
     * on the last page.
     */
    public interface Callbacks {
        void onWhatsNewShown();

        void onWhatsNewFinished();
    }

    public static final class WhatsNewFragmentCompanion {
        public final String getDATA_KEY() {
            return WhatsNewFragment.getDATA_KEY();
        }

        /**
         * Stores the data as a Serializable argument under the shared key, so it is kept across
         * recreation and read back in onCreate.
         */
        public final WhatsNewFragment newInstance(WhatsNewData whatsNewData) {
            WhatsNewFragment fragment = new WhatsNewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(this.getDATA_KEY(), whatsNewData);
            fragment.setArguments(bundle);
            return fragment;
        }

        private WhatsNewFragmentCompanion() {
        }

        public WhatsNewFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
