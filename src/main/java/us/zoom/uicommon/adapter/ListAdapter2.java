package us.zoom.uicommon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * Menu list adapter: one zm_context_menu_item row per item, with its label, icon and subtitle.
 * A click on a row goes to the adapter's listener with the row's position.
 */
public class ListAdapter2<T extends BaseListItem> extends BaseRecyclerAdapter<T> {

    public ListAdapter2(Context context) {
        super(context);
    }

    /**
     * The text a row shows for its item; the item's own label unless a subclass names it otherwise.
     */
    public String getItemText(Object item) {
        return item instanceof BaseListItem ? ((BaseListItem) item).getLabel() : null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, getItem(position));
        bindClickListener(holder);
    }

    /**
     * Fills the row's text, icon and subtitle views from the item. A null item leaves the row as it is.
     */
    public void bind(BaseViewHolder holder, T item) {
        if (item == null) {
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.menu_text);
        ImageView icon = holder.itemView.findViewById(R.id.menu_icon);
        TextView desc = holder.itemView.findViewById(R.id.menu_desc);
        if (text != null) {
            text.setText(getItemText(item));
            if (item.getTextColor() != 0) {
                text.setTextColor(item.getTextColor());
            }
            if (item.getTextColorType() > 0) {
                text.setTextColor(ContextCompat.getColor(text.getContext(), item.getTextColorType()));
            }
            if (item.getGravity() != 0) {
                text.setGravity(item.getGravity());
            }
            text.setEnabled(!item.isDisabled());
            text.setSingleLine(!item.isMultiline());
            text.setEllipsize(item.isMultiline() ? null : TextUtils.TruncateAt.END);
        }
        if (icon != null) {
            icon.setEnabled(!item.isDisabled());
            if (item.getIconDrawable() != null) {
                icon.setImageDrawable(item.getIconDrawable());
                icon.setVisibility(View.VISIBLE);
            } else if (item.getIconRes() > 0) {
                icon.setImageResource(item.getIconRes());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(item.isShowIcon() ? View.INVISIBLE : View.GONE);
            }
            if (item.getContentDescription() != null) {
                icon.setContentDescription(item.getContentDescription());
            }
        }
        if (desc != null) {
            String subtitle = item.getSubtitle();
            desc.setText(subtitle);
            desc.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
        holder.itemView.setSelected(item.isSelected() || item.isChecked());
        holder.itemView.setEnabled(!item.isDisabled());
    }
}
