/*
 * Tracks the image request bound to one view, suppressing visibility checks so it can use coil's
 * internal request types. track reuses the existing disposable only on the main thread after an
 * attach; otherwise it makes a new one. dispose cancels pending work and clears the delegate on
 * the main thread. Attach restarts the delegate, and detach disposes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.request.view

import android.view.View
import coil.request.ImageResult
import coil.request.ViewTargetDisposable
import coil.request.ViewTargetRequestDelegate
import coil.util.isMainThread
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {

    private var requestTarget: ViewTargetDisposable? = null
    private var job: Job? = null
    private var delegate: ViewTargetRequestDelegate? = null

    /**
     * Set by an attach that finds a delegate and cleared when track reuses the disposable, so each
     * attach allows at most one reuse.
     */
    private var isAttached = false

    @Synchronized
    fun dispose() {
        job?.cancel()
        // Main.immediate runs at once when already on the main thread and posts otherwise. track
        // cancels this job so that a new request's delegate is not cleared.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            setDelegate(null)
        }
        requestTarget = null
    }

    @Synchronized
    fun track(request: Deferred<out ImageResult>): ViewTargetDisposable {
        val requestTarget = requestTarget
        return if (requestTarget != null && isMainThread() && isAttached) {
            // Reuse the ViewTargetRequest with the new request.
            isAttached = false
            requestTarget.job = request
            requestTarget
        } else {
            // Create and set a new ViewTargetRequest.
            job?.cancel()
            job = null
            ViewTargetDisposable(view, request).also { this.requestTarget = it }
        }
    }

    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        this.delegate?.dispose()
        this.delegate = delegate
    }

    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate ?: return
        isAttached = true
        delegate.restart()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The delegate reference is kept, so the next attach restarts it.
        delegate?.dispose()
    }
}
