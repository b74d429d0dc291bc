package com.belrozo.videobox.view.meetinglist;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.CalendarEventsMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

/**
 * The user's scheduled meetings, as the home screen and the meeting reminders read them: the
 * meetings of the account's calendar events, which the engine answers through PTUI's calendar
 * listeners, each as a ScheduledMeetingItem, soonest first. The view model asks for them when it is
 * made and again whenever the engine says they changed. The list last answered is the process's
 * (as the engine keeps it), so a reminder that fires with no home screen still finds its meeting.
 * The home screen's views watch the list through getMeetings; as an observer of the home screen's
 * activity, the view model asks again each time that screen comes back to the front.
 */
public class ZmMeetingListViewModel extends ViewModel implements PTUI.ICalendarEventListener, DefaultLifecycleObserver {

    private static final String TAG = "ZmMeetingListViewModel";

    @NonNull
    private static List<ScheduledMeetingItem> meetingList = Collections.emptyList();

    private final MutableLiveData<List<ScheduledMeetingItem>> meetings = new MutableLiveData<>(meetingList);

    public ZmMeetingListViewModel() {
        PTUI.getInstance().addCalendarEventListener(this);
        CalendarEventsMgr.getInstance().requestCalendarEvents();
    }

    /** The meetings last answered, soonest first; empty until the first answer. */
    @NonNull
    public static List<ScheduledMeetingItem> getMeetingList() {
        return meetingList;
    }

    /** The meetings as they are answered, for the views that show them. */
    @NonNull
    public LiveData<List<ScheduledMeetingItem>> getMeetings() {
        return meetings;
    }

    /** The home screen is back in front: its meetings may have changed meanwhile. */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        CalendarEventsMgr.getInstance().requestCalendarEvents();
    }

    /** The views that watched the meetings for this owner are gone: they are told no more. */
    public void detach(@NonNull LifecycleOwner owner) {
        meetings.removeObservers(owner);
    }

    @Override
    public void onRequestCalendarEventsResult(HashMap<String, HashMap<String, byte[]>> data) {
        List<ScheduledMeetingItem> items = new ArrayList<>();
        for (HashMap<String, byte[]> calendar : data.values()) {
            for (Map.Entry<String, byte[]> event : calendar.entrySet()) {
                try {
                    items.add(toItem(event.getKey(), MeetingInfoProtos.MeetingInfoProto.parseFrom(event.getValue())));
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "calendar event %s could not be read", event.getKey());
                }
            }
        }
        items.sort(Comparator.comparingLong(ScheduledMeetingItem::getRealStartTime));
        meetingList = Collections.unmodifiableList(items);
        meetings.setValue(meetingList);
    }

    @Override
    public void onCalendarUpdated(int status) {
        CalendarEventsMgr.getInstance().requestCalendarEvents();
    }

    /** The list asks for no meetings without a fixed time. */
    @Override
    public void onRequestNoFixMeetingsResult(String id, int requestId, byte[] buffer) {
    }

    /** The list asks for no single event's meeting: the events come with theirs. */
    @Override
    public void onMeetingItemDataResultFromCalendar(String id, int requestId, MeetingInfoProtos.MeetingInfoProto meeting) {
    }

    @Override
    protected void onCleared() {
        PTUI.getInstance().removeCalendarEventListener(this);
    }

    /** The engine gives the start in seconds; the item keeps milliseconds. */
    @NonNull
    private static ScheduledMeetingItem toItem(@NonNull String eventId, @NonNull MeetingInfoProtos.MeetingInfoProto meeting) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.setTopic(meeting.getTopic());
        item.setMeetingNo(meeting.getMeetingNumber());
        item.setmRealMeetingNo(meeting.getMeetingNumber());
        item.setOriginalMeetingNo(meeting.getMeetingNumber());
        item.setRealStartTime(meeting.getStartTime() * 1000L);
        item.setmOccurenceTime(meeting.getStartTime() * 1000L);
        item.setDuration(meeting.getDuration());
        item.setHostId(meeting.getMeetingHostID());
        item.setHostName(meeting.getMeetingHostName());
        item.setMeetingMasterEventId(eventId);
        item.setVoipOff(meeting.getVoipOff());
        item.setJoinMeetingUrl(meeting.getJoinMeetingUrl());
        return item;
    }
}
