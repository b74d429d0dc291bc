package us.zoom.zmsg.view.mm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import java.util.List;

import us.zoom.core.data.emoji.EmojiItem;

/**
 * The rows of the reactions dialog (one per emoji) and, for a row, the list of who reacted with
 * that emoji. Subclasses make that list for their messaging context.
 */
public abstract class ReactionEmojiDetailAdapter extends BaseAdapter {

    private final List<String> items;
    @Nullable
    private final FragmentManager fragmentManager;
    @Nullable
    private final BaseEmojiHandler emojiHandler;

    public ReactionEmojiDetailAdapter(List<String> items, @Nullable FragmentManager fragmentManager,
            @Nullable BaseEmojiHandler emojiHandler) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.emojiHandler = emojiHandler;
    }

    /** The list of who reacted to the message with the emoji (a custom emoji with its file id). */
    public abstract ReactionEmojiDetailListFragment createDetailFragment(String sessionId, String messageId,
            String emoji, String emojiFileId);

    /**
     * Shows who reacted with the emoji over this adapter's fragment manager; the context's emoji
     * handler gives a custom emoji's file id.
     */
    public void showDetail(String sessionId, String messageId, String emoji) {
        if (fragmentManager == null) {
            return;
        }
        EmojiItem emojiItem = emojiHandler == null || emoji == null ? null : emojiHandler.findEmoji(emoji);
        ReactionEmojiDetailListFragment fragment = createDetailFragment(sessionId, messageId, emoji,
                emojiItem == null ? null : emojiItem.getFileId());
        if (fragment != null) {
            fragment.show(fragmentManager);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(getItem(position));
        return view;
    }
}
