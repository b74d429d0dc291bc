/*
 * Stand-in for the native client engine's polling helper (JNI; the engine and the meeting servers
 * can't be had). Polls are written on the web and reach the meeting through its servers: here they
 * come in through receivePolling, and a host on another device starts them through hostStartsPolling.
 * The stand-in keeps the polls for real: a host or co-host of this meeting starts, ends, restarts and
 * shares them; this user's answers are kept while drafted and counted when submitted; each change is
 * told to the engine's polling sink (SDKPollingUIEventHandler). The meeting's web pages (add, edit,
 * download, view in the browser) can't be reached: no address is given for them.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;

import us.zoom.internal.event.SDKPollingUIEventHandler;
import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.internal.jni.bean.NativePollingInfo;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKPollingStatus;

public class ZoomMeetingSDKPollingHelper {

    private static final ZoomMeetingSDKPollingHelper instance = new ZoomMeetingSDKPollingHelper();

    /** The meeting's polls by id, in the order they came. */
    private final Map<String, Poll> polls = new LinkedHashMap<>();
    private int lastPollingId;

    public static ZoomMeetingSDKPollingHelper getInstance() {
        return instance;
    }

    /**
     * The meeting's servers hand over a poll written on the web: its name, whether it is a quiz, and
     * its questions, each a question's text followed by its answers (one to choose). Returns its id.
     */
    public synchronized String receivePolling(String name, boolean quiz, String[]... questions) {
        String pollingId = "poll" + (++lastPollingId);
        polls.put(pollingId, new Poll(pollingId, name, quiz ? 3 : 1, questions));
        SDKPollingUIEventHandler.getInstance().notifyPollingDocReceived();
        return pollingId;
    }

    /** The meeting's host, on another device, starts a poll of the meeting. */
    public MobileRTCSDKError hostStartsPolling(String pollingId) {
        Poll poll = polls.get(pollingId);
        if (poll == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        poll.clearAnswers();
        return setStatus(poll, NativePollingInfo.STATUS_STARTED, 1);
    }

    /** The meeting's polls, ended with the meeting. */
    public synchronized void clearPollings() {
        polls.clear();
    }

    public synchronized List<IPollingItem> getPollingItemList() {
        return new ArrayList<>(polls.values());
    }

    /** The poll with that id, or null. */
    public synchronized IPollingItem getPollingItemByID(String pollingId) {
        return polls.get(pollingId);
    }

    private boolean hasPolling(String pollingId) {
        return getPollingItemByID(pollingId) != null;
    }

    public List<IPollingQuestionItem> getPollingQuestionItemList(String pollingId) {
        Poll poll = polls.get(pollingId);
        return poll == null ? new ArrayList<>() : new ArrayList<>(poll.questions);
    }

    /** The right answers of a quiz; the polls from the web come with none marked. */
    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String pollingId) {
        return new ArrayList<>();
    }

    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String pollingId) {
        List<IPollingAnswerResultItem> results = new ArrayList<>();
        Poll poll = polls.get(pollingId);
        if (poll != null) {
            for (Question question : poll.questions) {
                results.addAll(question.answers);
            }
        }
        return results;
    }

    /** The downloaded picture of a question; the polls from the web have none. */
    public String getPollingQuestionImagePath(String pollingId, String questionId) {
        return "";
    }

    public boolean isQuestionCaseSensitive(String pollingId, String questionId) {
        return false;
    }

    public MobileRTCSDKError getQuestionCharactersLengthRange(String pollingId, String questionId, NativeObject minLen,
                                                              NativeObject maxLen) {
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    /** Whether this user may manage polls (a host's or co-host's right). */
    public boolean canDoPolling() {
        CmmUser myself = ZmDefaultConfInst.getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    public boolean canAddPolling() {
        return canDoPolling();
    }

    public boolean canDownloadResult() {
        return canDoPolling();
    }

    public boolean canDeletePolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canDuplicatePolling(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canEditPolling(String pollingId) {
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_INITIAL);
    }

    public boolean canRestartPolling(String pollingId) {
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_ENDED);
    }

    public boolean canStartPolling(String pollingId) {
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_INITIAL);
    }

    public boolean canSharePollingResult(String pollingId) {
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_ENDED);
    }

    public boolean canViewPollingResultFromBrowser(String pollingId) {
        return canDoPolling() && hasPolling(pollingId);
    }

    public boolean canGetRightAnswerItemList(String pollingId) {
        return hasPolling(pollingId);
    }

    public boolean canShowAnswerResultList(String pollingId) {
        return canDoPolling() ? hasPolling(pollingId) : hasStatus(pollingId, NativePollingInfo.STATUS_SHARE_RESULT);
    }

    /** A started poll that this user has not answered yet; hosts and co-hosts don't vote. */
    public synchronized boolean canSubmitPolling(String pollingId) {
        Poll poll = polls.get(pollingId);
        return poll != null && poll.status == NativePollingInfo.STATUS_STARTED && !poll.submitted && !canDoPolling();
    }

    private synchronized boolean hasStatus(String pollingId, int status) {
        Poll poll = polls.get(pollingId);
        return poll != null && poll.status == status;
    }

    public MobileRTCSDKError startPolling(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canStartPolling(pollingId) ? setStatus(polls.get(pollingId), NativePollingInfo.STATUS_STARTED, 1)
                : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError stopPolling(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_STARTED)
                ? setStatus(polls.get(pollingId), NativePollingInfo.STATUS_ENDED, 2) : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    /** Starts an ended poll again; the answers it had are dropped. */
    public MobileRTCSDKError restartPolling(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!canRestartPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        Poll poll = polls.get(pollingId);
        poll.clearAnswers();
        return setStatus(poll, NativePollingInfo.STATUS_STARTED, 1);
    }

    public MobileRTCSDKError deletePolling(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!canDeletePolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        synchronized (this) {
            polls.remove(pollingId);
        }
        SDKPollingUIEventHandler.getInstance().notifyPollingActionResult(8, pollingId, 0, "");
        SDKPollingUIEventHandler.getInstance().notifyPollingDocReceived();
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** Copying a poll is done on the web, which can't be reached. */
    public MobileRTCSDKError duplicatePolling(String pollingId) {
        return hasPolling(pollingId) ? MobileRTCSDKError.SDKERR_NO_PERMISSION : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    public MobileRTCSDKError startSharePollingResult(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canSharePollingResult(pollingId)
                ? setStatus(polls.get(pollingId), NativePollingInfo.STATUS_SHARE_RESULT, 4) : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError stopSharePollingResult(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canDoPolling() && hasStatus(pollingId, NativePollingInfo.STATUS_SHARE_RESULT)
                ? setStatus(polls.get(pollingId), NativePollingInfo.STATUS_ENDED, 5) : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    /** Counts this user's checked answers into the poll's results. */
    public MobileRTCSDKError submitPolling(String pollingId) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!canSubmitPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        synchronized (this) {
            Poll poll = polls.get(pollingId);
            for (Question question : poll.questions) {
                for (Answer answer : question.answers) {
                    if (poll.checked.contains(answer.answerId)) {
                        answer.selectedCount++;
                    }
                }
            }
            poll.checked.clear();
            poll.submitted = true;
            poll.votedUserCount++;
        }
        SDKPollingUIEventHandler.getInstance().notifyPollingActionResult(3, pollingId, 0, "");
        SDKPollingUIEventHandler.getInstance().notifyPollingResultUpdated(pollingId);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError enableGetRightAnswerList(String pollingId, boolean enable) {
        return hasPolling(pollingId) ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    /** Drafts this user's answer; a question takes one answer, so checking one unchecks the others. */
    public synchronized MobileRTCSDKError setAnswerCheck(String pollingId, String questionId, String subQuestionId,
                                                         String answerId, boolean checked) {
        Poll poll = polls.get(pollingId);
        Question question = poll == null ? null : poll.question(questionId);
        if (question == null || question.answer(answerId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!canSubmitPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        for (Answer answer : question.answers) {
            poll.checked.remove(answer.answerId);
        }
        if (checked) {
            poll.checked.add(answerId);
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** The polls from the web ask no question to be answered in words. */
    public MobileRTCSDKError setAnswerContent(String pollingId, String questionId, String subQuestionId, String answerId,
                                              String content) {
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    /** The web page where a host writes a new poll. */
    public MobileRTCSDKError getAddPollingURL(NativeObject url) {
        return canAddPolling() ? MobileRTCSDKError.SDKERR_OTHER_ERROR : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError getEditPollingURL(String pollingId, NativeObject url) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canEditPolling(pollingId) ? MobileRTCSDKError.SDKERR_OTHER_ERROR : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError getDownloadResultURL(NativeObject url) {
        return canDownloadResult() ? MobileRTCSDKError.SDKERR_OTHER_ERROR : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    public MobileRTCSDKError getPollingResultBrowserURL(String pollingId, NativeObject url) {
        if (!hasPolling(pollingId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return canViewPollingResultFromBrowser(pollingId) ? MobileRTCSDKError.SDKERR_OTHER_ERROR
                : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    /** Told that the page of a poll was opened. */
    public MobileRTCSDKError notifyPollingURLOpened() {
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** Hands the active poll to the users who join; no other user is on this device's meeting. */
    public void syncActivePolling(String pollingId) {
    }

    /** Elapsed time of a running poll, in milliseconds since it started; 0 when it doesn't run. */
    public synchronized long getPollingElapsedTime(String pollingId) {
        Poll poll = polls.get(pollingId);
        return poll == null || poll.status != NativePollingInfo.STATUS_STARTED ? 0 : System.currentTimeMillis() - poll.startTime;
    }

    private MobileRTCSDKError setStatus(Poll poll, int status, int action) {
        synchronized (this) {
            poll.status = status;
            if (status == NativePollingInfo.STATUS_STARTED) {
                poll.startTime = System.currentTimeMillis();
            }
        }
        SDKPollingUIEventHandler.getInstance().notifyPollingActionResult(action, poll.pollingId, 0, "");
        SDKPollingUIEventHandler.getInstance().notifyPollingStatusChanged(status, poll.pollingId);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** A poll of the meeting, with this user's drafted answers. */
    private static final class Poll implements IPollingItem {
        final String pollingId;
        final String name;
        final int type;
        final List<Question> questions = new ArrayList<>();
        final Set<String> checked = new HashSet<>();
        int status = NativePollingInfo.STATUS_INITIAL;
        int votedUserCount;
        boolean submitted;
        long startTime;

        Poll(String pollingId, String name, int type, String[][] questions) {
            this.pollingId = pollingId;
            this.name = name;
            this.type = type;
            for (String[] question : questions) {
                this.questions.add(new Question(pollingId, pollingId + "q" + (this.questions.size() + 1), question));
            }
        }

        Question question(String questionId) {
            for (Question question : questions) {
                if (question.questionId.equals(questionId)) {
                    return question;
                }
            }
            return null;
        }

        void clearAnswers() {
            for (Question question : questions) {
                for (Answer answer : question.answers) {
                    answer.selectedCount = 0;
                }
            }
            checked.clear();
            votedUserCount = 0;
            submitted = false;
        }

        @Override
        public String getPollingID() {
            return pollingId;
        }

        @Override
        public String getPollingName() {
            return name;
        }

        @Override
        public int getPollingType() {
            return type;
        }

        @Override
        public SDKPollingStatus getPollingStatus() {
            return NativePollingInfo.convertStatus(status);
        }

        @Override
        public int getQuestionCount() {
            return questions.size();
        }

        @Override
        public int getVotedUserCount() {
            return votedUserCount;
        }

        @Override
        public boolean isAnonymous() {
            return false;
        }
    }

    private static final class Question implements IPollingQuestionItem {
        final String pollingId;
        final String questionId;
        final String name;
        final List<Answer> answers = new ArrayList<>();

        /** question[0] is its text, the rest its answers. */
        Question(String pollingId, String questionId, String[] question) {
            this.pollingId = pollingId;
            this.questionId = questionId;
            this.name = question[0];
            for (int i = 1; i < question.length; i++) {
                answers.add(new Answer(pollingId, questionId, questionId + "a" + i, question[i]));
            }
        }

        Answer answer(String answerId) {
            for (Answer answer : answers) {
                if (answer.answerId.equals(answerId)) {
                    return answer;
                }
            }
            return null;
        }

        @Override
        public String getPollingID() {
            return pollingId;
        }

        @Override
        public String getPollingQuestionID() {
            return questionId;
        }

        @Override
        public String getPollingQuestionName() {
            return name;
        }

        @Override
        public List<IPollingAnswerItem> getPollingAnswerItemList() {
            return new ArrayList<>(answers);
        }
    }

    /** An answer, with how many users chose it. */
    private static final class Answer implements IPollingAnswerItem, IPollingAnswerResultItem {
        final String pollingId;
        final String questionId;
        final String answerId;
        final String name;
        int selectedCount;

        Answer(String pollingId, String questionId, String answerId, String name) {
            this.pollingId = pollingId;
            this.questionId = questionId;
            this.answerId = answerId;
            this.name = name;
        }

        @Override
        public String getPollingID() {
            return pollingId;
        }

        @Override
        public String getPollingQuestionID() {
            return questionId;
        }

        @Override
        public String getPollingSubQuestionID() {
            return "";
        }

        @Override
        public String getPollingAnswerID() {
            return answerId;
        }

        @Override
        public String getPollingAnswerName() {
            return name;
        }

        @Override
        public int getSelectedCount() {
            return selectedCount;
        }
    }
}
