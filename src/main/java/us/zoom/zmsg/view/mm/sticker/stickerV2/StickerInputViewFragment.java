package us.zoom.zmsg.view.mm.sticker.stickerV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.chat.ChatQueryBuilder;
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
    /** The keyboard's height, which the panel takes in its place (0: the panel's own height). */
    private int keyboardHeight;
    @Nullable
    private ZMKeyboardDetector keyboardDetector;
    private boolean disallowControlActivityTouch;
    /** The chat the panel serves (a chat input's compose box sets it). */
    @Nullable
    private ChatQueryBuilder chatQuery;
    /** Whether stickers may be picked now (a compose box sets it); none set: they may. */
    @Nullable
    private StickerInputView.AvailabilityChecker availabilityChecker;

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

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        applyOptions();
    }

    /** The detector of the keyboard the panel stands in for: the panel takes its last height. */
    public void setKeyboardDetector(@Nullable ZMKeyboardDetector keyboardDetector) {
        this.keyboardDetector = keyboardDetector;
    }

    public void setDisallowControlActivityTouch(boolean disallowControlActivityTouch) {
        this.disallowControlActivityTouch = disallowControlActivityTouch;
        applyOptions();
    }

    public void setChatQuery(@Nullable ChatQueryBuilder chatQuery) {
        this.chatQuery = chatQuery;
    }

    public void setAvailabilityChecker(@Nullable StickerInputView.AvailabilityChecker availabilityChecker) {
        this.availabilityChecker = availabilityChecker;
    }

    /** Makes the panel again for the current emoji and sticker settings (once its view is made). */
    public void refreshStickers() {
        if (keyboardDetector != null && keyboardDetector.getKeyboardHeight() > 0) {
            keyboardHeight = keyboardDetector.getKeyboardHeight();
        }
        applyOptions();
        if (stickerInputView != null) {
            stickerInputView.refreshEmojiPanel();
        }
    }

    private void applyOptions() {
        if (stickerInputView != null) {
            stickerInputView.getOptions().maxHeight = keyboardHeight;
            stickerInputView.getOptions().disallowControlActivityTouch = disallowControlActivityTouch;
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
        applyOptions();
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
