package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import xh.q_2
import wh.a_2

class FragmentProvider(
    private val fragment: Fragment,
) : q_2<Fragment>(0), a_2<Fragment> {
    /**
     * Returns the same Fragment instance on every call, never a new one.
     */
    override fun F(): Fragment = fragment
}
