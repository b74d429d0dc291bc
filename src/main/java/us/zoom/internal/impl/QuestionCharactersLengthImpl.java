package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKQuestionCharactersLength;

/**
 * The length range of a polling question's answer as the engine reported it, with the error of
 * that report.
 */
public class QuestionCharactersLengthImpl implements SDKQuestionCharactersLength {
    private final int minLength;
    private final int maxLength;
    private final MobileRTCSDKError error;

    public QuestionCharactersLengthImpl(int minLength, int maxLength, MobileRTCSDKError error) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.error = error;
    }

    @Override
    public MobileRTCSDKError getError() {
        return error;
    }

    @Override
    public int getMaxLen() {
        return maxLength;
    }

    @Override
    public int getMinLen() {
        return minLength;
    }
}
