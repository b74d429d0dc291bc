package us.zoom.zmsg.util.customemoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Names of the files custom emoji are downloaded to in the emoji cache directory, one per emoji
 * key.
 */
public final class EmojiFileNameUtils {

    private EmojiFileNameUtils() {
    }

    /**
     * The key with every character a file name cannot safely hold (anything but letters, digits,
     * '.', '-' and '_') turned into '_'; "emoji" for an empty key.
     */
    @NonNull
    public static String getFileName(@Nullable String emojiKey) {
        if (emojiKey == null || emojiKey.isEmpty()) {
            return "emoji";
        }
        StringBuilder name = new StringBuilder(emojiKey.length());
        for (int i = 0; i < emojiKey.length(); i++) {
            char c = emojiKey.charAt(i);
            boolean safe = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_';
            name.append(safe ? c : '_');
        }
        return name.toString();
    }
}
