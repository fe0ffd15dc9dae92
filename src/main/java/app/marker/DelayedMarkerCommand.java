package app.marker;

import coil.drawable.CrossfadeDrawable;
import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

// Builds a MarkerRequest from the current icon and the target's drawable, then hands it to the source.
public final class DelayedMarkerCommand implements MarkerCommand {
    private ImageResult target;
    private MarkerIconSource source;
    private int count;
    private boolean forced;

    public DelayedMarkerCommand(MarkerIconSource source, ImageResult target, int count, boolean forced) {
        this.source = source;
        this.target = target;
        this.count = count;
        this.forced = forced;
    }

    /**
     * Dispatches on the target's runtime type: Pending goes to onLoadStarted and Failed to
     * onLoadFailed. Any other Lazy gets no callback.
     */
    @Override public void execute() {
        // The request, including source.getIcon(), is built before the type check, so those
        // getters run even when no callback follows.
        CrossfadeDrawable request = new CrossfadeDrawable(
                source.getIcon(),
                target.getDrawable(),
                target.getRequest().getScale(),
                count,
                // false only for a pending target that reports itself cached
                !(target instanceof SuccessResult) || !((SuccessResult) target).isPlaceholderCached(),
                forced
        );
        if (target instanceof SuccessResult) source.onLoadStarted(request);
        else if (target instanceof ErrorResult) source.onLoadFailed(request);
    }

    public int getCount() { return count; }
    public boolean isForced() { return forced; }
}
