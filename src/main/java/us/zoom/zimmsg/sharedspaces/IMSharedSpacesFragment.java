/*
 * Shows the shared spaces tab of the team chat list: a top bar set up from the tab definition
 * above a vertical list of shared spaces. onCreateView inflates the view binding and keeps it.
 * onViewCreated attaches an empty adapter with a tap handler. onResume fills the adapter from an
 * activity-scoped MessageViewModel and shows either the list or the empty-state view. The tab
 * offers no filter options.
 */
package us.zoom.zimmsg.sharedspaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.model.SharedSpaceItem;
import us.zoom.zmsg.viewmodel.MessageViewModel;
import us.zoom.zmsg.viewmodel.factory.MessageViewModelFactory;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.databinding.LayoutTeamChatTabSharedspacesBinding;
import us.zoom.videomeetings.databinding.LayoutZmCommTopbarBinding;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.AbsSecondaryFragment;
import us.zoom.zmsg.list.FilterOptionViewModel;
import us.zoom.zmsg.list.ListMenuState;

public final class IMSharedSpacesFragment extends AbsSecondaryFragment<String, FilterItem> {
    public static final int $stable = 8;

    @Nullable
    private LayoutTeamChatTabSharedspacesBinding binding;

    @Override
    @Nullable
    public FilterOptionViewModel<FilterItem> getFilterViewModel() {
        // Null means this tab has no filter view model.
        return null;
    }

    @Override
    @NotNull
    public String getTabKey() {
        return MMCLTabItemDef.SHARED_SPACES.tabKey();
    }

    @Override
    @Nullable
    public ZMPrismDefaultTopBar getTopBar() {
        LayoutZmCommTopbarBinding layoutZmCommTopbarBinding;
        ZMPrismDefaultTopBar zMPrismDefaultTopBar;
        LayoutTeamChatTabSharedspacesBinding layoutTeamChatTabSharedspacesBinding = this.binding;
        // Returns null whenever the binding, its included top bar or that bar's view is missing,
        // for example before onCreateView has run.
        return (layoutTeamChatTabSharedspacesBinding == null || (layoutZmCommTopbarBinding = layoutTeamChatTabSharedspacesBinding.topBar) == null || (zMPrismDefaultTopBar = layoutZmCommTopbarBinding.viewTopBar) == null) ? null : zMPrismDefaultTopBar;
    }

    @Override
    @NotNull
    public ListMenuState getTopBarConfig() {
        // A new state is built on each call, with default items in the top and middle menus.
        ListMenuState listMenuState = new ListMenuState();
        listMenuState.setTitleResId(MMCLTabItemDef.SHARED_SPACES.tabNameRes());
        listMenuState.setTopMenu(new ListMenuState.DefaultMenuItem());
        listMenuState.setMiddleMenu(new ListMenuState.DefaultMenuItem());
        return listMenuState;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The binding stays in the field so later
        // callbacks can reach the list and the empty view.
        this.binding = LayoutTeamChatTabSharedspacesBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * Lists the account's shared spaces; a tap on one opens its channels. With none, the page says so.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.binding == null) {
            return;
        }
        this.binding.sharedSpacesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.sharedSpacesList.setAdapter(new SharedSpacesSidebarAdapter(requireContext(), new ArrayList<>(), v -> {
            // A tap acts only when the row's tag holds its SharedSpaceItem and the host is a
            // ZMActivity. The channels screen then opens from that activity with the space's id
            // and name, and any other tap is ignored.
            if (v.getTag() instanceof SharedSpaceItem && getActivity() instanceof ZMActivity) {
                SharedSpaceItem item = (SharedSpaceItem) v.getTag();
                SharedSpaceChannelsFragment.Companion.show((ZMActivity) getActivity(), item.getId(), item.getName());
            }
        }));
    }

    /** The list is rebuilt on every resume, so a space joined or renamed meanwhile shows. */
    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh unless onViewCreated has installed the expected adapter.
        if (this.binding == null || !(this.binding.sharedSpacesList.getAdapter() instanceof SharedSpacesSidebarAdapter)) {
            return;
        }
        // Scoped to the activity: ViewModelProvider returns an existing MessageViewModel if there
        // is one, and uses this factory and its new repository only to create the first one.
        MessageViewModel viewModel = new ViewModelProvider(requireActivity(), new MessageViewModelFactory(
                SharedSpacesRepositoryFactory.createRepository(MessengerModule.getInstance()))).get(MessageViewModel.class);
        ArrayList<SharedSpaceItem> spaces = viewModel.getSharedSpaces();
        ((SharedSpacesSidebarAdapter) this.binding.sharedSpacesList.getAdapter()).setItems(spaces);
        // The two views exclude each other. With no spaces the list is GONE and the empty view
        // VISIBLE, and with one or more it is the reverse.
        this.binding.sharedSpacesList.setVisibility(spaces.isEmpty() ? View.GONE : View.VISIBLE);
        this.binding.emptySharedSpacesView.setVisibility(spaces.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
