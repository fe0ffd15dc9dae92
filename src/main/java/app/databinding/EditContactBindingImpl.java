/*
 * Builds the contact edit binding from a laid-out view tree and applies fonts to the two hint
 * views. The public constructor asks mapBindings for a nine-slot array, using viewsWithIds for
 * slots 3 to 8. The private constructor casts each slot to the type the base constructor expects.
 * invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings applies the fonts
 * when it finds that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class EditContactBindingImpl extends EditContactBinding  {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	private static final SparseIntArray viewsWithIds;
	static {
		// Slots 0 to 2 are absent here; mapBindings finds those views by their binding tags
		// instead of by id.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.spireon.kahu.R.id.tv_edit_label, 3);
		viewsWithIds.put(com.spireon.kahu.R.id.et_email, 4);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_email_input_error, 5);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_phone_edit_label, 6);
		viewsWithIds.put(com.spireon.kahu.R.id.et_phone, 7);
		viewsWithIds.put(com.spireon.kahu.R.id.tv_phone_input_error, 8);
	}
	// views
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;

	public EditContactBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
	}

	private EditContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8]
				);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Removes the binding tags that mapBindings used to locate the two hint views and the root
		// layout.
		this.tvEmailHint.setTag(null);
		this.tvPhoneHint.setTag(null);
		setRootTag(root);
		
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		// The flags are read and cleared under the lock, so a change flagged while the rest of
		// this method runs leaves a bit set for the next pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {

			// The font names come from string resources: the email hint gets the regular one and
			// the phone hint the medium one.
			ViewBindings.setTextViewFont(this.tvEmailHint, tvEmailHint.getResources().getString(com.spireon.kahu.R.string.regular));
			ViewBindings.setTextViewFont(this.tvPhoneHint, tvPhoneHint.getResources().getString(com.spireon.kahu.R.string.medium));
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
			// This is the only bit in use, and setting it is what makes the next executeBindings
			// apply the fonts.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
}
