package us.zoom.zmsg.navigation;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Finds the optional parts of a message view, inflating the stub that stands in for a part the
 * first time it is asked for.
 */
public class ViewFinder {

    /**
     * The text view with the inflated id under root; else the stub with stubId is inflated to it.
     * Null when root has neither, or the part is no text view.
     */
    @Nullable
    public TextView findOrInflateText(@NonNull View root, int stubId, int inflatedId) {
        View view = root.findViewById(inflatedId);
        if (view == null) {
            View stub = root.findViewById(stubId);
            if (stub instanceof ViewStub) {
                ((ViewStub) stub).setInflatedId(inflatedId);
                view = ((ViewStub) stub).inflate();
            } else {
                view = stub;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
