package us.zoom.zmsg.util.customemoji;

/**
 * Told when the screen (lifecycle owner) its emoji loads belong to is destroyed, through
 * ZoomCustomEmojiHelper.ActivityHolder.
 */
public interface EmojiLifecycleListener {
    void onDestroy();
}
