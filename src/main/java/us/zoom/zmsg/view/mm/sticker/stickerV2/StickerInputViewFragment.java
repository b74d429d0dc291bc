package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.emoji.CommonEmojiHelper;
import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The emoji panel under a chat's input: the emojis of every category in a grid; a tapped one goes
 * to the listener. Each messaging context (team chat, meeting, phone) gives its chat options,
 * messenger and navigation.
 */
public abstract class StickerInputViewFragment extends Fragment {

    private static final int COLUMNS = 8;

    /** Told which emoji the user tapped. */
    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiItem emoji);
    }

    private boolean meetingMode;
    @Nullable
    private OnEmojiClickListener emojiClickListener;

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    /** The panel serves a meeting's chat. */
    public void setMeetingMode(boolean meetingMode) {
        this.meetingMode = meetingMode;
    }

    public boolean isMeetingMode() {
        return meetingMode;
    }

    public void setOnEmojiClickListener(@Nullable OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<EmojiItem> emojis = new ArrayList<>();
        List<EmojiCategory> categories = CommonEmojiHelper.getInstance().getCategories();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.get(i).getEmojis() != null) {
                emojis.addAll(categories.get(i).getEmojis());
            }
        }
        List<String> texts = new ArrayList<>();
        for (EmojiItem emoji : emojis) {
            texts.add(emoji.getContent());
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, texts));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emojiClickListener != null) {
                emojiClickListener.onEmojiClick(emojis.get(position));
            }
        });
        return grid;
    }
}
