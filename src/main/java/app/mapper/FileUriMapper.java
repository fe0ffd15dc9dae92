/*
 * Turns a file-scheme or scheme-less Uri into a java.io.File and returns null for anything else,
 * including file URIs whose first path segment is android_asset. bool decides whether a Uri
 * qualifies; it also requires a slash in the path and at least one path segment. map then builds
 * the File from the path for file URIs, or from the whole Uri text when there is no scheme.
 */
package app.mapper;

import android.net.Uri;

import coil.request.Options;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileUriMapper implements Mapper<Uri, File> {
    private boolean bool(Uri data) {
        return !(Intrinsics.areEqual(data.getScheme(), "file") && Intrinsics.areEqual(CollectionsKt.firstOrNull(data.getPathSegments()), "android_asset"))
                && (Intrinsics.areEqual(data.getScheme(), "file") || data.getScheme() == null)
                && StringsKt.contains(data.getPath() == null ? "" : data.getPath(), '/', false)
                && CollectionsKt.firstOrNull(data.getPathSegments()) != null;
    }

    @Override
    public File map(Uri data, Options options) {
        return !this.bool(data) ? null : (Intrinsics.areEqual(data.getScheme(), "file") ? (data.getPath() != null ? new File(data.getPath()) : null) : new File(data.toString()));
    }
}
