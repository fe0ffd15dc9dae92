// Stand-in for com.datadog.android.core.internal.persistence.file.FileExtKt (dd-sdk-android 1.x,
// not served here): only mkdirsSafe, which app/file/FileResource calls; it makes the folders and
// returns false where that fails.
package com.datadog.android.core.internal.persistence.file;

import java.io.File;

public final class FileExtKt {
    private FileExtKt() {
    }

    public static boolean mkdirsSafe(File file) {
        try {
            return file.mkdirs();
        } catch (SecurityException e) {
            return false;
        }
    }
}
