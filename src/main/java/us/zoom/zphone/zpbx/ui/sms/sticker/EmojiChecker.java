package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

/**
 * Checks the emoji of typed text: once the emoji font is loaded, the emoji it knows are drawn with
 * it (EmojiCompat); before that the text is kept as typed.
 */
public class EmojiChecker {
    private static final EmojiChecker instance = new EmojiChecker();

    public static EmojiChecker getInstance() {
        return instance;
    }

    public CharSequence checkEmoji(CharSequence source, Context context) {
        if (source == null || !EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        return EmojiCompat.get().process(source);
    }
}
