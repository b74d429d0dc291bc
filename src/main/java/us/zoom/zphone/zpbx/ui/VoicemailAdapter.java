package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.videomeetings.R;

/**
 * The rows of the drop-voicemail menu: each prepared voicemail by its name, the picked one marked and
 * with the menu's message under it.
 */
public class VoicemailAdapter extends ListAdapter2<PbxSectionItem> {

    public VoicemailAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemText(Object item) {
        return item instanceof PbxSectionItem ? ((PbxSectionItem) item).getSubtitle() : null;
    }

    @Override
    public void bind(BaseViewHolder holder, PbxSectionItem item) {
        super.bind(holder, item);
        TextView desc = holder.itemView.findViewById(R.id.menu_desc);
        if (desc != null && item != null) {
            CharSequence message = item.getSecondaryText();
            desc.setText(message);
            desc.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
