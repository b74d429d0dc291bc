package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Header with optional icon url, title, description and icon style, each read and written under
 * the keys below.
 */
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
     * The null result of TemplateElement.parse is not returned early. Each field check tests
     * headerBlock instead, so a null base result skips every field and the method returns null.
     */
    public static HeaderBlock parse(rq2 json) {
        if (json == null) {
            return null;
        }
        x13<String, oq2> propertiesMap = json.p;
        HeaderBlock headerBlock = TemplateElement.parse(json, new HeaderBlock());
        if (propertiesMap.containsKey(ICON_URL)) {
            oq2 obj = json.o(ICON_URL);
            if (obj instanceof sq2 && headerBlock != null) {
                headerBlock.iconUrl = obj.j();
            }
        }
        if (propertiesMap.containsKey(TITLE)) {
            oq2 obj = json.o(TITLE);
            if (obj instanceof rq2 && headerBlock != null) {
                headerBlock.title = Title.parse(obj.f());
            }
        }
        if (propertiesMap.containsKey(DESCRIPTION)) {
            oq2 obj = json.o(DESCRIPTION);
            if (obj instanceof rq2 && headerBlock != null) {
                headerBlock.description = Description.parse(obj.f());
            }
        }
        if (propertiesMap.containsKey(ICON_STYLE)) {
            oq2 obj = json.o(ICON_STYLE);
            if (obj instanceof rq2 && headerBlock != null) {
                headerBlock.iconStyle = IconStyle.parse(obj.f());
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
     * True only when an icon style is present and its span_line is exactly 1. A style without
     * span_line reads as 0 and gives false.
     */
    public boolean isSingleSpan() {
        return iconStyle != null && IconStyle.spanLineOf(iconStyle) == 1;
    }

    @Override
    public void writeTo(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.writeTo(writer);
        if (this.iconUrl != null) {
            writer.E(ICON_URL).b0(this.iconUrl);
        }
        if (this.title != null) {
            writer.E(TITLE);
            this.title.writeTo(writer);
        }
        if (this.description != null) {
            writer.E(DESCRIPTION);
            this.description.writeTo(writer);
        }

        if (this.iconStyle != null) {
            writer.E(ICON_STYLE);
            this.iconStyle.writeTo(writer);
        }
        writer.v();
    }

    /**
     * Header description text with a markdown-support flag and an optional text style.
     */
    public static class Description {
        private static final String TEXT = "text";
        private static final String IS_MARKDOWN_SUPPORT = "is_markdown_support";
        private static final String STYLE = "style";

        private String text;
        private boolean markdownSupport;
        private TextStyleBean style;

        /**
         * Always returns a Description for non-null json. Absent or mistyped values leave text and
         * style null and the flag false.
         */
        public static Description parse(rq2 json) {
            if (json == null) {
                return null;
            }
            x13<String, oq2> propertiesMap = json.p;
            Description description = new Description();
            if (propertiesMap.containsKey(TEXT)) {
                oq2 obj = json.o(TEXT);
                if (obj instanceof sq2) {
                    description.text = obj.j();
                }
            }
            if (propertiesMap.containsKey(IS_MARKDOWN_SUPPORT)) {
                oq2 obj = json.o(IS_MARKDOWN_SUPPORT);
                if (obj instanceof sq2) {
                    description.markdownSupport = obj.b();
                }
            }

            if (propertiesMap.containsKey(STYLE)) {
                oq2 obj = json.o(STYLE);
                if (obj instanceof rq2) {
                    description.style = TextStyleBean.fromJson(obj.f());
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

        /**
         * The flag is always written, so a description parsed without is_markdown_support comes
         * back with it set to false.
         */
        public void writeTo(dr2 writer) {
            writer.j();
            if (this.text != null) {
                writer.E(TEXT).b0(this.text);
            }
            writer.E(IS_MARKDOWN_SUPPORT).c0(markdownSupport);

            writer.v();
        }

        public TextStyleBean getStyle() {
            return style;
        }
    }

    /**
     * Header title text with an optional file url and text style.
     */
    public static class Title {
        private static final String TEXT = "text";
        private static final String FILE_URL = "file_url";
        private static final String STYLE = "style";

        private String text;
        private String fileUrl;
        private TextStyleBean style;

        /**
         * Always returns a Title for non-null json. Absent or mistyped values leave every field
         * null.
         */
        public static Title parse(rq2 json) {
            if (json == null) {
                return null;
            }
            x13<String, oq2> propertiesMap = json.p;
            Title title = new Title();
            if (propertiesMap.containsKey(TEXT)) {
                oq2 obj = json.o(TEXT);
                if (obj instanceof sq2) {
                    title.text = obj.j();
                }
            }
            if (propertiesMap.containsKey(FILE_URL)) {
                oq2 obj = json.o(FILE_URL);
                if (obj instanceof sq2) {
                    title.fileUrl = obj.j();
                }
            }

            if (propertiesMap.containsKey(STYLE)) {
                oq2 obj = json.o(STYLE);
                if (obj instanceof rq2) {
                    title.style = TextStyleBean.fromJson(obj.f());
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

        public void writeTo(dr2 writer) {
            writer.j();
            if (this.text != null) {
                writer.E(TEXT).b0(this.text);
            }

            if (this.fileUrl != null) {
                writer.E(FILE_URL).b0(this.fileUrl);
            }

            if(this.style != null) {
                writer.E(STYLE);
                this.style.toJson(writer);
            }

            writer.v();
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /**
     * Icon layout: how many lines the icon spans and an optional margin style string.
     */
    public static class IconStyle {
        private static final String SPAN_LINE = "span_line";
        private static final String MARGIN_STYLE = "margin_style";

        private int spanLine;
        private String marginStyle;

        /**
         * Always returns an IconStyle for non-null json. A missing span_line stays 0 and a missing
         * margin_style stays null.
         */
        public static IconStyle parse(rq2 json) {
            if (json == null) {
                return null;
            }
            x13<String, oq2> propertiesMap = json.p;
            IconStyle style = new IconStyle();
            if (propertiesMap.containsKey(SPAN_LINE)) {
                oq2 obj = json.o(SPAN_LINE);
                if (obj instanceof sq2) {
                    style.spanLine = obj.d();
                }
            }
            if (propertiesMap.containsKey(MARGIN_STYLE)) {
                oq2 obj = json.o(MARGIN_STYLE);
                if (obj instanceof sq2) {
                    style.marginStyle = obj.j();
                }
            }
            return style;
        }

        /**
         * The style must not be null; isSingleSpan checks this before calling.
         */
        public static int spanLineOf(IconStyle style) {
            return style.spanLine;
        }

        public int getSpanLine() {
            return spanLine;
        }

        /**
         * span_line is always written, so a style parsed without it is written back with 0.
         */
        public void writeTo(dr2 writer) {
            writer.j();
            writer.E(SPAN_LINE).Y(this.spanLine);
            if (this.marginStyle != null) {
                writer.E(MARGIN_STYLE).b0(this.marginStyle);
            }
            writer.v();
        }

        public String getMarginStyle() {
            return marginStyle;
        }
    }
}
