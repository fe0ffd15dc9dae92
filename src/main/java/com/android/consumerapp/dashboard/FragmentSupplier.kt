/*
 * Returns the same fragment instance, set at construction, on every invoke call.
 */
package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentSupplier(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
