/*
 * Click listener shared by two multipart-file adapters. The viewType byte decides which adapter
 * and view holder types the stored fields are cast to. The click is then forwarded to the matching
 * MultipartFileItemBinder with the item, position, holder, callback and clicked view: case 0 goes
 * to onImageItemClick, and every other value goes to onPreviewClick.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zphone.zpbx.ui.sms.PBXMultipartFilesAdapter;

public final class MultipartFilesClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, so it must agree with the runtime types of data, container and
     * viewHolder.
     */
    public final byte viewType;
    public final us.zoom.zmsg.view.adapter.MessageAdapterBase data;
    public final androidx.recyclerview.widget.RecyclerView.Adapter container;
    public final int position;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    public final Function1 callback;

    /**
     * Nothing is checked here; the caller must pass objects of the types that viewType selects.
     */
    public MultipartFilesClickListener(us.zoom.zmsg.view.adapter.MessageAdapterBase data, androidx.recyclerview.widget.RecyclerView.Adapter container, int position, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, Function1 callback, byte viewType) {
        this.viewType = viewType;
        this.data = data;
        this.container = container;
        this.position = position;
        this.viewHolder = viewHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        byte viewType = this.viewType;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = this.viewHolder;
        androidx.recyclerview.widget.RecyclerView.Adapter container = this.container;
        us.zoom.zmsg.view.adapter.MessageAdapterBase data = this.data;
        switch (viewType) {
            case 0: {
                // The casts run at click time, so a type mismatch shows up as a ClassCastException
                // only when the view is clicked.
                us.zoom.zmsg.view.adapter.PickerItem item = (us.zoom.zmsg.view.adapter.PickerItem) data;
                MultipartFilesAdapter adapter = (MultipartFilesAdapter) container;
                MultipartFilesAdapter.ImageVH holder = (MultipartFilesAdapter.ImageVH) viewHolder;
                Function1 callback = this.callback;
                us.zoom.zmsg.view.adapter.utils.MultipartFileItemBinder.onImageItemClick(item, adapter, position, holder, callback, view);
                return;
            }
            default: {
                // Used for every viewType other than 0, casting to the PBX adapter and holder
                // types.
                us.zoom.zmsg.view.adapter.PickerItem item = (us.zoom.zmsg.view.adapter.PickerItem) data;
                PBXMultipartFilesAdapter adapter = (PBXMultipartFilesAdapter) container;
                PBXMultipartFilesAdapter.ImageVH holder = (PBXMultipartFilesAdapter.ImageVH) viewHolder;
                Function1 callback = this.callback;
                us.zoom.zphone.zpbx.ui.sms.util.MultipartFileItemBinder.onPreviewClick(item, adapter, position, holder, callback, view);
            }
        }
    }
}
