/*
 * Stand-in for the native client engine's Q&A helper (JNI; the engine and the meeting servers
 * can't be had). It keeps the questions and the comments this user sends in the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device, with the votes this user gives, and reports
 * each through the Q&A sink as the engine does. The meeting's Q&A settings keep their defaults
 * (Q&A on; questions, anonymous questions, comments and votes allowed; attendees see all
 * questions) until a moderator changes them; the moderator's actions (answering, dismissing,
 * deleting, live answers, settings) are the host's and co-hosts', and as no one there is host or
 * co-host, each is refused (no permission). A meeting joined here shows no Q&A legal notice.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKQAHelper {

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int INVALID_PARAMETER = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    private static final ZoomMeetingSDKQAHelper instance = new ZoomMeetingSDKQAHelper();

    private final Map<String, ZMBQAQuestion> questions = new LinkedHashMap<>();
    private final Map<String, ZMBQAAnswer> answers = new LinkedHashMap<>();
    private boolean qaOn = true;
    private boolean askAllowed = true;
    private boolean anonymousAllowed = true;
    private boolean attendeeViewAll = true;
    private boolean commentAllowed = true;
    private boolean voteupAllowed = true;
    /** The meeting the kept questions belong to. */
    private String meetingNumber;
    private int nextId = 1;

    public static ZoomMeetingSDKQAHelper getInstance() {
        return instance;
    }

    /** Whether a meeting runs; the questions of an earlier meeting are dropped first. */
    private boolean inMeeting() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting()) {
            return false;
        }
        String number = meeting.getMeetingNumber();
        if (number != null && !number.equals(meetingNumber)) {
            meetingNumber = number;
            questions.clear();
            answers.clear();
            qaOn = askAllowed = anonymousAllowed = attendeeViewAll = commentAllowed = voteupAllowed = true;
        }
        return true;
    }

    /** A moderator's action: wrong usage outside a meeting, else refused, as no one here is host. */
    private int moderatorAction() {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        long me = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(me) ? OK : NO_PERMISSION;
    }

    public synchronized int addQuestion(String text, boolean anonymous) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        if (!qaOn || !askAllowed || (anonymous && !anonymousAllowed)) {
            return NO_PERMISSION;
        }
        String questionId = "q" + nextId++;
        questions.put(questionId, new ZMBQAQuestion(questionId, text, true, anonymous,
                ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId(), System.currentTimeMillis()));
        SDKQAUIEventHandler.getInstance().dispatchAddQuestion(questionId, anonymous);
        return OK;
    }

    /** Adds this user's comment to a question, as an answer of its own. */
    public synchronized int commentQuestion(String questionId, String text) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        if (!commentAllowed) {
            return NO_PERMISSION;
        }
        ZMBQAQuestion question = questions.get(questionId);
        if (question == null) {
            return INVALID_PARAMETER;
        }
        String answerId = "a" + nextId++;
        answers.put(answerId, new ZMBQAAnswer(answerId, questionId, text, true,
                ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId(), System.currentTimeMillis(), false, true));
        question.answerIds.add(answerId);
        SDKQAUIEventHandler.getInstance().dispatchAddAnswer(answerId, false);
        return OK;
    }

    /** Gives or takes back this user's vote for a question. */
    public synchronized int voteupQuestion(String questionId, boolean voteup) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        if (!voteupAllowed) {
            return NO_PERMISSION;
        }
        ZMBQAQuestion question = questions.get(questionId);
        if (question == null || question.upvotedByMe == voteup) {
            return INVALID_PARAMETER;
        }
        question.upvotedByMe = voteup;
        if (voteup) {
            SDKQAUIEventHandler.getInstance().dispatchUpvoteQuestion(questionId, true);
        } else {
            SDKQAUIEventHandler.getInstance().dispatchRevokeUpvoteQuestion(questionId, true);
        }
        return OK;
    }

    /** The question a moderator acts on, or null when the action is refused or the id unknown. */
    private ZMBQAQuestion moderatedQuestion(String questionId, int[] result) {
        result[0] = moderatorAction();
        ZMBQAQuestion question = result[0] == OK ? questions.get(questionId) : null;
        if (result[0] == OK && question == null) {
            result[0] = INVALID_PARAMETER;
        }
        return question;
    }

    public synchronized int answerQuestion(String questionId, String text, boolean isPrivate) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            String answerId = "a" + nextId++;
            answers.put(answerId, new ZMBQAAnswer(answerId, questionId, text, true,
                    ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId(), System.currentTimeMillis(), isPrivate, false));
            question.answerIds.add(answerId);
            SDKQAUIEventHandler.getInstance().dispatchAddAnswer(answerId, false);
        }
        return result[0];
    }

    public synchronized int deleteAnswer(String answerId) {
        int result = moderatorAction();
        if (result != OK) {
            return result;
        }
        ZMBQAAnswer answer = answers.remove(answerId);
        if (answer == null) {
            return INVALID_PARAMETER;
        }
        ZMBQAQuestion question = questions.get(answer.getQuestionID());
        if (question != null) {
            question.answerIds.remove(answerId);
        }
        return OK;
    }

    public synchronized int deleteQuestion(String questionId) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            questions.remove(questionId);
            for (String answerId : question.answerIds) {
                answers.remove(answerId);
            }
        }
        return result[0];
    }

    public synchronized int dismissQuestion(String questionId) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            question.dismissed = true;
        }
        return result[0];
    }

    public synchronized int reopenQuestion(String questionId) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            question.dismissed = false;
        }
        return result[0];
    }

    public synchronized int startLiving(String questionId) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            question.living = true;
            question.livingUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        }
        return result[0];
    }

    public synchronized int endLiving(String questionId) {
        int[] result = new int[1];
        ZMBQAQuestion question = moderatedQuestion(questionId, result);
        if (question != null) {
            question.living = false;
        }
        return result[0];
    }

    public synchronized int enableAnonymousQuestion(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            anonymousAllowed = enable;
        }
        return result;
    }

    public synchronized int enableAskQuestion(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            askAllowed = enable;
        }
        return result;
    }

    public synchronized int enableAttendeeViewAllQuestion(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            attendeeViewAll = enable;
        }
        return result;
    }

    public synchronized int enableMeetingQAFeature(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            qaOn = enable;
        }
        return result;
    }

    public synchronized int enableQAComment(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            commentAllowed = enable;
        }
        return result;
    }

    public synchronized int enableQAVoteup(boolean enable) {
        int result = moderatorAction();
        if (result == OK) {
            voteupAllowed = enable;
        }
        return result;
    }

    public synchronized ZMBQAQuestion getQuestionById(String questionId) {
        return inMeeting() ? questions.get(questionId) : null;
    }

    public synchronized ZMBQAAnswer getAnswerById(String answerId) {
        return inMeeting() ? answers.get(answerId) : null;
    }

    /** The ids of the meeting's questions, oldest first. */
    public synchronized List<String> getAllQuestionIds() {
        return inMeeting() ? new ArrayList<>(questions.keySet()) : new ArrayList<>();
    }

    /** Whether this user sees the Q&A as an attendee: everyone but the host and co-hosts. */
    public boolean isAttendeeView() {
        long me = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return !ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(me);
    }

    public synchronized boolean isMeetingQAFeatureOn() {
        return qaOn;
    }

    public synchronized boolean isAskQuestionEnabled() {
        return askAllowed;
    }

    public synchronized boolean isAskQuestionAnonymouslyEnabled() {
        return anonymousAllowed;
    }

    public synchronized boolean isAttendeeCanViewAllQuestions() {
        return attendeeViewAll;
    }

    public synchronized boolean isQAVoteupEnabled() {
        return voteupAllowed;
    }

    public boolean isQALegalNoticeAvailable() {
        return false;
    }

    /** Whether Q&A is on in the running meeting. */
    public int queryQAEnabled(boolean[] enabled) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        enabled[0] = qaOn;
        return OK;
    }

    public int queryQACommentEnabled(boolean[] enabled) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        enabled[0] = commentAllowed;
        return OK;
    }
}
