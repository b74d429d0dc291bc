package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import android.view.View;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

/** Told which row of an adapter's list was clicked, with the adapter that holds it. */
public interface ItemClickListener {
    void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
}
