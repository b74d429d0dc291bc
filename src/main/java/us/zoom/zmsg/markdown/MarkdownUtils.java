package us.zoom.zmsg.markdown;

import java.util.List;
import java.util.regex.Pattern;

import us.zoom.zmsg.tempbean.ExtractedMessage;

/**
 * The markdown step of template texts: the messages a template quotes are shown as plain text, so
 * their markup (bold, italic, strike, code, links) is taken out of the text they show.
 */
public final class MarkdownUtils {
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]*)]\\(([^)]*)\\)");
    private static final Pattern BOLD = Pattern.compile("(\\*\\*|__)(.+?)\\1");
    private static final Pattern ITALIC = Pattern.compile("(\\*|_)(.+?)\\1");
    private static final Pattern STRIKE = Pattern.compile("~~(.+?)~~");
    private static final Pattern CODE = Pattern.compile("`([^`]*)`");

    private MarkdownUtils() {
    }

    /** Sets each message's display text to its text without markdown markup; null list or entries are skipped. */
    public static void processExtractedMessages(List<ExtractedMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ExtractedMessage message : messages) {
            if (message != null && message.getText() != null) {
                message.setDisplayText(toPlainText(message.getText()));
            }
        }
    }

    /** The text with links reduced to their labels and bold, italic, strike and code marks removed. */
    public static String toPlainText(String text) {
        String plain = LINK.matcher(text).replaceAll("$1");
        plain = CODE.matcher(plain).replaceAll("$1");
        plain = BOLD.matcher(plain).replaceAll("$2");
        plain = STRIKE.matcher(plain).replaceAll("$1");
        return ITALIC.matcher(plain).replaceAll("$2");
    }
}
