package us.zoom.uicommon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.model.ActionItem;

/**
 * Action sheet list of plain action items: one tappable text row per item, in the item's colour.
 */
public class ParkMenuItem<T extends ActionItem> extends ActionSheetAdapter<T> {

    private static final int ROW_HEIGHT_DP = 56;
    private static final int ROW_PADDING_DP = 16;
    private static final float TEXT_SIZE_SP = 16f;

    public ParkMenuItem(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getAction(@NonNull T item) {
        return item.getAction();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = UiUtils.dpToPx(ROW_PADDING_DP);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(ROW_HEIGHT_DP)));
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        return new RecyclerView.ViewHolder(textView) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.getText());
        textView.setTextColor(item.getTextColor());
        textView.setOnClickListener(v -> onItemClicked(holder.getBindingAdapterPosition()));
    }
}
