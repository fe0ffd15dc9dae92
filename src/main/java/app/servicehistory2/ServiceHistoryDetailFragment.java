/*
 * Shows one service history record. The record is read from the fragment arguments and fills a
 * mileage label, the host activity's toolbar date and a list of labor descriptions. newInstance
 * stores the item under "SERVICE_HISTORY_TEM" and bindDetails reads it back with the same key, so
 * the two strings must match. onCreateView sets the binding before calling bindDetails, which
 * relies on it. The view model is built lazily from the five supplier classes beside this one, all
 * sharing one owner.
 */
package app.servicehistory2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.databinding.ServiceDetailBaseBinding;
import app.servicehistory.LaborDescAdapter;
import app.util.DateUtils;

import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.serviceHistory.model.ServiceHistoryItem;
import com.android.consumerapp.serviceHistory.view.ServiceHistoryDetailsActivity;
import com.android.consumerapp.serviceHistory.viewmodel.ServiceHistoryViemodel;
import com.spireon.kahu.R;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ServiceHistoryDetailFragment extends BaseAssetFragment {
    /**
     * The Lazy returned by createViewModelLazy; the view model is created on its first getValue.
     */
    private final Lazy viewModel$delegate;
    /**
     * Set in onCreateView. Each read checks for null and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private ServiceDetailBaseBinding binding;
    /**
     * Read from the arguments in bindDetails. It stays null when the arguments or the key are
     * missing, and then nothing is bound.
     */
    private ServiceHistoryItem serviceHistoryItem;
    /**
     * Replaced with a new adapter each time bindDetails binds an item.
     */
    private LaborDescAdapter adapter;

    public static final ServiceHistoryDetailFragmentCompanion Companion = new ServiceHistoryDetailFragmentCompanion(null);
    public static final int spanCount = 8;
    private AlertDialogFragment viewState;

    public ServiceHistoryDetailFragment() {
        this.viewState = new AlertDialogFragment();
        // View model scoped to this fragment, created on first access.
        final ServiceHistoryDetailFragment$ownerFragmentLambda ownerFragmentLambda = new ServiceHistoryDetailFragment$ownerFragmentLambda(this);
        // A single owner Lazy is shared by the store, extras and factory suppliers so they all see
        // the same owner. NONE skips synchronization.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceHistoryDetailFragment$viewModelOwnerLambda(ownerFragmentLambda));
        // Passing null as the extras supplier makes the creation extras come from the owner's
        // defaults.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ServiceHistoryViemodel.class),
                new ServiceHistoryDetailFragment$viewModelStoreLambda(ownerLazy),
                new ServiceHistoryDetailFragment$creationExtrasLambda(null, ownerLazy),
                new ServiceHistoryDetailFragment$viewModelFactoryLambda(this, ownerLazy));
    }

    /**
     * Builds the mileage text from the mileage-in value, truncated to a whole number and grouped
     * in US style, followed by the miles label. For example, 12345.9 becomes "12,345" plus the
     * label. A null item or null mileage leaves only the label.
     */
    private final String formatMileage(final ServiceHistoryItem serviceHistoryItem) {
        final StringBuffer sb = new StringBuffer();
        // The US locale fixes comma grouping regardless of the device language.
        final NumberFormat instance = NumberFormat.getNumberInstance(Locale.US);
        Double mileageIn;
        Integer n;
        if (serviceHistoryItem != null && (mileageIn = serviceHistoryItem.getMileageIn()) != null) {
            // The int cast drops the fraction toward zero and clamps values beyond the int range
            // to its limits.
            n = (int) mileageIn.doubleValue();
        } else {
            n = null;
        }
        sb.append(n != null ? instance.format(n) : "").append(this.getString(R.string.lbl_mi_with_prefix_space));
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuffer()\n         \u2026)\n            .toString()");
        return string;
    }

    /**
     * Reads the item from the arguments. If present, it sets the mileage label, the activity
     * toolbar date and the labor list. It must run after the binding is assigned.
     */
    private final void bindDetails() {
        Bundle arguments;
        // A fragment created without arguments keeps whatever item the field already holds.
        if ((arguments = this.getArguments()) != null) {
            this.serviceHistoryItem = (ServiceHistoryItem)arguments.getParcelable("SERVICE_HISTORY_TEM");
        }
        if (this.serviceHistoryItem != null) {
            final ServiceDetailBaseBinding binding = this.binding;
            ServiceDetailBaseBinding serviceDetailBaseBinding;
            if ((serviceDetailBaseBinding = binding) == null) {
                // The helper throws, so the null assignment after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceDetailBaseBinding = null;
            }
            serviceDetailBaseBinding.firstLabel.setText((CharSequence)this.formatMileage(this.serviceHistoryItem));
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // The cast requires the host to be ServiceHistoryDetailsActivity; any other host
                // throws ClassCastException.
                final ServiceHistoryDetailsActivity serviceHistoryDetailsActivity = (ServiceHistoryDetailsActivity)activity;
                final DateUtils instance = DateUtils.INSTANCE;
                final ServiceHistoryItem serviceHistoryItem = this.serviceHistoryItem;
                String openDate;
                if (serviceHistoryItem != null) {
                    openDate = serviceHistoryItem.getOpenDate();
                }
                else {
                    openDate = null;
                }
                // Converts the open date from the ISO-with-offset format to the short date format
                // for the toolbar. A null open date is passed to reformatDate as is.
                serviceHistoryDetailsActivity.setupToolbar(instance.reformatDate(openDate, instance.getIsoFormatWithOffset(), instance.getShortDateFormat()));
            }
            final ServiceHistoryItem serviceHistoryItem2 = this.serviceHistoryItem;
            // The adapter receives the item's labor descriptions, which is non-null here because
            // of the enclosing check.
            this.adapter = new LaborDescAdapter(serviceHistoryItem2 != null ? serviceHistoryItem2.getLaborDesc() : null, true);
            final ServiceDetailBaseBinding binding2 = this.binding;
            if (binding2 != null) {
                serviceDetailBaseBinding = binding2;
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceDetailBaseBinding = null;
            }
            // The linear layout manager lists rows in a single vertical column.
            serviceDetailBaseBinding.serviceDetailList.setLayoutManager(new LinearLayoutManager(this.getContext()));
            final ServiceDetailBaseBinding binding3 = this.binding;
            ServiceDetailBaseBinding serviceDetailBaseBinding2;
            if ((serviceDetailBaseBinding2 = binding3) == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceDetailBaseBinding2 = null;
            }
            final RecyclerView serviceDetailList = serviceDetailBaseBinding2.serviceDetailList;
            final LaborDescAdapter adapter = this.adapter;
            LaborDescAdapter laborDescAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                laborDescAdapter = null;
            }
            else {
                laborDescAdapter = adapter;
            }
            serviceDetailList.setAdapter(laborDescAdapter);
        }
    }

    /**
     * Does nothing; view setup happens in onCreateView through bindDetails.
     */
    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        final ViewDataBinding g = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_service_history_detail, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(g, "inflate(inflater, R.layo\u2026detail, container, false)");
        // The cast relies on the layout's generated binding being ServiceDetailBaseBinding.
        this.binding = (ServiceDetailBaseBinding)g;
        this.bindDetails();
        final ServiceDetailBaseBinding binding = this.binding;
        ServiceDetailBaseBinding serviceDetailBaseBinding;
        if ((serviceDetailBaseBinding = binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceDetailBaseBinding = null;
        }
        return serviceDetailBaseBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so the page is logged each
        // time.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_MAINTENANCE_SERVICE_ITEM_DETAIL");
    }

    public static final class ServiceHistoryDetailFragmentCompanion {
        private ServiceHistoryDetailFragmentCompanion() {
        }

        /**
         * Used only by the static Companion field; it delegates to the private constructor.
         */
        public ServiceHistoryDetailFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the item into the arguments so it survives recreation, when the system rebuilds the
         * fragment through the no-argument constructor and restores those arguments.
         */
        public final ServiceHistoryDetailFragment newInstance(final ServiceHistoryItem serviceHistoryItem) {
            final ServiceHistoryDetailFragment serviceHistoryDetailFragment = new ServiceHistoryDetailFragment();
            final Bundle arguments = new Bundle();
            arguments.putParcelable("SERVICE_HISTORY_TEM", serviceHistoryItem);
            serviceHistoryDetailFragment.setArguments(arguments);
            return serviceHistoryDetailFragment;
        }
    }
}
