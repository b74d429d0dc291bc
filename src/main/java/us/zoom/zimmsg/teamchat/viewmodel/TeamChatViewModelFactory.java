/*
 * Supplies IMTeamChatViewModel instances to a ViewModelProvider. Each one is built with the
 * navigation view model given at construction and with a single action mapper, which is created
 * once and shared by every view model this factory makes.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.zimmsg.teamchat.viewmodel.menu.TeamChatActionMapper;

public final class TeamChatViewModelFactory implements ViewModelProvider.Factory {
    
    public static final int MAX_SIZE = 8;
    
    
    private final ZmNavigationViewModel navigationViewModel;
    private final TeamChatActionMapper repository;

    public TeamChatViewModelFactory(ZmNavigationViewModel navigationViewModel) {
        this.navigationViewModel = navigationViewModel;
        this.repository = new TeamChatActionMapper();
    }

    public final ZmNavigationViewModel getNavigationViewModel() {
        return navigationViewModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Create the IMTeamChatViewModel with its required dependencies
        IMTeamChatViewModel viewModel = new IMTeamChatViewModel(navigationViewModel, repository);
        
        // modelClass is never consulted: every call returns an IMTeamChatViewModel, and because
        // the cast is unchecked, a mismatched requested type only fails where the caller uses the
        // result.
        @SuppressWarnings("unchecked")
        T result = (T) viewModel;
        return result;
    }
}
