package app.disk.cache;

import fj.h0_2;
import fj.l_2;

import java.io.EOFException;
import java.io.IOException;

import kh.y_2;

import wh.l_2;

/**
 * Reports IOExceptions from write, flush and close to onException instead of throwing them.
 */
public final class FaultHidingSink extends fj.l_2 {
    private boolean hasErrors;
    private final wh.l_2<IOException, y_2> onException;

    public FaultHidingSink(h0_2 delegate, wh.l_2<? super IOException, y_2> onException) {
        super(delegate);
        this.onException = (wh.l_2<IOException, y_2>) onException;
    }

    @Override
    public void F(fj.c_2 source, long byteCount) throws EOFException {
        // After the first failure the bytes are skipped, so the source still drains and the
        // delegate gets no further writes.
        if (this.hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.F(source, byteCount);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.T(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.T(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.T(e);
        }
    }
}
