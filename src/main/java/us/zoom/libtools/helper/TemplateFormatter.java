package us.zoom.libtools.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fills the ${name} placeholders of a template with the values of a map. The template is parsed
 * once; text outside placeholders is kept as is, and an unclosed "${" stays plain text.
 */
public class TemplateFormatter {
    @NonNull
    private final List<TemplateSegment> segments = new ArrayList<>();

    public TemplateFormatter(@NonNull String template) {
        int start = 0;
        while (start < template.length()) {
            int open = template.indexOf("${", start);
            int close = open < 0 ? -1 : template.indexOf('}', open + 2);
            if (close < 0) {
                addText(template.substring(start));
                break;
            }
            addText(template.substring(start, open));
            segments.add(new PlaceholderResolver(template.substring(open + 2, close)));
            start = close + 1;
        }
    }

    private void addText(@NonNull final String text) {
        if (!text.isEmpty()) {
            segments.add(parameters -> text);
        }
    }

    /**
     * A placeholder without a value in parameters is written back as ${name}.
     */
    @NonNull
    public String format(@Nullable Map<String, String> parameters) {
        StringBuilder builder = new StringBuilder();
        for (TemplateSegment segment : segments) {
            builder.append(segment.resolve(parameters));
        }
        return builder.toString();
    }
}
