package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.InMeetingSignInterpretationControllerEvent;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.ISignInterpreter;
import us.zoom.sdk.ISignInterpretationLanguageInfo;
import us.zoom.internal.impl.SignInterpretationControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Records each call of the sign language interpretation controller after it has run, with its result where
 * that is an error code; the result is returned unchanged.
 */
public class SignInterpretationEventTrack extends SignInterpretationControllerImpl {
    private static final String TAG = "InMeetingSignInterpretationController";

    @Override
    public void setEvent(InMeetingSignInterpretationControllerEvent event) {
        super.setEvent(event);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "setEvent");
    }

    @Override
    public boolean canStartSignInterpretation() {
        boolean ret = super.canStartSignInterpretation();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canStartSignInterpretation");
        return ret;
    }

    @Override
    public MobileRTCSDKError startSignInterpretation() {
        MobileRTCSDKError ret = super.startSignInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "startSignInterpretation", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopSignInterpretation() {
        MobileRTCSDKError ret = super.stopSignInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopSignInterpretation", ret.ordinal());
        return ret;
    }

    @Override
    public boolean isSignInterpretationEnabled() {
        boolean ret = super.isSignInterpretationEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSignInterpretationEnabled");
        return ret;
    }

    @Override
    public boolean isSignInterpreter() {
        boolean ret = super.isSignInterpreter();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSignInterpreter");
        return ret;
    }

    @Override
    public List<ISignInterpreter> getSignInterpreterList() {
        List<ISignInterpreter> ret = super.getSignInterpreterList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSignInterpreterList");
        return ret;
    }

    @Override
    public MobileRTCSDKError removeSignInterpreter(long userId) {
        MobileRTCSDKError ret = super.removeSignInterpreter(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "removeSignInterpreter", ret.ordinal());
        return ret;
    }

    @Override
    public InMeetingSignInterpretationController.SignInterpretationStatus getSignInterpretationStatus() {
        InMeetingSignInterpretationController.SignInterpretationStatus ret = super.getSignInterpretationStatus();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSignInterpretationStatus");
        return ret;
    }

    @Override
    public MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userId, boolean request) {
        MobileRTCSDKError ret = super.requestSignLanguageInterpreterToTalk(userId, request);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "requestSignLanguageInterpreterToTalk", ret.ordinal());
        return ret;
    }

    @Override
    public ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String languageId) {
        ISignInterpretationLanguageInfo ret = super.getSignInterpretationLanguageInfoByID(languageId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSignInterpretationLanguageInfoByID");
        return ret;
    }

    @Override
    public MobileRTCSDKError modifySignInterpreterLanguage(long userId, String languageId) {
        MobileRTCSDKError ret = super.modifySignInterpreterLanguage(userId, languageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "modifySignInterpreterLanguage", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError joinSignLanguageChannel(String langId) {
        MobileRTCSDKError ret = super.joinSignLanguageChannel(langId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "joinSignLanguageChannel", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError leaveSignLanguageChannel() {
        MobileRTCSDKError ret = super.leaveSignLanguageChannel();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "leaveSignLanguageChannel", ret.ordinal());
        return ret;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList() {
        List<ISignInterpretationLanguageInfo> ret = super.getAllSupportedSignLanguageInfoList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAllSupportedSignLanguageInfoList");
        return ret;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList() {
        List<ISignInterpretationLanguageInfo> ret = super.getAvailableSignLanguageInfoList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAvailableSignLanguageInfoList");
        return ret;
    }

    @Override
    public boolean canSignLanguageInterpreterTalk(long userId) {
        boolean ret = super.canSignLanguageInterpreterTalk(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canSignLanguageInterpreterTalk");
        return ret;
    }

    @Override
    public String getSignInterpreterAssignedLanID() {
        String ret = super.getSignInterpreterAssignedLanID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSignInterpreterAssignedLanID");
        return ret;
    }

    @Override
    public MobileRTCSDKError addSignInterpreter(long userId, String languageId) {
        MobileRTCSDKError ret = super.addSignInterpreter(userId, languageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "addSignInterpreter", ret.ordinal());
        return ret;
    }
}
