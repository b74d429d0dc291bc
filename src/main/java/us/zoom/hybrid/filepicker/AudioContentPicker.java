package us.zoom.hybrid.filepicker;

/**
 * Document picker restricted to audio files. The visual media picker offers only images and
 * videos, so audio is chosen through the document launcher.
 */
public class AudioContentPicker extends DocumentContentPicker {

    @Override
    public String[] getMimeTypes() {
        return new String[]{"audio/*"};
    }

    @Override
    public String getMimeType() {
        return "audio/*";
    }
}
