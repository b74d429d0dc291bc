package us.zoom.feature.annotate.toolbar.textbox;

/**
 * How the lines of an annotation text box are aligned; the ordinal is the value the engine's
 * text data carries.
 */
public enum AnnoParagraphAlignment {
    ANNO_PARAGRAPH_ALIGNMENT_LEFT,
    ANNO_PARAGRAPH_ALIGNMENT_CENTER,
    ANNO_PARAGRAPH_ALIGNMENT_RIGHT
}
