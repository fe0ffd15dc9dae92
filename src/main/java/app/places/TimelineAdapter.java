/*
 * RecyclerView adapter that shows a trip timeline in two row layouts chosen by event type:
 * movement rows (MOVE_START or MOVEMENT) show duration and distance, and all other rows show a
 * label, a time, a description, an icon and connector lines. getItemViewType picks 1 or 0 per row,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by checking the
 * holder's class. The type-to-label map is built once in the constructor from a string-array
 * resource. Taps on event rows go to an optional OnEventClickListener and are also tracked through
 * AnalyticsManager.
 */
package app.places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.ThreeTextBinding;
import app.databinding.TripEventBinding;
import app.trips.AlertCodeMapper;
import app.trips.DashboardSummary;
import app.util.DateUtils;

import account.AccountManager;

import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.TimeLineEvent;
import com.spireon.kahu.R;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of ordinary event rows; it is never assigned in this class, so it stays 0, and
     * onCreateViewHolder compares against it.
     */
    private int eventViewType;
    private final int movingViewType = 1;

    /**
     * May be null, and every method checks for that; the caller's list is stored as given, so its
     * contents are what gets bound.
     */
    private final ArrayList<TimeLineEvent> events;
    private final Context context;
    /**
     * Maps an event type string to its display label; filled once by buildEventLabels and read
     * when binding and when tracking taps.
     */
    private final androidx.collection.ArrayMap<String, String> eventLabels;
    /**
     * Supplies each event row's description text and icon resource.
     */
    private final DashboardSummary eventHelper;
    private final AlertCodeMapper unitConverter;

    /**
     * Stays null until setListener is called; taps then only reach analytics.
     */
    private OnEventClickListener listener;

    public interface OnEventClickListener {
        void onEventClick(Event event);
    }

    /**
     * Told when the user starts and ends dragging the timeline's sheet over the route map.
     */
    public interface DirectionsCallback {
        void onSheetDragStart();

        void onSheetDragEnd();
    }

    /**
     * Holds the three-text binding of a movement row so onBindViewHolder can set its distance and
     * duration texts.
     */
    public final class MovingItemViewHolder extends RecyclerView.ViewHolder {
        private final ThreeTextBinding binding;

        public MovingItemViewHolder(ThreeTextBinding threeTextBinding) {
            super(threeTextBinding.getRoot());
            Intrinsics.checkNotNullParameter(threeTextBinding, "binding");
            this.binding = threeTextBinding;
        }

        public final ThreeTextBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Registers itself as the binding's click listener, so a tap on any event row lands in
     * onClick.
     */
    public final class TimelineEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TripEventBinding binding;

        public TimelineEventViewHolder(TripEventBinding tripEventBinding) {
            super(tripEventBinding.getRoot());
            Intrinsics.checkNotNullParameter(tripEventBinding, "binding");
            this.binding = tripEventBinding;
            tripEventBinding.setClickListener(this);
        }

        public final TripEventBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            ArrayList<TimeLineEvent> list = TimelineAdapter.getEvents(TimelineAdapter.this);
            // Forwards the tap only when the layout position is inside the list, the row carries
            // an Event and a listener is set.
            if (list != null && getLayoutPosition() < list.size()) {
                Event resultEvent = list.get(getLayoutPosition()).getEvent();
                if (resultEvent != null && TimelineAdapter.getListener(TimelineAdapter.this) != null) {
                    OnEventClickListener onEventClickListener = TimelineAdapter.getListener(TimelineAdapter.this);
                    if (onEventClickListener != null) {
                        onEventClickListener.onEventClick(resultEvent);
                    }
                }
            }
            // Analytics run on every tap, even with no listener; a missing event, type or label is
            // sent as an empty string.
            AnalyticsManager companion = AnalyticsManager.Companion.getInstance();
            androidx.collection.SimpleArrayMap<String, String> eventLabels = TimelineAdapter.getEventLabels(TimelineAdapter.this);
            ArrayList<TimeLineEvent> list2 = TimelineAdapter.getEvents(TimelineAdapter.this);
            String str = null;
            TimeLineEvent resultTimeLineEvent = list2 != null ? list2.get(getLayoutPosition()) : null;
            if (resultTimeLineEvent != null) {
                Event resultEvent2 = resultTimeLineEvent.getEvent();
                if (resultEvent2 != null) {
                    str = resultEvent2.getType();
                }
            }
            String str2 = eventLabels.get(str);
            if (str2 == null) {
                str2 = "";
            }
            companion.trackEventWithProperty("TAP_ROW_EVENT_TRIP_DETAILS", "selectedEventName", str2);
        }
    }


    /**
     * The context must be stored before buildEventLabels runs, because that method reads resources
     * through it; checkNotNull throws if AlertCodeMapper has no instance.
     */
    public TimelineAdapter(Context context, ArrayList<TimeLineEvent> arrayList, AccountManager accountManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountManager, "userAccountManager");
        this.context = context;
        this.events = arrayList;
        AlertCodeMapper alertCodeMapper = AlertCodeMapper.Companion.getInstance();
        Intrinsics.checkNotNull(alertCodeMapper);
        this.unitConverter = alertCodeMapper.init(context);
        this.eventLabels = buildEventLabels();
        this.eventHelper = new DashboardSummary(context, accountManager);
    }

    /**
     * Each resource entry is split on "|" into a type and a label, and both are trimmed. For
     * example " IDLE | Idle " gives key "IDLE" and label "Idle". A type that appears twice keeps
     * its last label.
     */
    private final androidx.collection.ArrayMap<String, String> buildEventLabels() {
        Collection packedList;
        androidx.collection.ArrayMap<String, String> labels = new androidx.collection.ArrayMap<>();
        String[] stringArray = this.context.getResources().getStringArray(R.array.valid_events);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr…ray(R.array.valid_events)");
        for (String str : stringArray) {
            Intrinsics.checkNotNullExpressionValue(str, "type");
            // The regex matches a literal pipe, and a limit of 0 means no limit on the number of
            // parts.
            List<String> split = new Regex("\\|").split(str, 0);
            // Trailing empty parts are dropped; an all-empty split yields an empty list
            packedList = null;
            if (!split.isEmpty()) {
                // Walks back from the end to the last non-empty part and keeps everything up to
                // it. For example "A|B||" splits to [A, B, "", ""], the last non-empty index is 1,
                // so take(2) gives [A, B].
                ListIterator<String> listIterator = split.listIterator(split.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        break;
                    } else if (!(listIterator.previous().length() == 0)) {
                        packedList = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (packedList == null) {
                packedList = CollectionsKt.emptyList();
            }
            String[] strArr = (String[]) ((Collection) packedList).toArray(new String[0]);
            // Trims the type: i advances past leading characters at or below a space, then length
            // moves back past trailing ones. For "  Idle " (length 7), i stops at 2 and length at
            // 5, so subSequence(2, 6) is "Idle".
            int length = strArr[0].length() - 1;
            int i = 0;
            boolean z = false;
            while (i <= length) {
                boolean z2 = Intrinsics.compare((int) strArr[0].charAt(!z ? i : length), 32) <= 0;
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i++;
                    }
                } else if (!z2) {
                    break;
                } else {
                    length--;
                }
            }
            String obj = strArr[0].subSequence(i, length + 1).toString();
            // The same trim, applied to the label part.
            int length2 = strArr[1].length() - 1;
            int i2 = 0;
            boolean z3 = false;
            while (i2 <= length2) {
                boolean z4 = Intrinsics.compare((int) strArr[1].charAt(!z3 ? i2 : length2), 32) <= 0;
                if (!z3) {
                    if (!z4) {
                        z3 = true;
                    } else {
                        i2++;
                    }
                } else if (!z4) {
                    break;
                } else {
                    length2--;
                }
            }
            labels.put(obj, strArr[1].subSequence(i2, length2 + 1).toString());
        }
        // Put after the loop, so this label replaces any resource entry with the same key.
        labels.put(Event.EventTypes.EVENT_TYPE_MOVE_START_ON.toString(), this.context.getString(R.string.label_start));
        return labels;
    }

    /**
     * getEventIcon returns -1 for no icon; the view is then left alone and keeps whatever image
     * its recycled holder already showed.
     */
    private final void setEventIcon(ImageView imageView, TimeLineEvent timeLineEvent) {
        int eventIcon = this.eventHelper.getEventIcon(timeLineEvent, this.unitConverter);
        if (eventIcon != -1) {
            imageView.setImageResource(eventIcon);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<TimeLineEvent> arrayList = this.events;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * Rows whose event type is MOVE_START or MOVEMENT get movingViewType (1); every other row,
     * including one with no event or no type, gets eventViewType (0).
     */
    @Override
    public int getItemViewType(int i) {
        Event startEvent;
        Event movementEvent;
        ArrayList<TimeLineEvent> arrayList = this.events;
        TimeLineEvent resultEvent = arrayList != null ? arrayList.get(i) : null;
        if (Intrinsics.areEqual((resultEvent == null || (startEvent = resultEvent.getEvent()) == null) ? null : startEvent.getType(), Event.EventTypes.EVENT_TYPE_MOVE_START.toString())) {
            return this.movingViewType;
        }

        if (Intrinsics.areEqual((resultEvent == null || (movementEvent = resultEvent.getEvent()) == null) ? null : movementEvent.getType(), Event.EventTypes.EVENT_TYPE_MOVEMENT.toString())) {
            return this.movingViewType;
        }

        return this.eventViewType;
    }

    public final void setListener(OnEventClickListener onEventClickListener) {
        Intrinsics.checkNotNullParameter(onEventClickListener, "listener");
        this.listener = onEventClickListener;
    }

    /**
     * Nothing is bound when the list is null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ArrayList<TimeLineEvent> arrayList = this.events;
        if (arrayList != null) {
            if (viewHolder instanceof TimelineEventViewHolder) {
                Object resultInstance = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(resultInstance, "events[position]");
                TimeLineEvent eventItem = (TimeLineEvent) resultInstance;
                TimelineEventViewHolder timelineEventViewHolder = (TimelineEventViewHolder) viewHolder;
                String eventType = "";
                Event event = eventItem.getEvent();
                if (event != null) {
                    String type = event.getType();
                    if (type != null) {
                        eventType = type;
                    }
                }
                // Types missing from the label map give a null label.
                timelineEventViewHolder.getBinding().titleText.setText(this.eventLabels.get(eventType));
                timelineEventViewHolder.getBinding().timeText.setText(DateUtils.formatTimeForLocale(eventItem.getTime(), this.context));
                String describeEvent = this.eventHelper.describeEvent(eventItem);
                timelineEventViewHolder.getBinding().dateText.setText(describeEvent);
                // Connector lines by position (0 is VISIBLE, 8 is GONE): the start line shows only
                // on row 0, the end line only on the last row when it is not also row 0, and the
                // middle line only on rows in between. With 3 rows that gives start, middle, end;
                // with 1 row only the start line shows.
                timelineEventViewHolder.getBinding().startLine.setVisibility(i == 0 ? 0 : 8);
                timelineEventViewHolder.getBinding().endLine.setVisibility((i == 0 || i != getItemCount() + -1) ? 8 : 0);
                timelineEventViewHolder.getBinding().middleLine.setVisibility((i <= 0 || i >= getItemCount() + -1) ? 8 : 0);
                AppCompatImageView appCompatImageView = timelineEventViewHolder.getBinding().eventIcon;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "viewHolder.binding.ivTripEvent");
                setEventIcon(appCompatImageView, eventItem);
            } else {
                // Any holder that is not an event holder is cast to a movement holder, which
                // matches the two types onCreateViewHolder creates.
                MovingItemViewHolder movingItemViewHolder = (MovingItemViewHolder) viewHolder;
                Object resultInstance2 = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(resultInstance2, "events[position]");
                TimeLineEvent movingEvent = (TimeLineEvent) resultInstance2;
                TextView textView = movingItemViewHolder.getBinding().secondText;
                TimeLineEvent movingEvent2 = movingEvent;
                String arrivalDuration = movingEvent2.getTimeDuration();
                if (arrivalDuration == null) {
                    arrivalDuration = "";
                }
                textView.setText(arrivalDuration);
                TextView textView2 = movingItemViewHolder.getBinding().firstText;
                // Distance gets the unit suffix from lbl_mi_with_prefix_space unless it is null,
                // empty or exactly "0.0", in which case "--" is shown; for example "12.4" becomes
                // "12.4" followed by that suffix.
                if (!((movingEvent2.getDistanceCovered() == null) || movingEvent2.getDistanceCovered().length() == 0) && !Intrinsics.areEqual(movingEvent2.getDistanceCovered(), "0.0")) {
                    str = movingEvent2.getDistanceCovered() + movingItemViewHolder.getBinding().getRoot().getContext().getString(R.string.lbl_mi_with_prefix_space);
                } else {
                    str = "--";
                }
                textView2.setText(str);
            }
        }
    }

    /**
     * View type 0 inflates adapter_timeline into an event holder, and any other type inflates
     * adapter_moving_item into a movement holder; attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == this.eventViewType) {
            TripEventBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_timeline, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "binding");
            viewHolder = new TimelineEventViewHolder(inflate);
        } else {
            ThreeTextBinding threeTextBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_moving_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(threeTextBinding, "binding");
            viewHolder = new MovingItemViewHolder(threeTextBinding);
        }
        return viewHolder;
    }

    /**
     * Static accessors the inner holders use to read the adapter's labels, listener and list.
     */
    public static final androidx.collection.ArrayMap<String, String> getEventLabels(TimelineAdapter timelineAdapter) {
        return timelineAdapter.eventLabels;
    }

    public static final OnEventClickListener getListener(TimelineAdapter timelineAdapter) {
        return timelineAdapter.listener;
    }

    public static final ArrayList<TimeLineEvent> getEvents(TimelineAdapter timelineAdapter) {
        return timelineAdapter.events;
    }
}
