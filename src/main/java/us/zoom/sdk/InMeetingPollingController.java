package us.zoom.sdk;

import java.util.List;

public interface InMeetingPollingController {

    MobileRTCSDKError addPolling();

    boolean canAddPolling();

    boolean canDeletePolling(String s);

    boolean canDoPolling();

    boolean canDownloadResult();

    boolean canDuplicatePolling(String s);

    boolean canEditPolling(String s);

    boolean canGetRightAnswerItemList(String s);

    boolean canRestartPolling(String s);

    boolean canSharePollingResult(String s);

    boolean canShowAnswerResultList(String s);

    boolean canStartPolling(String s);

    boolean canSubmitPolling(String s);

    boolean canViewPollingResultFromBrowser(String s);

    MobileRTCSDKError deletePolling(String s);

    MobileRTCSDKError downLoadResult();

    MobileRTCSDKError duplicatePolling(String s);

    MobileRTCSDKError editPolling(String s);

    MobileRTCSDKError enableGetRightAnswerList(boolean b);

    String getActivePollingID();

    List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String s);

    IPollingItem getPollingItemByID(String s);

    List<IPollingItem> getPollingItemList();

    String getPollingQuestionImagePath(String s, String s1);

    List<IPollingQuestionItem> getPollingQuestionItemList(String s);

    List<IPollingAnswerItem> getPollingRightAnswerItemList(String s);

    SDKQuestionCharactersLength getQuestionCharactersLengthRange(String s, String s1);

    boolean isQuestionCaseSensitive(String s, String s1);

    MobileRTCSDKError restartPolling(String s);

    MobileRTCSDKError setAnswerCheck(IPollingAnswerItem answerItem, boolean bCheck);

    MobileRTCSDKError setAnswerContent(IPollingAnswerItem answerItem, String txt);

    MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent listener);

    MobileRTCSDKError startPolling(String s);

    MobileRTCSDKError startSharePollingResult(String s);

    MobileRTCSDKError stopPolling(String s);

    MobileRTCSDKError stopSharePollingResult(String s);

    MobileRTCSDKError submitPolling(String s);

    MobileRTCSDKError viewPollingResultFromBrowser(String s);
}
