package us.zoom.sdk;

public interface ISignInterpretationLanguageInfo {

    String getSignLanguageID();

    String getSignLanguageName();
}
