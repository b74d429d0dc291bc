package com.belrozo.videobox.fragment;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a diagnostics report as a strip of thumbnails; a tap on one tells the listener its
 * position.
 */
public class PhotoPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told which photo was tapped. */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int position);
    }

    private final List<Uri> photos = new ArrayList<>();
    private final int thumbnailSize;
    @Nullable
    private OnPhotoSelectedListener listener;

    public PhotoPreviewAdapter(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    public void setOnPhotoSelectedListener(@Nullable OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    public void setPhotos(@NonNull List<Uri> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(thumbnailSize, thumbnailSize));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(thumbnail) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageURI(photos.get(position));
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onPhotoSelected(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
