package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.sticker.StickerInfo;

/**
 * The user's own stickers in a grid, each shown from its picture on this device (a grey cell
 * while it isn't there yet); a tapped sticker goes to the listener.
 */
public class PrivateStickerListView extends RecyclerView {

    private static final int COLUMNS = 4;

    /** Told which sticker the user tapped. */
    public interface OnStickerClickListener {
        void onStickerClick(StickerInfo sticker);
    }

    private final List<StickerInfo> stickers = new ArrayList<>();
    @Nullable
    private OnStickerClickListener listener;
    @Nullable
    private MessengerInstance messengerInst;

    public PrivateStickerListView(@NonNull Context context) {
        this(context, null);
    }

    public PrivateStickerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new StickerAdapter());
    }

    /** Shows these stickers of the messenger's user. */
    public void setStickers(@Nullable MessengerInstance messengerInst, @Nullable List<StickerInfo> list) {
        this.messengerInst = messengerInst;
        stickers.clear();
        if (list != null) {
            stickers.addAll(list);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Nullable
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    public void setOnStickerClickListener(@Nullable OnStickerClickListener listener) {
        this.listener = listener;
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : UiUtils.dpToPxWithContext(parent.getContext(), 72f);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = UiUtils.dpToPxWithContext(parent.getContext(), 4f);
            view.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final StickerInfo sticker = stickers.get(position);
            ImageView view = (ImageView) holder.itemView;
            String path = sticker.getPath();
            if (path != null && new File(path).exists()) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                view.setImageResource(us.zoom.videomeetings.R.color.zm_gray_2);
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStickerClick(sticker);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
