/*
 * Helpers for rich message text in TextViews and EditTexts. Two loaders scan text for
 * UrlClickableSpan entries with non-empty URLs. They mark the first character of each with a
 * BlockSpan and start an asynchronous image download, whose TextViewImageCallback receives the
 * view and that span. An accessibility delegate rebuilds the text's reading on every node-info
 * request, inserting a localized external-link notice after each link. The remaining methods test
 * whether a message is empty and whether text carries clickable spans or spans of given types.
 */
package us.zoom.zmsg.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.ViewCompat;
import unnamed.ListUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.BlockSpan;
import us.zoom.videomeetings.richtext.spans.LinkSpan;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.imagedownload.ImageDownloadHelper;
import us.zoom.zmsg.util.imagedownload.callback.TextViewImageCallback;
import us.zoom.zmsg.view.mm.MMMessageItemAtNameSpan;
import us.zoom.zmsg.view.mm.MessageItem;

public class TextSpanUtils {
    private TextSpanUtils() {
    }

    /**
     * async load the image URLs of the text's URL spans
     *
     * @param tv
     */
    public static void loadImageSpans(@NonNull MessengerInstance msgApp, @NonNull TextView tv) {
        CharSequence text = tv.getText();
        // Only Spanned text can carry URL spans; null or plain text is left untouched.
        if (text == null || !(text instanceof Spanned)) {
            return;
        }

        // The writable Spannable is obtained lazily, only when the first URL-bearing span is
        // found, so text without such spans is never copied or set again.
        Spannable spannable = null;
        boolean textChanged = false;

        final Spanned spanned = (Spanned) text;
        final UrlClickableSpan[] urlSpans = spanned.getSpans(0, text.length(),
                UrlClickableSpan.class);

        for (UrlClickableSpan usp : urlSpans) {
            String url = usp.getUrl();
            if (!StringUtils.isEmptyOrNull(url)) {
                if (spannable == null) {
                    text = tv.getText();
                    if (text instanceof Spannable) {
                        spannable = (Spannable) text;
                    } else {
                        if (text == null) {
                            text = "";
                        }
                        // Text that is Spanned but not Spannable is copied into a builder, which
                        // keeps its spans; the copy is written back to the view after the loop.
                        spannable = new SpannableStringBuilder(text);
                        textChanged = true;
                    }
                }

                // Positions are read from the original Spanned; they still fit the copy because a
                // SpannableStringBuilder made from Spanned text keeps its spans at the same
                // offsets.
                int pos = spanned.getSpanStart(usp);
                BlockSpan blockSpan = new BlockSpan(0);
                // Covers one character at the link start, giving the download callback a span tied
                // to this link.
                spannable.setSpan(blockSpan, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each URL starts its own download through the session of the given messenger
                // instance.
                ImageDownloadHelper.getSession(msgApp).download(url, new TextViewImageCallback(tv, blockSpan));
            }
        }

        if (textChanged) {
            tv.setText(spannable);
        }
    }

    public static CharSequence getAccessibilityText(View item) {
        return buildAccessibilityText(item);
    }

    /**
     * Sets the accessibility text of the view, announcing each of its links.
     *
     * @param tv The text view to add accessibility text
     */
    public static void setAccessibilityText(TextView tv) {
        // The delegate calls getAccessibilityText on every node-info request, so the text it sets
        // follows later text changes; when the result is null, nothing is set here before the
        // superclass call.
        ViewCompat.setAccessibilityDelegate(tv, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                CharSequence accessibilityText = getAccessibilityText(view);
                if (accessibilityText != null) {
                    info.setText(accessibilityText);
                    info.setContentDescription(accessibilityText);
                }
                super.onInitializeAccessibilityNodeInfo(view, info);
            }
        });
    }

    @Nullable
    private static CharSequence buildAccessibilityText(View view) {
        // Returns null for views that are not TextViews, for empty or non-Spanned text, and for
        // text without URL spans.
        if (!(view instanceof TextView)) {
            return null;
        }

        TextView tv = (TextView) view;
        CharSequence text = tv.getText();
        if (text == null || text.length() == 0 || !(text instanceof Spanned)) {
            return null;
        }

        final Spanned spanned = (Spanned) text;
        final UrlClickableSpan[] urlSpans = spanned.getSpans(0, text.length(),
                UrlClickableSpan.class);
        if (urlSpans.length == 0) {
            return null;
        }

        // Notice inserted after every link, built by ListUtils.concat from a space, the localized
        // external-link string and a comma.
        String externalClickNotification = ListUtils.concat(" ", view.getContext().getString(R.string.zm_external_link_accessibility_350330), ",");
        StringBuilder builder = new StringBuilder();

        // lastEndIndex marks how much text has been copied. A span is used only if its end lies
        // past that mark and inside the text, so no text is copied twice. For "see a.com now" with
        // one link ending at 9, the result is "see a.com", the notice, then " now".
        int lastEndIndex = 0;
        for (UrlClickableSpan usp : urlSpans) {
            int endIndex = spanned.getSpanEnd(usp);
            if (lastEndIndex < endIndex && lastEndIndex <= text.length() &&
                    endIndex <= text.length()) {
                builder.append(text.subSequence(lastEndIndex, endIndex))
                        .append(externalClickNotification);
                lastEndIndex = endIndex;
            }
        }

        // Copies whatever text follows the last link end.
        if (lastEndIndex < text.length()) {
            builder.append(text.subSequence(lastEndIndex, text.length()));
        }
        return builder;
    }

    public static void loadEditTextImageSpans(@NonNull MessengerInstance msgApp, EditText tv, CharSequence cs) {
        // Unlike loadImageSpans, this changes the given sequence in place and never calls setText;
        // the sequence must already be Spannable, otherwise nothing is loaded. The EditText is
        // only handed to each callback.
        if (!(cs instanceof Spannable)) {
            return;
        }

        final Spannable spannable = (Spannable) cs;
        final UrlClickableSpan[] urlSpans = spannable.getSpans(0, cs.length(),
                UrlClickableSpan.class);

        for (UrlClickableSpan usp : urlSpans) {
            String url = usp.getUrl();
            if (!StringUtils.isEmptyOrNull(url)) {
                int pos = spannable.getSpanStart(usp);
                BlockSpan blockSpan = new BlockSpan(0);
                spannable.setSpan(blockSpan, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ImageDownloadHelper.getSession(msgApp).download(url, new TextViewImageCallback(tv, blockSpan));
            }
        }

    }

    public static boolean isEmptyMessage(MessageItem messageItem) {
        // Only these two message types can count as empty; every other type returns false at once.
        if (messageItem.messageType != 60 &&
                messageItem.messageType != 59) {
            return false;
        }

        // An empty message has no content items, a file count of zero or less, no attached files
        // and no raw body text.
        if (!messageItem.contentItems.isEmpty()) {
            return false;
        }

        if (messageItem.fileCount > 0) {
            return false;
        }

        if (!messageItem.zoomFiles.isEmpty()) {
            return false;
        }

        if (StringUtils.isNotEmpty(messageItem.rawBody)) {
            return false;
        }

        return true;
    }

    /**
     * Check if passed in string contains clickable spans
     *
     * @param linkify  true if at-name spans are not checked
     * @param cs       CharSequence to check for Spanned Spans
     * @return true if contains clickable spans
     */
    public static boolean hasClickableSpans(final CharSequence cs, boolean linkify) {
        // In linkify mode MMMessageItemAtNameSpan is dropped from the checked types; LinkSpan and
        // URLSpan are checked in both modes.
        if (linkify) {
            return hasSpanOfTypes(cs, LinkSpan.class, URLSpan.class);
        } else {
            return hasSpanOfTypes(cs, MMMessageItemAtNameSpan.class, LinkSpan.class, URLSpan.class);
        }

    }

    /**
     * Runs the same checks as the CharSequence overload on the view's text; a null view gives
     * false.
     */
    public static boolean hasClickableSpans(TextView tv, boolean linkify) {
        if (tv == null) {
            return false;
        }

        if (linkify) {
            return hasSpanOfTypes(tv.getText(), LinkSpan.class, URLSpan.class);
        } else {
            return hasSpanOfTypes(tv.getText(), MMMessageItemAtNameSpan.class, LinkSpan.class, URLSpan.class);
        }
    }


    /**
     * Check if passed in string contains a span of certain types
     *
     * @param cs       CharSequence to check for Spanned Spans
     * @param spanType Classes of Spans that we want to check for.
     * @return true if contains a span of specific type
     */
    public static boolean hasSpanOfTypes(final CharSequence cs,
                                          Class<?>... spanType) {
        // Null or non-Spanned input gives false. Null entries in spanType are skipped, and the
        // first type with any span over the whole text returns true.
        if (!(cs instanceof Spanned)) {
            return false;
        }
        final Spanned spannedText = (Spanned) cs;

        for (Class<?> element : spanType) {
            if (element == null) {
                continue;
            }
            Object[] spans = spannedText.getSpans(0, cs.length(), element);
            if (spans != null && spans.length > 0) {
                return true;
            }

        }
        return false;
    }
}
