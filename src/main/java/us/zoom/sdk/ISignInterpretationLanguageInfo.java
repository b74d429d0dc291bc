package us.zoom.sdk;

public interface ISignInterpretationLanguageInfo {
}
