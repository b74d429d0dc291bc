/*
 * Implements the in-meeting question-and-answer controller by wrapping a native Q&A helper
 * singleton and keeping a local cache of question and answer items for lookup and filtering. The
 * constructor registers three event listeners with singleton event handlers. Incoming events
 * update the cache first and then fan out to the registered InMeetingQAListener objects, some on
 * the delivering thread and some posted to the main looper. Public actions check meeting state,
 * whether Q&A is on and the caller's moderator role before forwarding to the helper, then turn its
 * integer result into a boolean or an SDK error. Query methods filter the cached question list by
 * the answered, dismissed, sender and view-all flags.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BundleFactory;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.BaseQAItem;
import us.zoom.internal.event.SDKCmmQAUIEventHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.eventtrack.QuestionItem;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.sdk.IAnswerItem;
import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.videomeetings.R;

public class InMeetingQAControllerImpl implements InMeetingQAController {
    private final static String LOG_TAG = "InMeetingQAController";
    /**
     * Upper bound, in characters, for question, answer and comment text; longer input is cut to
     * its first 1024 characters rather than rejected.
     */
    private final static int MAX_QUESTION_LENGTH = 1024;
    
    /**
     * Holds the registered listeners; every notify method reads them with getAll and casts each
     * entry back to InMeetingQAListener, so only objects of that type should be added.
     */
    private ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Cached questions in arrival order. questionsById must index the same objects, so
     * loadQuestions, getQuestion and removeQuestion each update both together.
     */
    private List<IQAItemInfo> questions = new ArrayList<>();
    private Map<String, IQAItemInfo> questionsById = new HashMap<>();
    /**
     * Cached answers, filled lazily and only by getAnswer; answersById and answersByQuestionId
     * index the same objects and are kept in step by deleteAnswers and removeQuestion.
     */
    private List<IAnswerItem> answers = new ArrayList<>();
    private Map<String, IAnswerItem> answersById = new HashMap<>();
    /**
     * Groups cached answers under the question ID each answer reported when getAnswer cached it,
     * so removeQuestion can drop a question's answers in one step.
     */
    private Map<String, List<IAnswerItem>> answersByQuestionId = new HashMap<>();
    
    /**
     * Moves status-change and deletion callbacks onto the main looper thread; the other notify
     * methods call listeners directly on whatever thread delivered the event.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        // Each Q&A option event turns data into a flag by comparing it with 1, so any other value,
        // such as 0 or 2, reports the option as off. Events 1 and 2 clear every cache without
        // telling listeners, and unknown events are ignored; the method returns false for every
        // event.
        @Override
        public boolean onConfStatusChanged2(int event, long data) {
            // conference status codes; for the Q&A options data == 1 means enabled
            if (event == 33) {
                notifyAllowAskAnonymousStatus(data == 1L);
            } else if (event == 35) {
                notifyAllowAttendeeViewAllStatus(data == 1L);
            } else if (event == 36) {
                notifyAllowAttendeeVoteupStatus(data == 1L);
            } else if (event == 37) {
                notifyAllowAttendeeCommentStatus(data == 1L);
            } else if (event == 1 | event == 2) {
                resetCaches();
            } else if (event == 262) {
                notifyMeetingQAStatus(data == 1L);
            } else if (event == 32) {
                notifyAllowAskQuestionStatus(data == 1L);
            }

            return false;
        }
    };

    /**
     * Receives Q&A UI events; most go straight to a notify method, while deletions and dismissals
     * also prune the cache and a refresh rebuilds it.
     */
    private SDKQAUIEventHandler.ISDKQAUIListener qaUIListener = new SDKQAUIEventHandler.SimpleSDKQAUIListener() {

        @Override
        public void notifyConnectResult(boolean connectOK) {
            notifyQAConnected(connectOK);
        }

        @Override
        public void notifyConnectStart() {
            notifyConnectStarted();
        }

        @Override
        public void onAddAnswer(String answerId, boolean anonymous) {
            notifyAddAnswer(answerId, anonymous);
        }

        @Override
        public void onAddQuestion(String qid, boolean anonymous) {
            notifyAddQuestion(qid, anonymous);
        }

        // Sender-name changes are ignored, so a cached answer is not refreshed by this event.
        @Override
        public void onAnswerSenderNameChanged(String answerId, String senderName) {
        }

        @Override
        public void onQuestionMarkedAsDismissed(String questionId) {
            // A dismissed question leaves the cache only when the meeting state helper says
            // dismissed questions should be removed; listeners hear of the dismissal either way,
            // so without removal it stays in the dismissed list.
            if (MeetingStateHelper.shouldRemoveDismissedQuestions()) {
                removeQuestion(questionId);
            }
            notifyQuestionDismissed(questionId);
        }

        @Override
        public void onReceiveAnswer(String answerId) {
            notifyReceiveAnswer(answerId);
        }

        @Override
        public void onReceiveQuestion(String questionId) {
            notifyReceiveQuestion(questionId);
        }

        @Override
        public void onRefreshQAUI() {
            // A refresh discards every cached question and answer and reloads only the questions;
            // answers come back one by one as getAnswer is called for them.
            reloadQuestions();
        }

        @Override
        public void onReopenQuestion(String questionId) {
            notifyReopenQuestion(questionId);
        }

        @Override
        public void onRevokeUpvoteQuestion(String questionId, boolean success) {
            notifyRevokeUpvote(questionId, success);
        }

        @Override
        public void onUpvoteQuestion(String questionId, boolean success) {
            notifyUpvoteQuestion(questionId, success);
        }

        // Composing start and end events trigger no action.
        @Override
        public void onUserComposing(String questionId) {
        }

        @Override
        public void onUserDeleteAnswers(List<String> answerIds) {
            deleteAnswers(answerIds);
        }

        @Override
        public void onUserDeleteQuestions(List<String> qIdList) {
            // Questions are removed before listeners hear of the deletion, so a listener that
            // queries the lists already sees them gone, except the user's own questions, which
            // removeQuestion keeps. A null list skips removal but is still passed to listeners.
            if (qIdList != null) {
                for (String qid : qIdList) {
                    removeQuestion(qid);
                }
            }
            notifyDeleteQuestions(qIdList);
        }

        @Override
        public void onUserEndComposing(String questionId) {
        }

        @Override
        public void onUserEndLiving(String questionId) {
            notifyUserEndLiving(questionId);
        }

        @Override
        public void onUserLivingReply(String questionId) {
            notifyUserLivingReply(questionId);
        }
    };


    /**
     * Second source of Q&A events, reporting batches of IDs; it reuses the same cache and notify
     * methods as qaUIListener, so both sources feed one cache and one set of listeners.
     */
    private SDKCmmQAUIEventHandler.ICmmQAUIListener cmmQAUIListener = new SDKCmmQAUIEventHandler.SimpleCmmQAUIListener() {
        @Override
        public void onRecvAnswers(List<String> answerIds) {
            // An answer the helper cannot find, or one sent by someone else, takes the receive
            // path; the user's own answer takes the add path with the anonymous flag true, which
            // makes notifyAddAnswer cache it. Either way an answer the helper knows ends up cached
            // before listeners run.
            for (String answerId : answerIds) {
                ZMBQAAnswer answer = ZoomMeetingSDKQAHelper
                        .getInstance().getAnswerById(answerId);
                if (answer == null || !answer.isSenderMyself()) {
                    notifyReceiveAnswer(answerId);
                } else {
                    notifyAddAnswer(answerId, true);
                }
            }
        }

        @Override
        public void onRecvQuestions(List<String> qIdList) {
            // Same split as onRecvAnswers: the user's own questions go through notifyAddQuestion
            // with the flag true, which forces caching, and every other ID through
            // notifyReceiveQuestion, which also caches it when the helper returns data.
            for (String qId : qIdList) {
                ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(qId);
                if (question == null || (!question.isSenderMyself())) {
                    notifyReceiveQuestion(qId);
                } else {
                    notifyAddQuestion(qId, true);
                }
            }
        }

        @Override
        public void onUserDeleteAnswer(String answerId) {
            // Wraps the single ID in a list so deleteAnswers can prune the cache and reach
            // listeners through the same batch callback.
            List<String> ids = new ArrayList<>(1);
            ids.add(answerId);
            deleteAnswers(ids);
        }

        @Override
        public void onUserDeleteQuestion(String qid) {
            // The cache is pruned before the posted listener callback, matching the batch deletion
            // path.
            removeQuestion(qid);
            List<String> ids = new ArrayList<>(1);
            ids.add(qid);
            notifyDeleteQuestions(ids);
        }

        @Override
        public void onUserDismissQuestion(String qid) {
            if (MeetingStateHelper.shouldRemoveDismissedQuestions()) {
                removeQuestion(qid);
            }
            notifyQuestionDismissed(qid);
        }

        @Override
        public void onUserReopenQuestion(String qid) {
            notifyReopenQuestion(qid);
        }

        @Override
        public void onUserRevokeUpvoteQuestion(String qid) {
            // This source carries no success or self flag, so false is passed as the second
            // argument of both the revoke and the upvote notification.
            notifyRevokeUpvote(qid, false);
        }

        @Override
        public void onUserStartLiving(String qid) {
            // Start and stop of a live reply map onto the same living-reply and end-living
            // notifications that qaUIListener uses.
            notifyUserLivingReply(qid);
        }

        @Override
        public void onUserStopLiving(String qid) {
            notifyUserEndLiving(qid);
        }

        @Override
        public void onUserUpvoteQuestion(String qid) {
            notifyUpvoteQuestion(qid, false);
        }
    };
    

    /**
     * Registers all three listeners before loading the cache. Outside a meeting loadQuestions
     * leaves the cache empty; it fills later on a refresh or as per-question events call
     * getQuestion.
     */
    public InMeetingQAControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
        SDKQAUIEventHandler.getInstance().addListener(qaUIListener);
        SDKCmmQAUIEventHandler.getInstance().addListener(cmmQAUIListener);
        loadQuestions();
    }
    
    
    @Override
    public void addQAListener(InMeetingQAListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean addQuestion(String questionContent, boolean isAnonymous) {
        // Checks run in order: Q&A must be on, the caller must not be a moderator, anonymous
        // posting must be allowed when requested, and the text must be non-empty.
        if (!isQAEnabled()) {
            return false;
        }
        
        if (canModerateQA()) {
            // moderators can not post a question
            return false;
        }
        
        if (!isAskQuestionAnonymouslyEnabled() && isAnonymous) {
            return false;
        }

        if (TextUtils.isEmpty(questionContent)) {
            return false;
        }

        // For example, a 1500-character question is sent as its first 1024 characters.
        if (questionContent.length() > MAX_QUESTION_LENGTH) {
            questionContent = questionContent.substring(0, MAX_QUESTION_LENGTH);
        }

        // The cache is not updated here; it changes only when an event for the new question is
        // delivered.
        int result = ZoomMeetingSDKQAHelper.getInstance().addQuestion(questionContent, isAnonymous);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "addQuestion error: "));
            return false;
        }

        return true;
    }

    @Override
    public boolean answerQuestionPrivate(String qid, String answerContent) {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(qid) || TextUtils.isEmpty(answerContent)) {
            return false;
        }
        
        if (!canModerateQA()) {
            return false;
        }
        
        
        // Unlike answerQuestionPublic, the question is looked up through the helper rather than
        // getQuestion, so it is found even when not cached, and this lookup does not add it to the
        // cache.
        ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(qid);
        
        if (question == null) {
            return false;
        }
        
        if (question.isMarkedAsDismissed()) {
            return false;
        }
        
        if (answerContent.length() > MAX_QUESTION_LENGTH) {
            answerContent = answerContent.substring(0, MAX_QUESTION_LENGTH);
        }

        // Passes true as the last argument, where answerQuestionPublic passes false.
        int result = ZoomMeetingSDKQAHelper.getInstance().answerQuestion(qid, answerContent, true);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "answerQuestion error: "));
            return false;
        }

        return true;


    }

    @Override
    public boolean answerQuestionPublic(String qid, String answer) {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        if (!canModerateQA()) {
            return false;
        }
        
        if (TextUtils.isEmpty(qid) || TextUtils.isEmpty(answer)) {
            return false;
        }

        if (!canModerateQA()) {
            return false;
        }
        
        // getQuestion also caches the question as a side effect when the helper knows it, so a
        // refused answer can still grow the cache.
        IQAItemInfo question = getQuestion(qid);

        if (question == null || question.isMarkedAsDismissed()) {
            return false;
        }

        if (answer.length() > MAX_QUESTION_LENGTH) {
            answer = answer.substring(0, MAX_QUESTION_LENGTH);
        }

        int result = ZoomMeetingSDKQAHelper.getInstance().answerQuestion(qid, answer, false);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "answerQuestion error: "));
        }


        // Success here is judged by comparing the result with 0 rather than through
        // SdkResultHelper; a failure is logged first.
        return result == 0;
    }

    @Override
    public boolean commentQuestion(String qid, String content) {
        // Needs only Q&A on and a non-empty ID and text; no role check is made and
        // isQACommentEnabled is not consulted.
        if (!isQAEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(qid) || TextUtils.isEmpty(content)) {
            return false;
        }

        if (content.length() > MAX_QUESTION_LENGTH) {
            content = content.substring(0, MAX_QUESTION_LENGTH);
        }

        int result = ZoomMeetingSDKQAHelper.getInstance().commentQuestion(qid, content);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "commentQuestion error: "));
            return false;
        }

        return true;
    }

    @Override
    public boolean deleteAnswer(String answerId) {
        if (TextUtils.isEmpty(answerId)) {
            return false;
        }
        if (!MeetingStateHelper.isMeetingConnected()) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        // Only forwards the request; cached answers are removed solely by deleteAnswers when a
        // delete event is delivered.
        int result = ZoomMeetingSDKQAHelper.getInstance().deleteAnswer(answerId);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "deleteAnswer error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean deleteQuestion(String qid) {
        if (TextUtils.isEmpty(qid)) {
            return false;
        }
        if (!MeetingStateHelper.isMeetingConnected()) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        // As with deleteAnswer, there is no role check, and the cache is left for the delete event
        // to update.
        int result = ZoomMeetingSDKQAHelper.getInstance().deleteQuestion(qid);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "deleteQuestion error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean dismissQuestion(String qid) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!canModerateQA()) {
            return false;
        }

        if (TextUtils.isEmpty(qid)) {
            return false;
        }

        // The cached item is not touched here; dismissal events later decide whether
        // removeQuestion drops it.
        int result = ZoomMeetingSDKQAHelper.getInstance().dismissQuestion(qid);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "dismissQuestion error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean enableAnonymousQuestion(boolean enable) {
        // Forwarded with no meeting, enabled or role check and no cache change; only success or
        // failure reaches the caller.
        int result = ZoomMeetingSDKQAHelper.getInstance().enableAnonymousQuestion(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableAnonymousQuestion error: "));
            return false;
        }


        return true;
    }

    @Override
    public MobileRTCSDKError enableAskQuestion(boolean enable) {
        // Unlike the boolean setters, the raw result is mapped to a MobileRTCSDKError, so a
        // failure is logged and also returned as an error value.
        int result = ZoomMeetingSDKQAHelper.getInstance().enableAskQuestion(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableAskQuestionFeature error: "));
        }


        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean enableAttendeeViewAllQuestion(boolean enable) {
        // Requires only that Q&A is on; no role check is made before forwarding.
        if (!isQAEnabled()) {
            return false;
        }
        
        int result = ZoomMeetingSDKQAHelper.getInstance().enableAttendeeViewAllQuestion(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableAttendeeViewAllQuestion error: "));
            return false;
        }


        return true;
    }

    @Override
    public MobileRTCSDKError enableMeetingQAFeature(boolean enable) {
        // Mapped to MobileRTCSDKError like enableAskQuestion, and, unlike most setters, has no
        // isQAEnabled guard.
        int result = ZoomMeetingSDKQAHelper.getInstance().enableMeetingQAFeature(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableMeetingQAFeature error: "));
        }


        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean enableQAComment(boolean enable) {

        // Requires only that Q&A is on; the comment flag itself is read back through
        // isQACommentEnabled.
        if (!isQAEnabled()) {
            return false;
        }
        
        int result = ZoomMeetingSDKQAHelper.getInstance().enableQAComment(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableQAComment error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean enableQAVoteup(boolean enable) {
        
        // Requires only that Q&A is on; voteupQuestion reads this setting back through
        // isQAVoteupEnabled.
        if (!isQAEnabled()) {
            return false;
        }
        
        int result = ZoomMeetingSDKQAHelper.getInstance().enableQAVoteup(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "enableQAVoteup error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean endLiving(String qid) {
        if (!isQAEnabled()) {
            return false;
        }
        
        if (!canModerateQA()) {
            return false;
        }
        
        // The ID is passed on without an emptiness check, as in startLiving.
        int result = ZoomMeetingSDKQAHelper.getInstance().endLiving(qid);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "endLiving error: "));
            return false;
        }


        return true;
    }

    @Override
    public int getAllQuestionCount() {
        // Returns the size of getAllQuestionList, so it follows the same attendee filtering; 0
        // covers being outside a meeting, Q&A off or a null list.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        List<IQAItemInfo> list = getAllQuestionList();
        if (list == null) {
            return 0;
        }

        return list.size();
    }

    @Override
    public List<IQAItemInfo> getAllQuestionList() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }
        
        // Returns a new list, so callers can change it without touching the cache, though the
        // items are the cached objects themselves.
        boolean attendeeCanViewAll = isAttendeeCanViewAllQuestions();
        boolean meetingInfoView = ZoomMeetingSDKQAHelper.getInstance().isAttendeeView();

        List<IQAItemInfo> result = new ArrayList<>(questions.size());
        // In the attendee view with view-all off, only answered questions and the user's own are
        // kept: of three cached questions, one answered, one own and one open from someone else,
        // two are returned. Otherwise every cached question is returned, dismissed ones included.
        if (meetingInfoView && !attendeeCanViewAll) {
            for (IQAItemInfo questionInfo : questions) {
                if (questionInfo.isMarkedAsAnswered() || questionInfo.isSenderMyself()) {
                    result.add(questionInfo);
                }
            }
        } else {
            result.addAll(questions);
        }
        
        return result;
    }

    @Override
    public IAnswerItem getAnswer(String answerId) {
        
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        // Cache first; on a miss the helper is asked and a found answer is wrapped in AnswerItem
        // and added to all three answer indexes. Returns null outside a meeting or when the helper
        // has no such answer.
        IAnswerItem answer = answersById.get(answerId);
        if (answer != null) {
            return answer;
        } else {
            ZMBQAAnswer answerData = ZoomMeetingSDKQAHelper.getInstance().getAnswerById(answerId);
            if (answerData == null) {
                return null;
            }

            answer = new AnswerItem(answerData);
            answersById.put(answerId, answer);
            answers.add(answer);

            // The group key is the question ID the new item reports; deleteAnswers later finds the
            // group through getParentQuestionId on the same item.
            String questionId = answer.getQuestionID();

            List<IAnswerItem> answerList = answersByQuestionId.get(questionId);
            if (answerList == null) {
                answerList = new ArrayList<>();
                answersByQuestionId.put(questionId, answerList);
            }
            answerList.add(answer);
            
            return answer;
        }
    }

    @Override
    public int getAnsweredQuestionCount() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return 0;
        }
        if (!isQAEnabled()) {
            return 0;
        }
        // Moderators only; any other caller gets 0, as getAnsweredQuestionList would return null
        // for them.
        if (!canModerateQA()) {
            return 0;
        }
        
        List<IQAItemInfo> list = getAnsweredQuestionList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public List<IQAItemInfo> getAnsweredQuestionList() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return null;
        }
        if (!isQAEnabled()) {
            return null;
        }
        if (!canModerateQA()) {
            return null;
        }
        // An empty cache yields null rather than an empty list; the count methods turn that null
        // into 0.
        if (questions.isEmpty()) {
            return null;
        }

        List<IQAItemInfo> result = new ArrayList<>();
        for (IQAItemInfo info : questions) {
            // Answered means not dismissed and either marked answered or holding text or live
            // answers, so a dismissed question with answers appears only in the dismissed list.
            if (!info.isMarkedAsDismissed() &&
                    (info.isMarkedAsAnswered() || info.hasTextAnswers() || info.hasLiveAnswers())) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getDismissedQuestionCount() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return 0;
        }
        
        if (!isQAEnabled()) {
            return 0;
        }

        // Moderators only, matching getDismissedQuestionList.
        if (!canModerateQA()) {
            return 0;
        }
        
        List<IQAItemInfo> list = getDismissedQuestionList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public List<IQAItemInfo> getDismissedQuestionList() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return null;
        }
        if (!isQAEnabled()) {
            return null;
        }
        if (!canModerateQA()) {
            return null;
        }
        if (questions.isEmpty()) {
            return null;
        }

        List<IQAItemInfo> result = new ArrayList<>();
        // Filters on the dismissed flag alone; questions already removed from the cache on
        // dismissal no longer appear.
        for (IQAItemInfo info : questions) {
            if (info.isMarkedAsDismissed()) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getMyQuestionCount() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }
        if (!isQAEnabled()) {
            return 0;
        }
        // Moderators get 0 here, since getMyQuestionList returns null for them.
        if (canModerateQA()) {
            return 0;
        }
        List<IQAItemInfo> list = getMyQuestionList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public List<IQAItemInfo> getMyQuestionList() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }
        if (!isQAEnabled()) {
            return null;
        }
        if (canModerateQA()) {
            return null;
        }
        if (questions.isEmpty()) {
            return null;
        }

        List<IQAItemInfo> result = new ArrayList<>();

        // Keeps cached questions whose sender is the current user; these are the questions
        // removeQuestion skips.
        for (IQAItemInfo info : questions) {
            if (info.isSenderMyself()) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getOpenQuestionCount() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return 0;
        }
        if (!isQAEnabled()) {
            return 0;
        }
        // Has no moderator check of its own, but getOpenQuestionList returns null for
        // non-moderators, so they get 0.
        List<IQAItemInfo> list = getOpenQuestionList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public List<IQAItemInfo> getOpenQuestionList() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return null;
        }
        if (!isQAEnabled()) {
            return null;
        }
        if (!canModerateQA()) {
            return null;
        }
        if (questions.isEmpty()) {
            return null;
        }

        List<IQAItemInfo> result = new ArrayList<>();

        for (IQAItemInfo questionInfo : questions) {
            // Open means neither marked answered nor dismissed, so a question with text answers
            // that is not marked answered counts as open and also appears in
            // getAnsweredQuestionList.
            if (!questionInfo.isMarkedAsAnswered() && !questionInfo.isMarkedAsDismissed()) {
                result.add(questionInfo);
            }
        }

        return result;
    }

    @Override
    public String getQALegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        
        // The standard notice is the default. View-all and anonymous both on give the public
        // anonymous text, view-all alone the public text, anonymous alone the anonymous text. Both
        // flags read false when Q&A is off, so that case keeps the standard text.
        int resId = R.string.zm_legal_notice_qa_standard_260939;
        boolean attendeeCanViewAll = isAttendeeCanViewAllQuestions();
        boolean askAnonymousEnabled = isAskQuestionAnonymouslyEnabled();

        if (attendeeCanViewAll) {
            if (askAnonymousEnabled) {
                resId = R.string.zm_legal_notice_qa_public_anonymous_260939;
            } else {
                resId = R.string.zm_legal_notice_qa_public_260939;
            }
        } else {
            if (askAnonymousEnabled) {
                resId = R.string.zm_legal_notice_qa_anonymous_260939;
            }
        }

        String result = VideoBoxApplication.getNonNullInstance().getString(resId);

        return result;
    }

    @Override
    public String getQALegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        
        String result = VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_legal_notice_question_qa_260953);
        return result;
    }

    @Override
    public IQAItemInfo getQuestion(String qid) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }
        // Cache first, then the helper; a found question is wrapped in QuestionItem and appended
        // to both the list and the index, so later list queries include it. The notify methods
        // call this so a question is cached before listeners hear of it.
        IQAItemInfo result = questionsById.get(qid);
        if (result == null) {
            ZMBQAQuestion questionData = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(qid);
            if (questionData == null) {
                return null;
            }

            result = new QuestionItem(questionData);

            if (!questionsById.containsKey(qid)) {
                questionsById.put(qid, result);
                questions.add(result);
            }
        }
        return result;
    }

    @Override
    public boolean isAskQuestionAnonymouslyEnabled() {
        // Reports false whenever Q&A is off, whatever the helper's own setting; addQuestion and
        // the legal notice choice both rely on this.
        if (!isQAEnabled()) {
            return false;
        }
        return ZoomMeetingSDKQAHelper.getInstance().isAskQuestionAnonymouslyEnabled();
    }

    @Override
    public boolean isAskQuestionEnabled() {
        // Unlike the other option getters, there is no isQAEnabled guard here.
        return ZoomMeetingSDKQAHelper.getInstance().isAskQuestionEnabled();
    }

    @Override
    public boolean isAttendeeCanViewAllQuestions() {
        if (!isQAEnabled()) {
            return false;
        }
        return ZoomMeetingSDKQAHelper.getInstance().isAttendeeCanViewAllQuestions();
    }

    @Override
    public boolean isMeetingQAFeatureOn() {
        return ZoomMeetingSDKQAHelper.getInstance().isMeetingQAFeatureOn();
    }

    @Override
    public boolean isQACommentEnabled() {
        if (!MeetingStateHelper.isInMeeting(false)) { 
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        // The helper fills a one-element array. If the query fails, the error is logged and the
        // array value is still returned, which stays false unless the helper wrote to it.
        boolean[] isEnable = new boolean[1];
        int result = ZoomMeetingSDKQAHelper.getInstance().queryQACommentEnabled(isEnable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "isQACommentEnabled error: "));
        }


        return isEnable[0];
    }

    @Override
    public boolean isQAEnabled() {
        // Same out-parameter pattern as isQACommentEnabled; many public methods call this first,
        // so each of those calls makes a helper query.
        boolean[] isEnable = new boolean[1];
        int result = ZoomMeetingSDKQAHelper.getInstance().queryQAEnabled(isEnable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "isQAEnabled error: "));
        }


        return isEnable[0];
    }

    @Override
    public boolean isQALegalNoticeAvailable() {
        return ZoomMeetingSDKQAHelper.getInstance().isQALegalNoticeAvailable(); 
    }

    @Override
    public boolean isQAVoteupEnabled() {

        if (!isQAEnabled()) {
            return false;
        }
        
        // Read by voteupQuestion as one of its three preconditions.
        return ZoomMeetingSDKQAHelper.getInstance().isQAVoteupEnabled();
    }

    @Override
    public void removeQAListener(InMeetingQAListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean reopenQuestion(String qid) {
        // Moderators only, with a non-empty ID; the cache is not changed here.
        if (!isQAEnabled()) {
            return false;
        }

        if (!canModerateQA()) {
            return false;
        }

        if (TextUtils.isEmpty(qid)) {
            return false;
        }

        int result = ZoomMeetingSDKQAHelper.getInstance().reopenQuestion(qid);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "dismissQuestion error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean startLiving(String qid) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!canModerateQA()) {
            return false;
        }

        // Moderators only; the live reply reaches listeners later through the living-reply
        // notification.
        int result = ZoomMeetingSDKQAHelper.getInstance().startLiving(qid);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "startLiving error: "));
            return false;
        }


        return true;
    }

    @Override
    public boolean voteupQuestion(String qid, boolean voteup) {
        // Voting requires Q&A on, attendees able to view all questions and upvoting enabled; no
        // role check is made, and the voteup flag is passed to the helper unchanged.
        if (!isQAEnabled()) {
            return false;
        }
        if (!isAttendeeCanViewAllQuestions()) {
            return false;
        }
        if (!isQAVoteupEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(qid)) {
            return false;
        }

        int result = ZoomMeetingSDKQAHelper.getInstance().voteupQuestion(qid, voteup);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(LOG_TAG, BundleFactory.concat(result, "voteupQuestion error: "));
            return false;
        }


        return true;
    }


    private void notifyAllowAskAnonymousStatus(final boolean allow) {
        // Posted to the main looper. The meeting check is repeated inside run because the meeting
        // may end between the event and the run, and in that case nothing is sent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }
                ListenerArrayProvider[] arr = listeners.getAll();

                // A null array means there are no listeners to call.
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onAllowAskQuestionAnonymousStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAskQuestionStatus(final boolean allow) {
        // Same posting and in-meeting recheck as the anonymous-status notification.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onAllowAskQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeCommentStatus(final boolean allow) {
        // Same posting and in-meeting recheck as the anonymous-status notification.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onAllowAttendeeCommentQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeViewAllStatus(final boolean allow) {
        // Same posting and in-meeting recheck as the anonymous-status notification.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onAllowAttendeeViewAllQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeVoteupStatus(final boolean allow) {
        // Same posting and in-meeting recheck as the anonymous-status notification.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }
                
                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onAllowAttendeeVoteupQuestionStatus(allow);
                    }
                }
            }
        });
    }

    /**
     * Reached from conference events 1 and 2; listeners are not told the cache was emptied.
     */
    private void resetCaches() {
        clearCaches();
    }

    private void notifyConnectStarted() {
        // Runs on the delivering thread without posting and without a meeting check, unlike the
        // status notifications.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onQAConnectStarted();
            }
        }
    }

    private void reloadQuestions() {
        // Rebuilds the question cache; because loadQuestions clears answers too, answers must be
        // fetched again through getAnswer.
        loadQuestions();
    }

    private void notifyQuestionDismissed(String id) {
        // Called synchronously from both dismissal paths after any cache removal, so listeners
        // already see the updated lists.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onQuestionMarkedAsDismissed(id);
            }
        }
    }

    /**
     * Removes each ID from the index first and, only if it was cached, from the flat list and its
     * question's group before releasing it. IDs not in the cache are skipped but still passed to
     * listeners, which get the original list on the main looper after the cache is pruned.
     */
    private void deleteAnswers(final List<String> answerIds) {
        if (answerIds != null) {
            for (String answerId : answerIds) {
                IAnswerItem item = answersById.remove(answerId);
                if (item != null) {
                    answers.remove(item);
                    // The cast holds because getAnswer, the only place answers are added, always
                    // stores AnswerItem objects.
                    AnswerItem answerObj = (AnswerItem) item;
                    String questionId = answerObj.getParentQuestionId();
                    if (!TextUtils.isEmpty(questionId)) {
                        List<IAnswerItem> answerList = answersByQuestionId.get(questionId);
                        if (answerList != null) {
                            answerList.remove(answerObj);
                        }
                    }
                    // Release comes after every index has dropped the item, so no cache lookup can
                    // still return it.
                    answerObj.release();
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onDeleteAnswer(answerIds);
                    }
                }
            }
        });
    }

    private void notifyDeleteQuestions(final List<String> qIdList) {
        // Posted to the main looper with no meeting check; callers prune the cache before calling
        // this.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onDeleteQuestion(qIdList);
                    }
                }
            }
        });
    }


    private void notifyAddQuestion(String questionId, boolean anonymous) {
        // Only anonymous adds force the question into the cache here, so a non-anonymous add of an
        // uncached question leaves it uncached until getQuestion or a reload runs.
        if (anonymous && (!questionsById.containsKey(questionId))) {
            getQuestion(questionId);
        }
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onAddQuestion(questionId, anonymous);
            }
        }
    }

    private void notifyMeetingQAStatus(final boolean isOn) {
        // Posted like the option notifications; fired for conference event 262.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ListenerArrayProvider[] arr = listeners.getAll();
                if (arr != null) {
                    for (ListenerArrayProvider obj : arr) {
                        ((InMeetingQAListener) obj).onMeetingQAStatusChanged(isOn);
                    }
                }
            }
        });
    }

    private void loadQuestions() {
        // Clears every cache, then stops with it empty outside a meeting. In a meeting it wraps
        // each question the helper lists, skips IDs it cannot resolve and indexes each by the ID
        // read back from the item. Answers are not loaded here.
        clearCaches();
        if (MeetingStateHelper.isInMeeting(false)) {
            List<String> idList = ZoomMeetingSDKQAHelper.getInstance().getAllQuestionIds();
            if (idList != null) {
                for (String qid : idList) {
                    ZMBQAQuestion questionData = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(qid);
                    if (questionData != null) {
                        IQAItemInfo question = new QuestionItem(questionData);
                        questions.add(question);
                        questionsById.put(question.getQuestionID(), question);
                    }
                }
            }
        }
    }

    public List<IAnswerItem> getAnswersForQuestion(String questionId) {
        // Returns null when no answers are cached for the question, and an empty cached group as
        // is; a non-empty group is copied so callers iterating it are not affected by later cache
        // changes.
        List<IAnswerItem> result = answersByQuestionId.get(questionId);

        if ((result == null) || (result.isEmpty())) {
            return result;
        }

        List<IAnswerItem> copiedList = new ArrayList<>(result.size());
        copiedList.addAll(result);
        return copiedList;
    }
    
    private boolean isQuestionProtected(String qid) {
        // A question is protected when the helper still knows it and shows the current user as its
        // sender; unknown IDs are not protected, so removeQuestion goes on to the cache.
        ZMBQAQuestion questionData = ZoomMeetingSDKQAHelper.getInstance().getQuestionById(qid);
        if (questionData == null) {
            return false;
        }
        if (questionData.isSenderMyself()) {
            return true;
        }

        return false;
    }

    private void notifyRevokeUpvote(String qid, boolean isSelf) {
        // Called synchronously; the second argument carries qaUIListener's success flag or false
        // from cmmQAUIListener.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onRevokeUpvoteQuestion(qid, isSelf);
            }
        }
    }
    
    private void notifyQAConnected(boolean isConnected) {
        // Called synchronously with the connection result from qaUIListener.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onQAConnected(isConnected);
            }
        }
    }
    
    private void clearCaches() {
        // Empties all five collections without calling release on the items, unlike removeQuestion
        // and deleteAnswers.
        questions.clear();
        answers.clear();
        answersById.clear();
        questionsById.clear();
        answersByQuestionId.clear();
    }

    private void removeQuestion(String qid) {
        // Questions sent by the current user stay cached even when deleted or dismissed.
        if (isQuestionProtected(qid)) {
            return;
        }
        
        IQAItemInfo i = questionsById.remove(qid);
        
        if (i == null) {
            return;
        }

        // The question's answer group is dropped as a whole; each answer leaves the ID index here
        // and the flat list just below.
        List<IAnswerItem> answerObjList = answersByQuestionId.remove(qid);
        if (answerObjList != null) {
            for (IAnswerItem item : answerObjList) {
                AnswerItem answerObj = (AnswerItem) item;
                String aid = answerObj.getId();
                if (aid != null) {
                    answersById.remove(aid);
                }
            }
            // removeAll matches by equals, which works because the group holds the same objects as
            // the flat list, both filled by getAnswer.
            answers.removeAll(answerObjList);
        }

        questions.remove(i);
        ((BaseQAItem) i).release();

    }
    
    
    private void notifyUserEndLiving(String qid) {
        // Called synchronously; the question is not removed or changed in the cache.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onUserEndLiving(qid);
            }
        }
    }
    
    private void notifyUserLivingReply(String qid) {
        // Called synchronously; the cache is not touched.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onUserLivingReply(qid);
            }
        }
    }
    
    private void notifyAddAnswer(String answerId, boolean anonymous) {
        // Only anonymous adds force the answer into the cache here, mirroring notifyAddQuestion.
        if (anonymous && (!answersById.containsKey(answerId))) {
            getAnswer(answerId);
        }

        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onAddAnswer(answerId, anonymous);
            }
        }
    }
    
    private void notifyUpvoteQuestion(String qid, boolean isSelf) {
        // Called synchronously; the second argument carries the success flag from qaUIListener or
        // false from cmmQAUIListener.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onUpvoteQuestion(qid, isSelf);
            }
        }
    }
    
    private void notifyReopenQuestion(String qid) {
        // Called synchronously; a reopened question already cached stays as it is, and one removed
        // on dismissal is not re-added here.
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onReopenQuestion(qid);
            }
        }
    }
    
    private void notifyReceiveQuestion(String questionId) {
        // Unlike notifyAddQuestion, every received question is cached before listeners run,
        // provided the helper knows it.
        if (!questionsById.containsKey(questionId)) {
            getQuestion(questionId);
        }
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onReceiveQuestion(questionId);
            }
        }
    }

    private void notifyReceiveAnswer(String answerId) {
        // Every received answer is cached before listeners run, provided the helper knows it.
        if (!answersById.containsKey(answerId)) {
            getAnswer(answerId);
        }
        ListenerArrayProvider[] arr = listeners.getAll();
        if (arr != null) {
            for (ListenerArrayProvider obj : arr) {
                ((InMeetingQAListener) obj).onReceiveAnswer(answerId);
            }
        }
    }
    
    /**
     * @return true if the current user may moderate the Q&A,
     * such as answering, dismissing or reopening questions and living replies.
     */
    private boolean canModerateQA() {
        // With no current user, nobody moderates.
        CmmUser user = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        
        if (user == null) {
            return false;
        }
        
        // A co-host moderates in any meeting type.
        if (ZoomMeetingSDKParticipantHelper.getInstance().isCoHost(user.getNodeId())) {
            return true;
        }
        
        
        // In a webinar, a user who is neither view-only nor a view-only user who can talk also
        // moderates; in any other meeting, this check admits only co-hosts.
        if (MeetingStateHelper.isWebinarMeeting() &&
                (!user.isViewOnlyUser() && !user.isViewOnlyUserCanTalk())) {
            return true;
        }
        
        return false;
    }
}
