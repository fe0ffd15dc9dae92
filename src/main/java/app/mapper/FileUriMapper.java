package app.mapper;

import android.net.Uri;

import app.request.view.Options;

import text.StringUtils;

import java.io.File;

import util.UriUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FileUriMapper implements Mapper<Uri, File> {
    /**
     * True only for a non-asset URI with a file scheme or none, a path containing '/', and a
     * resolvable file path.
     */
    private boolean bool(Uri data) {
        return !UriUtil.isAssetUri(data)
                && (Intrinsics.areEqual(data.getScheme(), "file") || data.getScheme() == null)
                && StringUtils.contains(data.getPath() == null ? "" : data.getPath(), '/', false, 2, null)
                && UriUtil.getFilePath(data) != null;
    }

    @Override
    public File map(Uri data, Options options) {
        // A file-scheme URI uses its path. A scheme-less URI uses its whole string, e.g.
        // "/sdcard/a.jpg".
        return !this.bool(data) ? null : (Intrinsics.areEqual(data.getScheme(), "file") ? (data.getPath() != null ? new File(data.getPath()) : null) : new File(data.toString()));
    }
}
