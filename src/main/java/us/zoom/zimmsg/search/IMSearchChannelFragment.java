/*
 * Shows channel search results in an IMSearchView inside a dialog fragment launched through
 * SimpleActivity. The keyword arrives either from a parent through startSearch or from the search
 * bar's IME search action. Both paths go through refreshSearchResults, which resets the list when
 * the keyword changes, passes tracking ids to the telemetry tracker and starts the search.
 * Responses reach the view through listeners added in onResume. The messenger and callback
 * listeners are removed in onPause and the public-room listener in onDestroyView; each forwards
 * into searchResultView and usually calls updateEmptyView to toggle the error panel. Joining a
 * channel either goes straight to the public-room search data with a waiting dialog, or opens a
 * preview sheet whose "req_key" result is turned back into a join by the listener set in onCreate.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import unnamed.BundleFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentResultListener;
import unnamed.ListUtils;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.ThemeHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.module.MMCLContextMenu;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.single.DeeplinkSingleton;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zimmsg.single.PublicRoomSearchUISingleton;
import us.zoom.zimmsg.telemetry.SearchTelemetry;
import us.zoom.zimmsg.utils.SessionIdHelper;
import us.zoom.zimmsg.view.mm.JoinPublicChannelListener;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import kotlin.jvm.JvmClassMappingKt;

public class IMSearchChannelFragment extends ZMDialogFragment implements View.OnClickListener,
        SimpleActivity.Listener, ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener,
        IMSearchView.SearchViewListener, MMCLContextMenu.ContextMenuListener {

    private static final String TAG = "IMSearchChannelFragment";
    /**
     * Bundle key for the boolean that show writes and onActivityCreated passes to setJumpChats; a
     * missing key reads as false.
     */
    private static final String ARG_JUMP_CHATS = "jumpChats";

    private ZMSearchBar searchBar;
    private IMSearchView searchResultView;
    private TextView emptyTextView;
    private View emptyPanel;
    private View channelSearchErrorView;
    private TextView searchKeyInputView;
    private RelativeLayout titleBarPanel;

    /**
     * Set only when startSearch finds the telemetry tracker started, then sent to the tracker as
     * the session id on each later refresh.
     */
    private String searchSessionKey;
    /**
     * Regenerated for every search; startSearch replaces it with the tracker's own event id when
     * the tracker is enabled.
     */
    private String trackingId;
    /**
     * Selects whether updateEmptyView tests the search bar text or keyword, and whether the title
     * bar is shown.
     */
    private boolean useSearchBar;
    /**
     * Current query; the search bar path stores it trimmed, while startSearch stores the text as
     * given.
     */
    private String keyword;

    /**
     * Created once in onResume and reused, so onPause can remove the same instance it added.
     */
    private IZoomMessengerUIListener messengerUIListener;

    private MMCLContextMenu contextMenu;

    @Nullable
    public DeepLinkViewModel deepLinkViewModel;

    /**
     * Forwards local contact results and channel search results into the result view; added in
     * onResume and removed in onPause.
     */
    private IMCallbackUI.IIMCallbackUIListener channelSearchListener =
            new IMCallbackUI.SimpleIMCallbackUIListener() {

                @Override
                public void Indicate_LocalSearchContactResponse(String searchKey, List<String> localResults) {
                    IMSearchChannelFragment.this.Indicate_LocalSearchContactResponse(searchKey, localResults);
                }

                @Override
                public void Indicate_SearchChannelResponse(String searchKey, int totalCount,
                                                           IMProtos.ChannelSearchResponse response) {
                    IMSearchChannelFragment.this.Indicate_SearchChannelResponse(searchKey, totalCount, response);
                }
            };

    private void Indicate_LocalSearchContactResponse(String searchKey, List<String> localResults) {
        // searchResultView is only assigned in onCreateView, so a callback arriving before that is
        // dropped.
        if (searchResultView != null) {
            searchResultView.onLocalSearchContactResponse(searchKey, localResults);
        }
    }

    private void Indicate_SearchChannelResponse(String filter, int totalCount, IMProtos.ChannelSearchResponse response) {
        if (this.searchResultView != null) {
            this.searchResultView.onSearchChannelResponse(filter, totalCount, response);
        }
    }

    public IMSearchChannelFragment() {
    }

    public static void show(
            Fragment fragment,
            boolean autoSearchArchivedChannel,
            int requestCode) {
        // The archived-channel flag is stored under ARG_JUMP_CHATS, which onActivityCreated reads
        // back.
        Bundle args = BundleFactory.newBundleWithBoolean(ARG_JUMP_CHATS, autoSearchArchivedChannel);
        SimpleActivity.show(fragment, IMSearchChannelFragment.class.getName(), args, requestCode, 2);
    }

    public static void show(
            Fragment fragment,
            int requestCode) {
      // Same as the three-argument show with the archived-channel flag off.
      show(fragment, false, requestCode);
    }

    public void startSearch(String text) {
        keyword = text;
        // A fresh id is generated first, and is the value kept unless the tracker supplies its own
        // below.
        trackingId = SessionIdHelper.generateId();

        SearchTelemetry.SearchTelemetryTracker tracker = SearchTelemetry.SearchTelemetryTracker.getInstance();
        // When the tracker is enabled, its event id is adopted and the tracker disabled, so only
        // the next search uses it. Otherwise, if the tracker is started, the new id also becomes
        // the session key and started is cleared. If neither holds, searchSessionKey keeps its
        // earlier value.
        if (tracker.isEnabled()) {
            trackingId = tracker.getEventId();
            tracker.setEnabled(false);
        } else if (tracker.isStarted()) {
            searchSessionKey = trackingId;
            tracker.setStarted(false);
        }

        refreshSearchResults();
    }

    private void joinPublicRoom(@NonNull String roomBJid) {
        // An empty JID is ignored, with no dialog and no error toast.
        if (StringUtils.isEmptyOrNull(roomBJid)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomPublicRoomSearchData searchData = zoomMessenger.getPublicRoomSearchData();
            if (searchData != null) {
                // On failure the error code 1 goes to showGroupActionError with no action, which
                // gives the generic failed toast showing 1. On success the waiting dialog stays
                // until onJoinRoom or onForbidJoinRoom dismisses it.
                if (searchData.joinRoom(roomBJid)) {
                    // Joined, showing loading
                    showWaitingDialog();
                } else {
                    // join request failed
                    showGroupActionError(1, null);
                }
            }
        }
    }

    private void onBackClicked() {
        dismiss();
    }

    private void onSearchAgainClicked() {
        Fragment p = getParentFragment();
        // Retry only works when the parent fragment is an IMSearchTabFragment; otherwise the click
        // does nothing.
        if (p instanceof IMSearchTabFragment) {
            ((IMSearchTabFragment) p).retrySearch();
        }
    }

    /**
     * trigger searchResultView to retry searching for the current filter
     */
    private void refreshSearchResults() {
        // An empty keyword or a view that has not been created yet makes the whole refresh a
        // no-op.
        if (!TextUtils.isEmpty(keyword) && searchResultView != null) {
            boolean isSameFilter = TextUtils.equals(keyword, searchResultView.getFilter());

            // A new keyword clears the old results and hides the error panel. For the same keyword
            // with an existing error, the list stays hidden so updateEmptyView's error panel is
            // what the user sees.
            if (!isSameFilter) {
                searchResultView.resetSearch();
                searchResultView.setVisibility(View.VISIBLE);
                if (this.channelSearchErrorView != null) {
                    this.channelSearchErrorView.setVisibility(View.GONE);
                }
            } else if (searchResultView.hasSearchError()) {
                searchResultView.setVisibility(View.GONE);
            } else {
                searchResultView.setVisibility(View.VISIBLE);
            }

            SearchTelemetry.SearchTelemetryTracker tracker = SearchTelemetry.SearchTelemetryTracker.getInstance();
            // Only non-empty ids are sent, so otherwise the tracker keeps the ids it already
            // holds.
            if (!StringUtils.isEmptyOrNull(trackingId)) {
                tracker.setEventId(trackingId);
            }

            if (!StringUtils.isEmptyOrNull(searchSessionKey)) {
                tracker.setSessionId(searchSessionKey);
            }
            // Runs for both new and repeated keywords, so pressing search again with the same text
            // still re-runs the query.
            searchResultView.search(keyword, false, true, false);
        }
    }

    private void updateEmptyView() {
        // Dereferences searchResultView without a check, so this must only run after onCreateView;
        // its callers are view listeners and search responses.
        boolean isAutoSearchChannelError = searchResultView.hasSearchError();
        boolean showErrorPage = false;
        // The error page needs both a search error and a non-blank query. For example, search bar
        // text "   " trims to length 0, so no error page is shown.
        if (useSearchBar) {
            showErrorPage = isAutoSearchChannelError
                    && searchBar.getText().trim().length() != 0;
        } else {
            showErrorPage = isAutoSearchChannelError
                    && !TextUtils.isEmpty(keyword);
        }

        if (channelSearchErrorView != null) {
            channelSearchErrorView.setVisibility(showErrorPage ? View.VISIBLE : View.GONE);
        }

        if (showErrorPage && searchKeyInputView != null) {
            // Shows the keyword wrapped in double quotes; keyword abc displays as "abc".
            searchKeyInputView.setText("\"" + keyword + "\"");
        }
    }

    private void updateTitleBarVisibility() {
        if (useSearchBar) {
            titleBarPanel.setVisibility(View.VISIBLE);
        } else {
            titleBarPanel.setVisibility(View.GONE);
        }
    }


    /**
     * Passes the auto-search-archived-channel flag to the result view.
     * @param enabled
     */
    public void setAutoSearchArchivedChannel(boolean enabled) {
        // A call made before onCreateView is dropped rather than stored, so the flag is lost if
        // set too early.
        if (searchResultView == null) {
            return;
        }
        searchResultView.setAutoSearchArchivedChannel(enabled);
    }

    @Override
    public boolean onShowContextMenu(@NonNull Object item) {
        // A buddy item is turned into a ChatListItem through its existing chat session. The menu
        // is not shown when there is no messenger, no session for that JID, or no context menu.
        if (item instanceof ZmBuddyMetaInfo) {
            ZmBuddyMetaInfo buddyItem = (ZmBuddyMetaInfo) item;
            String jid = buddyItem.getJid();
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            ZoomChatSession sessionById = zoomMessenger.getSessionById(jid);
            if (sessionById == null) {
                return false;
            }
            ChatListItem session = ChatListItem.fromSession(sessionById, zoomMessenger,
                    getContext(), MessengerModule.getInstance(), NavigationRouter.getInstance());
            if (contextMenu != null && session != null) {
                return contextMenu.show(session);
            }
            return false;
        } else if (item instanceof ChatListItem) {
            if (contextMenu == null) {
                return false;
            }
            // The return value reports whether the menu was actually shown.
            return contextMenu.show((ChatListItem) item);
        }

        return false;
    }

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            // The soft keyboard is hidden before the fragment finishes so it does not stay open
            // over the previous screen.
            SoftInputUtils.hideSoftInput(getActivity(), getView());
        }
        finishFragment(true);
    }

    public void openChannelPreview(String filter, boolean isDirectJoin) {
        // A direct join skips the preview. Otherwise the preview sheet is opened with request key
        // "req_key", the key onCreate listens on to join the chosen room.
        if (isDirectJoin) {
           joinPublicRoom(filter);
        }
        else {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                ZMChannelPreviewSheetFragment.show(manager, filter, "req_key", 29);
            }
        }
    }

    public void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Looked up by the tag "WaitingDialog", the same tag showWaitingDialog uses;
        // dismissAllowingStateLoss lets this run even after state has been saved.
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WaitingDialogUtils.show(fragmentManager, R.string.zm_msg_waiting, "WaitingDialog", true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // On phones the keyboard is forced visible and the window resizes for it; this is set
        // before super.onActivityCreated.
        if (!ZmDeviceUtils.isTabletNew(getActivity())){
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onActivityCreated(savedInstanceState);
        // Requests a light status bar when the UI is not in dark mode.
        StatusBarUtils.setStatusBarColor(getActivity(), !UiUtils.isDarkMode(), R.color.zm_white, ThemeHelper.isDarkMode(getActivity()));

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getBoolean returns false when the key is absent, so a fragment launched
            // without arguments does not jump to chats.
            boolean autoSearchArchivedChannel = args.getBoolean(ARG_JUMP_CHATS);
            if (searchResultView != null) {
                searchResultView.setJumpChats(autoSearchArchivedChannel);
            }
        }
        if (searchResultView != null) {
            // Runs after onCreateView set the footer type to 1, so 0 is the value that stays.
            searchResultView.setFooterType(0);
        }

        updateTitleBarVisibility();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is not reported as consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackClicked();
        } else if (id == R.id.searchAgain) {
            onSearchAgainClicked();
        }
    }

    public void onConfirm_MessageSent(String sessionId, String messageId, int serverError) {
        // Called from the messenger listener, which is only registered while resumed, after the
        // view exists.
        searchResultView.onConfirmMessageSent(sessionId, messageId, serverError);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener must be registered on the same manager the preview sheet uses. Registering
        // with this fragment as lifecycle owner ties delivery to the fragment's lifecycle. If the
        // manager is null, preview results are never handled.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.setFragmentResultListener("req_key", this, new FragmentResultListener() {
            @Override
            public final void onFragmentResult(String requestKey, Bundle result) {
                // Results under any other key are ignored.
                if (!"req_key".equals(requestKey)) {
                    return;
                }
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                // The preview sheet returns the chosen room as a Serializable under "room". A
                // missing room ends the flow with no join and no error.
                MMZoomXMPPRoom room = (MMZoomXMPPRoom) result.getSerializable("room");
                if (room != null) {
                    String roomJid = room.getJid();
                    joinRoomFromResult(IMSearchChannelFragment.this, roomJid);
                }
            }
        });
    }

    /**
     * Static entry point used by the anonymous listeners to reach the private joinPublicRoom.
     */
    public static void joinRoomFromResult(IMSearchChannelFragment iMSearchChannelFragment, String str) {
        iMSearchChannelFragment.joinPublicRoom(str);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_im_search_channel, container, false);
        this.titleBarPanel = (RelativeLayout) view.findViewById(R.id.panelTitleBar);
        this.searchBar = (ZMSearchBar) view.findViewById(R.id.panelSearchBar);
        this.searchResultView = (IMSearchView) view.findViewById(R.id.searchResultListView);

        // This footer type is later replaced by 0 in onActivityCreated.
        this.searchResultView.setFooterType(1);
        this.emptyTextView = view.findViewById(R.id.txtEmptyView);
        this.searchResultView.setEmptyView(this.emptyTextView);
        this.searchResultView.setSearchType(6);
        this.emptyPanel = view.findViewById(R.id.panelEmptyView);
        this.channelSearchErrorView = view.findViewById(R.id.channelSearchError);
        this.searchKeyInputView = (TextView) view.findViewById(R.id.txtSearchInputKey);

        // setListeners

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.searchAgain).setOnClickListener(this);

        this.searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {

            @Override
            public void onClearSearch() {
            }

            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Only the IME search action starts a query; typing alone does not. The text is
                // trimmed and given a new tracking id, while the session key is left as it is.
                // Returning false does not report the action as handled.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchBar.getText().trim();
                    trackingId = SessionIdHelper.generateId();
                    refreshSearchResults();
                }
                return false;
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Lets the result view ask for the error panel to be recomputed after it changes its own
        // state.
        this.searchResultView.setUpdateEmptyViewListener(y -> updateEmptyView());
        this.searchResultView.setJoinPublicChannel(new JoinPublicChannelListener() {

            @Override
            public void onStartChat(String info) {
                // Starting a chat requires a host ZMActivity. A missing activity is logged, while
                // a host of another type is reported as a ClassCastException, and in both cases no
                // navigation happens.
                if (getActivity() == null) {
                    LogHelper.error(TAG, "startChat, activity is null");
                    return;
                }
                if (!(getActivity() instanceof ZMActivity)) {
                    ClassCastException exception = new ClassCastException("IMSearchChannelFragment-> startChat: " + getActivity());
                    ErrorReporter.reportThrowable(exception);
                    return;
                }
                ChatNavigationHelper.startGroupChat(IMSearchChannelFragment.this, info, null, false);
            }

            @Override
            public void onJoinChannel(String filter, boolean isDirectJoin) {
                // Same choice as openChannelPreview, except the preview sheet is opened on the
                // type-2 manager that onCreate listens on.
                if (isDirectJoin) {
                    joinRoomFromResult(IMSearchChannelFragment.this, filter);
                }
                else {
                    FragmentManager manager = getFragmentManagerByType(2);
                    if (manager != null) {
                        ZMChannelPreviewSheetFragment.show(manager, filter, "req_key", 29);
                    }
                }
            }
        });

        this.searchResultView.setOnItemClickListener(this);

        // The first call creates and caches the view model, so the context menu below receives the
        // same instance as the field.
        this.deepLinkViewModel = getDeepLinkViewModel();
        this.contextMenu = new MMCLContextMenu(this, getDeepLinkViewModel());
        // Binds the menu to this fragment's lifecycle through an MMViewOwner wrapper.
        this.contextMenu.bind(this, new MMViewOwner(this));

        return view;
    }

    @NonNull
    private DeepLinkViewModel getDeepLinkViewModel() {
        // Scoped to the activity's ViewModelStore, so fragments in the same activity that use the
        // same key share one DeepLinkViewModel. requireActivity throws if the fragment is not
        // attached.
        if (deepLinkViewModel == null) {
            DeepLinkViewModelFactory factory = new DeepLinkViewModelFactory(
                    DeeplinkSingleton.getInstance(),
                    MessengerModule.getInstance()
            );
            FragmentActivity owner = requireActivity();
            ViewModelProvider provider = new ViewModelProvider(
                    owner.getViewModelStore(),
                    factory, owner.getDefaultViewModelCreationExtras()
            );
            KClass kClass = Reflection.getOrCreateKotlinClass(DeepLinkViewModel.class);
            String name = kClass.getQualifiedName();
            if (name != null) {
                // The key is the default-key prefix plus the qualified class name, the same key
                // ViewModelProvider.get(Class) uses, so lookups by class find this instance.
                deepLinkViewModel = (DeepLinkViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, JvmClassMappingKt.getJavaClass(kClass));
                return deepLinkViewModel;
            }
            // A qualified name is null only for local or anonymous classes. This throws
            // IllegalArgumentException, so the null return after it is never reached.
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        return deepLinkViewModel;
    }

    @Override
    public void onDestroy() {
        // Cancels any public-room search still running before the fragment is destroyed, so its
        // results do not arrive afterward.
        ZoomMessenger zoommessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoommessenger != null) {
            ZoomPublicRoomSearchData searchData = zoommessenger.getPublicRoomSearchData();
            if (searchData != null) {
                searchData.cancelSearch();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The public-room listener is removed only here, not in onPause, so join results still
        // arrive while the fragment is paused with its view alive.
        PublicRoomSearchUISingleton.getInstance().removeListener(this);
    }

    @Override
    public void onForbidJoinRoom(String roomJID, int result) {
        // The waiting dialog from joinPublicRoom is closed for every result. Only result 1 also
        // shows the information-barrier dialog.
        this.dismissWaitingDialog();
        if (result == 1) {
            InformationBarriesDialog.show(this.getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }
    }

    public boolean onIndicateMessageReceived(final String sessionId, final String messageId, String senderId) {
        searchResultView.onIndicateMessageReceived(sessionId, messageId, senderId);
        // Always returns false after forwarding.
        return false;
    }

    @Override
    public void onJoinRoom(String roomBJid, int errorCode) {
        this.dismissWaitingDialog();
        // Error code 0 is success and shows no toast. Any other code is shown in the failure text;
        // for example, code 5 gives the join-failed message with 5. The fragment closes either
        // way, unless the activity is gone, in which case the method returns before dismiss.
        if (errorCode != 0) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            String joinFailedTip = context.getString(R.string.zm_mm_msg_join_group_failed_59554, errorCode);
            ToastUtils.show(joinFailedTip, 1);
        }
        dismiss();
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
        searchResultView.onGroupInfoUpdated(groupId);
    }

    @Override
    public void onPause() {
        // Both listeners are removed before super.onPause, so no messenger or callback events
        // reach a paused fragment. The messenger listener object is kept so onResume can add it
        // back.
        if (this.messengerUIListener != null) {
            MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
        }
        IMCallbackUISingleton.getInstance().removeListener(channelSearchListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built only once, so repeated resumes re-add the same object that onPause removes.
        if (messengerUIListener == null) {
            messengerUIListener = new SimpleZoomMessengerUIListener() {
                @Override
                public void onConfirm_MessageSent(String sessionId, String msgId, int serverError) {
                    IMSearchChannelFragment.this.onConfirm_MessageSent(sessionId, msgId, serverError);
                }

                @Override
                public void onSearchBuddyByKeyV2(String searchKey, String searchApp,
                                                 String searchGroup, int response, MessengerInstance msgUI) {
                    // Only the search key and the response code are forwarded; searchApp,
                    // searchGroup and msgUI are ignored.
                    IMSearchChannelFragment.this.onBuddySearchResponse(searchKey, response);
                }

                @Override
                public void onGroupAction(int groupAction, GroupAction action, String reason, MessengerInstance msgUI) {
                    IMSearchChannelFragment.this.onGroupActionResult(groupAction, action, reason);
                }

                @Override
                public boolean onIndicateMessageReceived(String sessionId, String messageId, String senderId) {
                    return IMSearchChannelFragment.this.onIndicateMessageReceived(sessionId, messageId, senderId);
                }

                @Override
                public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
                    IMSearchChannelFragment.this.onNotify_MUCGroupInfoUpdatedImpl(groupId);
                }

            };
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        // The public-room listener is added on every resume but removed only in onDestroyView.
        IMCallbackUISingleton.getInstance().addListener(channelSearchListener);
        PublicRoomSearchUISingleton.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onSearchResponse(final int result, final int totalCount, final int offset) {
        // The view takes in the response first, so updateEmptyView reads its new error state.
        searchResultView.onSearchResponse(result, totalCount, offset);
        updateEmptyView();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    public void onBuddySearchResponse(String filter, int result) {
        // Same order as onSearchResponse: forward, then recompute the error panel.
        searchResultView.onSearchBuddyByKey(filter, result);
        updateEmptyView();
    }

    public void onGroupActionResult(int groupAction, GroupAction action, String info) {
        searchResultView.onGroupAction(groupAction, action, info);
    }


    private void showGroupActionError(int error, GroupAction action) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Error 8 uses a fixed too-many-buddies message with no code. Error 40 with an action
        // whose max allowed is above 0 shows that limit; for example, max 200 gives the
        // max-allowed text with 200. Every other case, including 40 with a null action, shows the
        // generic failure with the error code.
        if (error == 8) {
            ToastUtils.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
        } else {
            String tips = context.getString(R.string.zm_mm_msg_make_group_failed_59554, error);
            tips = (error != 40 || action == null || action.getMaxAllowed() <= 0)
                    ? tips
                    : context.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, action.getMaxAllowed());
            ToastUtils.show(tips, 1);
        }
    }
}
