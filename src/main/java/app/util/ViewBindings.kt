/*
 * Data-binding adapters that let layouts set fonts, a remote image, a height and a top margin
 * through custom attributes; each runs when its bound value is applied to the view.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.spireon.kahu.R

/**
 *   Placing common binder methods in this file
 **/
object ViewBindings {
    @JvmStatic
    @BindingAdapter("fontName")
    fun Button.setButtonFont(assetName: String?) {
        typeface = ViewUtils.loadRobotoTypeface(context.resources, assetName)
    }

    /**
     * Shares its attribute name with the TextView adapter below, and both set the typeface the
     * same way.
     */
    @JvmStatic
    @BindingAdapter("textviewFontName")
    fun EditText.setEditTextFont(assetName: String?) {
        typeface = ViewUtils.loadRobotoTypeface(context.resources, assetName)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun AppCompatImageView.loadImage(url: String?) {
        // The same drawable shows while loading and when the load fails, including when url is
        // null.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_no_dealer_url)
            .error(R.drawable.ic_no_dealer_url)
        Glide.with(context).load(url).apply(options).into(this)
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun View.setHeight(height: Float) {
        // Layout params must already exist. The value is truncated toward zero, so 48.7 becomes
        // 48, and reassigning the params makes the view lay out again.
        val layoutParams = this.layoutParams
        layoutParams.height = height.toInt()
        this.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginTop")
    fun View.setTopMargin(topMargin: Float) {
        // The parent's params must be MarginLayoutParams or the cast throws; only the top margin
        // changes, truncated to an integer.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin.toInt()
        this.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("textviewFontName")
    fun TextView.setTextViewFont(assetName: String?) {
        typeface = ViewUtils.loadRobotoTypeface(context.resources, assetName)
    }
}
