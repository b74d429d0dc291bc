package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the ContactsViewModel of a chat (groupId, or my own JID for no chat). */
public class ContactsViewModelFactory implements ViewModelProvider.Factory {

    @Nullable
    private final String groupId;

    public ContactsViewModelFactory(@Nullable String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ContactsViewModel(groupId);
    }
}
