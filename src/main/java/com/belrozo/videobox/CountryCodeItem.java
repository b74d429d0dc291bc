package com.belrozo.videobox;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Locale;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CountryCodeUtils;

/**
 * A country of the calling-code picker: its calling code (digits, no "+"), its ISO region code and its shown name.
 */
public class CountryCodeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable
    public String countryCode;
    @Nullable
    public String isoCountryCode;
    @Nullable
    public String countryName;

    public CountryCodeItem(@Nullable String countryCode, @Nullable String isoCountryCode, @Nullable String countryName) {
        this.countryCode = countryCode;
        this.isoCountryCode = isoCountryCode;
        this.countryName = countryName;
    }

    /** The country whose ISO code the setting key holds, or null when none is stored. */
    @Nullable
    public static CountryCodeItem readFromPreference(String key) {
        String iso = PreferenceUtil.readStringValue(key, null);
        if (iso == null || iso.isEmpty()) {
            return null;
        }
        return new CountryCodeItem(CountryCodeUtils.getCountryCodeFromIso(iso), iso,
                new Locale("", iso.toLowerCase(Locale.US)).getDisplayCountry());
    }
}
