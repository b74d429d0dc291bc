package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

/**
 * What the annotation drawing view and its toolbar tell the share they annotate.
 */
public interface ShareAnnoListener {
    /** The toolbar is about to switch from the entry point to the full bar. */
    void beforeUISwitchToBar();

    /** The toolbar is about to collapse to the entry point. */
    void beforeUISwitchToPoint();

    /** The annotations changed and the share must be drawn again. */
    void onRepaintAnno();

    /** The user asked to save the annotated share as a photo. */
    void onSavePhoto();
}
