package app.cachekey;

import android.content.res.Configuration;
import android.net.Uri;

import coil.request.Options;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keys URIs by their string form, adding the configuration only for resource URIs.
 */
public final class UriCacheKey implements CacheKeyFactory<Uri> {
    @Override
    public String buildKey(Uri data, Options requestContext) {
        // The scheme comparison is exact, so only the lowercase "android.resource" scheme gets the
        // configuration suffix.
        if (!Intrinsics.areEqual(data.getScheme(), "android.resource")) {
            return data.toString();
        }
        // Resource URIs resolve differently per configuration, so the configuration is part of the key.
        return data + "-" + (requestContext.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
