package us.zoom.zmsg.util.customemoji;

/**
 * What one emoji span's picture is waiting on (its download, or the image request that decodes
 * the file): pause stops it for now, resume takes it up again (false when there is nothing left
 * to take up, so a new load is needed), release drops it for good.
 */
public interface EmojiDrawable {
    void pause();

    boolean resume();

    void release();
}
