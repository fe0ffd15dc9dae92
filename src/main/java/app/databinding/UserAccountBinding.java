/*
 * Abstract base binding for a user account row. It exposes a header layout with two icons, an
 * action text, a message text, a container layout and a progress bar. It declares four bindable
 * variables: a UserAccount model, a title, an isLoading flag and a click handler. The views are
 * set once in the constructor; the variables sit in protected fields that subclasses fill through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class UserAccountBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final TextView messageText;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    // fields
    @Nullable
    protected com.android.consumerapp.core.model.user.UserAccount userAccount;
    @Nullable
    protected java.lang.String title;
    /**
     * A primitive boolean, so unlike the other variables it can't be null and is false until
     * setIsLoading is called.
     */
    protected boolean isLoading;


    // listeners
    @Nullable
    protected View.OnClickListener clickHandler;

    protected UserAccountBinding(Object bindingComponent, View root, int localFieldCount
        , TextView messageText
        , android.widget.LinearLayout containerLayout
        , ProgressBar progressBar
        , android.widget.RelativeLayout headerLayout
        , androidx.appcompat.widget.AppCompatImageView iconLeft
        , androidx.appcompat.widget.AppCompatImageView iconRight
        , androidx.appcompat.widget.AppCompatTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.actionText = actionText;
    }


    public abstract void setTitle(@Nullable java.lang.String title);

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener onClickHandler);

    /**
     * Takes a primitive boolean, so callers holding a Boolean must unbox it before calling.
     */
    public abstract void setIsLoading(boolean isLoading);

    public abstract void setUserAccount(@Nullable com.android.consumerapp.core.model.user.UserAccount UserAccount);
}
