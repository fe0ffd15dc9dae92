/*
 * Holds the views of a block with a title, a subtitle, a button container and three labels. It
 * also has one bindable click listener, which subclasses keep in the protected field. The
 * constructor only copies the mapped views, and subclasses implement setClickListener and decide
 * how the listener reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelsBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final LinearLayout buttonContainer;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    protected LabelsBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , LinearLayout buttonContainer
        , AppCompatTextView labelOne
        , AppCompatTextView labelTwo
        , AppCompatTextView labelThree
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonContainer = buttonContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Null is permitted by the annotation, so implementations must handle a cleared listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

}
