/*
 * Detects the soft keyboard by watching global layout on the activity's first content child and
 * comparing the window's visible height with the root view height. observeActivity, reached
 * through register or attachToActivity, moves the single layout listener onto the new content
 * view. Each layout pass where the visible height changed reports shown or hidden to the
 * registered listener. register also ties the listener to the fragment's view lifecycle, so both
 * are dropped on destroy.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class KeypadResizeHelper {
    private var keypadListener : KeypadVisibilityListener? = null
    private var contentView : View? = null
    /**
     * Starts at 0, so the first layout with a non-zero visible height always produces a report.
     */
    private var lastVisibleHeight : Int = 0
    /**
     * Kept as one instance so that the same reference can be removed when views change or on
     * destroy.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeypadState() }

    interface KeypadVisibilityListener {
        fun onKeypadShown()
        fun onKeypadHidden()
    }

    /**
     * Height of the window area not covered by system bars or the keyboard; with no content view
     * the rect stays empty and this returns 0.
     */
    private fun getVisibleHeight() : Int {
        return Rect().apply {
            contentView?.getWindowVisibleDisplayFrame(this)
        }.run { bottom - top }
    }

    /**
     * Reports only when the height changes. For example, with a root of 2000 and a visible height
     * of 1400, 600 is hidden, which is more than 500, so shown; a visible height of 1900 hides
     * only 100, so hidden.
     */
    private fun checkKeypadState() {
        getVisibleHeight().let { visibleHeight ->
            if (visibleHeight != lastVisibleHeight) {
                val totalHeight = contentView?.rootView?.height ?: 0
                      // the keypad counts as shown once it hides more than a quarter of the root view
                      when {
                            (totalHeight - visibleHeight) > totalHeight/4 -> { keypadListener?.onKeypadShown() }
                            else ->  keypadListener?.onKeypadHidden()
                    }
                lastVisibleHeight = visibleHeight
            }
        }
    }

    /**
     * Must be called once the fragment's view exists, because viewLifecycleOwner is read here.
     * Throws if the fragment is not a KeypadVisibilityListener, after the layout listener is
     * already attached.
     */
    fun register(target : Fragment) {
        attachToActivity(target)
        (target as? KeypadVisibilityListener).let {
            keypadListener = it ?: throw RuntimeException("$target must implement AdjustResizeFullScreen.KeyPadVisibilityListener")
        }
        target.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && keypadListener === target) {
                contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                keypadListener = null
            }
        })
    }

    fun attachToActivity(fragment : Fragment) {
        fragment.activity?.let { observeActivity(it) }
    }

    /**
     * Assumes android.R.id.content is a FrameLayout, or the cast throws. The previous view's
     * listener is removed first, so only one view is ever observed.
     */
    fun observeActivity(activity : Activity) {
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).let {
            contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            contentView = it.getChildAt(0)
            contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }
}
