package us.zoom.common.emoji;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.interfaces.emoji.EmojiHost;
import us.zoom.core.interfaces.emoji.EmojiSource;

/**
 * The emojis of the meeting's chat: the built-in set only (the meeting has no custom emojis),
 * taken from the emoji package on disk.
 */
public class CommonEmojiHelper extends BaseEmojiHandler {

    private static final CommonEmojiHelper INSTANCE = new CommonEmojiHelper();

    /** The meeting's chat, as the module this handler serves. */
    private static final EmojiHost MEETING_CHAT = new EmojiHost() {
    };

    protected CommonEmojiHelper(EmojiHost host) {
        super(host);
    }

    private CommonEmojiHelper() {
        this(MEETING_CHAT);
    }

    @NonNull
    public static CommonEmojiHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize() {
        load();
    }

    /** Installs the package on disk; with none, the shared emoji state is reset. */
    @Override
    public void load() {
        installEmoji(getVersionInfo());
    }

    @Override
    public boolean hasFallback() {
        return getEmojiSource() != null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getEmojiName() {
        return "CommonEmojiHelper";
    }

    /** The emoji package's folder names its version; null while none is on disk. */
    @Override
    public String getVersionInfo() {
        return EmojiHelper.getInstance().getEmojiPackageDir();
    }

    @Override
    public List<EmojiCategory> getCategories() {
        return getParseHandler().getCategories();
    }

    @Override
    public EmojiSource getEmojiSource() {
        return emojiSource;
    }
}
