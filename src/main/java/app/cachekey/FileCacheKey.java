/*
 * Builds Coil cache keys for files from the file path, with the modification time appended when
 * the flag is set at construction.
 */
package app.cachekey;

import coil.request.Options;

import java.io.File;

public final class FileCacheKey implements CacheKeyFactory<File> {
    private final boolean includeLastModified;

    public FileCacheKey(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override
    public String buildKey(File data, Options requestContext) {
        // For example, "/img/a.png" last modified at 1700 gives "/img/a.png:1700"; with the flag
        // off it gives "/img/a.png".
        return this.includeLastModified ? data.getPath() + ':' + data.lastModified() : data.getPath();
    }
}
