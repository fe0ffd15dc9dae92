/*
 * A deferred marker update: a Factory builds one from a MarkerIconSource and an ImageResult, and
 * execute applies it later. DEFAULT is a DirectFactory.
 */
package app.marker;

import coil.request.ImageResult;

public interface MarkerCommand {
    void execute();

    interface Factory {
        FactoryHolder HOLDER = FactoryHolder.INSTANCE;
        Factory DEFAULT = new DirectMarkerCommand.DirectFactory();
        MarkerCommand create(MarkerIconSource source, ImageResult target);

        final class FactoryHolder {
            static final FactoryHolder INSTANCE = new FactoryHolder();

            private FactoryHolder() {}
        }
    }
}
