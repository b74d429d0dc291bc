/*
 * Base view-model factory that holds an optional ChatListConfig and hands it to the subclass's
 * createViewModel.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.ViewModelProvider;

public abstract class ChatListViewModelFactory implements ViewModelProvider.Factory {

    private final ChatListConfig filter;

    public ChatListViewModelFactory(@Nullable ChatListConfig chatListConfig) {
        this.filter = chatListConfig;
    }

    /**
     * The requested class is not consulted: every call builds a view model from the stored config
     * and casts it to the requested type.
     */
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        IMChatListViewModel createViewModel = createViewModel(this.filter);
        return (T) createViewModel;
    }

    @NotNull
    public abstract IMChatListViewModel createViewModel(@Nullable ChatListConfig chatListConfig);
}
