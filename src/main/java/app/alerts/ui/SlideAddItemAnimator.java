/*
 * Replaces RecyclerView's default add animation with a 300 ms slide in from the left edge. It
 * notifies an optional listener each time one of these slides starts.
 */
package app.alerts.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class SlideAddItemAnimator extends DefaultItemAnimator {
    public interface AddAnimationListener {
        void onAddStarted();
    }

    private AddAnimationListener listener;

    public final void setListener(AddAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Stops any animation already running on the reused view, so it does not fight the slide.
        ViewCompat.animate(view).cancel();
        // Slide the new item in from the left edge
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (-1 * view.getWidth()), 1F);
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(view, translateX);
        animation.setDuration(300);
        // The RecyclerView learns of the add here, so it can recycle the holder once it ends.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dispatchAddFinished(holder);
            }
        });
        animation.start();
        // Called once per added item, right after its animation starts; nothing is called when no
        // listener is set.
        AddAnimationListener listener = this.listener;
        if (listener != null) {
            listener.onAddStarted();
        }
        // Returning true reports that an animation was started for this holder.
        return true;
    }
}
