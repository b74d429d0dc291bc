package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.IInterpreter;
import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.internal.impl.InMeetingInterpretationControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Records each call of the interpretation controller after it has run, with its result where
 * that is an error code; the result is returned unchanged.
 */
public class InterpretationControllerEventTrack extends InMeetingInterpretationControllerImpl {
    private static final String TAG = "InMeetingInterpretationController";

    @Override
    public boolean addInterpreter(long userId, int languageId1, int languageId2) {
        boolean ret = super.addInterpreter(userId, languageId1, languageId2);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addInterpreter");
        return ret;
    }

    @Override
    public List<IInterpretationLanguage> getAllLanguageList() {
        List<IInterpretationLanguage> ret = super.getAllLanguageList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAllLanguageList");
        return ret;
    }

    @Override
    public List<IInterpretationLanguage> getAvailableLanguageList() {
        List<IInterpretationLanguage> ret = super.getAvailableLanguageList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAvailableLanguageList");
        return ret;
    }

    @Override
    public IInterpretationLanguage getInterpretationLanguageByID(int languageId) {
        IInterpretationLanguage ret = super.getInterpretationLanguageByID(languageId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpretationLanguageByID");
        return ret;
    }

    @Override
    public int getInterpreterActiveLan() {
        int ret = super.getInterpreterActiveLan();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpreterActiveLan");
        return ret;
    }

    @Override
    public List<IInterpretationLanguage> getInterpreterAvailableLanguages() {
        List<IInterpretationLanguage> ret = super.getInterpreterAvailableLanguages();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpreterAvailableLanguages");
        return ret;
    }

    @Override
    public List<Integer> getInterpreterLans() {
        List<Integer> ret = super.getInterpreterLans();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpreterLans");
        return ret;
    }

    @Override
    public List<IInterpreter> getInterpreterList() {
        List<IInterpreter> ret = super.getInterpreterList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpreterList");
        return ret;
    }

    @Override
    public int getInterpreterListenLan() {
        int ret = super.getInterpreterListenLan();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getInterpreterListenLan");
        return ret;
    }

    @Override
    public int getJoinedLanguageID() {
        int ret = super.getJoinedLanguageID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getJoinedLanguageID");
        return ret;
    }

    @Override
    public boolean isInterpretationEnabled() {
        boolean ret = super.isInterpretationEnabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isInterpretationEnabled");
        return ret;
    }

    @Override
    public boolean isInterpretationStarted() {
        boolean ret = super.isInterpretationStarted();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isInterpretationStarted");
        return ret;
    }

    @Override
    public boolean isInterpreter() {
        boolean ret = super.isInterpreter();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isInterpreter");
        return ret;
    }

    @Override
    public boolean isMajorAudioTurnOff() {
        boolean ret = super.isMajorAudioTurnOff();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isMajorAudioTurnOff");
        return ret;
    }

    @Override
    public MobileRTCSDKError joinLanguageChannel(int languageIndex) {
        MobileRTCSDKError ret = super.joinLanguageChannel(languageIndex);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "joinLanguageChannel", ret.ordinal());
        return ret;
    }

    @Override
    public boolean modifyInterpreter(long userId, int languageId1, int languageId2) {
        boolean ret = super.modifyInterpreter(userId, languageId1, languageId2);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "modifyInterpreter");
        return ret;
    }

    @Override
    public boolean removeInterpreter(long userId) {
        boolean ret = super.removeInterpreter(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "removeInterpreter");
        return ret;
    }

    @Override
    public void setEvent(IMeetingInterpretationControllerEvent event) {
        super.setEvent(event);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "setEvent");
    }

    @Override
    public MobileRTCSDKError setInterpreterActiveLan(int languageIndex) {
        MobileRTCSDKError ret = super.setInterpreterActiveLan(languageIndex);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setInterpreterActiveLan", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setInterpreterListenLan(int languageIndex) {
        MobileRTCSDKError ret = super.setInterpreterListenLan(languageIndex);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setInterpreterListenLan", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError startInterpretation() {
        MobileRTCSDKError ret = super.startInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "startInterpretation", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopInterpretation() {
        MobileRTCSDKError ret = super.stopInterpretation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopInterpretation", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError turnOffMajorAudio() {
        MobileRTCSDKError ret = super.turnOffMajorAudio();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "turnOffMajorAudio", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError turnOnMajorAudio() {
        MobileRTCSDKError ret = super.turnOnMajorAudio();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "turnOnMajorAudio", ret.ordinal());
        return ret;
    }
}
