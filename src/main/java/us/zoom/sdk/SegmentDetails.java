package us.zoom.sdk;

/**
 * One piece of a rich-text chat message with the styles that apply to all of it. A new segment
 * has no style: no flags, no link, no colours, no paragraph, no font size and no indent.
 */
public class SegmentDetails {
    public String strContent = "";
    public boolean bBold;
    public boolean bItalic;
    public boolean bStrikethrough;
    public boolean bUnderline;
    public boolean bBulletedList;
    public boolean bNumberedList;
    public boolean bQuote;
    public String insertLinkUrl = "";
    public int indent;
    public ColorAttrs fontColorAttrs = new ColorAttrs();
    public ColorAttrs backgroundColorAttrs = new ColorAttrs();
    public ParagraphAttrs paragraphAttrs = new ParagraphAttrs();
    public FontSizeAttrs fontSizeAttrs = new FontSizeAttrs();

    /** A colour by its red, green and blue parts (0 to 255 each); all 0 is no colour. */
    public static class ColorAttrs {
        public int red;
        public int green;
        public int blue;
    }

    /** The heading level of the paragraph; empty is a plain paragraph. */
    public static class ParagraphAttrs {
        public static final String RichTextStyle_Paragraph_H1 = "H1";
        public static final String RichTextStyle_Paragraph_H2 = "H2";
        public static final String RichTextStyle_Paragraph_H3 = "H3";

        public String strParagraph = "";
    }

    /** The font size; 0 is the default size. */
    public static class FontSizeAttrs {
        public static final int FontSize_Small = 1;
        public static final int FontSize_Medium = 2;
        public static final int FontSize_Large = 3;

        public int fontSize;
    }
}
