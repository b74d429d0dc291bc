/*
 * Reads and writes a header block: TemplateElement.parse fills the shared element fields, then
 * icon_url, title, description and icon_style are taken from the JSON, the last three by the
 * nested Title, Description and IconStyle parsers. Each nested class follows the block's pattern:
 * a static parse that sets only the fields whose key holds the expected JSON kind, and a writeTo
 * that emits one object. write nests the three child objects under their keys in the block's own
 * object, so the output has the shape parse accepts. isSingleSpan lets callers check the icon's
 * span without unpacking IconStyle.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class HeaderBlock extends TemplateElement {
    private static final String ICON_URL = "icon_url";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String ICON_STYLE = "icon_style";
    private String iconUrl;
    private Title title;
    private Description description;
    private IconStyle iconStyle;

    /**
     * Unlike ActionBlock.parse there is no early return when TemplateElement.parse yields null;
     * instead each field step checks headerBlock for null, so the method skips every field and
     * returns that null.
     */
    public static HeaderBlock parse(JsonObject json) {
        if (json == null) {
            return null;
        }
        Map<String, JsonElement> propertiesMap = json.asMap();
        HeaderBlock headerBlock = TemplateElement.parse(json, new HeaderBlock());
        // icon_url is a plain string on the block, while title and description arrive as objects
        // with their own text and style.
        if (propertiesMap.containsKey(ICON_URL)) {
            JsonElement obj = json.get(ICON_URL);
            if (obj instanceof JsonPrimitive && headerBlock != null) {
                headerBlock.iconUrl = obj.getAsString();
            }
        }
        if (propertiesMap.containsKey(TITLE)) {
            JsonElement obj = json.get(TITLE);
            if (obj instanceof JsonObject && headerBlock != null) {
                // Title.parse returns a non-null Title for any non-null object, so a title key
                // holding any object sets a non-null title.
                headerBlock.title = Title.parse(obj.getAsJsonObject());
            }
        }
        if (propertiesMap.containsKey(DESCRIPTION)) {
            JsonElement obj = json.get(DESCRIPTION);
            if (obj instanceof JsonObject && headerBlock != null) {
                headerBlock.description = Description.parse(obj.getAsJsonObject());
            }
        }
        if (propertiesMap.containsKey(ICON_STYLE)) {
            JsonElement obj = json.get(ICON_STYLE);
            if (obj instanceof JsonObject && headerBlock != null) {
                headerBlock.iconStyle = IconStyle.parse(obj.getAsJsonObject());
            }
        }
        return headerBlock;
    }

    public Description getDescription() {
        return description;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Title getTitle() {
        return title;
    }

    /**
     * True only when icon_style was present and its span_line is exactly 1. An icon_style without
     * span_line leaves spanLine at 0, so {"icon_style":{}} gives false, as does a missing
     * icon_style.
     */
    public boolean isSingleSpan() {
        return iconStyle != null && IconStyle.spanLineOf(iconStyle) == 1;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // super.write runs after beginObject, so the shared element fields sit in the same object
        // as the header keys.
        super.write(writer);
        if (this.iconUrl != null) {
            writer.name(ICON_URL).value(this.iconUrl);
        }
        if (this.title != null) {
            writer.name(TITLE);
            this.title.writeTo(writer);
        }
        if (this.description != null) {
            writer.name(DESCRIPTION);
            this.description.writeTo(writer);
        }

        if (this.iconStyle != null) {
            writer.name(ICON_STYLE);
            this.iconStyle.writeTo(writer);
        }
        writer.endObject();
    }

    /**
     * Description text plus whether it allows markdown; parse returns null only for null json.
     */
    public static class Description {
        private static final String TEXT = "text";
        private static final String IS_MARKDOWN_SUPPORT = "is_markdown_support";
        private static final String STYLE = "style";

        private String text;
        private boolean markdownSupport;
        private TextStyleBean style;

        public static Description parse(JsonObject json) {
            if (json == null) {
                return null;
            }
            Map<String, JsonElement> propertiesMap = json.asMap();
            Description description = new Description();
            if (propertiesMap.containsKey(TEXT)) {
                JsonElement obj = json.get(TEXT);
                if (obj instanceof JsonPrimitive) {
                    description.text = obj.getAsString();
                }
            }
            if (propertiesMap.containsKey(IS_MARKDOWN_SUPPORT)) {
                JsonElement obj = json.get(IS_MARKDOWN_SUPPORT);
                if (obj instanceof JsonPrimitive) {
                    // Gson parses the text of a string primitive, so "true" gives true and any
                    // other non-boolean text gives false.
                    description.markdownSupport = obj.getAsBoolean();
                }
            }

            if (propertiesMap.containsKey(STYLE)) {
                JsonElement obj = json.get(STYLE);
                if (obj instanceof JsonObject) {
                    description.style = TextStyleBean.fromJson(obj.getAsJsonObject());
                }
            }

            return description;
        }

        public String getText() {
            return text;
        }

        public boolean isMarkdownSupport() {
            return markdownSupport;
        }

        public void writeTo(JsonWriter writer) throws IOException {
            writer.beginObject();
            if (this.text != null) {
                writer.name(TEXT).value(this.text);
            }
            // Always written, so a description parsed without is_markdown_support comes back with
            // false.
            writer.name(IS_MARKDOWN_SUPPORT).value(markdownSupport);

            if (this.style != null) {
                writer.name(STYLE);
                this.style.toJson(writer);
            }

            writer.endObject();
        }

        public TextStyleBean getStyle() {
            return style;
        }
    }

    public static class Title {
        private static final String TEXT = "text";
        private static final String FILE_URL = "file_url";
        private static final String STYLE = "style";

        private String text;
        private String fileUrl;
        private TextStyleBean style;

        /**
         * Returns a non-null Title for any non-null object; text, file_url and style each stay
         * null when absent or of the wrong JSON kind.
         */
        public static Title parse(JsonObject json) {
            if (json == null) {
                return null;
            }
            Map<String, JsonElement> propertiesMap = json.asMap();
            Title title = new Title();
            if (propertiesMap.containsKey(TEXT)) {
                JsonElement obj = json.get(TEXT);
                if (obj instanceof JsonPrimitive) {
                    title.text = obj.getAsString();
                }
            }
            if (propertiesMap.containsKey(FILE_URL)) {
                JsonElement obj = json.get(FILE_URL);
                if (obj instanceof JsonPrimitive) {
                    title.fileUrl = obj.getAsString();
                }
            }

            if (propertiesMap.containsKey(STYLE)) {
                JsonElement obj = json.get(STYLE);
                if (obj instanceof JsonObject) {
                    title.style = TextStyleBean.fromJson(obj.getAsJsonObject());
                }
            }

            return title;
        }

        public TextStyleBean getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

        /**
         * Each null field is omitted, so a title parsed from {} writes {}.
         */
        public void writeTo(JsonWriter writer) throws IOException {
            writer.beginObject();
            if (this.text != null) {
                writer.name(TEXT).value(this.text);
            }

            if (this.fileUrl != null) {
                writer.name(FILE_URL).value(this.fileUrl);
            }

            if(this.style != null) {
                writer.name(STYLE);
                this.style.toJson(writer);
            }

            writer.endObject();
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /**
     * spanLine defaults to 0 and marginStyle to null when their keys are missing.
     */
    public static class IconStyle {
        private static final String SPAN_LINE = "span_line";
        private static final String MARGIN_STYLE = "margin_style";

        private int spanLine;
        private String marginStyle;

        public static IconStyle parse(JsonObject json) {
            if (json == null) {
                return null;
            }
            Map<String, JsonElement> propertiesMap = json.asMap();
            IconStyle style = new IconStyle();
            if (propertiesMap.containsKey(SPAN_LINE)) {
                JsonElement obj = json.get(SPAN_LINE);
                if (obj instanceof JsonPrimitive) {
                    // getAsInt gives the int value of a numeric primitive and parses a string
                    // primitive as an integer, so "2" gives 2, while non-numeric text throws
                    // NumberFormatException.
                    style.spanLine = obj.getAsInt();
                }
            }
            if (propertiesMap.containsKey(MARGIN_STYLE)) {
                JsonElement obj = json.get(MARGIN_STYLE);
                if (obj instanceof JsonPrimitive) {
                    style.marginStyle = obj.getAsString();
                }
            }
            return style;
        }

        /**
         * Reads the field of the given instance; style must be non-null, which isSingleSpan
         * ensures before calling.
         */
        public static int spanLineOf(IconStyle style) {
            return style.spanLine;
        }

        public int getSpanLine() {
            return spanLine;
        }

        public void writeTo(JsonWriter writer) throws IOException {
            writer.beginObject();
            // Always written, so an icon style without span_line round-trips as span_line 0.
            writer.name(SPAN_LINE).value(this.spanLine);
            if (this.marginStyle != null) {
                writer.name(MARGIN_STYLE).value(this.marginStyle);
            }
            writer.endObject();
        }

        public String getMarginStyle() {
            return marginStyle;
        }
    }
}
