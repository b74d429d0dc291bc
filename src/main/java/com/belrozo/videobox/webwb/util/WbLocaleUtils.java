/*
 * Turns the current region locale into a language-region tag, and pulls out the value that follows
 * "code=" in a string. The two static methods share no state and need no call order. getLocaleCode
 * trims the language, lowercases it and picks a tag from a fixed table, falling back to "en-US".
 * parseCodeParam finds the first "code=", takes the rest of that line, splits it on "&" and
 * returns the first piece, falling back to "30003".
 */
package com.belrozo.videobox.webwb.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;

/**
 * @description 适用于Wb的系统能力转换器
 */
public final class WbLocaleUtils {
    private WbLocaleUtils() {}

    public static final WbLocaleUtils INSTANCE = new WbLocaleUtils();

    public static final int DEFAULT_INDEX = 0;

    /**
     * @return locale code
     */
    public static final String getLocaleCode() {
        // The language comes from RegionUtils, but the lowercasing below still uses
        // Locale.getDefault().
        final Locale currentLocale = RegionUtils.getCurrentLocale();

        final String language = currentLocale.getLanguage();

        String languageCode = "en-US";
        // A null or empty language returns the default tag without reaching the table.
        if (StringUtils.isEmptyOrNull(language)) {
            return languageCode;
        }
        // Trim characters up to and including the space from both ends
        int start = 0;
        int end = language.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            // Each pass tests one character, and any code of 32 or lower counts as blank. First
            // start moves right past leading blanks; after the first non-blank, end moves left
            // until a non-blank ends the loop. For " de " start stops at 1 and end at 2.
            boolean isBlank = Intrinsics.compare(language.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // end is inclusive, hence end + 1. An all-blank language leaves start past end and yields
        // "", which matches no case and so gives "en-US".
        final String trimmedLanguage = language.subSequence(start, end + 1).toString();
        // Any language not listed, such as "xx", keeps the "en-US" default.
        switch(trimmedLanguage.toLowerCase(Locale.getDefault())) {
            case "de":
                languageCode = "de-DE";
                break;
            case "es":
                languageCode = "es-ES";
                break;
            case "fr":
                languageCode = "fr-FR";
                break;
            case "it":
                languageCode = "it-IT";
                break;
            case "ja":
                languageCode = "jp-JP";
                break;
            case "nl":
                languageCode = "nl-NL";
                break;
            case "pt":
                languageCode = "pt-PT";
                break;
            case "sv":
                languageCode = "sv-SE";
                break;
            case "ko":
                languageCode = "ko-KO";
                break;
            case "zh":
                // Only a country of "cn", in any case, gives zh-CN; every other country, including
                // an empty one, gives zh-TW.
                String country = currentLocale.getCountry();
                if ("cn".equals(country.toLowerCase(Locale.getDefault()))) {
                    languageCode = "zh-CN";
                } else {
                    languageCode = "zh-TW";
                }
                break;
            case "ru":
                languageCode = "ru-RU";
                break;
            case "in":
                languageCode = "id-ID";
                break;
            case "tr":
                languageCode = "tr-TR";
                break;
            case "vi":
                languageCode = "vi-VN";
                break;
            case "pl":
                languageCode = "pl-PL";
                break;
        }
        return languageCode;
    }

    /**
     * @param input the input code token
     * @return parsed code param
     */
    public static final String parseCodeParam(final String input) {
        // The lookbehind makes group 1 everything after the first "code=" up to the end of that
        // line, since "." does not match line terminators.
        final Matcher matcher = Pattern.compile("(?<=code=)(.*)").matcher(input);
        final boolean found = matcher.find();
        // This value is returned when "code=" is absent, when nothing follows it, or when every
        // "&"-separated part is empty.
        final String defaultReturn = "30003";
        if (!found) {
            return defaultReturn;
        }
        final String group = matcher.group(1);
        if (group == null || group.length() == 0) {
            return defaultReturn;
        }
        final Pattern separator = Pattern.compile("&");
        // A limit of 0 puts no cap on the number of parts, as in Kotlin's split.
        StringsKt.requireNonNegativeLimit(0);
        final Matcher separatorMatcher = separator.matcher(group);
        List parts;
        // Without any "&", the whole group is the only part.
        if (!separatorMatcher.find()) {
            parts = CollectionsKt.listOf(group);
        } else {
            ArrayList<String> splitParts = new ArrayList<>(10);
            int index = 0;
            do {
                // Each part is the text between the end of the previous "&" and the start of this
                // one; the piece after the last "&" is added below.
                splitParts.add(group.subSequence(index, separatorMatcher.start()).toString());
                index = separatorMatcher.end();
            } while (separatorMatcher.find());
            splitParts.add(group.subSequence(index, group.length()).toString());
            parts = splitParts;
        }
        // Drop trailing empty parts
        Collection remaining = EmptyList.INSTANCE;
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    // After previous(), nextIndex() is the index of the last non-empty part, so
                    // take keeps that part and all before it. For example, "123&state=a&" splits
                    // to ["123", "state=a", ""] and keeps the first two.
                    remaining = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        if (remaining.isEmpty()) {
            return defaultReturn;
        }
        // For "a?code=123&state=x" this returns "123". The first part is returned even when it is
        // empty: "code=&x" gives ["", "x"] and returns "", while "code=&&" leaves no parts and
        // returns the default.
        return ((String[]) remaining.toArray(new String[0]))[0];
    }

    public static void initialize() {
    }
}
