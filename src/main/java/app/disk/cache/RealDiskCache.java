package app.disk.cache;

import fj.a0_2;
import fj.f_2;
import fj.j_2;

import app.disk.cache.b_2;

import hi.h0_2;

import java.io.IOException;

import xh.h_2;

/**
 * Wraps b_2 so each entry holds two values: index 0 is metadata and index 1 is data.
 */
public final class RealDiskCache implements DiskCache {
    public static final Companion Companion = new Companion(null);
    private final a0_2 directory;
    private final b_2 cache;
    private final long maxSize;
    private final j_2 fileSystem;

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
        public a0_2 getMetadata() throws IOException {
            return this.snapshot.f(0);
        }

        @Override
        public void release() throws IOException {
            this.snapshot.a();
        }

        @Override
        public a0_2 getData() throws IOException {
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
        public a0_2 getMetadata() {
            return this.editor.b(0);
        }

        @Override
        public a0_2 getData() {
            return this.editor.b(1);
        }
    }

    public RealDiskCache(long maxSize, a0_2 directory, j_2 fileSystem, h0_2 taskRunner) {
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
        return f_2.y.c(key).x().j();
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

    public a0_2 getDirectory() {
        return this.directory;
    }

    public long getMaxSize() {
        return this.maxSize;
    }

    @Override
    public j_2 getFileSystem() {
        return this.fileSystem;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }
}
