package us.zoom.internal.impl;

import us.zoom.sdk.IInterpreter;

/**
 * An interpreter as the interpretation controller keeps it: the user (a node id, or a
 * placeholder id while the user is not in the meeting), the two languages by id and by
 * abbreviation, the user's e-mail and GUID, and whether the interpreter was assigned on the web.
 */
public class InterpreterImpl implements IInterpreter {
    private long userId;
    private int languageId1;
    private int languageId2;
    private String firstLanguage;
    private String secondLanguage;
    private boolean available;
    private final String userEmail;
    private final String userGuid;
    private boolean webInterpreter;

    public InterpreterImpl(long userId, int languageId1, String firstLanguage, int languageId2, String secondLanguage,
                           boolean available, String userEmail, String userGuid, boolean webInterpreter) {
        this.userId = userId;
        this.languageId1 = languageId1;
        this.firstLanguage = firstLanguage;
        this.languageId2 = languageId2;
        this.secondLanguage = secondLanguage;
        this.available = available;
        this.userEmail = userEmail == null ? "" : userEmail;
        this.userGuid = userGuid == null ? "" : userGuid;
        this.webInterpreter = webInterpreter;
    }

    /** The same interpreter with each language given as abbreviation first, then id. */
    public InterpreterImpl(long userId, String firstLanguage, int languageId1, String secondLanguage, int languageId2,
                           boolean available, String userEmail, String userGuid, boolean webInterpreter) {
        this(userId, languageId1, firstLanguage, languageId2, secondLanguage, available, userEmail, userGuid,
                webInterpreter);
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public long getUserID() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Binds the interpreter to a user who has (re)joined the meeting, who is then available. */
    public void updateUserId(long userId) {
        this.userId = userId;
        this.available = true;
    }

    @Override
    public int getLanguageID1() {
        return languageId1;
    }

    @Override
    public int getLanguageID2() {
        return languageId2;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public void setLanguages(int languageId1, int languageId2, String firstLanguage, String secondLanguage) {
        this.languageId1 = languageId1;
        this.languageId2 = languageId2;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public boolean isWebInterpreter() {
        return webInterpreter;
    }

    public void setWebInterpreter(boolean webInterpreter) {
        this.webInterpreter = webInterpreter;
    }
}
