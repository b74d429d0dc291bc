package us.zoom.uicommon.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items that all use one row layout. Subclasses fill a row in convert.
 * A tap on a row goes to the OnItemClickListener with the row's position; a tap on a child
 * registered through BaseViewHolder.addOnClickListener goes to the OnItemChildClickListener.
 */
public abstract class ZMBaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(ZMBaseRecyclerViewAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(ZMBaseRecyclerViewAdapter<?, ?> adapter, View view, int position);
    }

    @LayoutRes
    private final int layoutResId;
    @NonNull
    private List<T> data;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemChildClickListener onItemChildClickListener;

    public ZMBaseRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    /** Fills holder's row for item. */
    public abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    /** The item at position, or null outside the list. */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows list instead of the current items (a new empty list for null). */
    public void replaceData(@Nullable List<T> list) {
        if (list != data) {
            data = list != null ? new ArrayList<>(list) : new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        VH holder = createViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, getItem(position));
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int pos = holder.getBindingAdapterPosition();
                    if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, pos);
                    }
                });
            }
        }
    }

    /**
     * Makes the holder for a new row: a BaseViewHolder, or the subclass's own holder type when it
     * declares one with a (View) constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    protected VH createViewHolder(@NonNull View view) {
        Class<?> holderClass = BaseViewHolder.class;
        java.lang.reflect.Type superType = getClass().getGenericSuperclass();
        if (superType instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type[] args = ((java.lang.reflect.ParameterizedType) superType).getActualTypeArguments();
            if (args.length == 2 && args[1] instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) args[1])) {
                holderClass = (Class<?>) args[1];
            }
        }
        if (holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }
}
