/*
 * Clears the page binding's loading flag when a Glide image request ends, whether it succeeded or
 * failed, so the page leaves its loading state either way.
 */
package app.whatsnew;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.databinding.WhatsNewItemBinding;

public final class ImageLoadListener implements RequestListener<Drawable> {
    final WhatsNewItemBinding binding;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.binding.setIsLoading(false);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.binding.setIsLoading(false);
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }

    ImageLoadListener(WhatsNewItemBinding binding) {
        this.binding = binding;
    }
}
