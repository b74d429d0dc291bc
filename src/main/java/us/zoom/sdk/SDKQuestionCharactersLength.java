package us.zoom.sdk;

public enum SDKQuestionCharactersLength {
}
