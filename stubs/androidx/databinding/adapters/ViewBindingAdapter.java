// Stands in for androidx.databinding.adapters.ViewBindingAdapter of the androidx.databinding
// adapters library, which no registry serves. Only the members the app's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setClickListener(View view, View.OnClickListener clickListener,
            boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        // Every API level here; below API 16 the library calls setBackgroundDrawable.
        view.setBackground(drawable);
    }
}
