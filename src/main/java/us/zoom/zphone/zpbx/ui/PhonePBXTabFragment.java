package us.zoom.zphone.zpbx.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.bottomsheet.ActionSheetItem;
import us.zoom.prism.menu.MenuAdapter;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.videomeetings.databinding.ZmPbxVoicemailCoverViewStubBinding;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;

/**
 * The phone tab's page of the cloud PBX. Of its pager's pages (PhonePbxPagerAdapter: history,
 * voicemail, lines, SMS, push-to-talk) the call history, the SMS sessions and, when push-to-talk is
 * available to the account, the push-to-talk page are in the build: the history shows first and a
 * row of page buttons switches between them. Above the page, the keypad button opens the dial keypad, as the
 * pages' own keypad buttons do. The history page asks the tab for select mode (with the tab's
 * delete panel), its loading indicator, calls back and the details of a call.
 */
public class PhonePBXTabFragment extends ZMDialogFragment {

    /** A page that asks the tab to move accessibility focus to one of its rows after a delay. */
    public interface TimeoutListener {
        void scrollToPendingItem(long delay);
    }

    /** A page of the tab: the tab's select mode and delete panel act on its list. */
    public interface PhonePBXTabPage {
        void onEnterSelectMode();

        void onExitSelectMode();

        void onDeleteSelected();

        void onRecoverSelected();

        void onClearHistory();

        void onRemoveFromTrash();

        boolean isTrashEnabled();

        void onSelectionCleared();

        View getListView();
    }

    /** A page whose list the tab's cover view (a call's details) opens over. */
    public interface ExpandListener {
        void hideVerticalScrollBar();

        void onListReset();

        void onListUpdate();

        void onListRefresh();
    }

    /** A page with a trash folder and filters of its own (the voicemail page). */
    public interface TrashFilterPage {
        void selectAll();

        void leaveTrashFilter();

        void resetToAllFilter();
    }

    /** The home screen's phone tab argument (a boolean) that opens the tab on its SMS page. */
    public static final String ARG_SHOW_SMS = "showSmsPage";

    private static final String TAG_HISTORY = "PhonePBXHistoryFragment";
    private static final String TAG_SMS = "PhonePBXSmsFragment";
    private static final String TAG_VOICEMAIL = "PhonePBXVoiceMailFragment";

    private boolean selectMode;
    @Nullable
    private String selectedItemId;
    private LinearLayout selectPanel;
    private Button btnDelete;
    private ProgressBar loadingView;
    private View header;
    private boolean shown;
    @Nullable
    private PBXVoicemailListCoverView voicemailCover;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The tab fills the area its container gives the page.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button btnKeyboard = new Button(inflater.getContext());
        btnKeyboard.setText(R.string.zm_sip_keypad_btn);
        btnKeyboard.setOnClickListener(v -> showDialKeyboard());
        root.addView(btnKeyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header = btnKeyboard;
        LinearLayout pages = new LinearLayout(inflater.getContext());
        // The page buttons share the row's width, side by side.
        for (String tag : pageTags()) {
            pages.addView(pageButton(inflater, pageLabel(tag), tag), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(pages);
        selectPanel = new LinearLayout(inflater.getContext());
        btnDelete = new Button(inflater.getContext());
        btnDelete.setText(R.string.zm_btn_delete);
        btnDelete.setOnClickListener(v -> {
            if (currentPage() instanceof PhonePBXTabPage) {
                ((PhonePBXTabPage) currentPage()).onDeleteSelected();
            }
        });
        Button btnDone = new Button(inflater.getContext());
        btnDone.setText(R.string.zm_btn_done);
        btnDone.setOnClickListener(v -> exitSelectMode());
        selectPanel.addView(btnDelete);
        selectPanel.addView(btnDone);
        selectPanel.setVisibility(View.GONE);
        root.addView(selectPanel);
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.phonePbxTabContent);
        // The voicemail cover lies over the page, above its list.
        FrameLayout pageArea = new FrameLayout(inflater.getContext());
        pageArea.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        voicemailCover = ZmPbxVoicemailCoverViewStubBinding.inflate(inflater, pageArea, true).voicemailCoverView;
        root.addView(pageArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child fragment manager restores the page itself.
        if (savedInstanceState == null) {
            Bundle tabArgs = requireActivity() instanceof com.belrozo.videobox.IMActivity
                    ? ((com.belrozo.videobox.IMActivity) requireActivity()).getInitSelectedTabBundle() : null;
            showPage(tabArgs != null && tabArgs.getBoolean(ARG_SHOW_SMS) ? TAG_SMS : TAG_HISTORY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = true;
    }

    /** Whether the tab has come into view since it was made. */
    public boolean hasShown() {
        return shown;
    }

    /** Shows or hides the tab's header above the page (the keypad button). */
    public void setHeaderVisible(boolean visible) {
        if (header != null) {
            header.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** In select mode, the delete button works only while the page has rows to delete. */
    public void setDeleteAllEnabled(boolean enabled) {
        if (btnDelete != null) {
            btnDelete.setEnabled(enabled);
        }
    }

    /** The tags of the tab's pages, in the order of their buttons. */
    @NonNull
    private List<String> pageTags() {
        List<String> tags = new ArrayList<>();
        tags.add(TAG_HISTORY);
        if (PhoneConfig.isVoicemailEnabled()) {
            tags.add(TAG_VOICEMAIL);
        }
        tags.add(TAG_SMS);
        if (CmmSIPCallManager.getInstance().isPttAvailable()) {
            tags.add(PhonePbxPTTFragment.TAG);
        }
        return tags;
    }

    private static int pageLabel(String tag) {
        return TAG_HISTORY.equals(tag) ? R.string.zm_sip_history_page_btn
                : TAG_VOICEMAIL.equals(tag) ? R.string.zm_sip_voicemail_74435
                : TAG_SMS.equals(tag) ? R.string.zm_phone_short_cut_for_sms : R.string.zm_sip_ptt_page_btn;
    }

    // The tab's pages as a list, an action sheet or a menu (PhonePBXTabListener): each row stands
    // for a page, in the order of pageTags.

    /** A tap on the row at position shows that page. */
    public static void onPageRowClick(@NonNull PhonePBXTabFragment tab, @Nullable View view, int position) {
        List<String> tags = tab.pageTags();
        if (position >= 0 && position < tags.size()) {
            tab.showPage(tags.get(position));
        }
    }

    /** The tab's first page (the call history) put in the content area by a safe transaction. */
    public static void showHistoryPage(@NonNull PhonePBXTabFragment tab, @NonNull FragmentOps ops) {
        Fragment page = tab.getChildFragmentManager().findFragmentByTag(TAG_HISTORY);
        ops.replaceWithTag(R.id.phonePbxTabContent, page != null ? page : new PhonePBXHistoryFragment(), TAG_HISTORY);
    }

    /** An action sheet's item whose tag is a page's tag shows that page. */
    public static void onPageSheetItemClick(@NonNull PhonePBXTabFragment tab, @NonNull ActionSheetItem item) {
        if (item.getTag() instanceof String && tab.pageTags().contains(item.getTag())) {
            tab.showPage((String) item.getTag());
        }
    }

    /** A menu's row of a page (its tag) shows as selected while that page is shown. */
    public static void bindPageMenuItem(@NonNull PhonePBXTabFragment tab, @NonNull MenuAdapter.ItemViewHolder holder,
            @NonNull MenuItem2 item, int position) {
        Fragment current = tab.currentPage();
        holder.getMenuView().setSelected(current != null && item.getTag() != null && item.getTag().equals(current.getTag()));
    }

    private Button pageButton(LayoutInflater inflater, int label, String tag) {
        Button button = new Button(inflater.getContext());
        button.setText(label);
        button.setOnClickListener(v -> showPage(tag));
        return button;
    }

    /** Shows the page of this tag in the content area; leaving a page ends its select mode and closes the voicemail cover. */
    private void showPage(String tag) {
        Fragment current = currentPage();
        if (current != null && tag.equals(current.getTag())) {
            return;
        }
        exitSelectMode();
        if (voicemailCover != null && voicemailCover.isShowing()) {
            voicemailCover.dismiss();
        }
        Fragment page = getChildFragmentManager().findFragmentByTag(tag);
        if (page == null) {
            page = TAG_HISTORY.equals(tag) ? new PhonePBXHistoryFragment()
                    : TAG_VOICEMAIL.equals(tag) ? new PhonePBXVoiceMailFragment()
                    : TAG_SMS.equals(tag) ? new PhonePBXSmsFragment() : new PhonePbxPTTFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.phonePbxTabContent, page, tag).commitNow();
    }

    /** Shows the SMS page. */
    public void showSmsTab() {
        showPage(TAG_SMS);
    }

    /** The SMS page, once it has been shown. */
    @Nullable
    public PhonePBXSmsFragment getSmsFragment() {
        Fragment page = isAdded() ? getChildFragmentManager().findFragmentByTag(TAG_SMS) : null;
        return page instanceof PhonePBXSmsFragment ? (PhonePBXSmsFragment) page : null;
    }

    @Nullable
    private Fragment currentPage() {
        return isAdded() ? getChildFragmentManager().findFragmentById(R.id.phonePbxTabContent) : null;
    }

    /**
     * The dial keypad: phones open it in its own activity; on tablets it belongs to the phone tab's
     * host and is asked for through the host's keyboard result key, as the host's pages do.
     */
    public void showDialKeyboard() {
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.showAsActivity(this, 0);
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString("tablet_phone_action", "action_show_keyboard");
        fragmentManager.setFragmentResult("tablet_phone_fragment_keyboard", result);
    }

    /** Select mode: the page's rows get check boxes and the tab's delete panel shows. */
    public boolean isInSelectMode() {
        return selectMode;
    }

    public boolean isInEditMode() {
        return selectMode;
    }

    /** Enters select mode on the page (the page's edit button). */
    public void dismissPanel(boolean animated) {
        if (selectMode) {
            return;
        }
        selectMode = true;
        if (currentPage() instanceof PhonePBXTabPage) {
            ((PhonePBXTabPage) currentPage()).onEnterSelectMode();
        }
        refreshHistoryTab(animated);
    }

    public void exitSelectMode() {
        if (!selectMode) {
            return;
        }
        selectMode = false;
        if (currentPage() instanceof PhonePBXTabPage) {
            ((PhonePBXTabPage) currentPage()).onExitSelectMode();
        }
        refreshHistoryTab(true);
    }

    /** The history page changed: the delete panel follows select mode, which ends once the list is empty. */
    public void refreshHistoryTab(boolean animated) {
        if (selectPanel == null) {
            return;
        }
        Fragment page = currentPage();
        View list = page instanceof PhonePBXTabPage ? ((PhonePBXTabPage) page).getListView() : null;
        if (selectMode && list instanceof PhonePBXHistoryListView && ((PhonePBXHistoryListView) list).getDataCount() == 0) {
            exitSelectMode();
            return;
        }
        selectPanel.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    /** Whether the tab has pages besides the current one to switch to. */
    public boolean hasMoreItems() {
        return CmmSIPCallManager.getInstance().isPttAvailable();
    }

    public void setLoadingEnabled(boolean enabled) {
        if (loadingView != null) {
            loadingView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Calls the number of a list row back. */
    public void makeCall(@NonNull CallRequest request) {
        if (TextUtils.isEmpty(request.phoneNumber)) {
            return;
        }
        AsrEngineNames.callNumber(request.phoneNumber, request.displayName);
    }

    /** Calls the number, showing the name for it. */
    public void startCallWithName(@Nullable String number, @Nullable String name) {
        makeCall(new CallRequest(number, name, null, 0));
    }

    /** The row whose details are open. */
    @Nullable
    public String getSelectedItemId() {
        return selectedItemId;
    }

    /** Opens the details of a row's call over the list (its more button). */
    public void expandCoverView(@NonNull CallHistoryActionRequest request, @Nullable View anchor, @Nullable View listView,
            boolean isImmediateUpdate, @Nullable CoverExpandType type) {
        selectedItemId = request.id;
        Fragment page = currentPage();
        if (page instanceof ExpandListener) {
            ((ExpandListener) page).hideVerticalScrollBar();
        }
        // A voicemail's cover opens over its list (the list is the cover's anchor, the row its drag view).
        if (voicemailCover != null && listView instanceof PhonePBXVoiceMailListView && anchor != null) {
            voicemailCover.attachViews(listView, anchor);
            voicemailCover.bindView(request, request.hasLocalFile());
            voicemailCover.setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE);
            voicemailCover.start();
            return;
        }
        showHistoryDetail(request);
    }

    /** The details of a call of the history: its name and number, with a call-back button; a voicemail's with its transcript. */
    public void showHistoryDetail(@NonNull CallHistoryActionRequest request) {
        CmmSIPVoiceMailItem voicemail = request.id == null ? null : CallHistoryManager.getInstance().getVoicemailItem(request.id);
        if (voicemail != null && !TextUtils.isEmpty(voicemail.getTranscriptionText())) {
            showDetail(request.displayName, request.phoneNumber, voicemail.getTranscriptionText());
            return;
        }
        openCallDetail(request.displayName, request.phoneNumber, request.callId);
    }

    public void openCallDetail(@Nullable String name, @Nullable String number, @Nullable String callId) {
        showDetail(name, number);
    }

    /** The details of a voicemail's caller (its menu). */
    public void showCallDetail(@NonNull CallDetailParams params) {
        showDetail(params.getOwnerName(), params.getPhoneNumber());
    }

    public void openContactDetail(@Nullable String name, @Nullable String number) {
        showDetail(name, number);
    }

    private void showDetail(@Nullable String name, @Nullable String number) {
        showDetail(name, number, null);
    }

    private void showDetail(@Nullable String name, @Nullable String number, @Nullable String transcript) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(TextUtils.isEmpty(name) ? number : name)
                .setMessage(transcript == null ? number : number + "\n\n" + transcript)
                .setPositiveButton(R.string.zm_sip_call_back_btn, (dialog, which) -> makeCall(new CallRequest(number, name, null, 0)))
                .setNegativeButton(R.string.zm_btn_close, null)
                .setOnDismissListener(dialog -> {
                    selectedItemId = null;
                    Fragment page = currentPage();
                    if (page instanceof ExpandListener) {
                        ((ExpandListener) page).onListReset();
                    }
                })
                .show();
    }
}
