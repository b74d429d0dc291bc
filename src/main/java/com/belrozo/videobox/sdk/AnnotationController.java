/*
 * Forwards annotation commands (erase all, undo, redo, start, stop and tool selection) from one
 * shared instance to whichever AnnotationHandler was last set on it. Every command method follows
 * the same pattern. It reads the handler once and returns false if none is set; otherwise it calls
 * the handler and returns true, so the result only tells whether a handler received the command.
 * reset() discards the shared instance, so the next getInstance() builds a new one with no
 * handler, and setAnnotationHandler must be called again before commands take effect.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

public class AnnotationController {

    private static AnnotationController sInstance;

    private AnnotationHandler annotationHandler;

    private AnnotationController() {
    }

    public synchronized static void reset() {
        sInstance = null;
    }

    public synchronized static AnnotationController getInstance() {
        if (sInstance == null) {
            sInstance = new AnnotationController();
        }
        return sInstance;
    }

    public boolean eraseAll() {
        // Copying the field to a local means the null check and the call use the same reference
        // even if setAnnotationHandler runs in between.
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.eraseAll();
        return true;
    }

    public boolean redo() {
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.redo();
        return true;
    }

    public boolean startAnnotation() {
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.startAnnotation();
        return true;
    }

    public boolean stopAnnotation() {
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.stopAnnotation();
        return true;
    }

    public boolean undo() {
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.undo();
        return true;
    }

    public void setAnnotationHandler(AnnotationHandler annotationHandler) {
        this.annotationHandler = annotationHandler;
    }

    public boolean setAnnotationTool(AnnoToolType annoToolType) {
        AnnotationHandler handler = this.annotationHandler;
        if (handler == null) {
            return false;
        }

        handler.setCurAnnoTool(annoToolType);
        return true;
    }

}
