package app.interactor;

import android.content.Context;

import inject.KeyProvider;

public final class StorageFactory implements KeyProvider {
    public static GetRecallsUseCase create(Context context) {
        // Static provider. The given context is passed straight to the use case.
        return new GetRecallsUseCase(context);
    }
}
