package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import xh.q_2
import wh.a_2

class FragmentSupplier(
    private val fragment: Fragment,
) : q_2<Fragment>(0), a_2<Fragment> {
    /**
     * Always hands back the fragment passed to the constructor, unchanged.
     */
    override fun F(): Fragment = fragment
}
