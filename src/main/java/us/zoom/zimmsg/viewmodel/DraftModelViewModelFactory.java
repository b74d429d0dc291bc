/*
 * Lets a ViewModelProvider create ZmIMChatAppDraftViewModel around one DraftMessage given up
 * front; create ignores the requested class and always returns that view model type.
 */
package us.zoom.zimmsg.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.model.DraftMessage;

public final class DraftModelViewModelFactory implements ViewModelProvider.Factory {
    public static final int $stable = 8;
    private final DraftMessage draftModel;

    public DraftModelViewModelFactory(DraftMessage draftModel) {
        this.draftModel = draftModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new ZmIMChatAppDraftViewModel(this.draftModel);
    }
}
