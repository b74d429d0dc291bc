package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AnnotationControllerImpl;

/**
 * Wraps the annotation controller like the other controllers' trackers; the controller has no
 * calls of its own to record.
 */
public class AnnotationControllerEventTrack extends AnnotationControllerImpl {
}
