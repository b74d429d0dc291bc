package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.IListener;

public interface InMeetingQAController {

    void addQAListener(InMeetingQAListener listener);

    boolean addQuestion(String questionContent, boolean isAnonymous);

    boolean answerQuestionPrivate(String qid, String answerContent);

    boolean answerQuestionPublic(String qid, String answer);

    boolean commentQuestion(String qid, String content);

    boolean deleteAnswer(String answerId);

    boolean deleteQuestion(String qid);

    boolean dismissQuestion(String qid);

    boolean enableAnonymousQuestion(boolean enable);

    MobileRTCSDKError enableAskQuestion(boolean enable);

    boolean enableAttendeeViewAllQuestion(boolean enable);

    MobileRTCSDKError enableMeetingQAFeature(boolean enable);

    boolean enableQAComment(boolean enable);

    boolean enableQAVoteup(boolean enable);

    boolean endLiving(String qid);

    int getAllQuestionCount();

    List<IQAItemInfo> getAllQuestionList();

    IAnswerItem getAnswer(String answerId);

    int getAnsweredQuestionCount();

    List<IQAItemInfo> getAnsweredQuestionList();

    int getDismissedQuestionCount();

    List<IQAItemInfo> getDismissedQuestionList();

    int getMyQuestionCount();

    List<IQAItemInfo> getMyQuestionList();

    int getOpenQuestionCount();

    List<IQAItemInfo> getOpenQuestionList();

    String getQALegalNoticesExplained();

    String getQALegalNoticesPrompt();

    IQAItemInfo getQuestion(String qid);

    boolean isAskQuestionAnonymouslyEnabled();

    boolean isAskQuestionEnabled();

    boolean isAttendeeCanViewAllQuestions();

    boolean isMeetingQAFeatureOn();

    boolean isQACommentEnabled();

    boolean isQAEnabled();

    boolean isQALegalNoticeAvailable();

    boolean isQAVoteupEnabled();

    void removeQAListener(InMeetingQAListener listener);

    boolean reopenQuestion(String qid);

    boolean startLiving(String qid);

    boolean voteupQuestion(String qid, boolean voteup);

    interface InMeetingQAListener extends IListener {
        void onAllowAskQuestionAnonymousStatus(boolean allow);

        void onAllowAskQuestionStatus(boolean allow);

        void onAllowAttendeeCommentQuestionStatus(boolean allow);

        void onAllowAttendeeViewAllQuestionStatus(boolean allow);

        void onAllowAttendeeVoteupQuestionStatus(boolean allow);

        void onQAConnectStarted();

        void onQuestionMarkedAsDismissed(String id);

        void onDeleteAnswer(List<String> answerIds);

        void onDeleteQuestion(List<String> qIdList);

        void onAddQuestion(String questionId, boolean anonymous);

        void onMeetingQAStatusChanged(boolean isOn);

        void onRevokeUpvoteQuestion(String qid, boolean isSelf);

        void onQAConnected(boolean isConnected);

        void onUserEndLiving(String qid);

        void onUserLivingReply(String qid);

        void onAddAnswer(String answerId, boolean anonymous);

        void onUpvoteQuestion(String qid, boolean isSelf);

        void onReopenQuestion(String qid);

        void onReceiveQuestion(String questionId);

        void onReceiveAnswer(String answerId);
    }
}
