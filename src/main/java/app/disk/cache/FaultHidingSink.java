/*
 * Wraps an okio Sink so I/O failures in write, flush and close go to a callback instead of being
 * thrown. After the first failure, writes discard their bytes without reaching the delegate, while
 * flush and close still call it and report any further failure.
 */
package app.disk.cache;

import okio.Sink;
import okio.ForwardingSink;

import java.io.EOFException;
import java.io.IOException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FaultHidingSink extends okio.ForwardingSink {
    private boolean hasErrors;
    private final kotlin.jvm.functions.Function1<IOException, Unit> onException;

    public FaultHidingSink(Sink delegate, kotlin.jvm.functions.Function1<? super IOException, Unit> onException) {
        super(delegate);
        this.onException = (kotlin.jvm.functions.Function1<IOException, Unit>) onException;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws EOFException {
        // Skipping still consumes byteCount bytes from the source, as a real write would, so the
        // caller's buffer ends up drained either way.
        if (this.hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            // The flag is set before the callback runs, so writes made from within the callback
            // are already discarded.
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
