package us.zoom.internal.jni.bean;

import us.zoom.sdk.ISignInterpretationLanguageInfo;

/**
 * A sign language as the native layer lists it: its id, the key the sign interpretation
 * controller keeps it under, and its display name.
 */
public class ISignInterpretationLanguageInfoImpl implements ISignInterpretationLanguageInfo {
    private final String signLanguageID;
    private final String signLanguageName;

    public ISignInterpretationLanguageInfoImpl(String signLanguageID, String signLanguageName) {
        this.signLanguageID = signLanguageID;
        this.signLanguageName = signLanguageName;
    }

    @Override
    public String getSignLanguageID() {
        return signLanguageID;
    }

    @Override
    public String getSignLanguageName() {
        return signLanguageName;
    }
}
