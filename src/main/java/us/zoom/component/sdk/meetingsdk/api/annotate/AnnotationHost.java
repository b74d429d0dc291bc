/*
 * Takes an AnnoInitInfo proto to set up annotation, and returns an Android Bitmap for an int and a
 * long.
 */
package us.zoom.component.sdk.meetingsdk.api.annotate;

import android.graphics.Bitmap;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface AnnotationHost {

    void initAnnotation(ConfAppProtos.AnnoInitInfo initInfo);

    Bitmap getBitmap(
        int i,
        long l
    );

}
