package us.zoom.sdk;

/**
 * A style of a rich-text chat message. Its ordinal keys the style in the message's style map.
 */
public enum RichTextStyle {

    TextStyle_None,
    TextStyle_Bold,
    TextStyle_Italic,
    TextStyle_Strikethrough,
    TextStyle_Underline,
    TextStyle_BulletedList,
    TextStyle_NumberedList,
    TextStyle_Paragraph,
    TextStyle_Indent,
    TextStyle_Quote,
    TextStyle_InsertLink,
    TextStyle_FontSize,
    TextStyle_FontColor,
    TextStyle_BackgroundColor
}
