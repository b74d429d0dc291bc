/*
 * Keeps two unrelated objects through weak references, so holding them here does not keep them
 * alive. Each setter reports a null argument and keeps the old reference; otherwise it clears the
 * old reference and wraps the new object. Getters return null both before any set and after the
 * object has been collected or cleared.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.ErrorReporter;

public class WeakTargetHolder<T, V> {
    private WeakReference<T> target;
    private WeakReference<V> targetV;

    public void setTarget(@NonNull T target) {
        if (target == null) {
            ErrorReporter.reportNullPointer("setTarget");
            return;
        }

        if (this.target == null) {
            this.target = new WeakReference<>(target);
        } else {
            this.target.clear();
            this.target = new WeakReference<>(target);
        }
    }

    public void setTargetV(@NonNull V targetV) {
        if (targetV == null) {
            ErrorReporter.reportNullPointer("setTargetV");
            return;
        }
        if (this.targetV == null) {
            this.targetV = new WeakReference<>(targetV);
        } else {
            this.targetV.clear();
            this.targetV = new WeakReference<>(targetV);
        }

    }

    public V getTargetV() {
        if (targetV == null) {
            return null;
        }
        return targetV.get();
    }

    public T getTarget() {
        if (target == null) {
            return null;
        }
        return (T) target.get();
    }

    /**
     * Clears the referents but keeps the reference objects, so both getters return null
     * afterwards.
     */
    public void clear() {
        if (target != null) {
            target.clear();
        }
        if (targetV != null) {
            targetV.clear();
        }
    }
}
