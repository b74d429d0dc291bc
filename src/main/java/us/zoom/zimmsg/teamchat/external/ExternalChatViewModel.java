package us.zoom.zimmsg.teamchat.external;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.sessionaction.SessionActionEvent;

/**
 * Shared by the external page and its contacts tab (activity-scoped): the page posts a search
 * request here when its search bar is tapped, and the contacts tab opens the contact search.
 */
public class ExternalChatViewModel extends ViewModel {

    private final MutableLiveData<SessionActionEvent<Boolean>> state = new MutableLiveData<>();

    public MutableLiveData<SessionActionEvent<Boolean>> getState() {
        return state;
    }
}
