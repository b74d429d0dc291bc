/*
 * Keeps an app-chosen locale in a private SharedPreferences file and applies it to resources.
 * saveLocale writes it as "lang" or "lang_COUNTRY", and getSavedLocale parses that back, so the
 * two formats must stay in step. Every apply path starts from getSavedLocale. What each path
 * changes differs: setLocale and applyLocale alter a context's own resources in place, wrapContext
 * returns a new configuration context, and getLocalizedResources builds a standalone Resources
 * object. The language checks and getLocaleTag read the process default through
 * RegionUtils.getCurrentLocale, not the saved value.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleUtils {
    public static final String LOCALE_PREF_NAME = "app_locale_config";
    /**
     * The stored value is "lang" or "lang_COUNTRY", e.g. "zh_CN" for new Locale("zh", "CN").
     */
    public static final String LOCALE_ID_KEY = "app_locale_id";

    public static void saveLocale(Context ctx, Locale locale) {
        if (ctx == null || locale == null) {
            return;
        }
        SharedPreferences preferences = ctx.getSharedPreferences(
                LOCALE_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // A locale with no language is stored as an empty string even if it has a country. The
        // country is appended only when both parts are present, so Locale("pt") saves "pt".
        if (language.length() == 0) {
            language = "";
        } else if (country.length() != 0) {
            language = language + "_" + country;
        }
        editor.putString(LOCALE_ID_KEY, language);
        // commit writes synchronously, so a getSavedLocale right after this call already sees the
        // new value.
        editor.commit();
    }

    /**
     * Saves the locale and applies it to the context's resources at once. A null locale clears the
     * saved one, so the system locale applies again.
     */
    public static void setLocale(Context ctx, Locale locale) {
        if (ctx == null) {
            return;
        }
        if (locale == null) {
            ctx.getSharedPreferences(LOCALE_PREF_NAME, Context.MODE_PRIVATE).edit()
                    .remove(LOCALE_ID_KEY).commit();
            return;
        }
        // Saving comes before the configuration update, so later wrapContext or applyLocale calls
        // pick up the same locale.
        saveLocale(ctx, locale);
        Resources res = ctx.getResources();
        Configuration conf = res.getConfiguration();
        // The configuration object returned by getConfiguration is changed and pushed back with
        // updateConfiguration, altering this context's resources in place.
        conf.locale = locale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * The saved locale, or the current one when none is saved.
     */
    public static Locale getLocale(Context ctx) {
        Locale locale = getSavedLocale(ctx);
        return locale != null ? locale : RegionUtils.getCurrentLocale();
    }

    public static void applyLocale(ContextWrapper appCtx) {
        Locale locale = getSavedLocale(appCtx);
        if (locale != null && !StringUtils.isEmptyOrNull(locale.getLanguage())) {
            // This uses the wrapper's base context and updates its resources in place. A saved
            // locale with an empty language is ignored and leaves the resources unchanged.
            Resources res = appCtx.getBaseContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
        }
    }

    public static boolean isEnglishLocale() {
        Locale locale = RegionUtils.getCurrentLocale();
        if (locale == null) {
            return true;
        }
        String language = locale.getLanguage();
        // A null current locale counts as English. Otherwise the language is trimmed and
        // lower-cased before the compare, so "EN" matches.
        return !StringUtils.isEmptyOrNull(language) && language.trim().toLowerCase().equals("en");
    }

    public static boolean isChineseLocale() {
        Locale locale = RegionUtils.getCurrentLocale();
        if (locale == null) {
            return true;
        }
        String language = locale.getLanguage();
        return !StringUtils.isEmptyOrNull(language) && language.trim().toLowerCase().equals("zh");
    }

    public static Context wrapContext(Context ctx) {
        Locale locale = getSavedLocale(ctx);
        if (locale != null && !StringUtils.isEmptyOrNull(locale.getLanguage())) {
            Resources res = ctx.getResources();
            // The configuration is copied, so only the returned context gets the saved locale and
            // the passed context's resources keep theirs. Without a usable saved locale, the same
            // context object is returned.
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = locale;
            res.getDisplayMetrics();
            ctx = ctx.createConfigurationContext(conf);
        }

        return ctx;
    }

    public static Locale getSavedLocale(Context ctx) {
        if (ctx == null) {
            return null;
        }
        SharedPreferences preferences = ctx.getSharedPreferences(
                LOCALE_PREF_NAME, Context.MODE_PRIVATE);
        String localeId = preferences.getString(LOCALE_ID_KEY, null);
        if (!StringUtils.isEmptyOrNull(localeId)) {
            if (localeId.contains("_")) {
                // Limit 2 splits only at the first underscore: "zh_CN" gives language "zh" and
                // country "CN", and "a_b_c" gives country "b_c".
                String[] split = localeId.split("_", 2);
                return new Locale(split[0], split[1]);
            } else {
                return new Locale(localeId);
            }
        }
        return null;
    }

    public static String getLocaleTag() {
        Locale locale = RegionUtils.getCurrentLocale();
        // Joins language and country with a hyphen, e.g. "en-US" for a default locale of en_US.
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static Resources getLocalizedResources(ContextWrapper ctx) {
        Locale locale = getSavedLocale(ctx);
        if (locale != null && !StringUtils.isEmptyOrNull(locale.getLanguage())) {
            Configuration conf = new Configuration(ctx.getResources().getConfiguration());
            conf.locale = locale;
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            // A separate Resources is built from the context's assets with the copied
            // configuration, so strings come back in the saved locale without changing the
            // context. Otherwise the context's own resources are returned.
            return new Resources(ctx.getAssets(), dm, conf);
        }
        return ctx.getResources();
    }
}
