package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * RecyclerView adapter over a list of sections. Each section has an optional header row (shown when it has a
 * title and headers are enabled) followed by its rows. Clicks on rows go to the data click listener.
 *
 * @param <K> the row key type
 * @param <H> the header view holder type
 * @param <D> the row type
 */
public abstract class ZMSectionAdapter<K, H extends BaseRecyclerAdapter.BaseViewHolder, D extends SectionItem>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    public static final int VIEW_TYPE_HEADER = -1000;

    private final Context context;
    private final List<Section<D>> sections = new ArrayList<>();
    private boolean headerEnabled = true;
    @Nullable
    private OnDataClickListener<D> onDataClickListener;

    public ZMSectionAdapter(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setHeaderEnabled(boolean enabled) {
        if (headerEnabled != enabled) {
            headerEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setOnDataClickListener(@Nullable OnDataClickListener<D> listener) {
        this.onDataClickListener = listener;
    }

    /** Replaces all sections. */
    public void setSections(@Nullable Collection<? extends Section<D>> newSections) {
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<Section<D>> getSections() {
        return sections;
    }

    /** The first section whose own data matches, or null. */
    @Nullable
    public Section<D> findSection(@NonNull Predicate<D> predicate) {
        for (Section<D> section : sections) {
            if (section.getData() != null && predicate.test(section.getData())) {
                return section;
            }
        }
        return null;
    }

    /** Rows of every section, headers not counted. */
    public int getDataCount() {
        int count = 0;
        for (Section<D> section : sections) {
            count += section.getItems().size();
        }
        return count;
    }

    /** Adapter positions: headers and rows. */
    public int getTotalItemCount() {
        int count = 0;
        for (Section<D> section : sections) {
            count += sectionSize(section);
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return getTotalItemCount();
    }

    private boolean hasHeader(Section<D> section) {
        return headerEnabled && section.getTitle() != null;
    }

    private int sectionSize(Section<D> section) {
        return section.getItems().size() + (hasHeader(section) ? 1 : 0);
    }

    /** The section the adapter position falls in, or null. */
    @Nullable
    public Section<D> getSectionAt(int position) {
        int start = 0;
        for (Section<D> section : sections) {
            int size = sectionSize(section);
            if (position >= start && position < start + size) {
                return section;
            }
            start += size;
        }
        return null;
    }

    public boolean isHeader(int position) {
        int start = 0;
        for (Section<D> section : sections) {
            if (position == start && hasHeader(section)) {
                return true;
            }
            start += sectionSize(section);
        }
        return false;
    }

    /** The row at the adapter position; null for a header or a position outside the list. */
    @Nullable
    public D getDataAt(int position) {
        int start = 0;
        for (Section<D> section : sections) {
            int size = sectionSize(section);
            if (position >= start && position < start + size) {
                int index = position - start - (hasHeader(section) ? 1 : 0);
                return index < 0 ? null : section.getItems().get(index);
            }
            start += size;
        }
        return null;
    }

    /** The adapter position of the row, or -1. */
    public int getDataPosition(@NonNull Predicate<D> predicate) {
        int start = 0;
        for (Section<D> section : sections) {
            int offset = hasHeader(section) ? 1 : 0;
            List<D> items = section.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (predicate.test(items.get(i))) {
                    return start + offset + i;
                }
            }
            start += sectionSize(section);
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        return getItemType(getDataAt(position), position);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderViewHolder((H) holder, getSectionAt(position));
            return;
        }
        onBindItemViewHolder(holder, holder.getItemViewType(), getDataAt(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (onDataClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onDataClickListener.onDataClick(holder, v, pos, getDataAt(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (onDataClickListener == null || pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                return onDataClickListener.onDataLongClick(holder, v, pos, getDataAt(pos));
            }
        });
    }

    /** The row's view type; 0 unless a subclass tells rows apart. Never VIEW_TYPE_HEADER. */
    public int getItemType(@Nullable D item, int position) {
        return 0;
    }

    @NonNull
    public abstract BaseRecyclerAdapter.BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder viewHolder, int viewType, @Nullable D item);

    /** Sections with a title get a header row from here. */
    @NonNull
    public abstract H onCreateHeaderViewHolder(@NonNull ViewGroup parent);

    public void onBindHeaderViewHolder(@NonNull H holder, @Nullable Section<D> section) {
    }

    public interface OnDataClickListener<D> {
        void onDataClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, View view, int position, @Nullable D item);

        default boolean onDataLongClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, View view, int position, @Nullable D item) {
            return false;
        }
    }

    /**
     * A section: its key, its header title (no header when null), its own data (what the section stands for,
     * e.g. a placeholder) and its rows.
     */
    public static class Section<D> {
        private final String key;
        @Nullable
        private final CharSequence title;
        @Nullable
        private final D data;
        private final List<D> items = new ArrayList<>();

        public Section(String key, @Nullable CharSequence title, @Nullable D data, @Nullable Collection<? extends D> items) {
            this.key = key;
            this.title = title;
            this.data = data;
            if (items != null) {
                this.items.addAll(items);
            }
        }

        public String getKey() {
            return key;
        }

        @Nullable
        public CharSequence getTitle() {
            return title;
        }

        @Nullable
        public D getData() {
            return data;
        }

        @NonNull
        public List<D> getItems() {
            return items;
        }
    }
}
