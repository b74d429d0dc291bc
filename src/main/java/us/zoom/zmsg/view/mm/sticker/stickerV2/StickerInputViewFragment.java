package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

/**
 * The emoji panel under a chat's input: a StickerInputView showing the messaging context's emoji
 * panel; what a pick asks (put an emoji in, delete one) goes to the listener. Each messaging
 * context (team chat, meeting, phone) gives its chat options, messenger and navigation.
 */
public abstract class StickerInputViewFragment extends Fragment {

    private boolean meetingMode;
    private boolean embedded;
    @Nullable
    private ViewGroup container;
    private boolean panelExpanded;
    @Nullable
    private StickerInputView.OnEmojiPanelActionListener panelActionListener;
    @Nullable
    private StickerInputView stickerInputView;

    /** The emoji button shows: the messaging context allows emoji in chats. */
    public static boolean isEmojiButtonEnabled(@Nullable MessengerInstance messengerInst) {
        return messengerInst != null && messengerInst.isChatEmojiEnabled();
    }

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

    /**
     * The panel sits in a host's own layout (a share screen's note), in the container the host
     * gives: it shows and hides that container with itself.
     */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setContainer(@Nullable ViewGroup container) {
        this.container = container;
    }

    /** The host opens the panel. */
    public void onShow() {
        panelExpanded = true;
        if (embedded && container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** The host closes the panel. */
    public void onHide() {
        panelExpanded = false;
        if (embedded && container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** The panel is open (between onShow and onHide). */
    public boolean isPanelExpanded() {
        return panelExpanded;
    }

    public void setOnEmojiPanelActionListener(@Nullable StickerInputView.OnEmojiPanelActionListener listener) {
        this.panelActionListener = listener;
        if (stickerInputView != null) {
            stickerInputView.setOnEmojiPanelActionListener(listener);
        }
    }

    @Nullable
    public StickerInputView getStickerInputView() {
        return stickerInputView;
    }

    /**
     * The view this fragment shows, made by a messaging context's own onCreateView: it takes the
     * fragment's listener and picks several emoji in a row, as the default view does.
     */
    public void setStickerInputView(@Nullable StickerInputView view) {
        if (view != null) {
            view.getOptions().chain = true;
            view.setOnEmojiPanelActionListener(panelActionListener);
        }
        stickerInputView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StickerInputView view = new StickerInputView(getMessengerInst(), getNavContext(), inflater.getContext());
        // Under the input several emoji are picked in a row.
        setStickerInputView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((StickerInputView) view).showEmojiPanel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stickerInputView = null;
    }
}
