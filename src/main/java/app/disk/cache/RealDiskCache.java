/*
 * Implements DiskCache on Coil's DiskLruCache, hashing each caller key and wrapping the library's
 * snapshots and editors. RealSnapshot and RealEditor turn into each other: editing a snapshot
 * closes it and opens an editor, and committing an editor yields a fresh snapshot. When the
 * library returns null, as for a missing entry or one already being edited, the wrappers return
 * null instead of wrapping it.
 */
package app.disk.cache;

import okio.Path;
import okio.ByteString;
import okio.FileSystem;

import coil.disk.DiskLruCache;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wraps DiskLruCache so each entry holds two values: index 0 is metadata and index 1 is data.
 */
public final class RealDiskCache implements DiskCache {
    public static final RealDiskCacheCompanion Companion = new RealDiskCacheCompanion(null);
    private final Path directory;
    private final DiskLruCache cache;
    private final long maxSize;
    private final FileSystem fileSystem;

    private static final class RealSnapshot implements Snapshot {
        private final DiskLruCache.Snapshot snapshot;

        public RealSnapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public RealEditor edit() throws IOException {
            // closeAndEdit releases this snapshot before asking for an editor, so this
            // RealSnapshot must not be read afterwards; a null result means no editor could be
            // opened.
            DiskLruCache.Editor editor = this.snapshot.closeAndEdit();
            if (editor != null) {
                return new RealEditor(editor);
            }
            return null;
        }

        @Override
        public Path getMetadata() throws IOException {
            return this.snapshot.file(0);
        }

        @Override
        public void release() throws IOException {
            // The underlying snapshot stays open until this is called, so each snapshot from get
            // or commit must be released after reading.
            this.snapshot.close();
        }

        @Override
        public Path getData() throws IOException {
            return this.snapshot.file(1);
        }
    }

    private static final class RealEditor implements Editor {
        private final DiskLruCache.Editor editor;

        public RealEditor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        @Override
        public RealSnapshot snapshot() throws IOException {
            // Commits the written files and returns a snapshot of the committed entry, or null
            // when the library gives none.
            DiskLruCache.Snapshot snapshot = this.editor.commitAndGet();
            if (snapshot != null) {
                return new RealSnapshot(snapshot);
            }
            return null;
        }

        @Override
        public void close() throws IOException {
            // Closing commits rather than aborts, so whatever was written to both files becomes
            // the entry's content.
            this.editor.commit();
        }

        @Override
        public Path getMetadata() {
            return this.editor.file(0);
        }

        @Override
        public Path getData() {
            return this.editor.file(1);
        }
    }

    public RealDiskCache(long maxSize, Path directory, FileSystem fileSystem, CoroutineDispatcher taskRunner) {
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        // appVersion 1 and valueCount 2 give each entry exactly two files, the metadata at index 0
        // and the data at index 1.
        this.cache = new DiskLruCache(getFileSystem(), getDirectory(), taskRunner, getMaxSize(), 1, 2);
    }

    /**
     * Every public key passes through here before reaching DiskLruCache, so get and edit with the same
     * string address the same entry.
     */
    private final String key(String key) {
        // SHA-256 of the key's UTF-8 bytes as lowercase hex, always 64 characters, so any string,
        // including ones with slashes or spaces, becomes a valid entry name.
        return ByteString.Companion.encodeUtf8(key).sha256().hex();
    }

    @Override
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = this.cache.get(key(key));
        if (snapshot != null) {
            return new RealSnapshot(snapshot);
        }
        return null;
    }

    @Override
    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = this.cache.edit(key(key));
        if (editor != null) {
            return new RealEditor(editor);
        }
        return null;
    }

    public Path getDirectory() {
        return this.directory;
    }

    public long getMaxSize() {
        return this.maxSize;
    }

    @Override
    public FileSystem getFileSystem() {
        return this.fileSystem;
    }

    public static final class RealDiskCacheCompanion {
        private RealDiskCacheCompanion() {
        }

        public RealDiskCacheCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
