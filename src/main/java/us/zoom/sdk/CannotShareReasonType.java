package us.zoom.sdk;

public enum CannotShareReasonType {

    CannotShareReasonType_None,
    CannotShareReasonType_UnKnown
}
