/*
 * Builds a one-line label of names that fits a pixel width measured with the given Paint: as many
 * names as fit, then "+N" for the rest, optionally set into a template at its first %s.
 * ellipsizeText adds names one at a time and keeps the last label that fit. When a name overflows,
 * buildEllipsizedCandidates offers shortened forms of it, tried shortest first.
 */
package us.zoom.libtools.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

import unnamed.ListUtils;

public class EllipsisUtils {

    public static String ellipsizeText(List<String> list, int availWidth,
                    Paint pt, int groupCount, String textTemplate) {
        if (list.isEmpty()) {
            return "";
        }
        String tName = "";
        // Fallback when not even the first name fits: the template with its first %s removed (or
        // nothing without a template), followed by "+" and the full count.
        String ret = textTemplate != null && !TextUtils.isEmpty(textTemplate) ? textTemplate.replaceFirst("%s", "") : "";
        if (groupCount < list.size()) {
            groupCount = list.size();
        }

        ret = ret + "+" + groupCount;
        for (int i = 0; i < list.size(); i++) {
            int residual = 0;
            String item;
            if (i < (groupCount - 1)) {
                item = new StringBuilder().append(list.get(i)).append(", ").toString();
            } else {
                item = list.get(i);
            }
            String nextName = ListUtils.concat(tName, item);
            // Names still hidden after this one: with groupCount 5 and two names, i = 0 gives +4
            // and i = 1 gives +3.
            residual = groupCount - i - 1;
            String name = nextName;
            if (residual > 0) {
                name = nextName + "+" + residual;
            }
            if (textTemplate != null && !TextUtils.isEmpty(textTemplate)) {
                name = textTemplate.replaceFirst("%s", Matcher.quoteReplacement(name));
            }
            float n = pt.measureText(name);
            if (n <= availWidth) {
                ret = name;
            } else {
                List<String> l = buildEllipsizedCandidates(list.get(i), tName, residual, textTemplate);
                if (l != null) {
                    for (String s : l) {
                        if (pt.measureText(s) <= availWidth) {
                            ret = s;
                        } else {
                            // Candidates grow in length, so the first one that overflows ends the
                            // search and the last fitting label is returned.
                            return ret;
                        }
                    }
                }
            }

            tName = nextName;
        }
        return ret;
    }

    // build list of ellipsized display strings for the given string
    // the list is in increasing length order
    private static List<String> buildEllipsizedCandidates(String s, String tName, int residual, String textTemplate) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<String> result = new LinkedList<>();
        int step = 1;
        // Prefix lengths run from 1 to length - 2, so "Alice" yields "A…", "Al…" and "Ali…", and
        // names of one or two characters yield an empty list.
        for (int i = step; i < s.length() - 1; i += step) {
            String abbreviated = new StringBuilder(tName).append(s.subSequence(0, i).toString()).append("\u2026").toString();
            if (residual > 0) {
                abbreviated = abbreviated.concat(", ");
                abbreviated = abbreviated + "+" + residual;
            }
            if (textTemplate != null && !TextUtils.isEmpty(textTemplate)) {
                abbreviated = textTemplate.replaceFirst("%s", Matcher.quoteReplacement(abbreviated));
            }
            result.add(abbreviated);
        }
        return result;
    }

}
