package us.zoom.uicommon.interfaces;

/** Told of the custom emoji actions picked in an emoji panel: add one from an image, or open their settings. */
public interface EmojiSettingListener {
    /** The user adds a custom emoji: an image is to be picked. */
    void onSelectImage();

    /** The user opens the custom emoji settings. */
    void onOpenCustomEmojiSettings();
}
