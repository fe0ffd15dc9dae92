/*
 * Lists a trip's timeline events in a vertical RecyclerView and reports touches and event taps to
 * the host activity. The host must implement HostActivityListener, which onAttach checks, and
 * InteractionHandler, which onCreateView casts to. setTrip has to be called before the view is
 * created, because the adapter is built from the trip only at that point.
 */
package com.android.consumerapp.trips.view

import app.places.TimelineAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.consumerapp.core.base.BaseAssetFragment
import com.android.consumerapp.trips.model.Event
import com.android.consumerapp.trips.model.Trip
import com.spireon.kahu.R
import app.databinding.RecyclerBinding

class TimelineFragment : BaseAssetFragment(), TimelineAdapter.OnEventClickListener {

    private lateinit var binding: RecyclerBinding
    private var trip: Trip? = null
    private var interactionHandler: InteractionHandler? = null
    private var hostListener: HostActivityListener? = null
    /**
     * Set only once an adapter has been attached; stays null when no trip was set.
     */
    var timelineList: RecyclerView? = null
        private set

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Touch down and up are only reported; returning false lets the list keep scrolling
            // and item taps work normally.
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                super.onInterceptTouchEvent(rv, event)
                when {
                    event.action == MotionEvent.ACTION_DOWN -> {
                        interactionHandler?.onTouchDown()
                    }
                    event.action == MotionEvent.ACTION_UP -> {
                        interactionHandler?.onTouchUp()
                    }
                }
                return false
            }
        })
        trip?.let {
            // A null event list from the trip's timeline is passed through to the adapter as is.
            val adapter = TimelineAdapter(
                binding.root.context,
                it.timeLine?.timeLineEvents,
                userAccountManager
            )
            adapter.setListener(this)
            binding.recyclerView.adapter = adapter
            timelineList = binding.recyclerView
        }
    }

    override fun onEventClick(event: Event) {
        interactionHandler?.onEventSelected(event)
    }

    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        // Fails fast with ClassCastException when the host does not implement the marker
        // interface.
        if (context !is HostActivityListener) {
            throw ClassCastException("Activity must implement" + HostActivityListener::class.java.name)
        }
        hostListener = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false)
        // Throws if the host activity is not an InteractionHandler.
        interactionHandler = activity as InteractionHandler
        setupRecyclerView()
        return binding.root
    }

    fun setTrip(trip: Trip) {
        this.trip = trip
    }

    interface HostActivityListener

    interface InteractionHandler {
        fun onTouchDown()

        fun onTouchUp()

        fun onEventSelected(event: Event)
    }
}
