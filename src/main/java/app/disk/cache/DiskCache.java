/*
 * Defines a key-addressed disk cache whose entries each expose a metadata file and a data file as
 * okio Paths. Builder chooses the size limit and creates a RealDiskCache. get returns a Snapshot
 * for reading an existing entry and edit returns an Editor for writing one. A Snapshot can turn
 * into an Editor and an Editor commits into a Snapshot, so a caller can read, rewrite and read the
 * same entry again.
 */
package app.disk.cache;

import android.os.StatFs;

import kotlin.ranges.RangesKt;

import okio.Path;
import okio.FileSystem;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface DiskCache {

    Snapshot get(String key) throws IOException;

    Editor edit(String key) throws IOException;

    FileSystem getFileSystem();

    final class Builder {
        private Path directory;
        private long fixedSize;
        private FileSystem fileSystem = FileSystem.SYSTEM;
        /**
         * When above zero, the limit comes from this share of the volume's capacity; otherwise
         * fixedSize is used.
         */
        private double percentOfStorage = 0.02;
        /**
         * Bounds of 10 MiB and 250 MiB applied to the storage-based size.
         */
        private long minSize = 10 * 1024 * 1024;
        private long maxSize = 250 * 1024 * 1024;
        private CoroutineDispatcher taskRunner = Dispatchers.getIO();

        public final DiskCache build() {
            long size;
            Path directory = this.directory;
            // A directory is required; build throws IllegalStateException without one.
            if (directory == null) {
                throw new IllegalStateException("directory == null".toString());
            }
            if (this.percentOfStorage > 0.0) {
                try {
                    File file = directory.toFile();
                    // The directory is created first so StatFs has an existing path to query;
                    // mkdir leaves an existing directory as it is.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // Share of the volume's total capacity.
                    long storageShare = (long) (this.percentOfStorage * statFs.getBlockCountLong() * statFs.getBlockSizeLong());
                    // E.g. a 64 GiB volume gives 0.02 × 64 GiB, about 1.28 GiB, clamped down to
                    // 250 MiB; a 256 MiB volume gives about 5 MiB, raised to 10 MiB.
                    size = RangesKt.coerceIn(storageShare, this.minSize, this.maxSize);
                } catch (Exception e) {
                    // Any failure, such as StatFs rejecting the path, falls back to the minimum
                    // size.
                    size = this.minSize;
                }
            } else {
                size = this.fixedSize;
            }
            return new RealDiskCache(size, directory, this.fileSystem, this.taskRunner);
        }

        public final Builder setDirectoryPath(Path directory) {
            this.directory = directory;
            return this;
        }

        public final Builder setDirectory(File directory) {
            // false passes the path through without normalizing it.
            return setDirectoryPath(Path.Companion.get(directory, false));
        }
    }

    interface Snapshot {
        Path getMetadata() throws IOException;

        Editor edit() throws IOException;

        void release() throws IOException;

        Path getData() throws IOException;
    }

    interface Editor extends Closeable {
        Snapshot snapshot() throws IOException;

        Path getMetadata();

        Path getData();
    }

}
