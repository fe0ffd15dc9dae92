@file:JvmName("LiveDataObserver")

package com.android.consumerapp.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.consumerapp.core.exception.Failure

/**
 * Observes [liveData] for as long as this owner is alive, handing each value to [body].
 */
fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
    liveData.observe(this, Observer(body))

/**
 * Observes a failure stream the same way as [observe].
 */
fun <L : LiveData<Failure>> LifecycleOwner.failure(liveData: L, body: (Failure?) -> Unit) =
    liveData.observe(this, Observer(body))
