package us.zoom.internal.jni.bean;

/**
 * An interpreter assigned on the web before the meeting, known only by e-mail, with the two
 * languages by native id and by abbreviation.
 */
public class WebInterpreterInfoNative {
    public final String email;
    public final int firstLanguageID;
    public final int secondLanguageID;
    public final String firstLanguage;
    public final String secondLanguage;

    public WebInterpreterInfoNative(String email, int firstLanguageID, int secondLanguageID,
                                    String firstLanguage, String secondLanguage) {
        this.email = email;
        this.firstLanguageID = firstLanguageID;
        this.secondLanguageID = secondLanguageID;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
    }
}
