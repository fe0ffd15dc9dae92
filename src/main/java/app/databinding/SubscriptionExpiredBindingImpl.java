/*
 * Builds the subscription-expired binding from a laid-out view tree. mapBindings collects nine
 * slots: eight by the ids in viewsWithIds, plus the root ScrollView in slot 0. The private
 * constructor casts them into the base class's fields. No data is bound, so executeBindings only
 * clears the dirty flag. invalidateAll sets the flag to 1 and requests a rebind, which keeps
 * hasPendingBindings true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synnapps.carouselview.CarouselView;

public class SubscriptionExpiredBindingImpl extends SubscriptionExpiredBinding  {
	
	private static final IncludedLayouts includes = null;
	
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.spireon.kahu.R.id.container, 1);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_subscription_expired_label, 2);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_expired_date, 3);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_expired_label, 4);
		viewsWithIds.put(com.spireon.kahu.R.id.carouselView, 5);
		viewsWithIds.put(com.spireon.kahu.R.id.ll_expired_message_container, 6);
		viewsWithIds.put(com.spireon.kahu.R.id.btn_contact_customer_service, 7);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_view_account_details, 8);
	}
	// views
	private final ScrollView scrollView;
	/**
	 * -1 marks the binding as pending from creation; the constructor's invalidateAll then sets it
	 * to 1.
	 */
	private long dirtyFlags = -1L;

	public SubscriptionExpiredBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
	}

	private SubscriptionExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MaterialButton) bindings[7], (CarouselView) bindings[5], (ConstraintLayout) bindings[1], (LinearLayout) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (TextView) bindings[8]
				);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		// Tags the root view with this binding, so the binding can be looked up again from that
		// view.
		setRootTag(root);
		
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}
}
