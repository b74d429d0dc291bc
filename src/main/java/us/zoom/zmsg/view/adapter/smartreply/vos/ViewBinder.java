/*
 * Contract for writing an object's data into a given Android view.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos;

import android.view.View;

public interface ViewBinder {

    <V extends View> void bind(V v);
}
