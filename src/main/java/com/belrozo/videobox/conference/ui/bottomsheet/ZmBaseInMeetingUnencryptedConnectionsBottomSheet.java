/*
 * Bottom sheet base that lists the meeting's connections that are not encrypted.
 * getUnencryptedExceptionString gathers a live-stream line, phone-count summaries and
 * per-participant lines from the default conference instance. It uses buildExceptionText and
 * getParticipantName to turn user IDs into display names, one per line after a separator.
 * refreshVerifyHint puts that text into the hint view and runs when the view is created and on
 * every resume. The hint scrolls inside the sheet once it exceeds a configured line count, and the
 * back button calls the subclass's onBackClick.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingUnencryptedConnectionsBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Equals the threshold of 10 that both text builders compare the unencrypted exception count
     * against.
     */
    public static final int MAX_UNENCRYPTED_EXCEPTIONS = 10;

    private TextView backButton;
    private TextView verifyHintView;

    /**
     * Appends one separator-prefixed line per ID: leading IDs first, then other IDs, then phone
     * IDs. Attendee IDs resolve through chat buddies and user IDs through the conference user
     * list. Leading and other entries are written even when the lookup fails, giving a separator
     * with an empty name. Phone entries are written only when the lookup succeeds.
     */
    private static String buildExceptionText(ArrayList phoneUserIds, ArrayList otherUserIds, ArrayList leadingUserIds, long exceptionCount, boolean attendees) {
        StringBuilder builder = new StringBuilder();
        String separator = VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_encryption_separator_211920);
        for(int i = 0; i < leadingUserIds.size(); ++i) {
            builder.append(separator);
            builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getParticipantName(((long)(((Long)leadingUserIds.get(i)))), attendees));
            builder.append("\n");
        }
        for(int i = 0; i < otherUserIds.size(); ++i) {
            builder.append(separator);
            builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getParticipantName(((long)(((Long)otherUserIds.get(i)))), attendees));
            builder.append("\n");
        }
        // Phone users are only listed one by one while the exception count is small
        if(exceptionCount <= 10L) {
            // With exceptionCount 12 this loop is skipped, and the phone IDs appear only in the
            // count summary from getUnencryptedExceptionString.
            for(int i = 0; i < phoneUserIds.size(); ++i) {
                if(attendees) {
                    ZoomQABuddy buddy = ChatUserHelper.getBuddyById(((long)(((Long)phoneUserIds.get(i)))));
                    if(buddy != null) {
                        builder.append(separator);
                        builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getParticipantName(((long)(((Long)phoneUserIds.get(i)))), true));
                        builder.append("\n");
                    }
                }
                else {
                    CmmUser user = ConfInstMgr.getInstance().getUserList().getUserById(((long)(((Long)phoneUserIds.get(i)))));
                    if(user != null) {
                        builder.append(separator);
                        builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getParticipantName(((long)(((Long)phoneUserIds.get(i)))), false));
                        builder.append("\n");
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns an empty string if the conference context or status is missing or the
     * unencrypted-data prompt is off. Otherwise the text has the live-stream line first, then any
     * phone-count summary, then user lines, then attendee lines.
     */
    public static String getUnencryptedExceptionString() {
        StringBuilder builder = new StringBuilder();
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if(confContext == null) {
            return "";
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if(confStatus == null) {
            return "";
        }
        if(!confContext.isUnencryptedDataPromptEnabled()) {
            return "";
        }
        // The exception count decides between naming phone connections (10 or fewer) and
        // summarising them as counts (more than 10).
        long exceptionCount = ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedExceptionCount();
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        String separator = resources.getString(R.string.zm_encryption_separator_211920);
        if(confStatus.isLiveUnencrypted()) {
            builder.append(separator);
            builder.append(resources.getString(R.string.zm_encryption_live_stream_211920));
            builder.append("\n");
        }
        ArrayList phoneUserIds = new ArrayList();
        ArrayList otherUserIds = new ArrayList();
        ArrayList leadingUserIds = new ArrayList();
        ArrayList phoneAttendeeIds = new ArrayList();
        ArrayList otherAttendeeIds = new ArrayList();
        ArrayList leadingAttendeeIds = new ArrayList();
        boolean webinar = confContext.isWebinar();
        // The call fills the three lists passed in and returns whether any unencrypted users were
        // found. Attendee lists are filled only in webinars; otherwise they stay empty and the
        // flag is false.
        boolean hasUnencryptedUsers = ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedUsers(phoneUserIds, otherUserIds, leadingUserIds);
        boolean hasUnencryptedAttendees = webinar ? ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedAttendees(phoneAttendeeIds, otherAttendeeIds, leadingAttendeeIds) : false;
        // Above the limit, phone connections are summarised as counts
        if(exceptionCount > 10L) {
            int phoneUserCount = phoneUserIds.size();
            if(!webinar) {
                // Outside webinars only the participant count is shown, and only when it is
                // nonzero.
                if(phoneUserCount > 0) {
                    builder.append(separator);
                    builder.append(resources.getQuantityString(R.plurals.zm_exception_telephone_participant_211920, phoneUserCount, new Object[]{phoneUserCount}));
                    builder.append("\n");
                }
            }
            else {
                // In a webinar, phone users are counted as panelists. With 4 panelists and 2
                // attendees on phone, one line joins the panelist plural and the attendee tail.
                // With 0 panelists only the attendee plural is written, and with both at 0 nothing
                // is.
                int phoneAttendeeCount = phoneAttendeeIds.size();
                if(phoneUserCount > 0) {
                    if(phoneAttendeeCount > 0) {
                        builder.append(separator);
                        builder.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, phoneUserCount, new Object[]{phoneUserCount}));
                        builder.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_attendee_tail_211920, phoneAttendeeCount, new Object[]{phoneAttendeeCount}));
                        builder.append("\n");
                    }
                    else {
                        builder.append(separator);
                        builder.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, phoneUserCount, new Object[]{phoneUserCount}));
                        builder.append("\n");
                    }
                }
                else if(phoneAttendeeCount > 0) {
                    builder.append(separator);
                    builder.append(resources.getQuantityString(R.plurals.zm_exception_telephone_attendee_211920, phoneAttendeeCount, new Object[]{phoneAttendeeCount}));
                    builder.append("\n");
                }
            }
        }
        // buildExceptionText drops phone IDs when the count is above 10, the same case in which
        // the summary above is written, so phone connections are never both counted and named.
        if(hasUnencryptedUsers) {
            builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.buildExceptionText(phoneUserIds, otherUserIds, leadingUserIds, exceptionCount, false));
        }
        if(hasUnencryptedAttendees) {
            builder.append(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.buildExceptionText(phoneAttendeeIds, otherAttendeeIds, leadingAttendeeIds, exceptionCount, true));
        }
        LogHelper.debug("zm", "getUnencryptedExceptionString, result = " + builder.toString(), new Object[0]);
        return builder.toString();
    }

    /**
     * Returns the display name from the conference user list, or from the chat buddy list for
     * attendees. Returns an empty string when the ID is not found.
     */
    private static String getParticipantName(long userId, boolean attendee) {
        String emptyName = "";
        if(!attendee) {
            CmmUser user = ConfInstMgr.getInstance().getUserList().getUserById(userId);
            if(user == null) {
                return emptyName;
            }
            return ConfActivityHelper.getUserDisplayName(user);
        }
        ZoomQABuddy buddy = ChatUserHelper.getBuddyById(userId);
        if(buddy == null) {
            return emptyName;
        }
        return ConfActivityHelper.getBuddyDisplayName(buddy);
    }

    public abstract void onBackClick();

    /**
     * Recomputes the whole string on each call, and does nothing until onViewCreated has assigned
     * the hint view.
     */
    public void refreshVerifyHint() {
        LogHelper.debug("zm", "refresh", new Object[0]);
        if(this.verifyHintView != null) {
            this.verifyHintView.setText(ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getUnencryptedExceptionString());
        }
    }

    @Override
    public View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_in_meeting_info_unencrypted_connections, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up connections that changed while the sheet was not in the
        // foreground.
        this.refreshVerifyHint();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView backView = (TextView)view.findViewById(R.id.back);
        this.backButton = backView;
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
        this.verifyHintView = (TextView)view.findViewById(R.id.txtVerifyHint);
        // ScrollingMovementMethod lets the TextView scroll its own text when that text is taller
        // than the visible area.
        this.verifyHintView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.verifyHintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Let the parent scroll unless the hint is long enough to scroll itself
                if(verifyHintView.getLayout().getLineCount() <= getResources().getInteger(R.integer.zm_unencrypted_connections_show_max_lines)) {
                    // For short text the parent may intercept, and returning false keeps the
                    // TextView's own touch handling.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // Action 1 is ACTION_UP: the gesture is over, so the parent may intercept again.
                if(motionEvent.getAction() == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Actions 0 (ACTION_DOWN) and 2 (ACTION_MOVE) stop the parent from taking the
                // gesture, so drags scroll the hint rather than the sheet.
                if(motionEvent.getAction() == 0) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(motionEvent.getAction() == 2) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false still lets the movement method receive the event and scroll.
                return false;
            }
        });
        // Fills the hint as soon as the view exists; onResume repeats this.
        this.refreshVerifyHint();
    }
}
