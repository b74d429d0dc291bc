package us.zoom.videomeetings.richtext.popup;

/** Receives the colour picked in a {@link ColorPopup}: as the text colour or as the background. */
public interface ColorPopupListener {

    void applyColor(int color, boolean isForeground);
}
