/*
 * Holds a value that is one of two cases, Left or Right, and lets callers handle it with fold
 * instead of checking the type themselves. Left and Right each wrap one value that may be null,
 * and base their equality, hash code and text on it.
 */
package app.either;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Either<L, R> {
    private Either() {
    }

    /**
     * Left and Right call this with null; the marker argument is ignored and only chains to the
     * private constructor.
     */
    public Either(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Calls fnL with a Left's value or fnR with a Right's value and returns that result; for
     * example, Left(3) folded with x -> x + 1 and y -> 0 returns 4. Any other subclass throws
     * NoWhenBranchMatchedException.
     */
    public final Object fold(Function1<? super L, ? extends Object> fnL, Function1<? super R, ? extends Object> fnR) {
        Object t;
        if (this instanceof Left) {
            t = fnL.invoke((L) ((Left) this).getValue());
        } else if (this instanceof Right) {
            t = fnR.invoke((R) ((Right) this).getValue());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return t;
    }

    public static final class Left<L, R> extends Either<L, R> {
        private final L value;

        public Left(L value) {
            super(null);
            this.value = value;
        }

        public final L getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Left)) {
                return false;
            }
            // Only another Left can be equal, so Left(1) and Right(1) differ even though both hash
            // to 1.
            return Intrinsics.areEqual(this.value, ((Left) obj).value);
        }

        @Override
        public int hashCode() {
            L l = this.value;
            // A null value hashes to 0, which matches the null-safe equality above.
            if (l == null) {
                return 0;
            }
            return l.hashCode();
        }

        @Override
        public String toString() {
            return "Left(a=" + this.value + ')';
        }
    }

    public static final class Right<L, R> extends Either<L, R> {
        private final R value;

        public Right(R value) {
            super(null);
            this.value = value;
        }

        public final R getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Right)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((Right) obj).value);
        }

        @Override
        public int hashCode() {
            R r = this.value;
            if (r == null) {
                return 0;
            }
            return r.hashCode();
        }

        @Override
        public String toString() {
            return "Right(b=" + this.value + ')';
        }
    }
}
