package us.zoom.zmsg.util.customemoji;

/**
 * The loader a view keeps in its emoji tag: begin starts (or joins) the loads of what the view
 * shows, cancel stops following them (the view left the window or has nothing to load).
 */
public interface EmojiSpanListener {
    void begin();

    void cancel();
}
