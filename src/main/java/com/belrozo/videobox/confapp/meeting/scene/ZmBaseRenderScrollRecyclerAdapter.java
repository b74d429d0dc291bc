package com.belrozo.videobox.confapp.meeting.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of a scrolling render scene (the gallery): one video view a user, showing that user's
 * video of the conference instance. A tap, double tap or long press on a tile goes to the
 * listener with the tile's user.
 */
public class ZmBaseRenderScrollRecyclerAdapter extends RecyclerView.Adapter<ZmBaseRenderScrollRecyclerAdapter.TileHolder> {

    public interface OnTileEventListener {
        void onClick();

        void onDoubleClickUser(int confInstType, long userId);

        void onLongClickUser(int confInstType, long userId);
    }

    @NonNull
    private final List<CmmUser> users = new ArrayList<>();
    private int confInstType;
    @Nullable
    private OnTileEventListener listener;

    public void setListener(@Nullable OnTileEventListener listener) {
        this.listener = listener;
    }

    /** Tiles a row. */
    public int getSpanCount() {
        return 1;
    }

    /** Shows these users of the conference instance, in this order. */
    public void setUsers(int confInstType, @NonNull List<CmmUser> users) {
        this.confInstType = confInstType;
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZmUserVideoView videoView = new ZmUserVideoView(parent.getContext());
        // A tile is 4:3, as wide as its column.
        videoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getWidth() / getSpanCount() * 3 / 4));
        videoView.init(parent.getContext(), VideoRenderer.Type.GalleryThumbnail, false);
        return new TileHolder(videoView);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        long userId = users.get(position).getNodeId();
        holder.userId = userId;
        if (holder.videoView.getUserId() != userId || holder.videoView.getConfInstType() != confInstType) {
            holder.videoView.startRunning(confInstType, userId, 0);
        }
    }

    @Override
    public void onViewRecycled(@NonNull TileHolder holder) {
        holder.videoView.stopRunning(true);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class TileHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmUserVideoView videoView;
        long userId;

        TileHolder(@NonNull ZmUserVideoView videoView) {
            super(videoView);
            this.videoView = videoView;
            GestureDetector detector = new GestureDetector(videoView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (listener != null) {
                        listener.onClick();
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) {
                        listener.onDoubleClickUser(confInstType, userId);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (listener != null) {
                        listener.onLongClickUser(confInstType, userId);
                    }
                }
            });
            videoView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }
    }
}
