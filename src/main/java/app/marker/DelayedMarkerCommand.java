package app.marker;

import app.drawable.MarkerRequest;
import app.request.view.Failed;
import app.request.view.Lazy;
import app.request.view.Pending;

// Builds a MarkerRequest from the current icon and the target's drawable, then hands it to the source.
public final class DelayedMarkerCommand implements MarkerCommand {
    private Lazy target;
    private MarkerIconSource source;
    private int count;
    private boolean forced;

    /**
     * Dispatches on the target's runtime type: Pending goes to onLoadStarted and Failed to
     * onLoadFailed. Any other Lazy gets no callback.
     */
    @Override public void execute() {
        // The request, including source.getIcon(), is built before the type check, so those
        // getters run even when no callback follows.
        MarkerRequest request = new MarkerRequest(
                source.getIcon(),
                target.getDrawable(),
                target.getRequest().isTransient(),
                count,
                // false only for a pending target that reports itself cached
                !(target instanceof Pending) || !((Pending) target).isCached(),
                forced
        );
        if (target instanceof Pending) source.onLoadStarted(request);
        else if (target instanceof Failed) source.onLoadFailed(request);
    }

    public int getCount() { return count; }
    public boolean isForced() { return forced; }
}
