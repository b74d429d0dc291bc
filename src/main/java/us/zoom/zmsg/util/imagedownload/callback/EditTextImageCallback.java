/*
 * Once the downloaded drawable is ready, each occurrence of placeholder in an EditText's text is
 * replaced by a zero-width space followed by imageKey. An ImageSpan on the zero-width space shows
 * the drawable. A UrlClickableSpan carrying clickUrl covers the whole inserted text. The view is
 * reached through ImageCallback's weak reference, so nothing happens once it has been collected.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;

/**
 * image download callback class for the input view
 */
public class EditTextImageCallback extends ImageCallback<EditText> {

    /**
     * 用于插入到原有文本中的占位文本
     *  This text is used to be inserted in the original text
     */
    private final String imageKey;

    /**
     * 要把 imageKey 替换到这个占位符的位置
     * Each occurrence of this placeholder is replaced by imageKey
     */
    private final String placeholder;

    private static final String ZERO_WIDTH_SPACE = "\u200B";

    private final String clickUrl;

    public EditTextImageCallback(EditText editText, String imageKey, String placeholder, String clickUrl) {
        super(editText);
        this.imageKey = imageKey;
        this.placeholder = placeholder;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onReady(Drawable resource) {
        EditText editText = viewRef.get();
        if (editText == null) {
            return;
        }
        // When imageKey equals placeholder, the text is left unchanged and no spans are added.
        if (StringUtils.isSameString(imageKey, placeholder)) {
            return;
        }

        // ImageSpan sizes itself from the drawable's bounds, so a 40px text size gives a 50x50
        // image.
        int size = (int) (editText.getTextSize() * 1.25f);
        resource.setBounds(0, 0, size, size);

        Editable editable = editText.getText();
        String textBeforeImg = ZERO_WIDTH_SPACE + imageKey;
        int startOfPlaceholder = 0;
        // Worked case: in "a[p]b" with placeholder "[p]" and imageKey "K", the range 1..4 becomes
        // a zero-width space plus "K". The ImageSpan then covers 1..2 and the URL span 1..3. The
        // next search starts at 3, past the inserted text, and the loop ends when no placeholder
        // remains or the resume point reaches the end.
        while (startOfPlaceholder < editable.length()) {
            int indexOfPlaceholder = editable.toString().indexOf(placeholder, startOfPlaceholder);
            if (indexOfPlaceholder == -1) {
                break;
            }
            editable.replace(indexOfPlaceholder, indexOfPlaceholder + placeholder.length(), textBeforeImg);

            ImageSpan span = new ImageSpan(resource);
            editable.setSpan(span, indexOfPlaceholder, indexOfPlaceholder + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            UrlClickableSpan urlSpan = new UrlClickableSpan(imageKey, placeholder);
            urlSpan.setDescription(clickUrl);
            editable.setSpan(urlSpan, indexOfPlaceholder, indexOfPlaceholder + textBeforeImg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            startOfPlaceholder = indexOfPlaceholder + textBeforeImg.length();
        }
    }
}
