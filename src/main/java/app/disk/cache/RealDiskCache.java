package app.disk.cache;

import okio.Path;
import okio.ByteString;
import okio.FileSystem;

import app.disk.cache.b_2;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wraps b_2 so each entry holds two values: index 0 is metadata and index 1 is data.
 */
public final class RealDiskCache implements DiskCache {
    public static final RealDiskCacheCompanion Companion = new RealDiskCacheCompanion(null);
    private final Path directory;
    private final b_2 cache;
    private final long maxSize;
    private final FileSystem fileSystem;

    private static final class RealSnapshot implements Snapshot {
        private final b_2.b_3 snapshot;

        public RealSnapshot(b_2.b_3 snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public RealEditor edit() throws IOException {
            // Returns null when the snapshot yields no editor, so callers must handle null.
            b_2.d_2 editor = this.snapshot.c();
            if (editor != null) {
                return new RealEditor(editor);
            }
            return null;
        }

        @Override
        public Path getMetadata() throws IOException {
            return this.snapshot.f(0);
        }

        @Override
        public void release() throws IOException {
            this.snapshot.a();
        }

        @Override
        public Path getData() throws IOException {
            return this.snapshot.f(1);
        }
    }

    private static final class RealEditor implements Editor {
        private final b_2.d_2 editor;

        public RealEditor(b_2.d_2 editor) {
            this.editor = editor;
        }

        @Override
        public RealSnapshot snapshot() throws IOException {
            // May be null after an edit; that null is passed through to the caller.
            b_2.b_3 snapshot = this.editor.a();
            if (snapshot != null) {
                return new RealSnapshot(snapshot);
            }
            return null;
        }

        @Override
        public void close() throws IOException {
            this.editor.close();
        }

        @Override
        public Path getMetadata() {
            return this.editor.b(0);
        }

        @Override
        public Path getData() {
            return this.editor.b(1);
        }
    }

    public RealDiskCache(long maxSize, Path directory, FileSystem fileSystem, CoroutineDispatcher taskRunner) {
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        this.cache = new b_2(getFileSystem(), getDirectory(), taskRunner, getMaxSize(), 1, 2);
    }

    /**
     * Every public key passes through here before reaching b_2, so get and edit with the same
     * string address the same entry.
     */
    private final String key(String key) {
        return ByteString.Companion.encodeUtf8(key).sha256().hex();
    }

    @Override
    public Snapshot get(String key) throws IOException {
        // A missing entry comes back as null rather than as an exception.
        b_2.b_3 snapshot = this.cache.g0(key(key));
        if (snapshot != null) {
            return new RealSnapshot(snapshot);
        }
        return null;
    }

    @Override
    public Editor edit(String key) throws IOException {
        b_2.d_2 editor = this.cache.j0(key(key));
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
