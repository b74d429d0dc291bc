package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.repository.MessengerRepository;

/**
 * What the invite-link screens of an activity share: whether invite links may be shared, and the
 * channel's current link once a screen has reset it.
 */
public class InviteLinkViewModel extends ViewModel {

    @NonNull
    private final MessengerRepository repository;
    @NonNull
    private final MutableLiveData<String> inviteLink = new MutableLiveData<>();

    public InviteLinkViewModel(@NonNull MessengerRepository repository) {
        this.repository = repository;
    }

    public boolean isInviteLinkEnabled() {
        return repository.isInviteLinkEnabled();
    }

    public boolean isInviteLinkDisabled() {
        return !isInviteLinkEnabled();
    }

    /** The link a screen got last (null until one is reset). */
    @NonNull
    public LiveData<String> getInviteLink() {
        return inviteLink;
    }

    public void updateInviteLink(@Nullable String link) {
        inviteLink.setValue(link);
    }
}
