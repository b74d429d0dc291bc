package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.deeplink.ShareLinkRequest;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Team Chat's search page: a search box and the contacts whose names match (argument "tab" 1 opens
 * it for contacts, "searchKey" fills the box), and on the team chat tab (0) under them the channel
 * tab (IMSearchChannelFragment: the channels and the messages that hold the text); a tap opens the
 * chat.
 */
public class IMSearchTabFragment extends ZMFragment {

    public static final String ARG_TAB = "tab";
    public static final String ARG_SEARCH_KEY = "searchKey";
    public static final String ARG_SEARCH_SCOPE = "searchScope";

    private EditText searchInput;
    private IMSearchChannelFragment channelTab;
    private final int channelTabContainerId = View.generateViewId();
    private ArrayAdapter<String> resultAdapter;
    private final List<String> resultIds = new ArrayList<>();
    private final List<Boolean> resultIsGroup = new ArrayList<>();

    public static void show(@NonNull Fragment fragment, int requestCode) {
        show(fragment, requestCode, 0);
    }

    public static void show(@NonNull Fragment fragment, int requestCode, int tab) {
        show(fragment, requestCode, null, tab, null);
    }

    /**
     * Opens the tab's search within a scope (a conversation: "pbx_session#" and its id), with the
     * keyword in the box (none: empty).
     */
    public static void show(@NonNull Fragment fragment, int requestCode, @Nullable String scope, int tab,
            @Nullable String keyword) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putString(ARG_SEARCH_SCOPE, scope);
        args.putString(ARG_SEARCH_KEY, keyword);
        SimpleActivity.show(fragment, IMSearchTabFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        searchInput.setHint(R.string.zm_btn_search);
        content.addView(searchInput);
        ListView resultList = new ListView(inflater.getContext());
        resultAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener((parent, view, position, id) -> openResult(position));
        content.addView(resultList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (getTab() == 0) {
            android.widget.FrameLayout channelTabContainer = new android.widget.FrameLayout(inflater.getContext());
            channelTabContainer.setId(channelTabContainerId);
            content.addView(channelTabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        Bundle args = getArguments();
        if (args != null && args.getString(ARG_SEARCH_KEY) != null) {
            searchInput.setText(args.getString(ARG_SEARCH_KEY));
        }
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                retrySearch();
            }
        });
        retrySearch();
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getTab() != 0) {
            return;
        }
        Fragment found = getChildFragmentManager().findFragmentById(channelTabContainerId);
        if (found instanceof IMSearchChannelFragment) {
            channelTab = (IMSearchChannelFragment) found;
        } else {
            channelTab = new IMSearchChannelFragment();
            getChildFragmentManager().beginTransaction().add(channelTabContainerId, channelTab).commitNow();
        }
        retrySearch();
    }

    /** The channel tab's view is up once the page starts: the text already in the box is searched there. */
    @Override
    public void onStart() {
        super.onStart();
        if (channelTab != null && channelTab.isAdded() && searchInput != null) {
            channelTab.startSearch(searchInput.getText().toString().trim());
        }
    }

    private int getTab() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_TAB);
    }

    /**
     * Searches again for the text in the box; the contacts tab, and the team chat tab whose channel
     * tab lists the channels, show contacts only.
     */
    public void retrySearch() {
        if (searchInput == null || resultAdapter == null) {
            return;
        }
        resultIds.clear();
        resultIsGroup.clear();
        resultAdapter.clear();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        boolean contactsOnly = getTab() == 1 || channelTab != null;
        if (channelTab != null && channelTab.isAdded()) {
            channelTab.startSearch(searchInput.getText().toString().trim());
        }
        for (String id : zoomMessenger.searchSessionsByKey(searchInput.getText().toString())) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(id);
            ZoomGroup group = buddy == null ? zoomMessenger.getGroupById(id) : null;
            if (buddy == null && (group == null || contactsOnly)) {
                continue;
            }
            resultIds.add(id);
            resultIsGroup.add(buddy == null);
            resultAdapter.add(buddy != null ? BuddyDisplayNames.getDisplayName(buddy) : group.getGroupDisplayName(getContext()));
        }
    }

    /**
     * The share-link preview observer (a channel link opened from here): the channel's welcome
     * sheet over the activity, as the starred list shows it.
     */
    public static void showShareLinkPreview(@NonNull IMSearchTabFragment fragment,
            @NonNull Pair<ShareLinkRequest, IMProtos.PrevewGroupInfo> preview) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || preview.getSecond() == null) {
            return;
        }
        IMWelcomeToZoomShareLinkFragment.newInstance(preview.getFirst().getReqId(), preview.getFirst().getShareLink(),
                preview.getSecond()).show(activity.getSupportFragmentManager(), "IMWelcomeToZoomShareLinkFragment");
    }

    private void openResult(int position) {
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService != null && getActivity() != null && position < resultIds.size()) {
            chatService.startChat(getActivity(), resultIds.get(position), resultIsGroup.get(position), null);
        }
    }
}
