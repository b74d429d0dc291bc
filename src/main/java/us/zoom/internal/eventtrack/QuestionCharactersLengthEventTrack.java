/*
 * Holds a minimum length, maximum length and error supplied at construction, and records each read
 * of them: getError is reported with its error's ordinal, while the two length getters are
 * recorded only by name.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.QuestionCharactersLengthImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class QuestionCharactersLengthEventTrack extends QuestionCharactersLengthImpl {

    private final static String LENGTH_NAME = "SDKQuestionCharactersLength";

    public QuestionCharactersLengthEventTrack(int minLength, int maxLength, MobileRTCSDKError error) {
        super(minLength, maxLength, error);
    }

    @Override
    public MobileRTCSDKError getError() {
        MobileRTCSDKError error = super.getError();
        // ordinal() is called on whatever the superclass returns, so a null error throws here
        // instead of being returned.
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LENGTH_NAME,"getError",error.ordinal());
        return error;
    }

    @Override
    public int getMaxLen() {
        int maxLen = super.getMaxLen();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),LENGTH_NAME,"getMaxLen");
        return maxLen;
    }

    @Override
    public int getMinLen() {
        int minLen = super.getMinLen();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),LENGTH_NAME,"getMinLen");
        return minLen;
    }
}
