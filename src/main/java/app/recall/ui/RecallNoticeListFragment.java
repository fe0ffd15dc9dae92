/*
 * Shows recall notices in a RecyclerView, with a progress dialog while loading and a header-only
 * empty state otherwise. onCreateView inflates the layout, routes three view-model LiveData
 * streams (recalls, failures, no-VIN errors) to private handlers, then calls setUpList to create
 * the dialog and adapter and start the first fetch. Each handler switches between the list and the
 * empty state and dismisses the progress dialog. handleRecalls and handleAPIFailure also reset the
 * view model's refresh flag. The view model is created lazily and scoped to this fragment through
 * the provider classes in this package.
 */
package app.recall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alerts.ui.AlertDialogFragment;
import app.alerts.ui.SnackbarHelper;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.databinding.RecyclerScreenBinding2;
import app.recall.adapter.RecallNoticeListAdapter;
import app.util.CommonUtils;
import com.android.consumerapp.recall.model.RecallItem;
import com.android.consumerapp.recall.model.RecallResponse;
import com.android.consumerapp.recall.viewmodel.RecallNoticeListViewModel;
import com.spireon.kahu.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;

public final class RecallNoticeListFragment extends InjectableFragment {
    public static final Factory Companion = new Factory(null);
    public static final int SPACING = 8;
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException
     * through the guards below.
     */
    private RecyclerScreenBinding2 binding;
    /**
     * Created in setUpList. showLoading, hideLoading and both error dialogs need it, so they throw
     * UninitializedPropertyAccessException if called before setUpList has run.
     */
    private AlertDialogFragment dialog;
    private RecallNoticeListAdapter adapter;
    /**
     * Resolved on the first getValue, which happens when getViewModel is first called.
     */
    private final Lazy viewModel;

    public RecallNoticeListFragment() {
        // The fragment itself is the store owner. It is resolved through an unsynchronized Lazy,
        // and that same Lazy feeds the store, extras and factory providers, so all three use the
        // same owner.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        StoreOwnerProvider ownerProducer = new StoreOwnerProvider(fragmentProvider);
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);

        // A null extras producer makes CreationExtrasProvider fall back to the owner's default
        // extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(RecallNoticeListViewModel.class),
                new ViewModelStoreProvider(owner$delegate),
                new CreationExtrasProvider(null, owner$delegate),
                new FactoryProvider(this, owner$delegate)
        );
    }

    /**
     * Public static bridges like this one let the function-reference handler classes call this
     * fragment's private methods.
     */
    public static final void access$handleRecalls(RecallNoticeListFragment fragment, RecallResponse response) {
        fragment.handleRecalls(response);
    }

    private final RecallNoticeListViewModel getViewModel() {
        return (RecallNoticeListViewModel)this.viewModel.getValue();
    }

    /**
     * Used by the snackbar retry callback in showFailure to reach the private view model getter.
     */
    public static final RecallNoticeListViewModel viewModelOf(RecallNoticeListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$handleAPIFailure(RecallNoticeListFragment fragment, Failure failure) {
        fragment.handleAPIFailure(failure);
    }

    public static final void access$handleNoRecalls(RecallNoticeListFragment fragment, Boolean isNoVin) {
        fragment.handleNoRecalls(isNoVin);
    }

    private final void handleAPIFailure(Failure failure) {
        // The flag is reset before the failure is inspected, so it is cleared for every kind of
        // failure, null included.
        getViewModel().resetRefreshNeeded();
        if (failure != null) {
            // Server errors get a modal dialog; any other failure gets a snackbar with retry
            // through showFailure.
            if (failure instanceof Failure.ServerErrorState) {
                AlertDialogFragment dialog = this.dialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    dialog = null;
                }
                dialog.showSimpleDialog(this.getContext(), R.string.Recall_error_msg, R.string.lbl_ok);
            } else {
                showFailure(failure);
            }
        }
        // The empty state and hiding the progress dialog run on every call, even when the failure
        // is null.
        showEmptyState();
        hideLoading();
    }

    private static final void onRetryClicked(RecallNoticeListFragment fragment, View retryView) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Tapping retry starts the same default fetch that initViews and setUpList use.
        RecallNoticeListViewModel.fetchRecallsDefault(fragment.getViewModel(), 0, 1, null);
    }

    private final void handleNoRecalls(Boolean isNoVin) {
        // Only an explicit TRUE acts. Null and FALSE leave the screen unchanged, so an open
        // progress dialog stays until another handler hides it.
        if (Intrinsics.areEqual(isNoVin, Boolean.TRUE)) {
            hideLoading();
            showEmptyState();
        }
    }

    private final void handleRecalls(RecallResponse recallResponse) {
        // How the response is handled: a null response only hides loading. With no context, or
        // when CommonUtils.isTerminalStatus returns false, the screen shows the empty state plus
        // an error dialog. A terminal response with at least one recall shows the list, and a
        // terminal response with a null or empty list shows the empty state.
        getViewModel().resetRefreshNeeded();
        if (recallResponse != null) {
            if (getContext() != null) {
                CommonUtils commonUtils = CommonUtils.INSTANCE;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                if (commonUtils.isTerminalStatus(recallResponse, context)) {
                    Collection collection = recallResponse.getRecalls();
                    if (collection != null && !collection.isEmpty()) {
                        showRecalls(recallResponse);
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                    showErrorDialog(recallResponse);
                }
            } else {
                showEmptyState();
                this.showErrorDialog(recallResponse);
            }
        }
        // Runs on every path, including a null response.
        hideLoading();
    }

    private final void showErrorDialog(RecallResponse recallResponse) {
        AlertDialogFragment dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        dialog.showOkMessage(this.getContext(), R.string.lbl_dialog_title_error, this.getString(R.string.recall_failure_msg));
    }

    @Override
    public void initViews() {
        // Starts a fetch with the same default call that setUpList and the retry callbacks use.
        RecallNoticeListViewModel.fetchRecallsDefault(this.getViewModel(), 0, 1, null);
    }

    public final void showFailure(Failure failure) {
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "it");
        RecallNoticeListFragment fragment = this;
        // The snackbar gets two retry paths, a click listener and a no-argument function, and each
        // one starts the same default fetch.
        showSnackbar(root, failure, retryView -> onRetryClicked(fragment, retryView), () -> {
            RecallNoticeListViewModel.fetchRecallsDefault(viewModelOf(RecallNoticeListFragment.this), 0, 1, null);
            return Unit.INSTANCE;
        });
    }

    public final void hideLoading() {
        AlertDialogFragment dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        dialog.dismissProgress();
    }

    public final void setUpList() {
        // Each view creation replaces the dialog and adapter, so they are not shared with an
        // earlier view.
        this.dialog = new AlertDialogFragment();
        this.adapter = new RecallNoticeListAdapter(this.getContext(), this.getActivity());

        // Configure RecyclerView with its layout manager
        RecyclerScreenBinding2 rncBinding = this.binding;
        if (rncBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rncBinding = null;
        }
        // The layout manager is set before the adapter, so the list lays out vertically from its
        // first bind.
        rncBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // Then attach the adapter to the RecyclerView
        rncBinding = this.binding;
        if (rncBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rncBinding = null;
        }
        RecallNoticeListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recallNoticeListAdapter");
            adapter = null;
        }
        rncBinding.recyclerView.setAdapter(adapter);

        // The progress dialog is opened before the fetch starts, so the handlers' hideLoading
        // calls dismiss the dialog opened here.
        this.showLoading();
        RecallNoticeListViewModel.fetchRecallsDefault(this.getViewModel(), 0, 1, null);
    }

    public final void showEmptyState() {
        RecyclerScreenBinding2 listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        // 8 is View.GONE and 0 is View.VISIBLE: the list is removed from layout and the header is
        // shown.
        listBinding.recyclerView.setVisibility(8);
        RecyclerScreenBinding2 rncBinding = this.binding;
        if (rncBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rncBinding = null;
        }
        rncBinding.headerLayout.setVisibility(0);
    }

    public final void showLoading() {
        FragmentActivity activity = this.getActivity();
        // Skipped when there is no activity, since the progress dialog is shown against one.
        if (activity != null) {
            AlertDialogFragment dialog = this.dialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                dialog = null;
            }
            dialog.showProgress(activity, this.getString(R.string.loading));
        }
    }

    public final void showRecalls(RecallResponse recallResponse) {
        // A null response or a null recall list falls back to the empty state. An empty but
        // non-null list is still shown as the list and submitted to the adapter.
        if (recallResponse != null) {
            ArrayList<RecallItem> recalls = recallResponse.getRecalls();
            if (recalls != null) {
                ArrayList<RecallItem> it = recalls;
                // Any snackbar left by an earlier failure is dismissed before the list appears.
                SnackbarHelper.INSTANCE.dismiss();
                RecyclerScreenBinding2 rncBinding = this.binding;
                if (rncBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rncBinding = null;
                }
                rncBinding.headerLayout.setVisibility(8);
                rncBinding = this.binding;
                if (rncBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    rncBinding = null;
                }
                rncBinding.recyclerView.setVisibility(0);
                RecallNoticeListAdapter adapter = this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recallNoticeListAdapter");
                    adapter = null;
                }

                adapter.submitRecalls(it);
                return;
            }
        }
        this.showEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_recall_notice_list, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…e_list, container, false)");
        // binding must be assigned before setUpList and the return below read it.
        this.binding = (RecyclerScreenBinding2)inflate;
        RecallNoticeListViewModel viewModel = this.getViewModel();
        // Each stream is wrapped in a function-reference class that calls the matching private
        // handler through its static bridge.
        LiveDataObserver.observe(this, viewModel.getRecalls(), new RecallsHandler(this));
        LiveDataObserver.observe(this, viewModel.getFailure(), new FailureHandler(this));
        LiveDataObserver.observe(this, viewModel.getNoVinError(), new NoRecallsHandler(this));
        this.setUpList();
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog and cancels pending recall requests. This throws if
        // setUpList never ran, because dialog would not be set.
        this.hideLoading();
        this.getViewModel().cancelRecalls();
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments on each call.
         */
        public final RecallNoticeListFragment create() {
            return new RecallNoticeListFragment();
        }
    }
}
