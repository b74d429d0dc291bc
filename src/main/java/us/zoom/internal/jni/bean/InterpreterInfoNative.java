package us.zoom.internal.jni.bean;

/**
 * One interpreter as the native layer lists and takes it: the user's GUID and e-mail, and the two
 * languages by native id and by abbreviation.
 */
public class InterpreterInfoNative {
    private final String userGuid;
    private final String userEmail;
    private final int firstLanguageID;
    private final int secondLanguageID;
    private final String firstLanguage;
    private final String secondLanguage;

    public InterpreterInfoNative(String userGuid, String userEmail, int firstLanguageID, int secondLanguageID,
                                 String firstLanguage, String secondLanguage) {
        this.userGuid = userGuid;
        this.userEmail = userEmail;
        this.firstLanguageID = firstLanguageID;
        this.secondLanguageID = secondLanguageID;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public int getFirstLanguageID() {
        return firstLanguageID;
    }

    public int getSecondLanguageID() {
        return secondLanguageID;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }
}
