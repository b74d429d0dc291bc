package us.zoom.zimmsg.emoji;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.CustomEmojiHandler;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.emoji.CommonEmojiHelper;
import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.interfaces.emoji.EmojiHost;

/**
 * The emojis of Team Chat: the built-in set, with the account's custom emojis as the fallback
 * source and as their own category.
 */
public class IMEmojiHelper extends CommonEmojiHelper {

    private static final IMEmojiHelper INSTANCE = new IMEmojiHelper();

    /** Team Chat, as the module this handler serves. */
    private static final EmojiHost TEAM_CHAT = new EmojiHost() {
    };

    private IMEmojiHelper() {
        super(TEAM_CHAT);
        emojiSource = new CustomEmojiHandler();
    }

    @NonNull
    public static IMEmojiHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize() {
        emojiSource.init();
        super.initialize();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getEmojiName() {
        return "IMEmojiHelper";
    }

    /** The built-in categories, then the custom one. */
    @Override
    public List<EmojiCategory> getCategories() {
        List<EmojiCategory> categories = new ArrayList<>(super.getCategories());
        EmojiCategory custom = emojiSource.getCategory();
        if (custom != null) {
            categories.add(custom);
        }
        return categories;
    }
}
