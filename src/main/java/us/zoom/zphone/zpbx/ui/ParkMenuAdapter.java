package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

/**
 * The call park menu's rows. A place with park codes shows its icon: a tap on the icon parks the
 * call there, a tap on the row shows or hides its park codes below it.
 */
public class ParkMenuAdapter extends ListAdapter2<ParkMenuItem> {

    public ParkMenuAdapter(Context context) {
        super(context);
    }

    /** Replaces the rows with these places, all collapsed. */
    public void updateItems(@Nullable List<ParkMenuItem> items) {
        if (items != null) {
            for (ParkMenuItem item : items) {
                item.setExpanded(false);
            }
        }
        setData(items);
    }

    /** Shows the park codes of the place at this position below it, or hides them when shown. */
    public void toggleExpand(int position) {
        ParkMenuItem item = getItem(position);
        if (item == null || item.getChildren().isEmpty()) {
            return;
        }
        List<ParkMenuItem> children = item.getChildren();
        if (item.isExpanded()) {
            mData.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            mData.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
        item.setExpanded(!item.isExpanded());
        notifyItemChanged(position);
    }

    /** A place with a header shows the header, with the name after it when they share one line. */
    @Override
    public String getItemText(Object item) {
        if (item instanceof ParkMenuItem) {
            ParkMenuItem parkItem = (ParkMenuItem) item;
            if (!TextUtils.isEmpty(parkItem.getHeader())) {
                return parkItem.isShowInOneLine() ? parkItem.getHeader() + " • " + parkItem.getLabel() : parkItem.getHeader();
            }
        }
        return super.getItemText(item);
    }

    @Override
    public void bind(BaseViewHolder holder, ParkMenuItem item) {
        super.bind(holder, item);
        if (item == null) {
            return;
        }
        ImageView icon = holder.itemView.findViewById(R.id.menu_icon);
        if (icon == null) {
            return;
        }
        if (item.getChildren().isEmpty()) {
            icon.setOnClickListener(null);
            icon.setClickable(false);
            return;
        }
        icon.setImageResource(BaseListItem.ICON_DEFAULT);
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ParkMenuItem item = getItem(position);
        // A place with a header and no shared line shows its name as the second line.
        if (item != null && !TextUtils.isEmpty(item.getHeader()) && !item.isShowInOneLine()) {
            android.widget.TextView desc = holder.itemView.findViewById(R.id.menu_desc);
            if (desc != null) {
                desc.setText(item.getLabel());
                desc.setVisibility(View.VISIBLE);
            }
        }
    }
}
