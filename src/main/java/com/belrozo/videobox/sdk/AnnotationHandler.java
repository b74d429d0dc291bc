package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

/**
 * Receives the annotation commands that AnnotationController forwards; the share view that is
 * annotated sets itself as the handler.
 */
public interface AnnotationHandler {
    void eraseAll();

    void undo();

    void redo();

    void setCurAnnoTool(AnnoToolType tool);

    void startAnnotation();

    void stopAnnotation();
}
