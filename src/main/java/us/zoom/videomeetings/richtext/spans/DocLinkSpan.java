package us.zoom.videomeetings.richtext.spans;

import unnamed.MessageFormatter;

import us.zoom.libtools.span.MarkupTagSpan;

/**
 * Serializes to a docLink markup tag that carries the url and icon attributes.
 */
public class DocLinkSpan extends BlockSpan implements MarkupTagSpan {

    public static final String TAG_DOC_LINK = "docLink";
    public static final String ATTR_URL = "url";
    public static final String ATTR_ICON = "icon";


    public DocLinkSpan(String url, String icon) {
        super(0);
        this.url = url;
        this.icon = icon;
    }

    private final String url;

    private final String icon;

    @Override
    public void appendStart(StringBuilder markdown) {
        // Puts url and icon inside the quoted attributes of the start tag, a quote in them written
        // as &quot;. appendEnd must emit the matching close tag.
        markdown.append(MessageFormatter.concat("<docLink url=\"", escapeAttr(url), "\" icon=\"", escapeAttr(icon), "\">"));
    }

    private static String escapeAttr(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\"", "&quot;");
    }

    @Override
    public void appendEnd(StringBuilder markdown) {
        markdown.append("</docLink>");
    }

    public String getUrl() {
        return this.url;
    }

    public String getIcon() {
        return this.icon;
    }
}
