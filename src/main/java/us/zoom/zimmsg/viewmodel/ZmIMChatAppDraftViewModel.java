package us.zoom.zimmsg.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.msgapp.model.DraftMessage;

/**
 * The model of a chat app's draft page: it holds the draft that DraftModelViewModelFactory hands in.
 */
public final class ZmIMChatAppDraftViewModel extends ViewModel {
    public static final int $stable = 8;

    @Nullable
    private final DraftMessage draftModel;

    public ZmIMChatAppDraftViewModel(@Nullable DraftMessage draftModel) {
        this.draftModel = draftModel;
    }
}
