package us.zoom.common.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.core.helper.LogHelper;

/**
 * Where the downloaded emoji package lives: the meeting hears of a new package through
 * {@link #onEmojiPackageInstalled(String)}, and draws emojis from it once it is on disk.
 */
public class EmojiHelper {

    private static final String TAG = "EmojiHelper";

    private static final EmojiHelper INSTANCE = new EmojiHelper();

    @Nullable
    private volatile String packageDir;

    private EmojiHelper() {
    }

    @NonNull
    public static EmojiHelper getInstance() {
        return INSTANCE;
    }

    /** A new emoji package was unpacked into dir. */
    public void onEmojiPackageInstalled(@Nullable String dir) {
        LogHelper.info(TAG, "onEmojiPackageInstalled %s", dir);
        packageDir = dir;
    }

    /** The emoji package's folder, or null while none is on disk. */
    @Nullable
    public String getEmojiPackageDir() {
        String dir = packageDir;
        return dir != null && new File(dir).isDirectory() ? dir : null;
    }
}
