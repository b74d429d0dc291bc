package com.belrozo.videobox.fragment.meeting.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.pelteza.app.AppJoin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.videomeetings.R;

/**
 * A webinar's Q&A from the app's join, opened through the SDK: an attendee's question is listed
 * under its sender and takes the attendee's vote, and its sender's new name shows once renamed;
 * the host, given the answerer's rows, answers it live.
 */
@RunWith(RobolectricTestRunner.class)
public class QAAttendeeListJobTest {
    private final AppJoin joining = new AppJoin();

    @Before
    public void startBackend() {
        joining.start();
    }

    @After
    public void leave() {
        // The engine stand-in keeps this user between joins: the roles given here go with the test.
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null) {
            myself.setHost(false);
            myself.setViewOnlyUser(false);
        }
        joining.stop();
    }

    @Test
    public void aSentQuestionIsListedUnderItsSenderAndTakesAVote() {
        ZmConfActivity meeting = joining.join().getScreen();
        RecyclerView list = askAsAttendee(meeting, "When are the slides shared?");
        View question = questionRows(list, "When are the slides shared?").get(0);
        assertTrue(text(question, R.id.txtQuestionName), text(question, R.id.txtQuestionName).endsWith("(You)"));
        assertEquals(View.GONE, question.findViewById(R.id.txtUpVoteCount).getVisibility());

        question.findViewById(R.id.llUpvote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        question = questionRows(list, "When are the slides shared?").get(0);
        assertEquals(View.VISIBLE, question.findViewById(R.id.txtUpVoteCount).getVisibility());
        assertEquals("1", text(question, R.id.txtUpVoteCount));
    }

    @Test
    public void aRenamedSenderIsShownUnderTheNewName() {
        ZmConfActivity meeting = joining.join().getScreen();
        RecyclerView list = askAsAttendee(meeting, "Which room is the workshop in?");
        InMeetingService service = joining.getSdk().getInMeetingService();
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, service.changeName("Dana Ortiz", service.getMyUserID()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dana Ortiz (You)", text(questionRows(list, "Which room is the workshop in?").get(0), R.id.txtQuestionName));
    }

    @Test
    public void theHostAnswersAnAttendeesQuestionLive() {
        ZmConfActivity meeting = joining.join().getScreen();
        askAsAttendee(meeting, "Is there a recording?");
        // This user becomes the host, who answers the webinar's questions.
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        myself.setViewOnlyUser(false);
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(myself.getNodeId());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(openQA(meeting, ZMQAPanelistViewerFragment.class).getWindow().getDecorView(), RecyclerView.class);
        View answerLive = find(questionRows(list, "Is there a recording?"), R.id.btnAnswerLive);
        assertEquals(View.VISIBLE, answerLive.getVisibility());

        answerLive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = questionRows(list, "Is there a recording?");
        assertEquals(myself.getScreenName() + " will answer this question live",
                ((TextView) find(rows, R.id.txtLivingAnswerDesc)).getText().toString());
        assertEquals(View.VISIBLE, find(rows, R.id.btnAnswerLiveDone).getVisibility());
        assertEquals(View.GONE, find(rows, R.id.btnAnswerLive).getVisibility());
    }

    /** Makes the meeting a webinar this user attends (view only), opens its Q&A and sends the question; the Q&A's list. */
    private RecyclerView askAsAttendee(ZmConfActivity meeting, String question) {
        ((ZmBaseConfInst.Context) ConfInstMgr.getInstance().getDefaultConfContext()).setWebinar(true);
        ConfInstMgr.getInstance().getDefaultConfInst().getMyself().setViewOnlyUser(true);
        SimpleActivity qa = openQA(meeting, ZMQAAttendeeViewerFragment.class);
        EditText input = find(qa.getWindow().getDecorView(), EditText.class);
        Button send = find((View) input.getParent(), Button.class);
        input.setText(question);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(qa.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Opens the Q&A through the SDK, as the page the SDK picks for this user. */
    private SimpleActivity openQA(ZmConfActivity meeting, Class<?> page) {
        joining.getSdk().getInMeetingService().showZoomQAUI(meeting, 0);
        Intent intent = shadowOf(meeting).getNextStartedActivity();
        assertEquals(page.getName(), intent.getStringExtra("fragmentClass"));
        SimpleActivity qa = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return qa;
    }

    /** The first view with that id among the rows. */
    private static View find(List<View> rows, int id) {
        for (View row : rows) {
            View view = row.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row holds " + id);
    }

    /** The list laid out, and the row of that question with the rows after it (its answers and actions). */
    private static List<View> questionRows(RecyclerView list, String question) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.txtQuestion);
            if (text != null) {
                if (!rows.isEmpty()) {
                    break;
                }
                if (!text.getText().toString().equals(question)) {
                    continue;
                }
            }
            if (text != null || !rows.isEmpty()) {
                rows.add(row);
            }
        }
        assertTrue(question, !rows.isEmpty());
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
