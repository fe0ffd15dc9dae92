package app.mapper;

import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUriMapper implements Mapper<Uri, Uri> {
    private boolean bool(Uri data) {
        boolean isResourceScheme = Intrinsics.areEqual(data.getScheme(), "android.resource");
        boolean result = false;
        if (isResourceScheme) {
            String authority = data.getAuthority();
            if (authority != null && !StringsKt.isBlank(authority) && data.getPathSegments().size() == 2) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public Uri map(Uri data, Options options) {
        try {
            if (!this.bool(data)) {
                return null;
            }
            String authority = data.getAuthority();
            if (authority == null) authority = "";
            // For a package that is not installed, this throws the checked NameNotFoundException.
            Resources resources = options.getContext().getPackageManager().getResourcesForApplication(authority);
            List<String> pathSegments = data.getPathSegments();
            String type = pathSegments.get(0);
            String name = pathSegments.get(1);
            int id = resources.getIdentifier(name, type, authority);
            if (id == 0)
                throw new IllegalStateException(("Invalid android.resource URI: " + data).toString());
            Uri result = Uri.parse("android.resource://" + authority + '/' + id);
            Intrinsics.checkNotNullExpressionValue(result, "parse(this)");
            return result;
        } catch (Throwable thrown) {
            // Every exception, including the IllegalStateException above and checked ones, reaches
            // the caller unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. an unknown package) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
