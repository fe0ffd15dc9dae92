package app.marker;

import app.request.view.Failed;
import app.request.view.Lazy;
import app.request.view.Pending;

// Passes the target's drawable straight to the source without building a MarkerRequest.
public final class DirectMarkerCommand implements MarkerCommand {
    private final Lazy target;
    private final MarkerIconSource source;

    public DirectMarkerCommand(MarkerIconSource source, Lazy target) {
        this.source = source;
        this.target = target;
    }

    @Override public void execute() {
        // A Pending target hands over its placeholder and a Failed one its drawable. Other Lazy
        // types are ignored, and no MarkerRequest is built.
        if (target instanceof Pending) source.onLoadStarted(((Pending) target).getPlaceholder());
        else if (target instanceof Failed) source.onLoadFailed(target.getDrawable());
    }

    public static final class DirectFactory implements Factory {
        @Override public MarkerCommand create(MarkerIconSource source, Lazy target) {
            return new DirectMarkerCommand(source, target);
        }
        /**
         * The factory holds no state, so all DirectFactory instances are equal. hashCode depends
         * only on the class to stay consistent with equals.
         */
        @Override public boolean equals(Object o) { return o instanceof DirectFactory; }
        @Override public int hashCode() { return DirectFactory.class.hashCode(); }
    }
}
