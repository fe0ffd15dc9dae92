/*
 * Parses a string into an Android Uri with Uri.parse and ignores the options; the Kotlin non-null
 * check throws if parse returns null.
 */
package app.mapper;

import android.net.Uri;

import coil.request.Options;

import kotlin.jvm.internal.Intrinsics;

public final class StringUriMapper implements Mapper<String, Uri> {
    @Override
    public Uri map(String data, Options options) {
        Uri uri = Uri.parse(data);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        return uri;
    }
}
