package us.zoom.sdk;

public interface IInterpretationLanguage {

    int getLanguageID();

    String getLanguageAbbreviations();

    String getLanguageName();
}
