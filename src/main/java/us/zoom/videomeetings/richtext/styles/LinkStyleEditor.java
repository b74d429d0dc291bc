/*
 * Turns typed text and dialog input into clickable link spans inside an EditText's text. While the
 * user types, applyStyle either grows a UrlClickableSpan that ends right before the edit or
 * autolinks the edited range as an email or web address. A toolbar button opens a dialog whose url
 * field and text field feed applyLinkToSelection or removeLinkFromSelection. Both work on the
 * editor's current selection and refuse to act when the selection touches more than one link span.
 * colorQuotedLinks separately tints the part of a rich text span that lies inside quote spans.
 */
package us.zoom.videomeetings.richtext.styles;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;

/**
 * Styler whose span type is UrlClickableSpan, a span carrying both shown text and a separate
 * target url; editText and button are assigned here but declared in the base class.
 */
public class LinkStyleEditor extends BaseStyler<UrlClickableSpan> {
    private static final String HTTP_PREFIX  = "http://";
    private static final String HTTPS_PREFIX = "https://";

    /**
     * Stores the field and button; a null button is allowed and simply gets no click handler here.
     */
    public LinkStyleEditor(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.button = imageView;
        if (imageView != null) {
            setupButton(imageView);
        }
    }

    /**
     * Links start..end as a whole: emails come first, and the web url check runs only when no
     * email address covers the entire range. Ranges under four characters are skipped, so "a.b" is
     * never linked.
     */
    private void autoLinkRange(final Editable candidateText, int start,
                               int end) {
        if (end - start < 4) {
            return;
        }
        if (!linkifyEmails(candidateText, start, end)) {
            String url = candidateText.subSequence(start, end).toString();
            Pattern pattern = Patterns.WEB_URL;
            // matches() needs the whole substring to be a url, so "see zoom.us" gets no span while
            // "zoom.us" gets one whose text and target are both the substring.
            if (pattern.matcher(url).matches()) {
                candidateText.setSpan(new UrlClickableSpan(url, url), start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Called with the range just edited. When the character before start is covered by exactly one
     * link span, that span is stretched over the edit; otherwise the range goes to autoLinkRange.
     * Example: span "abc.com" on 0..7 with target "abc.com", user types "x" so start=7, end=8: the
     * span text is the pattern, the target matches it, and a new span "abc.comx" on 0..8 with
     * target "abc.comx" replaces the old one.
     */
    @Override
    public void applyStyle(Editable editable, int start, int end) {
        // start-1 clamped at zero, so updateStart >= start holds only when start is 0.
        int updateStart = Math.max(start - 1, 0);
        // An edit at the very start, or one whose first character is a space or newline, cannot
        // continue an earlier link, so only autolinking is tried.
        if (start < 0 || updateStart >= start || (end > start && (editable.charAt(start) == ' ' || editable.charAt(start) == '\n'))) {
            autoLinkRange(editable, start, end);
            return;
        }

        // Extend an existing link span that ends right before the edited range
        UrlClickableSpan[] spans = editable.getSpans(updateStart, start, UrlClickableSpan.class);
        // Zero or several spans next to the edit leave no single link to grow.
        if (spans.length != 1) {
            autoLinkRange(editable, start, end);
        } else {
            int spanStart = editable.getSpanStart(spans[0]);
            int spanEnd = editable.getSpanEnd(spans[0]);
            String pattern;
            // The edit sits inside the span. The pattern is the text before the edit, then ".*"
            // when start equals end so any missing characters are allowed, then the text after the
            // edit up to the next space or the end of the text.
            if (end < spanEnd) {
                int index = editable.toString().indexOf(' ', end);
                if (index < 0) {
                    index = editable.length();
                }

                pattern = Pattern.quote(editable.subSequence(spanStart, start).toString()) + (start == end ? ".*" : "") + Pattern.quote(editable.subSequence(end, index).toString());
            } else {
                // Edit at or past the span's end: the target must equal the old span text exactly.
                pattern = Pattern.quote(editable.subSequence(spanStart, spanEnd).toString());
            }

            // Keep the target url in sync with the text only if the text was showing the url itself
            Pattern urlPattern = Pattern.compile(pattern);
            // A target that never matched the shown text, such as a custom url under a label, is
            // kept as it was.
            boolean matches = urlPattern.matcher(spans[0].getTargetUrl()).matches();
            // Covers the edit when it runs past the old end, so the new span always reaches from
            // spanStart to max.
            int max = Math.max(spanEnd, end);
            char[] buffer = new char[max - spanStart];
            editable.getChars(spanStart, max, buffer, 0);

            editable.removeSpan(spans[0]);

            String newText = new String(buffer);
            // Exclusive at both ends, so text typed at either edge is not
            // added by the span itself; growth only happens here.
            editable.setSpan(new UrlClickableSpan(newText, matches ? newText : spans[0].getTargetUrl()), spanStart, max, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public boolean linkifyEmails(Editable s, int start, int end) {
        boolean containsEmail = false;
        Pattern mEmailPattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+.[a-zA-Z]{2,}");
        // Every address found in start..end is matched and linked.
        Matcher emailMatcher = mEmailPattern.matcher(s).region(start, end);
        while (emailMatcher.find()) {
            if (emailMatcher.start() <= start && emailMatcher.end() >= end) {
                containsEmail = true;
            }
            // Email matches get a plain URLSpan whose url is the matched text, not a
            // UrlClickableSpan, so applyStyle never finds them as links to extend.
            s.setSpan(new URLSpan(s.subSequence(emailMatcher.start(), emailMatcher.end()).toString()), emailMatcher.start(), emailMatcher.end(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return containsEmail;
    }

    @Override
    public UrlClickableSpan createSpan() {
        // Empty text and url; real links are built with their values at each call site.
        return new UrlClickableSpan("", "");
    }

    @Override
    public EditText getEditText() {
        return this.editText;
    }

    @Override
    public void setChecked(boolean checked) {
        // Passes false whatever the caller asks.
        super.setChecked(false);
    }


    private void applyLinkToSelection(Editable linkText, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
            url = HTTP_PREFIX + url;
        }
        if (editText != null) {
            Editable body = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();

            UrlClickableSpan urlClickableSpan[] = body.getSpans(start, end, UrlClickableSpan.class);

            // Two or more links under the selection are ambiguous, so nothing changes.
            if (urlClickableSpan != null && urlClickableSpan.length >= 2) {
                return;
            } else if (urlClickableSpan != null && urlClickableSpan.length == 1) {
                int spanStart = body.getSpanStart(urlClickableSpan[0]);
                int spanEnd = body.getSpanEnd(urlClickableSpan[0]);
                body.removeSpan(urlClickableSpan[0]);
                String context = body.subSequence(spanStart, spanEnd).toString();
                if (!TextUtils.equals(body.subSequence(spanStart, spanEnd), linkText)) {
                    body.replace(spanStart, spanEnd, linkText);
                    spanEnd = spanStart + linkText.length();
                }
                body.setSpan(new UrlClickableSpan(body.subSequence(spanStart, spanEnd).toString(), url), spanStart, spanEnd, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
            // With no selection there is no text to link, so linkText is inserted at the cursor,
            // or the url itself when linkText is empty, and end moves past it.
            if (start == end) {
                CharSequence wantToApplyText;
                if (StringUtils.isEmptyOrNull(linkText)) {
                    wantToApplyText = url;
                } else {
                    wantToApplyText = linkText;
                }
                body.insert(start, wantToApplyText);
                end = start + wantToApplyText.length();
            }
            body.setSpan(new UrlClickableSpan(StringUtils.isEmptyOrNull(linkText) ? url : linkText.toString(), url), start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Unlinks only when exactly one link overlaps the selection; that span is dropped and its text
     * is rewritten to linkText if the dialog's text field was changed.
     */
    private void removeLinkFromSelection(Editable linkText) {
        if (editText != null) {
            Editable body = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();

            UrlClickableSpan urlClickableSpan[] = body.getSpans(start, end, UrlClickableSpan.class);

            if (urlClickableSpan == null || urlClickableSpan.length != 1) {
                return;
            } else {
                int spanStart = body.getSpanStart(urlClickableSpan[0]);
                int spanEnd = body.getSpanEnd(urlClickableSpan[0]);
                body.removeSpan(urlClickableSpan[0]);
                String context = body.subSequence(spanStart, spanEnd).toString();
                if (!TextUtils.equals(context, linkText)) {
                    body.replace(spanStart, spanEnd, linkText);
                }
            }
        }
    }

    @Override
    public void setupButton(ImageView btn) {
        // Each click opens the link dialog for this editor.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLinkDialog();
            }
        });
    }

    /**
     * Builds the add or edit dialog for the current selection. It needs an Activity context and an
     * EditText, and opens nothing when the selection touches two or more links. The url field
     * starts with the single link's url or empty, and the text field with the selected text.
     */
    private void showLinkDialog() {
        final EditText editText = getEditText();
        if (!(context instanceof Activity) || editText == null) {
            return;
        }

        Editable body = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        UrlClickableSpan urlClickableSpan[] = body.getSpans(start, end, UrlClickableSpan.class);

        if (urlClickableSpan != null && urlClickableSpan.length >= 2) {
            return;
        }
        String linkUrl = "";
        if (urlClickableSpan != null && urlClickableSpan.length == 1) {
            linkUrl = urlClickableSpan[0].getUrl();
        }

        Activity activity = (Activity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.are_link_title);

        LayoutInflater inflater = activity.getLayoutInflater();
        View linkUrlEdit = inflater.inflate(R.layout.zm_rich_text_link_insert, null);
        final EditText editvieww = (EditText) linkUrlEdit.findViewById(R.id.are_insert_link_edit);
        // The Save listener reaches both fields through weak references and quits if either is
        // gone.
        final WeakReference<EditText> linkInputRef = new WeakReference<EditText>(editvieww);
        if (editvieww != null) {
            editvieww.setText(linkUrl);
        }

        EditText textView = (EditText) linkUrlEdit.findViewById(R.id.contextText);
        if (textView != null) {
            textView.setText(body.subSequence(start, end).toString());
        }
        final WeakReference<EditText> contextInputRef = new WeakReference<>(textView);

        // With no selected text the url itself is inserted, so it must not be empty
        final boolean selectionNeedsCheck = StringUtils.isBlank(body.subSequence(start, end).toString());

        builder.setView(linkUrlEdit)
                .setPositiveButton(R.string.zm_btn_save, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText wantToApplyLinkEditText = contextInputRef.get();
                        if (wantToApplyLinkEditText == null) {
                            return;
                        }
                        EditText linkInputEditText = linkInputRef.get();
                        if (linkInputEditText == null) {
                            return;
                        }
                        // An empty url removes the link; any other url applies it, with the text
                        // field's contents as the shown text.
                        String linkUrl = linkInputEditText.getText().toString();
                        if (TextUtils.isEmpty(linkUrl)) {
                            removeSelectedLink(LinkStyleEditor.this,wantToApplyLinkEditText.getText());
                        } else {
                            applyLinkText(LinkStyleEditor.this,wantToApplyLinkEditText.getText(), linkUrl);
                        }
                    }
                });

        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        if (editvieww != null) {
            editvieww.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Later edits to the url field keep Save enabled only while the field is
                    // non-empty.
                    if (selectionNeedsCheck) {
                        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if (positiveButton != null) {
                            positiveButton.setEnabled(!StringUtils.isEmptyOrNull(s));
                        }
                    }
                }
            });
        }

        dialog.show();
        // Disables Save once the dialog is shown if the url is empty; the null check handles a
        // dialog that has no such button.
        if (selectionNeedsCheck) {
            // Sets the state for the prefilled url, which the watcher never sees because it was
            // added after setText.
            View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setEnabled(!StringUtils.isEmptyOrNull(linkUrl));
            }

        }
    }

    /**
     * Static entry points that let outside callers reach the private link operations of a given
     * editor.
     */
    public static void removeSelectedLink(LinkStyleEditor editor, Editable linkText) {
        editor.removeLinkFromSelection(linkText);
    }

    public static void applyLinkText(LinkStyleEditor editor, Editable linkText, String url) {
        editor.applyLinkToSelection(linkText, url);
    }

    public static void openLinkDialog(LinkStyleEditor editor) {
        editor.showLinkDialog();
    }

    /**
     * Replaces the target field; later dialogs and link edits read the selection from this field.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return this.button;
    }

    /**
     * Tints the part of span's range that lies inside each quote span with the quoted link color;
     * with a null context, or no quote span overlapping the range, nothing is set.
     */
    public static void colorQuotedLinks(Editable e, RichTextSpan span, Context context) {
        if (context == null) {
            return;
        }
        int spanStart = e.getSpanStart(span);
        int spanEnd = e.getSpanEnd(span);
        QuoteLeadingMarginSpan[] quoteSpans = e.getSpans(spanStart, spanEnd, QuoteLeadingMarginSpan.class);
        if (quoteSpans == null || quoteSpans.length == 0) {
            return;
        }
        for (QuoteLeadingMarginSpan quoteSpan : quoteSpans) {
            int quoteStart = e.getSpanStart(quoteSpan);
            int quoteEnd = e.getSpanEnd(quoteSpan);

            // Each quote span is colored within its overlap with the rich text span. A quote that
            // starts at or before the span and reaches past spanStart is colored from spanStart up
            // to the nearer of its end and spanEnd.
            if (quoteStart <= spanStart) {
                if (Math.min(quoteEnd, spanEnd) > spanStart) {
                    e.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                            spanStart, Math.min(quoteEnd, spanEnd), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (quoteEnd < spanEnd) {
                    e.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                            spanStart, quoteEnd, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // The quote starts inside the span, so coloring begins at quoteStart and stops at
                // spanEnd or quoteEnd, whichever comes first. Example: span 10..20 and quote
                // 15..30 gives 15..20; quote 12..18 gives 12..18.
                if (quoteEnd >= spanEnd) {
                    e.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                            quoteStart, spanEnd, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (quoteEnd < spanEnd) {
                    e.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.zm_v2_link_color_in_quoted_text, null)),
                            quoteStart, quoteEnd, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

}
