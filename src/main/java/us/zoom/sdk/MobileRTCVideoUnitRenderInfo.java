package us.zoom.sdk;

import android.graphics.Paint;

/**
 * Where a user's video unit sits in its view and how it is drawn: the video's aspect mode, the
 * user name label, the border, the corners and the background.
 */
public class MobileRTCVideoUnitRenderInfo extends MobileRTCRenderInfo {
    public int aspect_mode;
    public boolean is_username_visible = true;
    public int username_corner_radius;
    public int username_left_margin;
    public int username_bottom_margin;
    public Paint username_textpaint;
    public boolean is_border_visible;
    public int border_color;
    public int border_width;
    public int corner_radius;
    public int background_color;
    public boolean is_show_audio_off = true;
    public boolean enableGalleryMode;
}
