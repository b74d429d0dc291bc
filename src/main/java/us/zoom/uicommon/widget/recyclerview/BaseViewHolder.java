package us.zoom.uicommon.widget.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A row holder that finds its child views by id (each found once, then cached) and sets their
 * text, image, color and visibility. Setters return the holder so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final android.util.SparseArray<View> views = new android.util.SparseArray<>();
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The child with the given id, or null when the row has none. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, @Nullable CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** Sets the child's text to the string of that resource. */
    public BaseViewHolder setTextRes(int viewId, int stringResId) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(stringResId);
        }
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    /** Shows the child, or hides it keeping its space (INVISIBLE). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    /** Shows the child, or removes it from the layout (GONE). */
    public BaseViewHolder setViewShown(int viewId, boolean shown) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Marks the child as clickable on its own: its clicks go to the adapter's child click listener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null && !view.isClickable()) {
            view.setClickable(true);
        }
        return this;
    }

    /** Ids of the children given to addOnClickListener, in the order added. */
    @NonNull
    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
