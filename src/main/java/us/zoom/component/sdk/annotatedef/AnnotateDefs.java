package us.zoom.component.sdk.annotatedef;

/**
 * Fixed values of annotation: the font sizes the text tool offers (the size menu shows one
 * button per size, and a text box keeps only a size from this list).
 */
public final class AnnotateDefs {
    public static final int[] TEXT_SIZES = {12, 16, 24, 36, 48};

    private AnnotateDefs() {
    }
}
