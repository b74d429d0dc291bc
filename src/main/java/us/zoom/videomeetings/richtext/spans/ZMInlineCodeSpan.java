package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.annotation.NonNull;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * Code inside a line of text: the code block's text and background colours (the monospace
 * typeface is a TypefaceSpan set over the same range).
 */
public class ZMInlineCodeSpan extends CharacterStyle implements UpdateAppearance, RichTextSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        Context context = AppContextProvider.getAppContext();
        tp.setColor(context.getColor(R.color.zm_v2_code_block_text_color));
        tp.bgColor = context.getColor(R.color.zm_v2_code_block_bg);
    }
}
