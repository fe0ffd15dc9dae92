/*
 * Switches an EditText password between masked and plain text when a touch ends over the field's
 * right-hand icon, and swaps the icon to match. onTouch hit-tests the touch and calls
 * togglePasswordVisibility, which applies the new state and then flips passwordVisible.
 */
package app.alerts.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.spireon.kahu.R;

public final class PasswordToggleListener implements View.OnTouchListener {
    /**
     * False at creation, matching the masked field and hide icon that showSignInDialog sets up.
     */
    private boolean passwordVisible;
    final EditText text;
    final Context context;

    PasswordToggleListener(EditText text, Context context){
        this.text = text;
        this.context = context;
    }

    /**
     * Reads passwordVisible as the current state and applies the opposite one. From visible it
     * masks the text and shows the hide icon; from hidden it reveals the text and shows the show
     * icon. The cursor moves to the end of the text afterwards.
     */
    private final void togglePasswordVisibility(EditText text, Context context, boolean togglePassword) {
        int drawable;
        if(passwordVisible) {
            drawable = R.drawable.ic_hide_password_black;
        }else {
            drawable = R.drawable.ic_show_password_black;
        }

        if (passwordVisible) {
            text.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        Drawable icon = ContextCompat.getDrawable(context, drawable);
        if (icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableCompat.wrap(icon), null);
        }

        text.requestFocus();
        text.setSelection(text.getText().length());

        // Flips only when asked; onTouch always passes true.
        if (togglePassword) {
            passwordVisible = !passwordVisible;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A tap counts when rawX falls in a strip three icon widths wide at the right edge.
        // Example: right 900 and a 48-pixel icon make any rawX of 756 or more a toggle. Returning
        // true consumes the touch; other touches reach the EditText as usual.
        if (view.getId() == R.id.edit_text_password &&
                event.getAction() == MotionEvent.ACTION_UP) {
            // Check if the touch landed on the right-hand (end) drawable area
            if (event.getRawX() >= (text.getRight() - text.getCompoundDrawables()[2].getBounds().width() * 3)) {
                togglePasswordVisibility(text, context, true);
                return true;
            }
        }
        return false;
    }
}
