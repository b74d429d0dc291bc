package us.zoom.libtools.utils;

import androidx.annotation.Nullable;

/**
 * Call helpers.
 */
public class CallParticipant {

    /** The calling code (digits, no "+") of the ISO region code, or null when the table doesn't know it. */
    @Nullable
    public static String getCountryCodeByIso(@Nullable String isoCode) {
        return CountryCodeUtils.getCountryCodeFromIso(isoCode);
    }
}
