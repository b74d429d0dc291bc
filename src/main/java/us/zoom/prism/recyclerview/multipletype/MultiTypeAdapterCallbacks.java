/*
 * Declares the same callbacks, with the same parameters, as RecyclerView.Adapter: item count, item
 * ids, view types, holder creation, binding with or without payloads, and holder recycling and
 * window attach and detach events.
 */
package us.zoom.prism.recyclerview.multipletype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface MultiTypeAdapterCallbacks {

    int getItemCount();

    long getItemId(int position);

    void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position,
            @NonNull List<Object> payloads);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    int getItemViewType(int position);

    void onViewRecycled(@NonNull RecyclerView.ViewHolder holder);

    void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder);

    void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder);
}
