// Stand-in for com.datadog.android.core.internal.persistence.file.FileOrchestrator (dd-sdk-android
// 1.x, not served here): only the members that app/file/FileResource (a copy of the SDK's
// SingleFileOrchestrator) implements.
package com.datadog.android.core.internal.persistence.file;

import java.io.File;
import java.util.Set;

public interface FileOrchestrator {
    File getWritableFile(boolean forceNewFile);

    File getReadableFile(Set<? extends File> excludeFiles);

    File getRootDir();

    File getMetadataFile(File file);
}
