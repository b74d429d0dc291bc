package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingQAControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IAnswerItem;
import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the Q&A controller so each call is recorded after the real implementation runs, with the
 * error's ordinal when the call returns one; every result is returned unchanged. Listener
 * registration only delegates and is not recorded.
 */
public class QaControllerEventTrack extends InMeetingQAControllerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "InMeetingQAController";

    @Override
    public boolean addQuestion(String questionContent, boolean isAnonymous) {
        boolean ret = super.addQuestion(questionContent, isAnonymous);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addQuestion");
        return ret;
    }

    @Override
    public boolean answerQuestionPrivate(String qid, String answerContent) {
        boolean ret = super.answerQuestionPrivate(qid, answerContent);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "answerQuestionPrivate");
        return ret;
    }

    @Override
    public boolean answerQuestionPublic(String qid, String answer) {
        boolean ret = super.answerQuestionPublic(qid, answer);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "answerQuestionPublic");
        return ret;
    }

    @Override
    public boolean commentQuestion(String qid, String content) {
        boolean ret = super.commentQuestion(qid, content);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "commentQuestion");
        return ret;
    }

    @Override
    public boolean deleteAnswer(String answerId) {
        boolean ret = super.deleteAnswer(answerId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "deleteAnswer");
        return ret;
    }

    @Override
    public boolean deleteQuestion(String qid) {
        boolean ret = super.deleteQuestion(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "deleteQuestion");
        return ret;
    }

    @Override
    public boolean dismissQuestion(String qid) {
        boolean ret = super.dismissQuestion(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "dismissQuestion");
        return ret;
    }

    @Override
    public boolean enableAnonymousQuestion(boolean enable) {
        boolean ret = super.enableAnonymousQuestion(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "enableAnonymousQuestion");
        return ret;
    }

    @Override
    public MobileRTCSDKError enableAskQuestion(boolean enable) {
        MobileRTCSDKError ret = super.enableAskQuestion(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableAskQuestion", ret.ordinal());
        return ret;
    }

    @Override
    public boolean enableAttendeeViewAllQuestion(boolean enable) {
        boolean ret = super.enableAttendeeViewAllQuestion(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "enableAttendeeViewAllQuestion");
        return ret;
    }

    @Override
    public MobileRTCSDKError enableMeetingQAFeature(boolean enable) {
        MobileRTCSDKError ret = super.enableMeetingQAFeature(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "enableMeetingQAFeature", ret.ordinal());
        return ret;
    }

    @Override
    public boolean enableQAComment(boolean enable) {
        boolean ret = super.enableQAComment(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "enableQAComment");
        return ret;
    }

    @Override
    public boolean enableQAVoteup(boolean enable) {
        boolean ret = super.enableQAVoteup(enable);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "enableQAVoteup");
        return ret;
    }

    @Override
    public boolean endLiving(String qid) {
        boolean ret = super.endLiving(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "endLiving");
        return ret;
    }

    @Override
    public int getAllQuestionCount() {
        int ret = super.getAllQuestionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAllQuestionCount");
        return ret;
    }

    @Override
    public List<IQAItemInfo> getAllQuestionList() {
        List<IQAItemInfo> ret = super.getAllQuestionList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAllQuestionList");
        return ret;
    }

    @Override
    public IAnswerItem getAnswer(String answerId) {
        IAnswerItem ret = super.getAnswer(answerId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAnswer");
        return ret;
    }

    @Override
    public int getAnsweredQuestionCount() {
        int ret = super.getAnsweredQuestionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAnsweredQuestionCount");
        return ret;
    }

    @Override
    public List<IQAItemInfo> getAnsweredQuestionList() {
        List<IQAItemInfo> ret = super.getAnsweredQuestionList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAnsweredQuestionList");
        return ret;
    }

    @Override
    public int getDismissedQuestionCount() {
        int ret = super.getDismissedQuestionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getDismissedQuestionCount");
        return ret;
    }

    @Override
    public List<IQAItemInfo> getDismissedQuestionList() {
        List<IQAItemInfo> ret = super.getDismissedQuestionList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getDismissedQuestionList");
        return ret;
    }

    @Override
    public int getMyQuestionCount() {
        int ret = super.getMyQuestionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getMyQuestionCount");
        return ret;
    }

    @Override
    public List<IQAItemInfo> getMyQuestionList() {
        List<IQAItemInfo> ret = super.getMyQuestionList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getMyQuestionList");
        return ret;
    }

    @Override
    public int getOpenQuestionCount() {
        int ret = super.getOpenQuestionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getOpenQuestionCount");
        return ret;
    }

    @Override
    public List<IQAItemInfo> getOpenQuestionList() {
        List<IQAItemInfo> ret = super.getOpenQuestionList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getOpenQuestionList");
        return ret;
    }

    @Override
    public String getQALegalNoticesExplained() {
        String ret = super.getQALegalNoticesExplained();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getQALegalNoticesExplained");
        return ret;
    }

    @Override
    public String getQALegalNoticesPrompt() {
        String ret = super.getQALegalNoticesPrompt();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getQALegalNoticesPrompt");
        return ret;
    }

    @Override
    public IQAItemInfo getQuestion(String qid) {
        IQAItemInfo ret = super.getQuestion(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getQuestion");
        return ret;
    }

    @Override
    public boolean isAskQuestionAnonymouslyEnabled() {
        boolean ret = super.isAskQuestionAnonymouslyEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAskQuestionAnonymouslyEnabled");
        return ret;
    }

    @Override
    public boolean isAskQuestionEnabled() {
        boolean ret = super.isAskQuestionEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAskQuestionEnabled");
        return ret;
    }

    @Override
    public boolean isAttendeeCanViewAllQuestions() {
        boolean ret = super.isAttendeeCanViewAllQuestions();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAttendeeCanViewAllQuestions");
        return ret;
    }

    @Override
    public boolean isMeetingQAFeatureOn() {
        boolean ret = super.isMeetingQAFeatureOn();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isMeetingQAFeatureOn");
        return ret;
    }

    @Override
    public boolean isQACommentEnabled() {
        boolean ret = super.isQACommentEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isQACommentEnabled");
        return ret;
    }

    @Override
    public boolean isQAEnabled() {
        boolean ret = super.isQAEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isQAEnabled");
        return ret;
    }

    @Override
    public boolean isQALegalNoticeAvailable() {
        boolean ret = super.isQALegalNoticeAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isQALegalNoticeAvailable");
        return ret;
    }

    @Override
    public boolean isQAVoteupEnabled() {
        boolean ret = super.isQAVoteupEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isQAVoteupEnabled");
        return ret;
    }

    @Override
    public boolean reopenQuestion(String qid) {
        boolean ret = super.reopenQuestion(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "reopenQuestion");
        return ret;
    }

    @Override
    public boolean startLiving(String qid) {
        boolean ret = super.startLiving(qid);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "startLiving");
        return ret;
    }

    @Override
    public boolean voteupQuestion(String qid, boolean voteup) {
        boolean ret = super.voteupQuestion(qid, voteup);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "voteupQuestion");
        return ret;
    }
}
