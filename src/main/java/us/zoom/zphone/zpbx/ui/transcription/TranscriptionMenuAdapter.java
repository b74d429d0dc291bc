/*
 * Row adapter for the language menu. It lets the shared list adapter bind each row, then replaces
 * the row's accessibility description with the row text, the icon description when the icon is
 * visible, and the row's position in the list.
 */
package us.zoom.zphone.zpbx.ui.transcription;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;

final class TranscriptionMenuAdapter
extends ListAdapter2<BaseListItem> {
    public TranscriptionMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemText(Object object) {
        // Item text is delegated to BuddyAvatarHelper together with the messenger instance.
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInstance(), object);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        // The base binding must run first, so that the text and icon views already hold this
        // item's values when they are read.
        super.onBindViewHolder(baseViewHolder, position);
        TextView textView = (TextView)baseViewHolder.itemView.findViewById(R.id.menu_text);
        ImageView imageView = (ImageView)baseViewHolder.itemView.findViewById(R.id.menu_icon);
        // A row missing either view keeps whatever description the base binding gave it.
        if (textView != null && imageView != null) {
            View itemView = baseViewHolder.itemView;
            CharSequence text = textView.getText();
            // Visibility 0 is View.VISIBLE, so a hidden or gone icon adds nothing.
            String iconDescription = imageView.getVisibility() == 0 ? imageView.getContentDescription() + ", " : "";
            // The position is zero-based, so it is shown as position + 1 of the total. For
            // example, the third of five rows is formatted with 3 and 5.
            String positionText = this.mContext.getString(R.string.zm_pbx_voicemail_accessibility_of_330349, Integer.valueOf(position + 1), Integer.valueOf(this.getData().size()));
            itemView.setContentDescription(text + ", " + iconDescription + positionText);
        }
    }
}
