package us.zoom.hybrid.check;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import us.zoom.core.helper.LogHelper;

/**
 * Checks a page address against a rule: a regular expression the address must contain a match of.
 * With checking off, every address passes.
 */
public class UrlChecker {

    private static final String TAG = "UrlChecker";

    @Nullable
    private final Pattern pattern;
    private final boolean enabled;

    public UrlChecker(@Nullable String rule, boolean enabled) {
        this.enabled = enabled;
        Pattern compiled = null;
        if (enabled && rule != null) {
            try {
                compiled = Pattern.compile(rule);
            } catch (PatternSyntaxException e) {
                // A rule that is no valid expression lets no address pass.
                LogHelper.error(TAG, "invalid url rule: " + rule);
            }
        }
        this.pattern = compiled;
    }

    /** The address passes: checking is off, or it matches the rule. A null address never passes a check. */
    public boolean isValid(@Nullable String url) {
        if (!enabled) {
            return true;
        }
        return url != null && pattern != null && pattern.matcher(url).find();
    }
}
