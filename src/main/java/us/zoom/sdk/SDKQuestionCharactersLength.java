package us.zoom.sdk;

/**
 * The length range a polling question's answer must keep, or the error that kept it from being
 * read.
 */
public interface SDKQuestionCharactersLength {

    MobileRTCSDKError getError();

    int getMaxLen();

    int getMinLen();
}
