package us.zoom.uicommon.interfaces;

import android.view.View;

/** Told which row of a list was clicked. */
public interface AdapterListener {
    void onItemClick(View view, int position);
}
