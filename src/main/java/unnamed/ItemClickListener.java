package unnamed;

import android.view.View;

import us.zoom.zimmsg.sharedspaces.SharedSpacesListAdapter;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.adapter.PickerItem;
import us.zoom.zmsg.view.adapter.utils.MultipartFileItemBinder;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Merged click dispatcher of list rows; the kind picks the owner. Kind 6: a row of the shared
 * space's channels (SharedSpacesListAdapter: its position, the adapter and the row's item). Kind 2:
 * a picked file's thumbnail (MultipartFileItemBinder: its index, the item and the adapter).
 */
public final class ItemClickListener implements View.OnClickListener {
   public final int position;
   public final Object first;
   public final Object second;
   public final byte kind;

   public ItemClickListener(int position, Object first, Object second, byte kind) {
      this.position = position;
      this.first = first;
      this.second = second;
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      if (this.kind == 6) {
         SharedSpacesListAdapter.onCreateViewHolder$lambda$0(this.position, (SharedSpacesListAdapter) this.first, (ChatListItem) this.second, view);
      } else if (this.kind == 2) {
         MultipartFileItemBinder.onFileItemClick((PickerItem) this.first, this.position, (MultipartFilesAdapter) this.second, view);
      }
   }
}
