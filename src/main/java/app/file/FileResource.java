/*
 * Adapts one fixed File to the FileOrchestrator interface. Every request for a writable or
 * readable file returns that single file after making sure its parent directories exist. Root and
 * metadata lookups always return null.
 */
package app.file;

import java.io.File;
import java.util.Set;

import com.datadog.android.core.internal.persistence.file.FileExtKt;
import com.datadog.android.core.internal.persistence.file.FileOrchestrator;

import kotlin.jvm.internal.Intrinsics;

public final class FileResource implements FileOrchestrator {
  private final File file;

  public FileResource(File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    this.file = file;
  }

  @Override
  public File getRootDir() {
    return null;
  }

  @Override
  public File getWritableFile(boolean forceNewFile) {
    File parentFile = this.file.getParentFile();
    if (parentFile != null) {
      FileExtKt.mkdirsSafe(parentFile);
    }
    return this.file;
  }

  @Override
  public File getMetadataFile(File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    return null;
  }

  @Override
  public File getReadableFile(Set<? extends File> excludeFiles) {
    Intrinsics.checkNotNullParameter(excludeFiles, "excludeFiles");
    File parentFile = this.file.getParentFile();
    if (parentFile != null) {
      FileExtKt.mkdirsSafe(parentFile);
    }
    // If the caller's exclusion set already holds the only file, there is nothing else to offer,
    // so null means no readable file.
    return excludeFiles.contains(this.file)
            ? null : this.file;
  }
}
