/*
 * Builds a new GetRecallsUseCase on each call, passing it the given Context.
 */
package app.interactor;

import android.content.Context;


public final class StorageFactory {
    public static GetRecallsUseCase create(Context context) {
        return new GetRecallsUseCase(context);
    }
}
