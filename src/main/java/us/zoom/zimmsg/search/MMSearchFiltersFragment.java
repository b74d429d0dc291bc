package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;

/**
 * The filters of a search (the filters given in the arguments under "filterParams"): where the
 * search looks, in all chats or only in the chat it was opened from ("filtersSessionId", offered
 * when given), the current choice checked. A tap hands the filters back under "filterParams"
 * (setTabletFragmentResult, which the dialog form delivers to its opener) and closes the page. The
 * filters type in the arguments is kept there: no file says what a type changes.
 */
public class MMSearchFiltersFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "filtersSessionId";
    private static final String ARG_FILTER_PARAMS = "filterParams";

    /** The chats the rows stand for, in order: null for all chats. */
    @NonNull
    private final List<String> rowSessionIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_search_filters, container, false);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_mm_search_filters_title));
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishFragment(true);
                }

                @Override
                public void onCancel() {
                    finishFragment(true);
                }
            });
        }
        Bundle args = getArguments();
        String sessionId = args == null ? null : args.getString(ARG_SESSION_ID);
        MMSearchFilterParams params = getFilterParams();
        List<String> labels = new ArrayList<>();
        rowSessionIds.add(null);
        labels.add(getString(R.string.zm_mm_search_filters_all_chats));
        if (!TextUtils.isEmpty(sessionId)) {
            rowSessionIds.add(sessionId);
            labels.add(getString(R.string.zm_mm_search_filters_in_chat, getChatTitle(sessionId)));
        }
        ListView listView = view.findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, labels));
        String current = params.getSearchInSelectedSessionId();
        listView.setItemChecked(TextUtils.isEmpty(current) ? 0 : Math.max(0, rowSessionIds.indexOf(current)), true);
        listView.setOnItemClickListener((parent, row, position, id) -> onClickRow(rowSessionIds.get(position)));
        return view;
    }

    @NonNull
    private MMSearchFilterParams getFilterParams() {
        Bundle args = getArguments();
        Object params = args == null ? null : args.getSerializable(ARG_FILTER_PARAMS);
        return params instanceof MMSearchFilterParams ? (MMSearchFilterParams) params : new MMSearchFilterParams();
    }

    @NonNull
    private String getChatTitle(@NonNull String sessionId) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        ChatListItem item = ChatListItem.fromSession(session, messenger, requireContext(),
                MessengerModule.getInstance(), NavigationRouter.getInstance());
        return item == null || TextUtils.isEmpty(item.getTitle()) ? sessionId : item.getTitle();
    }

    private void onClickRow(@Nullable String sessionId) {
        MMSearchFilterParams params = getFilterParams();
        params.setSearchInSelectedSessionId(sessionId);
        Bundle result = new Bundle();
        result.putSerializable(ARG_FILTER_PARAMS, params);
        setTabletFragmentResult(result);
        finishFragment(true);
    }
}
