package us.zoom.common;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.common.emoji.CommonEmojiHelper;

/**
 * The meeting's common module (us.zoom.common), set up once when a meeting starts: the emoji set
 * of the meeting's chat is loaded from the emoji package on disk.
 */
public class ZmCommonModule {

    private static final ZmCommonModule INSTANCE = new ZmCommonModule();

    private boolean initialized;

    private ZmCommonModule() {
    }

    public static ZmCommonModule getInstance() {
        return INSTANCE;
    }

    /** Later calls do nothing; the emoji set needs no context (callers pass null). */
    public synchronized void initialize(@Nullable Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        CommonEmojiHelper.getInstance().initialize();
    }
}
