/*
 * Builds the menu view model for the filtered chat list. The factory keeps the three collaborators
 * passed to its constructor and hands the same instances to every CSLBizvMenuViewModel it creates.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;

public final class TeamChatMenuViewModelFactory implements ViewModelProvider.Factory {
    public static final int $stable = 8;

    @NotNull
    private final FilteredChatList chatListComm;

    @NotNull
    private final DeepLinkViewModel deepLinkViewModel;

    @NotNull
    private final IMTeamChatViewModel teamChatViewModel;

    public TeamChatMenuViewModelFactory(@NotNull FilteredChatList filteredChatList, @NotNull DeepLinkViewModel deepLinkViewModel, @NotNull IMTeamChatViewModel iMTeamChatViewModel) {
        this.chatListComm = filteredChatList;
        this.deepLinkViewModel = deepLinkViewModel;
        this.teamChatViewModel = iMTeamChatViewModel;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        // Ignores the requested class and always builds a CSLBizvMenuViewModel, so the unchecked
        // cast holds only when the provider asks for that type or one of its supertypes.
        return (T) new CSLBizvMenuViewModel(this.chatListComm, this.deepLinkViewModel, this.teamChatViewModel);
    }
}
