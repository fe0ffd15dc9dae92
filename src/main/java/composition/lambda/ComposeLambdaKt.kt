/*
 * Creates or reuses Compose lambda wrappers and packs values into shifted key bits. The
 * suppression lets this file use internal runtime classes such as ComposableLambdaImpl and
 * RecomposeScopeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composition.lambda

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Worked example: wrapKey(3) = 2 shl (3 % 10 * 3 + 1) = 2 shl 10 = 2048. Keys 3 and 13 give the
 * same result.
 */
inline fun wrapKey(key: Int) = bitShift(2, key)

/**
 * A null scope always counts as reusable. If either side is not a RecomposeScopeImpl, the result is false.
 */
inline fun isReusable(scope: RecomposeScope?, other: RecomposeScope): Boolean {
    return if (scope != null) {
        if(scope is RecomposeScopeImpl && other is RecomposeScopeImpl) {
            // With two RecomposeScopeImpl scopes, reuse is allowed when the first is no longer
            // valid, when both are the same object, or when they share an anchor.
            !scope.valid ||
                (scope == other
                    || scope.anchor == other.anchor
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
    composer: Composer,
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    // The remembered slot is read inside a group keyed by key. An empty slot creates and remembers
    // a new ComposableLambdaImpl; otherwise the stored one is reused. Either way, update(block)
    // installs the current block before the group closes.
    composer.startReplaceableGroup(key)
    return composer.run {
        rememberedValue().let { di ->
            if (di === Composer.Empty) {
                val result = ComposableLambdaImpl(key, tracked, block).also {
                    composer.updateRememberedValue(it)
                }
                result
            } else {
                di as ComposableLambdaImpl
            }
        }
    }.apply {
        update(block)
    }.also {
        composer.endReplaceableGroup()
    }
}

inline fun composableLambdaInstance(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    // No composer is involved, so nothing is remembered and each call returns a new instance.
    return ComposableLambdaImpl(key, tracked, block).apply {
        update(block)
    }
}
