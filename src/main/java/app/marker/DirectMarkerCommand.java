/*
 * Forwards a finished image result to a MarkerIconSource when execute runs. A SuccessResult's
 * drawable goes to onLoadStarted, an ErrorResult's goes to onLoadFailed, and any other result does
 * nothing. Unlike DelayedMarkerCommand, it builds no crossfade.
 */
package app.marker;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

// Passes the target's drawable straight to the source without building a MarkerRequest.
public final class DirectMarkerCommand implements MarkerCommand {
    private final ImageResult target;
    private final MarkerIconSource source;

    public DirectMarkerCommand(MarkerIconSource source, ImageResult target) {
        this.source = source;
        this.target = target;
    }

    @Override public void execute() {
        if (target instanceof SuccessResult) source.onLoadStarted(((SuccessResult) target).getDrawable());
        else if (target instanceof ErrorResult) source.onLoadFailed(target.getDrawable());
    }

    public static final class DirectFactory implements Factory {
        @Override public MarkerCommand create(MarkerIconSource source, ImageResult target) {
            return new DirectMarkerCommand(source, target);
        }
        /**
         * Every DirectFactory equals every other and shares one hash, since it holds no state.
         */
        @Override public boolean equals(Object o) { return o instanceof DirectFactory; }
        @Override public int hashCode() { return DirectFactory.class.hashCode(); }
    }
}
