package composition.lambda

import androidx.compose.runtime.internal.ComposableLambdaImpl
import b0.d1_2
import b0.e1_2
import b0.k_2
import composition.lambda.a_2

/**
 * Example: key 3 gives a shift of 3 % 10 * 3 + 1 = 10, so the result is 2 shl 10 = 2048.
 */
inline fun wrapKey(key: Int) = bitShift(2, key)

/**
 * A null scope always counts as reusable. If either side is not an e1_2, the result is false.
 */
inline fun isReusable(scope: d1_2?, other: d1_2): Boolean {
    return if (scope != null) {
        if(scope is e1_2 && other is e1_2) {
            !scope.s() ||
                (scope == other
                    || scope.j() == other.j()
            )
        } else {
            false
        }
    } else true
}

inline fun keyOne(key: Int) = bitShift(1, key)

// Places value into the 3-bit slot selected by shift
inline fun bitShift(value: Int, shift: Int) = value shl (shift % 10 * 3 + 1)

inline fun composableLambda(
    composer: k_2,
    key: Int,
    tracked: Boolean,
    block: Any
): a_2 {
    composer.e(key)
    return composer.run {
        f().let { di ->
            if (di === k_2.a.a()) {
                val result = ComposableLambdaImpl(key, tracked).also {
                    composer.H(it)
                }
                result
            } else {
                di as ComposableLambdaImpl
            }
        }
    }.apply {
        g(block)
    }.also {
        composer.L()
    }
}

inline fun composableLambdaInstance(
    key: Int,
    tracked: Boolean,
    block: Any
): a_2 {
    return ComposableLambdaImpl(key, tracked).apply {
        g(block)
    }
}
