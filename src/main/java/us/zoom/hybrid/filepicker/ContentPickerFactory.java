package us.zoom.hybrid.filepicker;

/**
 * Maps the file type a page asks for to a new picker for that one request.
 */
public class ContentPickerFactory {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_CAMERA = 3;
    public static final int TYPE_ANY_DOCUMENT = 4;

    /**
     * An unknown file type yields null.
     */
    public ContentPicker getPicker(int fileType) {
        switch (fileType) {
            case TYPE_IMAGE:
                return new ImageContentPicker();
            case TYPE_VIDEO:
                return new VideoContentPicker();
            case TYPE_AUDIO:
                return new AudioContentPicker();
            case TYPE_CAMERA:
                return new CameraContentPicker();
            case TYPE_ANY_DOCUMENT:
                return new AnyTypeDocumentPicker();
            default:
                return null;
        }
    }
}
