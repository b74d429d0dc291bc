package us.zoom.internal.impl;

import us.zoom.sdk.IInterpretationLanguage;

/**
 * An interpretation language as the SDK hands it out: its SDK id (its position in the
 * controller's language table), its abbreviation and its display name.
 */
public class InterpretationLanguageImpl implements IInterpretationLanguage {
    private final int languageId;
    private final String abbreviation;
    private final String name;

    public InterpretationLanguageImpl(int languageId, String abbreviation, String name) {
        this.languageId = languageId;
        this.abbreviation = abbreviation;
        this.name = name;
    }

    @Override
    public int getLanguageID() {
        return languageId;
    }

    @Override
    public String getLanguageAbbreviations() {
        return abbreviation;
    }

    @Override
    public String getLanguageName() {
        return name;
    }
}
