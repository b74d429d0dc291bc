/*
 * Lists the mention groups of one chat session, or of one contact inside it, sorted by name, and
 * opens the group the user picks. show() packs the session ID, the contact flag and the contact
 * JID into arguments, and onActivityCreated reads them back. On tablets the screen is hosted
 * through MentionGroupListDialogFragment; elsewhere it runs in a SimpleActivity.
 * MentionGroupViewModel fetches the list from the messenger's MentionGroupMgr and publishes it
 * through LiveData, which showGroups renders. The list reloads on every onResume and on every
 * mention group action reported while the fragment is started, and a successful destroy event for
 * this session's group closes the screen.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo;
import com.belrozo.videobox.ptapp.IMProtos.MentionGroupInfo;
import com.belrozo.videobox.ptapp.IMProtos.ReducedGroupCallBackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppHelper;
import unnamed.RouteHelper;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MentionGroupListDialogFragment;
import us.zoom.zimmsg.module.MessengerHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.MentionGroupMgrUISingleton;
import us.zoom.zimmsg.view.mm.MentionGroupAdapter;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.JvmClassMappingKt;

public class MentionGroupListFragment extends ZMDialogFragment
        implements View.OnClickListener, MentionGroupAdapter.Listener {

    private static final String TAG = "MentionGroupListFragment";

    /**
     * Argument keys written by show() and read back in onActivityCreated; the other two keys
     * follow below.
     */
    protected static final String ARG_SESSION_ID = "sessionId";

    private RecyclerView groupsRecyclerView;
    private TextView emptyPlaceholder;
    private MentionGroupViewModel viewModel;

    private String sessionId;
    private MentionGroupAdapter adapter;

    /**
     * Chooses user mode (loadUserMentionGroups with jidFromContact) over channel mode in onResume
     * and onMentionGroupAction; it stays false unless the arguments set it.
     */
    private boolean isFromContact = false;

    protected static final String ARG_IS_FROM_CONTACT = "isFromContact";

    protected static final String ARG_JID_FROM_CONTACT = "jidFromContact";

    /**
     * Needed only in user mode; while it is null, applyUserMentionGroups loads nothing.
     */
    private String jidFromContact;

    /**
     * Registered in onCreateView and removed in onDestroyView, so it only hears events while the
     * view exists; both handlers ignore groups other than sessionId.
     */
    private IZoomMessengerUIListener uiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_DestroyGroup(ReducedGroupCallBackInfo reducedGroupInfo) {
            // Filters on the calling thread before any task is posted.
            if (!StringUtils.isSameString(reducedGroupInfo.getGroupID(), sessionId)) {
                return;
            }
            // The dismissal is posted as an EventTask. run receives the EventData and acts only
            // when it is a MentionGroupListFragment. It then checks the group ID against that
            // fragment's sessionId again and requires a result of 0.
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("DestroyGroup") {
                @Override
                public void run(@NonNull EventData data) {
                    if (!(data instanceof MentionGroupListFragment)) {
                        return;
                    }
                    MentionGroupListFragment groupListFragment = (MentionGroupListFragment)data;
                    if (StringUtils.isSameString(reducedGroupInfo.getGroupID(), groupListFragment.sessionId) && reducedGroupInfo.getResult() == 0) {
                        groupListFragment.dismiss();
                    }
                }
            });
        }

        @Override
        public void On_NotifyGroupDestroyV2(GroupCallBackInfo groupCallBackInfo) {
            // Null info, a non-zero result or another group ID posts nothing, so the task below
            // only needs the type check.
            if (groupCallBackInfo != null && groupCallBackInfo.getResult() == 0 && StringUtils.isSameString(groupCallBackInfo.getGroupID(), sessionId)) {
                getNonNullEventTaskManagerOrThrowException().post(new EventTask("NotifyGroupDestroy") {
                    @Override
                    public void run(@NonNull EventData data) {
                        if (!(data instanceof MentionGroupListFragment)) {
                            return;
                        }
                        MentionGroupListFragment groupListFragment = (MentionGroupListFragment)data;
                        groupListFragment.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Channel mode, with no contact flag and no contact JID.
     */
    public static void show(Fragment fragmentManager, String sessionId) {
        show(fragmentManager, sessionId, false, null);
    }

    public static void show(Fragment fragmentManager, String sessionId, boolean isFromContact, String jidFromContact) {
        // A null host fragment, or a null or empty session ID, shows nothing.
        if (fragmentManager == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        Bundle args = AppHelper.createBundle(ARG_SESSION_ID, sessionId, ARG_IS_FROM_CONTACT, isFromContact);
        args.putString(ARG_JID_FROM_CONTACT, jidFromContact);
        // On tablets the values go straight to the dialog fragment, shown through the host's
        // parent fragment manager. Otherwise SimpleActivity hosts this class by name, with the
        // bundle and 0 passed as they are.
        if (ZmDeviceUtils.isTabletNew()) {
            MentionGroupListDialogFragment.show(fragmentManager.getParentFragmentManager(), sessionId, isFromContact, jidFromContact);
        } else {
            SimpleActivity.show(fragmentManager, MentionGroupListFragment.class.getName(), args,
                    0);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys leave sessionId and jidFromContact null and isFromContact false, and
            // with those values the loads do nothing.
            sessionId = args.getString(ARG_SESSION_ID, null);
            isFromContact = args.getBoolean(ARG_IS_FROM_CONTACT, false);
            jidFromContact = args.getString(ARG_JID_FROM_CONTACT, null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned root becomes the fragment's view.
        View root = inflater.inflate(R.layout.zm_mm_mention_group_list, null);
        groupsRecyclerView = root.findViewById(R.id.mention_groups_recycler_view);
        emptyPlaceholder = root.findViewById(R.id.empty_placeholder_textview);
        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close through closeIfAdded, which hides the soft keyboard
            // first.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeIfAdded();
                }

                @Override
                public void onCancel() {
                    closeIfAdded();
                }
            });
        }

        adapter = new MentionGroupAdapter();
        // The fragment is handed to the adapter as its listener. onClick is empty, and a chosen
        // group arrives through onGroupChosen.
        adapter.setOnClickListener(this);

        if (groupsRecyclerView != null) {
            groupsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        groupsRecyclerView.setAdapter(adapter);

        // Builds the provider by hand from this fragment's store, default factory and default
        // creation extras, so the view model is scoped to this fragment and is reused when its
        // view is recreated.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        // The Kotlin class supplies the qualified name that keys the store entry below.
        KClass modelClass = Reflection.getOrCreateKotlinClass(MentionGroupViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no store key can be built; the
        // lookup fails as the view model provider's own does.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key scheme as the default view model lookup
        viewModel = (MentionGroupViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        // Every setValue in the view model reaches showGroups, and the cast is needed because the
        // LiveData is raw.
        viewModel.getMentionGroups().observe(getViewLifecycleOwner(), groups -> showGroups((List<MentionGroupInfo>) groups));

        // Paired with removeListener in onDestroyView, so each created view adds exactly one
        // registration and drops it again.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(uiListener);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(uiListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground, choosing the mode the same way
        // onMentionGroupAction does.
        if (isFromContact) {
            applyUserMentionGroups();
        } else {
            applyChannelMentionGroups();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // uiCallback is registered only between onStart and onStop; onResume reloads the list
        // after any stop anyway.
        MentionGroupMgrUISingleton.getInstance().addListener(uiCallback);
    }

    @Override
    public void onStop() {
        super.onStop();

        MentionGroupMgrUISingleton.getInstance().removeListener(uiCallback);
    }

    /**
     * Forwards MentionGroupMgrUISingleton actions to onMentionGroupAction.
     */
    private final MentionGroupMgrUI.MentionGroupUICallback uiCallback = new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(MentionGroupAction action, String info) {
            MentionGroupListFragment.this.onMentionGroupAction(action, info);
        }
    };

    private void showGroups(List<MentionGroupInfo> groups) {
        // The adapter receives the list before the visibility swap, even when it is empty; the
        // view model only ever publishes non-null lists.
        adapter.setItems(groups);

        // An empty list hides the recycler and shows the placeholder; a non-empty list does the
        // reverse.
        if (CollectionUtils.isCollectionEmpty(groups)) {
            if (groupsRecyclerView != null) {
                groupsRecyclerView.setVisibility(View.GONE);
            }
            if (emptyPlaceholder != null) {
                emptyPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            if (groupsRecyclerView != null) {
                groupsRecyclerView.setVisibility(View.VISIBLE);
            }
            if (emptyPlaceholder != null) {
                emptyPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    private void applyChannelMentionGroups() {
        // Without a session ID nothing loads, and the last published list stays on screen.
        if (sessionId == null) {
            return;
        }
        viewModel.loadChannelMentionGroups(sessionId);
    }

    private void applyUserMentionGroups() {
        // User mode needs both IDs; if either is null, the list is left unchanged.
        if(sessionId == null || jidFromContact == null) {
            return;
        }
        viewModel.loadUserMentionGroups(sessionId, jidFromContact);
    }

    private void closeIfAdded() {
        // Skips closing once the fragment is detached, where requireActivity would throw
        // IllegalStateException.
        if (!isAdded()) {
            return;
        }

        SoftInputUtils.hideSoftInput(requireActivity(), getView());
        dismiss();
    }

    /**
     * Reloads the contact's or the channel's list, as onResume does, whatever the action and info
     * are.
     */
    private void onMentionGroupAction(MentionGroupAction action, String info) {
        if (isFromContact) {
            applyUserMentionGroups();
        } else {
            applyChannelMentionGroups();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGroupChosen(String groupId) {
        // Ignores picks that arrive after detach. Otherwise MessengerHelper handles the selection
        // with this fragment, the session ID and the chosen group ID.
        if (!isAdded()) {
            return;
        }

        MessengerHelper.getInstance().selectGroup(this, sessionId, groupId);
    }

    @Override
    public void dismiss() {
        // Every close path, including the destroy-group tasks and closeIfAdded, comes through
        // here, so the keyboard is hidden before leaving.
        SoftInputUtils.hideSoftInput(requireActivity(), getView());

        // On tablets the close is sent as a route action through the fragment manager of type 1;
        // elsewhere the fragment finishes itself, with true passed as it is.
        if (ZmDeviceUtils.isTabletNew(requireActivity())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                RouteHelper.sendRouteAction(fragmentManager, "route_action", "fragment_route_close", "tablet_chats_fragment_route");
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * Holds the latest sorted list in mentionGroups. Each loader fetches the list from
     * MentionGroupMgr and copies it into a new ArrayList so the manager's list is not reordered.
     * It then sorts the copy and publishes it with setValue.
     */
    public static class MentionGroupViewModel extends ViewModel {
        private final MutableLiveData mentionGroups = new MutableLiveData();

        public LiveData getMentionGroups() {
            return mentionGroups;
        }

        public void loadChannelMentionGroups(String sessionId) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            // With no messenger or manager there is no update, so observers keep the previous
            // list.
            if(mgr == null) {
                return;
            }
            List<MentionGroupInfo> groups = mgr.getMentionGroupsForChannel(sessionId);
            // A null result from the manager also leaves the previous value in place.
            if(groups != null) {
                List<MentionGroupInfo> groupList = new ArrayList<>(groups);
                // Sorts by name, ignoring case, and keeps manager order for ties; a pair with a
                // null element compares as equal. Example: [beta, Alpha, alpha2] sorts to [Alpha,
                // alpha2, beta].
                Collections.sort(groupList, new Comparator<MentionGroupInfo>() {
                    public int compare(MentionGroupInfo group1, MentionGroupInfo group2) {
                        return group1 != null && group2 != null ? group1.getName().compareToIgnoreCase(group2.getName()) : 0;
                    }
                });
                // LiveData requires setValue to run on the main thread.
                mentionGroups.setValue(groupList);
            }
        }

        public void loadUserMentionGroups(String sessionId, String jidFromContact) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            if(mgr == null) {
                return;
            }
            // Same steps as the channel loader, but the manager is asked for the groups of
            // jidFromContact within the session.
            List<MentionGroupInfo> groups = mgr.getMentionGroupsForUser(sessionId, jidFromContact);
            if(groups != null) {
                List<MentionGroupInfo> groupList = new ArrayList<>(groups);
                Collections.sort(groupList, new Comparator<MentionGroupInfo>() {
                    public int compare(MentionGroupInfo group1, MentionGroupInfo group2) {
                        return group1 != null && group2 != null ? group1.getName().compareToIgnoreCase(group2.getName()) : 0;
                    }
                });
                mentionGroups.setValue(groupList);
            }
        }

        private MentionGroupMgr getMentionGroupMgr() {
            // Returns null while MessengerModule has no messenger; both loaders then return early.
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if(zoomMessenger == null) {
                return null;
            }
            return zoomMessenger.getMentionGroupMgr();
        }
    }
}
