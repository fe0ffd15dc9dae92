/*
 * Converts an integer resource id into an android.resource Uri under the app's own package name,
 * or returns null when the id has no resource entry. The raw map override unboxes any Number and
 * hands it to the int overload.
 */
package app.mapper;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceIdMapper implements Mapper {
    private boolean hasResourceEntry(int data, Context context) {
        boolean hasEntry = false;
        try {
            // getResourceEntryName throws NotFoundException for an unknown id; the catch below
            // turns that into false.
            if (context.getResources().getResourceEntryName(data) != null) {
                hasEntry = true;
            }
        } catch (Resources.NotFoundException e) {
            // an unknown id has no entry
        }
        return hasEntry;
    }

    public final Uri map(int data, Options options) {
        if (!this.hasResourceEntry(data, options.getContext())) return null;
        Uri result = Uri.parse("android.resource://" + options.getContext().getPackageName() + '/' + data);
        Intrinsics.checkNotNullExpressionValue(result, "parse(this)");
        return result;
    }

    @Override
    public Object map(Object data, Options options) {
        // An argument that is not a Number throws ClassCastException here.
        return this.map(((Number) data).intValue(), options);
    }
}
