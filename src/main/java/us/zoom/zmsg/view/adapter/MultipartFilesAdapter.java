package us.zoom.zmsg.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.adapter.javabeans.AttachmentItem;
import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry;

/**
 * The files picked to go with the next message, listed above a chat's input by name, followed by
 * the previews of the links in the message's text (each by its title; a tap goes to its listener).
 */
public class MultipartFilesAdapter extends RecyclerView.Adapter<MultipartFilesAdapter.FileViewHolder> {

    /** What the list shows, in order: the files' paths, then the link previews. */
    private final List<Object> allItems = new ArrayList<>();
    /** The link previews among them. */
    private final List<HyperLinkItemEntry> linkItems = new ArrayList<>();
    /** The position of the picked file shown as selected (-1: none). */
    private int selectedPosition = -1;
    /** A tap on a picked file's thumbnail selects it. */
    private final Function1<Integer, Unit> onItemClick = position -> {
        selectedPosition = position;
        return Unit.INSTANCE;
    };

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FileViewHolder(@NonNull TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    /**
     * A picked photo or video (zm_picker_horizental_item_photo): its thumbnail, the video mark and
     * duration, the mask over a file the picker refuses, and its action button.
     */
    public static class ImageVH extends RecyclerView.ViewHolder {
        private final View container;
        private final ImageView imageView;
        private final TextView durationView;
        private final View videoIndicator;
        private final View maskView;
        private final ImageView actionButton;

        public ImageVH(@NonNull View itemView) {
            super(itemView);
            container = itemView;
            imageView = itemView.findViewById(R.id.iv_photo);
            durationView = itemView.findViewById(R.id.txtDuration);
            videoIndicator = itemView.findViewById(R.id.cover);
            maskView = itemView.findViewById(R.id.mask);
            actionButton = itemView.findViewById(R.id.iv_delete);
        }

        public View getContainer() {
            return container;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getDurationView() {
            return durationView;
        }

        public View getVideoIndicator() {
            return videoIndicator;
        }

        public View getMaskView() {
            return maskView;
        }

        public ImageView getActionButton() {
            return actionButton;
        }
    }

    /** The adapter's lists, as a modifier changes them: all that it shows, and its link previews. */
    public static final class Items {
        private final List<Object> allItems;
        private final List<HyperLinkItemEntry> linkItems;

        Items(@NonNull List<Object> allItems, @NonNull List<HyperLinkItemEntry> linkItems) {
            this.allItems = allItems;
            this.linkItems = linkItems;
        }

        @NonNull
        public List<Object> getAllItems() {
            return allItems;
        }

        @NonNull
        public List<HyperLinkItemEntry> getLinkItems() {
            return linkItems;
        }
    }

    /** Changes the adapter's lists in place (and tells the adapter when it changed them). */
    public interface ItemsModifier {
        void modify(@NonNull Items items);
    }

    /** Lists these files (paths) in place of the ones listed. */
    public void setFiles(@NonNull List<String> files) {
        removeFiles();
        allItems.addAll(0, files);
        notifyDataSetChanged();
    }

    @NonNull
    public List<String> getFiles() {
        List<String> files = new ArrayList<>();
        for (Object item : allItems) {
            if (item instanceof String) {
                files.add((String) item);
            }
        }
        return files;
    }

    /** Lists no file. */
    public void clearFiles() {
        removeFiles();
        notifyDataSetChanged();
    }

    private void removeFiles() {
        for (int i = allItems.size() - 1; i >= 0; i--) {
            if (allItems.get(i) instanceof String) {
                allItems.remove(i);
            }
        }
    }

    /** The picked files (attachments) among the listed items, in order. */
    @NonNull
    public List<AttachmentItem> getItems() {
        List<AttachmentItem> items = new ArrayList<>();
        for (Object item : allItems) {
            if (item instanceof AttachmentItem) {
                items.add((AttachmentItem) item);
            }
        }
        return items;
    }

    @NonNull
    public Function1<Integer, Unit> getOnItemClick() {
        return onItemClick;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Lets modifier change the listed items. */
    public void modifyItems(@NonNull ItemsModifier modifier) {
        modifier.modify(new Items(allItems, linkItems));
    }

    /**
     * Adds a preview for each link of previews, after the items listed: a link typed in the text
     * (unfurling) or an app's card; a tap on one goes to listener.
     */
    public void addLinkPreviews(@NonNull List<ZMsgProtos.ChatAppMessagePreviewV2> previews, boolean unfurling,
            @Nullable HyperLinkClickListener listener) {
        for (ZMsgProtos.ChatAppMessagePreviewV2 preview : previews) {
            String link = preview.getPreviewInCompose().getLink();
            HyperLinkItemEntry entry = new HyperLinkItemEntry(null, link, "", "", "", "", null,
                    Collections.emptyList(), true,
                    unfurling ? HyperLinkItemEntry.Type.LinkUnfurling : HyperLinkItemEntry.Type.AppComposeCard,
                    link, listener);
            linkItems.add(entry);
            allItems.add(entry);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FileViewHolder((TextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        Object item = allItems.get(position);
        if (item instanceof HyperLinkItemEntry) {
            HyperLinkItemEntry entry = (HyperLinkItemEntry) item;
            holder.name.setText(entry.getTitle());
            holder.name.setOnClickListener(entry.getListener() == null ? null
                    : v -> entry.getListener().onHyperLinkClicked(v, entry, holder.getBindingAdapterPosition()));
        } else {
            holder.name.setText(new File(String.valueOf(item)).getName());
            holder.name.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return allItems.size();
    }
}
