/*
 * Shows the polling documents of the current meeting in a dialog fragment, lets the user pick one
 * to launch or relaunch, open its questions or results, and search the list by title. Each refresh
 * reads a fresh list from PollingDataHelper.getPollingDocs(): in onCreateView, in onStart, when
 * PollingManager reports new documents, and on every search. updatePollingListView then picks the
 * selected item, sets the launch button, tip and group visibility, and hands the list to
 * PollingListAdapter. Typing in the search box is debounced through the shared handler before
 * filterPollingList runs, while keyboard callbacks and the clear button switch isSearchActive and
 * the dimmed list foreground. Subclasses supply the layout and the data preparation run at the
 * start of onStart.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.PollingActionListener;
import com.belrozo.videobox.PollingDataHelper;
import com.belrozo.videobox.PollingDocListener;
import com.belrozo.videobox.PollingEventListener;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.adapter.PollingListAdapter;
import com.belrozo.videobox.adapter.PollingSearchAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.entity.PollingActionItem;
import com.belrozo.videobox.entity.PollingDocEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.BusinessConstants;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * 显示 Polling List.
 */
public abstract class ZmBasePollingListFragment extends ZMDialogFragment implements View.OnClickListener,
        PollingEventListener, PollingDocListener, PollingActionListener, TextView.OnEditorActionListener,
        ZMKeyboardDetector.KeyboardListener {

    /**
     * Tag passed to every LogHelper call in this class.
     */
    private static final String TAG = "ZmBasePollingListFragment";

    /**
     * 当题目个数超过8个时才需要搜索框
     */
    private static final int MIN_ITEMS_FOR_SEARCH = 8;
    /**
     * 保存搜索状态键值
     */
    private static final String KEY_IS_SEARCHING = "isSearching";

    private EditText searchEditText;
    private RecyclerView pollRecyclerView;
    /**
     * Latest snapshot from PollingDataHelper; it is reassigned, not edited, on each refresh, start
     * and search.
     */
    private List<PollingDocEntity> pollingItems = new ArrayList<>();
    private Button actionButton;
    private TextView noPollText = null;
    private TextView relaunchTipText = null;
    private Button launchPollButton;
    private CheckBox actionChecker = null;
    private Group showPollingGroup = null;
    private Group webinarActionGroup = null;

    private ImageButton launchMoreButton;
    /**
     * Item that the launch button and the more-actions sheet act on; set by updatePollingListView
     * or by tapping a row's check area.
     */
    private PollingDocEntity selectedPollingItem;
    private PollingListAdapter pollingAdapter;

    /**
     * Handler built with the no-argument constructor, so it uses the looper of the thread that
     * creates the fragment; onDestroyView drops all of its pending runnables.
     */
    private Handler handler = new Handler();
    private View listContainer;
    /**
     * Built in onCreateView from a color resource and set as the list container's foreground when
     * search is requested.
     */
    private Drawable dimmedDrawable = null;
    /**
     * Search flag restored from saved state; onResume reads it once and resets it.
     */
    private boolean isSearching = false;
    private PollingSearchAdapter searchAdapter;
    /**
     * Debounced search step: reads the current box text and filters the list; both branches clear
     * the container's foreground, so any dimming is removed after each filter run.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String s = searchEditText.getText().toString();
            filterPollingList(s);

            if (s.length() > 0 && pollRecyclerView.getChildCount() > 0) {
                // 有搜索结果时去掉dimmed背景
                listContainer.setForeground(null);
            } else {
                listContainer.setForeground(null);
            }
        }
    };

    private View clearSearchButton;
    /**
     * Last filter applied, trimmed and lowercased; null before the first search and then treated
     * as "".
     */
    private String searchKeyword;
    private View searchBarPanel;
    /**
     * Kept in step by the keyboard detector callbacks; clearSearch leaves search mode only while
     * this is false.
     */
    private boolean isKeyboardOpen = false;
    /**
     * True while the user is in search mode (search requested or keyboard open); while it is true,
     * refreshes do not re-enable the search adapter.
     */
    private boolean isSearchActive = false;
    /**
     * Posted with a delay after the keyboard closes or the search is cleared, to remove the dimmed
     * foreground.
     */
    private Runnable clearSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // 去掉dimmed背景
            listContainer.setForeground(null);
        }
    };

    /**
     * Shows the search bar only for strictly more than MIN_ITEMS_FOR_SEARCH items: 9 items show
     * it, 8 hide it; does nothing if the layout has no search bar panel.
     */
    private void updateSearchBarVisibility(List<PollingDocEntity> newPollingItems) {
        int sz = newPollingItems.size();
        // 题目个数不超过8时，隐藏搜索框
        if (searchBarPanel != null) {
            if (sz > MIN_ITEMS_FOR_SEARCH) {
                searchBarPanel.setVisibility(View.VISIBLE);
            } else {
                searchBarPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs as a deferred task from onPollingDocReceived; refetches the documents, rebuilds the
     * list, re-enables the search adapter unless search mode is on, and updates the search bar.
     */
    private void refreshPollingDocs() {
        LogHelper.info(TAG, "sinkOnPollingDocReceived", new Object[0]);

        pollingItems = PollingDataHelper.getPollingDocs();
        updatePollingListView(pollingItems);
        // 更新搜索适配器
        if (!isSearchActive) {
            setSearchAdapterEnabled(true);
        }
        updateSearchBarVisibility(pollingItems);
    }

    /**
     * True only when the recycler view exists, search mode is on and the box holds text; a missing
     * edit text counts as empty. onSaveInstanceState stores this result.
     */
    private boolean hasActiveSearch() {
        boolean algo = true;
        int searchBoxCharLength = 0;
        if (pollRecyclerView != null) {
            if (searchEditText != null) {
                searchBoxCharLength = searchEditText.getText().length();
            }
            if (!isSearchActive || searchBoxCharLength == 0) {
                algo = false;
            }
        } else {
            algo = false;
        }
        return algo;
    }

    /**
     * Returns early until onCreateView has bound every view used here and created the adapter, so
     * calls before then change nothing.
     */
    private void updatePollingListView(final List<PollingDocEntity> pollingItems) {
        if (launchMoreButton == null ||launchPollButton == null ||
            relaunchTipText == null || noPollText == null ||
            showPollingGroup == null || webinarActionGroup == null ||
            pollingAdapter == null) {
            return;
        }

        final Context context = getContext();

        // Selection rule: first the item whose id matches the active polling id, else the first
        // item. Example: items A, B, C with active id B select B; with no active id, A.
        if (pollingItems.size() > 0) {
            selectedPollingItem = null;
            String liveDocId = PollingManager.getInstance().getActivePollingId();
            if (!StringUtils.isEmptyOrNull(liveDocId)) {
                for (PollingDocEntity item : pollingItems) {
                    if (liveDocId.equals(item.getPollingId())) {
                        selectedPollingItem = item;
                        break;
                    }
                }
            }
            if (selectedPollingItem == null) {
                selectedPollingItem = pollingItems.get(0);
            }
            // Sets the selected flag on the chosen entity object itself.
            selectedPollingItem.setSelected(true);

            showPollingGroup.setVisibility(View.VISIBLE);
            launchMoreButton.setVisibility(selectedPollingItem.isShowMoreAction() ? View.VISIBLE : View.GONE);

            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(selectedPollingItem.getPollingId());
            // Polling state 2 switches the button to the relaunch text and shows a tip; polling
            // type 3 gets the quiz wording, any other type the poll wording.
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);

                int pollingType = pollingInfo.getPollingType();
                if (pollingType == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }

            noPollText.setVisibility(View.GONE);
            // The webinar action group, which holds the panelist-vote checkbox, is shown only in
            // webinars.
            if (ConfHelper2.isWebinar()) {
                webinarActionGroup.setVisibility(View.VISIBLE);
            } else {
                webinarActionGroup.setVisibility(View.GONE);
            }
            // Only this non-empty branch hands the list to the adapter; the empty branch leaves
            // the adapter's current data unchanged.
            pollingAdapter.setNewData(pollingItems);
        } else {
            // Empty list: hides the selection UI and shows a tip instead of the list.
            noPollText.setVisibility(View.VISIBLE);
            showPollingGroup.setVisibility(View.INVISIBLE);
            launchMoreButton.setVisibility(View.GONE);
            webinarActionGroup.setVisibility(View.GONE);
            // When creating polls is allowed, the tip embeds the create URL as a clickable link,
            // with "" substituted for a null or empty URL; the link checks the creation
            // restriction at click time and shows the error dialog instead of opening the URL.
            if (PollingManager.getInstance().canCreatePolling()) {
                String title = PollingManager.getInstance().getCreatePollingUrl();
                String content = getString(R.string.zm_msg_no_polls_quizzes_tips_271813, StringUtils.isEmptyOrNull(title) ? "" : title);
                noPollText.setMovementMethod(LinkMovementMethod.getInstance());
                // With no context the link text is not built, so the tip keeps its previous text.
                if (context != null) {
                    CharSequence s = LinkSpanUtils.buildClickableText(context, content, new LinkSpanUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String url, String urlText) {
                            if (PollingManager.getInstance().isCreatePollingRestricted()) {
                                showCreatePollingErrorDialog();
                            } else {
                                BroadcastUtils.openUrl(getActivity(), url);
                            }
                        }
                    }, R.color.zm_v2_txt_action);

                    noPollText.setText(s);
                }
            } else {
                noPollText.setText(R.string.zm_msg_no_polls_quizzes_tips_331151);
            }
            // With an accessibility service on, the tip itself is clickable and onClick opens the
            // no-polling tip URL.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                noPollText.setOnClickListener(this);
            }
        }
    }

    /**
     * Enters search mode: shows the keyboard, disables the search adapter, dims the list and
     * focuses the box. It returns true whether or not the views exist; onResume uses it to restore
     * a saved search.
     */
    private boolean onSearchRequested() {
        if (getView() == null || pollRecyclerView == null || listContainer == null || searchEditText == null) {
            return true;
        }

        SoftInputUtils.showSoftInput(getActivity(), searchEditText);
        isSearchActive = true;
        setSearchAdapterEnabled(false);
        listContainer.setForeground(dimmedDrawable);
        searchEditText.requestFocus();
        return true;
    }

    /**
     * Layout resource inflated in onCreateView; it must contain btnClose, btnRight, actionChecker,
     * launchPoll, launchMore and keyboardDetector, which are used without null checks.
     */
    public abstract int getLayoutResId();

    /**
     * Called at the start of every onStart, before the polling documents are fetched.
     */
    public abstract void prepareDataOnStart();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Returns null if the layout has no pollRecyclerView or there is no context, so none of
        // the later views, adapters or listeners get set up.
        View view = inflater.inflate(getLayoutResId(), container, false);
        View btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        pollRecyclerView = (RecyclerView) view.findViewById(R.id.pollRecyclerView);
        Context context = getContext();
        if (pollRecyclerView == null || context == null) {
            return null;
        }

        actionButton = view.findViewById(R.id.btnRight);
        actionButton.setOnClickListener(this);
        // The create button is shown only when PollingManager allows creating polls.
        actionButton.setVisibility(PollingManager.getInstance().canCreatePolling() ? View.VISIBLE : View.GONE);

        noPollText = view.findViewById(R.id.noPollTxt);
        relaunchTipText = view.findViewById(R.id.relaunchTipTxt);
        showPollingGroup = view.findViewById(R.id.showPollingGroup);
        webinarActionGroup = view.findViewById(R.id.showWebinarAction);
        actionChecker = view.findViewById(R.id.actionChecker);
        // The checkbox starts from the conference's panelist-vote setting, and each toggle sends
        // command 137 (checked) or 138 (unchecked) to the conference.
        boolean hasVote = ConfInstMgr.getInstance().getDefaultConfInst().isAllowPanelistVote();
        actionChecker.setChecked(hasVote);
        actionChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int cmd = isChecked ? 137 : 138;
                ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(cmd);
            }
        });

        launchPollButton = (Button) view.findViewById(R.id.launchPoll);

        launchPollButton.setOnClickListener(this);

        launchMoreButton = (ImageButton) view.findViewById(R.id.launchMore);
        launchMoreButton.setOnClickListener(this);

        ZMKeyboardDetector detector = view.findViewById(R.id.keyboardDetector);
        detector.setKeyboardListener(this);

        // init for search
        searchEditText = (EditText) view.findViewById(R.id.edtSearch);
        clearSearchButton = view.findViewById(R.id.btnClearSearchView);
        searchBarPanel = view.findViewById(R.id.panelSearchBar);
        listContainer = view.findViewById(R.id.listContainer);
        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(this);
        }
        Resources resources = getResources();
        dimmedDrawable = new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));

        setupSearchListener();

        // Restores whether a search was active when state was saved; onResume acts on it.
        if (bundle != null) {
            isSearching = bundle.getBoolean(KEY_IS_SEARCHING);
        } else {
            isSearching = false;
        }

        searchAdapter = new PollingSearchAdapter(context);

        pollRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pollingItems = PollingDataHelper.getPollingDocs();
        boolean isAccessibilityEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(context);
        // The adapter starts empty and is filled by the updatePollingListView call below; with
        // accessibility on, item animations are off and stable ids are used.
        pollingAdapter = new PollingListAdapter(Collections.emptyList(), isAccessibilityEnabled);
        pollingAdapter.setPollingItemListener(this);

        if (isAccessibilityEnabled) {
            pollRecyclerView.setItemAnimator(null);
            pollingAdapter.setHasStableIds(true);
        }
        pollRecyclerView.setAdapter(pollingAdapter);
        updatePollingListView(pollingItems);
        if (!isSearchActive) {
            setSearchAdapterEnabled(true);
        }
        // 根据题目个数更新搜索框的显示
        updateSearchBarVisibility(pollingItems);
        // Registers for polling events; onDestroyView removes this listener.
        PollingManager.getInstance().addListener(this);

        return view;
    }

    private void setupSearchListener() {
        if (searchEditText == null) {
            return;
        }
        // Each edit cancels the pending search and posts a new one after SEARCH_DELAY_MILLIS, so
        // typing "abc" quickly runs one search, after the last letter; the clear button updates at
        // once.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, BusinessConstants.SEARCH_DELAY_MILLIS);
                // 更新 clear 按钮的显示状态
                updateClearButtonVisibility();
            }
        });
        searchEditText.setOnEditorActionListener(this);
    }

    /**
     * The clear button is visible only while the box holds text.
     */
    private void updateClearButtonVisibility() {
        if (clearSearchButton != null && searchEditText != null) {
            int length = searchEditText.getText().length();
            clearSearchButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // editor action listener，处理完成键等事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the search box only hides the keyboard and is consumed; the
        // search itself still comes from the debounced runnable.
        if (v.getId() == R.id.edtSearch) {
            SoftInputUtils.hideSoftInput(getActivity(), searchEditText);
            return true;
        }
        return false;
    }

    /**
     * The adapter is enabled only when asked and when hasEnoughItemsForSearch holds, which
     * refetches the documents on each call.
     */
    public void setSearchAdapterEnabled(boolean enabled) {
        if (searchAdapter != null) {
            // 只有题目数量足够时才启用搜索适配器
            searchAdapter.setEnabled(enabled && hasEnoughItemsForSearch());
        }
    }

    /**
     * Setting "" fires the text watcher, which schedules a search with an empty filter. If the
     * keyboard is open, search mode stays on; otherwise it ends, focus moves to the list, the
     * adapter is re-enabled and undimming is scheduled.
     */
    private void clearSearch() {
        if (searchEditText == null || pollRecyclerView == null) {
            return;
        }
        searchEditText.setText("");
        if (!isKeyboardOpen) {
            isSearchActive = false;
            pollRecyclerView.requestFocus();
            setSearchAdapterEnabled(true);
            handler.removeCallbacks(clearSearchRunnable);
            handler.postDelayed(clearSearchRunnable, BusinessConstants.SEARCH_DELAY_MILLIS);
        }
    }

    /**
     * Handles two parts of a row. The row body opens the polling, but only when the host is
     * ZmPollingActivity: state 2 sets it as active and shows the result screen (tablet or mobile),
     * any other state shows its questions. The check area selects the item and refreshes the more
     * button, launch text and tip by the same rules as updatePollingListView.
     */
    @Override
    public void onPollingItemClick(View view, PollingDocEntity item) {
        if (launchPollButton == null || relaunchTipText == null || launchMoreButton == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (view.getId() == R.id.polling_item) {
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(item.getPollingId());
            if (activity instanceof ZmPollingActivity) {
                if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                    // 已结束的 polling 直接显示结果
                    PollingManager.getInstance().setActivePollingId(item.getPollingId());
                    if (ZmDeviceUtils.isTabletNew(activity)) {
                        ZmTabletPollingResultFragment.showTabletPollingResult(((ZmPollingActivity) activity).getSupportFragmentManager(),
                                false);
                    } else {
                        ZmMobilePollingResultFragment.show(((ZmPollingActivity) activity).getSupportFragmentManager(),
                                false);
                    }
                } else {
                    ((ZmPollingActivity) activity).showQuestionFromList(item.getPollingId());
                }
            }
        } else if (view.getId() == R.id.polling_item_checked) {
            selectedPollingItem = item;
            launchMoreButton.setVisibility(item.isShowMoreAction() ? View.VISIBLE : View.GONE);
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(selectedPollingItem.getPollingId());
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts refreshPollingDocs through the fragment's EventTaskManager under a fixed key; if there
     * is no manager, the event is dropped.
     */
    @Override
    public void onPollingDocReceived() {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        eventTaskManager.postDeferredUnique("handleOnPollingDocReceived", new EventTask() {
            @Override
            public void run(EventData bundle) {
                refreshPollingDocs();
            }
        });
    }

    /**
     * Elapsed-time reports are not used by this list.
     */
    @Override
    public void onGetPollingDocElapsedTime(String docId, long elapsedTime) {

    }

    /**
     * A restored search is resumed once; otherwise onKeyboardClosed resets the search box and
     * leaves the full list showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 检查是否需要恢复搜索状态
        if (isSearching) {
            isSearching = false;
            onSearchRequested();
        } else {
            // 初始化搜索框，并只显示常规列表
            onKeyboardClosed();
        }
    }

    /**
     * Saves whether a non-empty search is active so onCreateView can restore it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SEARCHING, hasActiveSearch());
    }

    /**
     * Subclass preparation runs before the list is refetched and rebuilt.
     */
    @Override
    public void onStart() {
        super.onStart();
        prepareDataOnStart();

        pollingItems = PollingDataHelper.getPollingDocs();

        updatePollingListView(pollingItems);
        if (!isSearchActive) {
            setSearchAdapterEnabled(true);
        }

        // 根据题目个数更新搜索框的显示
        updateSearchBarVisibility(pollingItems);
    }

    /**
     * Empties the adapter's current data list in place; onStart rebuilds the list when the
     * fragment becomes visible again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pollingAdapter != null) {
            pollingAdapter.getData().clear();
        }
    }

    /**
     * Passing null removes every pending callback and message, so no search or undim runnable runs
     * after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Status, submit, result and image callbacks are not used by this list.
     */
    @Override
    public void onPollingStatusChanged(String pollingDocId, int state) {

    }

    @Override
    public void onPollingSubmitResult(int errCode) {

    }

    @Override
    public void onPollingResultChanged(String pollingDocId) {

    }

    @Override
    public void onPollingImageDownloaded(String pollingDocId, String fileId, String fileName) {

    }

    /**
     * Counts non-null documents from the end and stops as soon as the count falls below
     * MIN_ITEMS_FOR_SEARCH. Example: 10 items with 3 nulls reach 7 and return false; 9 items with
     * 1 null stay at 8 and return true.
     */
    public boolean hasEnoughItemsForSearch() {
        List<PollingDocEntity> all = PollingDataHelper.getPollingDocs();
        int count = all.size();
        // 最少不满8， 直接返回 false
        if (count < MIN_ITEMS_FOR_SEARCH) {
            return false;
        }

        int checkedCount = count;
        for (int i = checkedCount - 1; i >= 0; i--) {
            if (all.get(i) == null) {
                checkedCount--;
            }

            if (checkedCount < MIN_ITEMS_FOR_SEARCH) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fast repeat clicks are ignored. Any id not matched below, including btnClose, is treated as
     * close: it records the close event and finishes the host activity.
     */
    @Override
    public void onClick(View v) {
        if (v == null || AppUIUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.launchMore) {
            FragmentActivity activity = getActivity();
            PollingDocEntity entity = selectedPollingItem;
            if (activity != null && entity != null) {
                ZmPollingActionMoreSheet.showPollingMoreActions(activity.getSupportFragmentManager(), entity.getTitle(), buildMoreActions());
            }
        } else if (v.getId() == R.id.launchPoll) {
            // The launch event is recorded even when no item is selected; state 2 relaunches and
            // any other state launches, and the waiting dialog appears only if that call succeeds
            // and the host is ZmPollingActivity.
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_LAUNCH);

            if (selectedPollingItem != null) {
                PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(selectedPollingItem.getPollingId());
                boolean startSuccess = false;
                if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                    startSuccess = PollingManager.getInstance().relaunchPolling(selectedPollingItem.getPollingId());
                } else {
                    startSuccess = PollingManager.getInstance().launchPolling(selectedPollingItem.getPollingId());
                }
                if (startSuccess){
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ZmPollingActivity) {
                        ((ZmPollingActivity)activity).showWaitingDialog();
                    }
                }
            }
        } else if (v.getId() == R.id.noPollTxt) {
            String url = PollingManager.getInstance().getNoPollingTipUrl();
            BroadcastUtils.openUrl(getActivity(), url);
        } else if (v.getId() == R.id.btnRight) {
            // When creation is restricted, the error dialog is shown instead of opening the create
            // URL.
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CRETAE);
            if (PollingManager.getInstance().isCreatePollingRestricted()) {
                showCreatePollingErrorDialog();
            } else {
                String url = PollingManager.getInstance().getCreatePollingUrl();
                BroadcastUtils.openUrl(getActivity(), url);
            }
        } else if (v.getId() == R.id.btnClearSearchView) {
            // 点击 clear 按钮时清空搜索框
            clearSearch();
        } else {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            finishHostActivity();
        }
    }

    /**
     * Finishes the host activity if the fragment is still attached.
     */
    private void finishHostActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Makes the back key on the given dialog record a close event and finish the host activity;
     * the key is consumed, so the dialog's own back handling does not run.
     */
    public void setDialogKeyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogHelper.info(TAG, "onKey: ", new Object[0]);
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    finishHostActivity();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A null or empty filter matches everything; otherwise the title (null treated as "") is
     * lowercased with the current locale and must contain the filter. The filter must already be
     * lowercased, as filterPollingList does: "quiz" matches "Team Quiz", "Quiz" would not.
     */
    public boolean matchesFilter(PollingDocEntity pollingDocEntity, String matchedUpperCase) {
        return StringUtils.isEmptyOrNull(matchedUpperCase)
            || StringUtils
            .safeString(pollingDocEntity.getTitle())
            .toLowerCase(RegionUtils.getCurrentLocale())
            .contains(matchedUpperCase);
    }

    /**
     * Builds a new list of the matching items and replaces the adapter's data with it; does
     * nothing without an adapter.
     */
    private void applyFilter(final List<PollingDocEntity> pollingItems,
                               final String s) {
        if (pollingAdapter == null) {
            return;
        }

        final List<PollingDocEntity> filteredContexts = new ArrayList<>();
        for (PollingDocEntity model : pollingItems) {
            if (matchesFilter(model, s)) {
                filteredContexts.add(model);
            }
        }

        pollingAdapter.setNewData(filteredContexts);
    }

    /**
     * Normalizes the query (null to "", trimmed, lowercased) and stops early if it equals the last
     * one; pollingItems is still refreshed in that case.
     */
    public void filterPollingList(String s) {
        if (s == null) {
            s = "";
        }
        s = s.trim().toLowerCase(RegionUtils.getCurrentLocale());

        final String oldFilterStr = searchKeyword != null ? searchKeyword : "";
        searchKeyword = s;

        final List<PollingDocEntity> allPollingItems = PollingDataHelper.getPollingDocs();
        pollingItems = allPollingItems;
        boolean equals = StringUtils.isSameString(oldFilterStr, searchKeyword);
        if (equals) {
            return;
        }
        // An empty query rebuilds the full list, and the adapter is enabled only outside search
        // mode. A query that extends the last one, as "qu" to "qui", only notifies the adapter.
        // Any other change, as "qui" to "a", rebuilds the list first; every path that does not
        // stop early then applies the filter.
        if (StringUtils.isEmptyOrNull(s)) {
            // 更新常规适配器
            updatePollingListView(pollingItems);
            setSearchAdapterEnabled(!isSearchActive);
        } else if (!StringUtils.isEmptyOrNull(oldFilterStr) && s.contains(oldFilterStr)) {
            if (pollingAdapter != null) {
                pollingAdapter.notifyDataSetChanged();
            }
        } else {
            updatePollingListView(pollingItems);
        }

        applyFilter(pollingItems, s);
    }

    /**
     * Keyboard shown: enters search mode, disables the search adapter, removes the dim and records
     * the keyboard as open; returns early if any of the four views is missing.
     */
    @Override
    public void onKeyboardOpen() {
        if (searchEditText == null || pollRecyclerView == null || listContainer == null || launchPollButton == null) {
            return;
        }
        searchEditText.requestFocus();
        isSearchActive = true;
        setSearchAdapterEnabled(false);
        listContainer.setForeground(null);
        isKeyboardOpen = true;
    }

    /**
     * Keyboard hidden: if the list shows no rows or the box is empty, search mode ends and the
     * list gets focus; otherwise the query and its results stay. Undimming is always scheduled.
     */
    @Override
    public void onKeyboardClosed() {
        if (searchEditText == null || pollRecyclerView == null) {
            return;
        }
        isKeyboardOpen = false;
        if (pollRecyclerView.getChildCount() == 0 || searchEditText.getText().length() == 0) {
            searchEditText.setText("");
            isSearchActive = false;
            setSearchAdapterEnabled(true);
            pollRecyclerView.requestFocus();
        }

        handler.removeCallbacks(clearSearchRunnable);
        handler.postDelayed(clearSearchRunnable, BusinessConstants.SEARCH_DELAY_MILLIS);
    }

    /**
     * Builds the two toggles for the more-actions sheet, action types 260 and 261, each checked
     * from the conference's current setting and reporting back to onActionSelected.
     */
    private List<PollingActionItem> buildMoreActions() {
        List<PollingActionItem> actions = new ArrayList<>();

        PollingActionItem action1 = new PollingActionItem(getResources().getString(R.string.zm_msg_poll_action_question_random_order_271813),
                260, this);
        action1.setChecked(ConfHelper2.isPollRandomQuestionOrderEnabled());
        actions.add(action1);

        PollingActionItem action2 = new PollingActionItem(getResources().getString(R.string.zm_msg_poll_action_show_one_question_271813),
                261, this);
        action2.setChecked(ConfHelper2.isPollShowOneQuestionEnabled());
        actions.add(action2);

        return actions;
    }

    /**
     * Type 260 sends command 218 when checked or 221 when unchecked; type 261 sends 219 or 222.
     * Other types are ignored.
     */
    @Override
    public void onActionSelected(PollingActionItem item) {
        if (item.getActionType() == 260) {
            ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(item.isChecked() ? 218 : 221);
        } else if (item.getActionType() == 261) {
            ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(item.isChecked() ? 219 : 222);
        }
    }

    private void showCreatePollingErrorDialog() {
        // The title and message mention quizzes only when quizzes are enabled; the details button
        // opens the view-details URL, and the OK listener does nothing.
        boolean isPollingFromLMS = ConfHelper2.isQuizEnabled();
        Dialog dialog = DialogUtils.showAlertDialog(getActivity(),
                isPollingFromLMS ? R.string.zm_title_unable_to_create_poll_or_quiz_331151 : R.string.zm_title_unable_to_create_poll_331151,
                isPollingFromLMS ? R.string.zm_msg_unable_to_create_poll_or_quiz_331151 : R.string.zm_msg_unable_to_create_poll_331151,
                R.string.zm_button_view_details_331151,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogHelper.info(TAG, "onClick: ", new Object[0]);
                        String link = PollingManager.getInstance().getViewDetailsUrl();
                        BroadcastUtils.openUrl(getActivity(), link);
                    }
                },
                R.string.zm_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // For CommonAlertDialog, the button at DialogInterface.BUTTON_NEGATIVE (-2) gets the
        // view-details accessibility description.
        if (dialog instanceof CommonAlertDialog) {
            View btnDetails = ((CommonAlertDialog) dialog).getButton(-2);
            if (btnDetails != null) {
                btnDetails.setContentDescription(getString(R.string.zm_accessibility_button_view_details_331151));
            }
        }
    }
}
