/*
 * Bottom sheet that explains one real-time media stream indicator tab: it reads the tab id from
 * its arguments, loads that tab's indicator info, shows the tab description with clickable links
 * and lists each indicator app in a RecyclerView. onViewCreated finds the views, installs
 * NoticeAdapter, calls refreshNotice and then registers conf UI command observers, which call
 * refreshNotice or refreshTurnOffButton when indicator tabs, app statuses, notices or the clinical
 * note status change. refreshNotice turns the indicator info into a RealTimeMediaStreamItemHelper
 * through buildItemHelper and hands its items to the adapter, whose NoticeViewHolder renders name,
 * service text, colored status descriptions and an optional link button. A turn-off button appears
 * only on non-tablet devices for clinical note tabs.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmIndicatorAppItem;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmIndicatorInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmIndicatorTab;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmNoticeSet;
import com.belrozo.videobox.confapp.ConfAppProtos.IndicatorAppStatusUpdatedProto;
import com.belrozo.videobox.confapp.ConfAppProtos.IndicatorTabReceivedProto;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.RealTimeMediaStreamItemHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.BundleFactory;
import unnamed.HashUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class ZmRealTimeMediaStreamNoticeBottomSheet extends ZMBaseBottomSheetFragment
    implements View.OnClickListener {

    /**
     * Fragment tag shared by show, checkAndDismiss and isSheetShowing, so all three address the
     * same instance.
     */
    private static final String TAG = "ZmRealTimeMediaStreamNoticeBottomSheet";

    /**
     * Argument key for the tab id; refreshNotice and refreshTurnOffButton both return early when
     * it is missing or empty.
     */
    private static final String TAB_ID_ARG = "tab_id";

    @Nullable
    protected RecyclerView recyclerView;
    @Nullable
    private ZMCommonTextView appsDescView;

    @Nullable
    private NoticeAdapter adapter;

    private RealTimeMediaStreamItemHelper itemHelper;

    private static final HashSet<ZmConfUICmdType> handledCmdTypes = new HashSet<>();

    static {
        handledCmdTypes.add(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED);
    }

    protected static CmmIndicatorTab currentIndicatorTab;


    /**
     * Compared by identity in onClick; when the layout has no such view it stays null and
     * refreshTurnOffButton returns early.
     */
    private ZMCommonTextView turnOffButton;

    /**
     * Holds the observers added in initConfUICmdLiveData; onDestroyView removes them.
     */
    private ConfLiveDataHolder liveDataHelper = new ConfLiveDataHolder();

    /**
     * Static entry points forwarding to the private refresh methods; the observers in
     * initConfUICmdLiveData call them with this sheet.
     */
    public static void refreshTurnOffButton(ZmRealTimeMediaStreamNoticeBottomSheet fragment) {
        fragment.refreshTurnOffButton();
    }

    public static void requestRefreshNotice(ZmRealTimeMediaStreamNoticeBottomSheet fragment) {
        fragment.refreshNotice();
    }

    /**
     * Dismisses only a found instance of this class that is currently visible, so an instance that
     * is added but hidden stays in place.
     */
    public static void checkAndDismiss(FragmentManager mFragmentManager) {
        if (mFragmentManager != null) {
            Fragment f = mFragmentManager.findFragmentByTag(TAG);
            if (f != null && f.isVisible() && f instanceof ZmRealTimeMediaStreamNoticeBottomSheet) {
                ((ZmRealTimeMediaStreamNoticeBottomSheet) f).dismiss();
            }
        }
    }

    /**
     * The tab id goes into the argument bundle rather than a field, so a recreated fragment still
     * finds it through getArguments().
     */
    public static void show(String tabId, FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            Bundle args = BundleFactory.createWithString(TAB_ID_ARG, tabId);
            ZmRealTimeMediaStreamNoticeBottomSheet fragment = new ZmRealTimeMediaStreamNoticeBottomSheet();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Fragment.isVisible is false for a fragment that is hidden or not attached to a window, so
     * such a sheet counts as not showing.
     */
    public static boolean isSheetShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment f = fragmentManager.findFragmentByTag(TAG);
        return f != null && f.isVisible();
    }

    /**
     * Inner, not static, so its holders can reach the sheet's context for Glide and for opening
     * URLs.
     */
    public class NoticeAdapter extends BaseRecyclerAdapter<RealTimeMediaStreamItemHelper.Item> {

        private Context context;

        public NoticeAdapter(@Nullable Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            // The cast below holds because onCreateViewHolder creates only NoticeViewHolder
            // instances.
            LogHelper.info(TAG, "Performance, onBindViewHolder "
                + position);
            ((NoticeViewHolder) holder).bindItem(position, getItem(position), context);
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.zm_real_time_media_stream_notice_item, parent, false);
            return new NoticeViewHolder(view);
        }

    }

    public class NoticeViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @Nullable
        private AppCompatImageView iconView;
        @Nullable
        private TextView nameView;
        @Nullable
        private TextView serviceView;
        @Nullable
        private TextView descriptionView;
        @Nullable
        private ZMTextButton openUrlButton;

        private RealTimeMediaStreamItemHelper.Item item;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgRtmsIcon);
            nameView = itemView.findViewById(R.id.txtRtmsNoticeName);
            descriptionView = itemView.findViewById(R.id.txtRtmsNoticeServiceStatus);
            serviceView = itemView.findViewById(R.id.txtRtmsNoticeService);
            openUrlButton = itemView.findViewById(R.id.imgOpenUrl);
        }

        /**
         * Does nothing when the item or any child view is missing; otherwise each optional part is
         * shown or hidden explicitly on every bind, so a recycled holder does not keep the
         * previous item's visibility.
         */
        public void bindItem(int position,
            RealTimeMediaStreamItemHelper.Item item, Context context) {
            LogHelper.info(TAG, "Performance, refresh " + position + " start");
            if (item == null || iconView == null || nameView == null
                || serviceView == null || descriptionView == null || openUrlButton == null) {
                return;
            }
            this.item = item;

            if (StringUtils.isEmptyOrNull(item.getIconPath())) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);

                // Glide.with needs a non-null context; without one binding stops here, leaving the
                // remaining views as they were.
                if (ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext() == null) {
                    return;
                }

                Glide.with(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext())
                        .load(item.getIconPath()).into(iconView);
            }

            if (StringUtils.isEmptyOrNull(item.getName())) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(item.getName());
            }

            if (StringUtils.isEmptyOrNull(item.getServiceText())) {
                serviceView.setVisibility(View.GONE);
            } else {
                serviceView.setVisibility(View.VISIBLE);
                serviceView.setText(item.getServiceText());
            }

            Map<Integer, String> statusDescriptionMap = item.getStatusDescriptionMap();
            Map<Integer, String> statusDescriptionsColorMap = item.getStatusDescriptionsColorMap();
            int serviceStatus = item.getStatus();

            // Descriptions are shown only when both the text map and the color map are non-empty;
            // otherwise the description view is hidden.
            if (statusDescriptionMap != null && !statusDescriptionMap.isEmpty()
                && statusDescriptionsColorMap != null && !statusDescriptionsColorMap.isEmpty()) {
                // Counts statuses with non-empty text. Example: texts {1:"Running", 2:""} give a
                // count of 1, so only the text for the item's current status is shown; if that
                // status is 2 its text is empty, the builder stays empty and the view is hidden.
                int availableStatusesCount = 0;
                for (String value : statusDescriptionMap.values()) {
                    if (!StringUtils.isEmptyOrNull(value)) {
                        availableStatusesCount++;
                    }
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();

                // With fewer than two descriptions only the current status is shown,
                // otherwise every description, each in its own color
                if (availableStatusesCount < 2) {
                    String value = statusDescriptionMap.get(serviceStatus);
                    String color = statusDescriptionsColorMap.get(serviceStatus);

                    if (!StringUtils.isEmptyOrNull(value)) {
                        SpannableString spannableString = new SpannableString(value);

                        if (!StringUtils.isEmptyOrNull(color)) {
                            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
                            // throws IllegalArgumentException for a string it cannot parse.
                            int iColor = Color.parseColor(color);
                            ForegroundColorSpan foregroundColorSpan =
                                    new ForegroundColorSpan(iColor);

                            spannableString.setSpan(foregroundColorSpan,
                                    0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        builder.append(spannableString);
                    }
                } else {
                    // Entries follow the map's own iteration order, and each non-empty text is
                    // followed by a space. Example: {1:"Recording", 2:"Paused"} renders as
                    // "Recording Paused " with each word in its own color.
                    for (Map.Entry<Integer, String> entry :
                            statusDescriptionMap.entrySet()) {
                        Integer key = entry.getKey();
                        String value = entry.getValue();

                        if (!StringUtils.isEmptyOrNull(value)) {
                            SpannableString spannableString = new SpannableString(value);

                            // The color is looked up by the same status key; a missing color
                            // leaves that text in the view's default color.
                            String color = statusDescriptionsColorMap.get(key);

                            if (!StringUtils.isEmptyOrNull(color)) {
                                int iColor = Color.parseColor(color);
                                ForegroundColorSpan foregroundColorSpan =
                                        new ForegroundColorSpan(iColor);

                                spannableString.setSpan(foregroundColorSpan,
                                        0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            builder.append(spannableString);
                            builder.append(" ");
                        }
                    }
                }

                // The builder is empty when no usable text was found, for example when the current
                // status has no description.
                if (builder.length() == 0) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setText(builder);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            // The link button needs both a URL and a label; if either is empty it is hidden.
            if (StringUtils.isEmptyOrNull(item.getLinkUrl())
                || StringUtils.isEmptyOrNull(item.getLinkText())) {
                openUrlButton.setVisibility(View.GONE);
            } else {
                openUrlButton.setVisibility(View.VISIBLE);
                openUrlButton.setText(item.getLinkText());
                // The listener captures this bind's item and is replaced on every bind, so a
                // recycled holder opens the URL of the item it shows now.
                openUrlButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.openUrl(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext(),
                                item.getLinkUrl());
                    }
                });
            }

            // Dimension styling is reapplied to the item view on every bind.
            ServiceLocator.getService().applyDimension(
                    SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, itemView);
        }
    }


    /**
     * Returns null when the info is null or the tab description is empty, and refreshNotice then
     * returns without touching any view. Each non-null app entry is copied into an Item, in index
     * order.
     */
    private RealTimeMediaStreamItemHelper buildItemHelper(CmmIndicatorInfo cmmIndicatorInfo) {
        LogHelper.info(TAG, "getRealTimeMediaStreamNoticeItemHelpers, start");
        if (cmmIndicatorInfo == null) {
            return null;
        }

        RealTimeMediaStreamItemHelper itemHelper = new RealTimeMediaStreamItemHelper();

        String description = cmmIndicatorInfo.getTabInfo().getDescription();

        if (StringUtils.isEmptyOrNull(description)) {
            return null;
        } else {
            itemHelper.setDescription(description);
        }

        ArrayList<RealTimeMediaStreamItemHelper.Item> items = new ArrayList<>();

        LogHelper.info(TAG, "getConfAppItemHelpers, mRealTimeMediaStreamItemHelpers=="
            + itemHelper.toString());

        for (int i = 0; i < cmmIndicatorInfo.getCmmIndicatorAppListList().size(); i++) {
            CmmIndicatorAppItem indicatorAppItem =
                    cmmIndicatorInfo.getCmmIndicatorAppList(i);

            if (indicatorAppItem != null) {
                RealTimeMediaStreamItemHelper.Item item = new RealTimeMediaStreamItemHelper.Item();
                LogHelper.info(TAG,
                        "getConfAppItemHelpers, aiCompanionItem.getId() = " + indicatorAppItem.getTabId());
                item.setName(indicatorAppItem.getName());
                item.setLinkUrl(indicatorAppItem.getLinkUrl());
                item.setLinkText(indicatorAppItem.getLinkText());
                // The data options are copied into a new ArrayList, so the item holds its own list
                // rather than the proto's.
                item.setDataOptions(new ArrayList<>(indicatorAppItem.getDataOptionsList()));
                item.setFilePath(indicatorAppItem.getFilePath());
                item.setStatus(indicatorAppItem.getStatus());
                item.setStatusDescriptionMap(indicatorAppItem.getCustomizedStatusDescriptionMap());
                item.setStatusDescriptionsColorMap(indicatorAppItem.getStatusDescriptionsColorMap());

                items.add(item);
            }
        }

        itemHelper.setItems(items);

        LogHelper.info(TAG, "getConfAppItemHelpers, end,"
            + "mRealTimeMediaStreamItemHelpers = "
            + itemHelper.toString());

        return itemHelper;
    }

    /**
     * When the toolbar entry can be shown, the clinical note is stopped directly. Otherwise a
     * switch request is sent, but only if ConfHelper2.isRequestAllowed() agrees. The sheet is
     * dismissed in every case, even when no request was sent.
     */
    private void turnOffClinicalNote() {
        LogHelper.debug(TAG, "onClicnTurnOffCN() called", new Object[0]);
        ZmClinicalNoteHelper clinicalNoteHelper = ZmClinicalNoteHelper.INSTANCE;
        if (clinicalNoteHelper.canShowToolBarEntry()) {
            clinicalNoteHelper.stopClinicalNote();
        } else {
            if (ConfHelper2.isRequestAllowed()) {
                clinicalNoteHelper.requestToSwitchClinicalNote(3);
            }
        }
        dismiss();
    }

    /**
     * Several early returns (no activity, no arguments, empty tab id, no button) leave the button
     * as it is. On tablets it is always hidden; elsewhere it is shown only for a clinical note
     * tab, and its label follows the same canShowToolBarEntry check that turnOffClinicalNote uses,
     * so the finish label goes with stopping directly and the ask-host label with sending a
     * request.
     */
    private void refreshTurnOffButton() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String tabId = bundle.getString(TAB_ID_ARG);

        if (StringUtils.isEmptyOrNull(tabId)) {
            return;
        }

        if (turnOffButton == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew()) {
            turnOffButton.setVisibility(View.GONE);
        } else {
            ZmClinicalNoteHelper clinicalNoteHelper = ZmClinicalNoteHelper.INSTANCE;
            if (clinicalNoteHelper.isClinicalNoteIndicator(tabId)) {
                turnOffButton.setVisibility(View.VISIBLE);
                int resId = clinicalNoteHelper.canShowToolBarEntry()
                                ? R.string.zm_clinical_note_action_sheet_finish_940523
                                : R.string.zm_clinical_notes_notice_aks_host_cancel_940523;
                turnOffButton.setText(context.getResources().getString(resId));
                // The accessibility description embeds the visible label in the button description
                // format.
                turnOffButton.setContentDescription(getResources().getString(
                    R.string.zm_accessibility_button_99142,
                        getResources().getString(resId)));
            } else {
                turnOffButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers nothing when the service asks to skip conf UI commands; the observers are tied to
     * the view lifecycle owner and are removed again in onDestroyView.
     */
    private void initConfUICmdLiveData() {
        if (ServiceLocator.getService().shouldSkipConfUICmd()) {
            return;
        }
        HashMap<ZmConfUICmdType, Observer> cmdTypeObserverMap = new HashMap<>();

        cmdTypeObserverMap.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED,
                new Observer<IndicatorTabReceivedProto>() {
                    @Override
                    public void onChanged(IndicatorTabReceivedProto proto) {
                        handleIndicatorTabReceived(proto);
                    }

                    public void handleIndicatorTabReceived(IndicatorTabReceivedProto value) {
                        // A null payload is reported and does not trigger a refresh.
                        if (value == null) {
                            ErrorReporter.reportNullPointer("ON_INDICATOR_TAB_RECEIVED");
                            return;
                        }
                        CmmIndicatorTab tabInstance = value.getCmmIndicatorTab();
                        // The notice list is refreshed only when the proto carries a tab.
                        if (tabInstance != null) {
                            LogHelper.info(TAG, "tabInstance = "
                                + "ON_INDICATOR_TAB_RECEIVED"
                                + tabInstance.getTabName());
                            requestRefreshNotice(ZmRealTimeMediaStreamNoticeBottomSheet.this);
                        }
                    }
                });

        cmdTypeObserverMap.put(ZmConfUICmdType.ON_INDICATOR_APP_STATUS_UPDATED,
                new Observer<IndicatorAppStatusUpdatedProto>() {
                    @Override
                    public void onChanged(IndicatorAppStatusUpdatedProto proto) {
                        handleIndicatorAppStatusUpdated(proto);
                    }

                    public void handleIndicatorAppStatusUpdated(IndicatorAppStatusUpdatedProto value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("ON_INDICATOR_APP_STATUS_UPDATED");
                            return;
                        }
                        if (value.getCmmIndicatorApp() != null) {
                            LogHelper.info(TAG, "tabInstance = "
                                + "ON_INDICATOR_APP_STATUS_UPDATED");
                            requestRefreshNotice(ZmRealTimeMediaStreamNoticeBottomSheet.this);
                        }
                    }

                });

        cmdTypeObserverMap.put(ZmConfUICmdType.ON_COMMON_NOTICE_DELETED,
                new Observer<CmmNoticeSet>() {
                    @Override
                    public void onChanged(CmmNoticeSet proto) {
                        handleCommonNoticeDeleted(proto);
                    }

                    public void handleCommonNoticeDeleted(CmmNoticeSet value) {
                        if (value == null) {
                            ErrorReporter.reportNullPointer("ON_INDICATOR_APP_STATUS_UPDATED");
                            return;
                        }
                        CmmIndicatorTab cmmIndicatorTab = value.getCmmIndicatorTab();
                        // Only the log depends on the tab id; any non-null notice set refreshes
                        // the list.
                        if (cmmIndicatorTab.getTabId() != null) {
                            LogHelper.info(TAG, "tabInstance = "
                                + "ON_COMMON_NOTICE_DELETED");
                        }
                        requestRefreshNotice(ZmRealTimeMediaStreamNoticeBottomSheet.this);

                    }
                });

        cmdTypeObserverMap.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        handleClinicalNoteStatusChanged(value);
                    }

                    public void handleClinicalNoteStatusChanged(Boolean value) {
                        // A clinical note status change only relabels or hides the turn-off
                        // button; the list is left as is.
                        refreshTurnOffButton(ZmRealTimeMediaStreamNoticeBottomSheet.this);
                    }
                });

        liveDataHelper.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(
                this), cmdTypeObserverMap);
    }


    /**
     * Replaced on each successful refreshNotice with the helper's items and passed to the adapter.
     */
    List<RealTimeMediaStreamItemHelper.Item> noticeItems = new ArrayList<>();


    /**
     * Rebuilds everything from the current indicator info for the argument's tab id, so repeated
     * command events always show the latest state. It returns early if the views, the adapter, the
     * arguments or the tab id are missing, or if buildItemHelper yields null.
     */
    private void refreshNotice() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String tabId = bundle.getString(TAB_ID_ARG);

        if (StringUtils.isEmptyOrNull(tabId)) {
            return;
        }

        itemHelper = buildItemHelper(MeetingIndicatorUtils.getIndicatorInfo(tabId));

        if (itemHelper == null) {
            return;
        }

        String description = itemHelper.getDescription();
        if (StringUtils.isEmptyOrNull(description)) {
            dismiss();
            return;
        }
        if (appsDescView != null) {
            // LinkMovementMethod is needed for the clickable spans in the description to receive
            // taps.
            appsDescView.setMovementMethod(LinkMovementMethod.getInstance());
            appsDescView.setText(LinkSpanUtils.buildClickableText(getContext(),
                    description,
                    new LinkSpanUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, @Nullable String url, @Nullable String string) {
                            if (!StringUtils.isEmptyOrNull(url)) {
                                UiUtils.openUrl(getContext(), url);
                            }
                        }
                    }, R.color.zm_v2_txt_action));
        }
        noticeItems = itemHelper.getItems();
        if (adapter != null) {
            adapter.setData(noticeItems);
        }
        // The turn-off button is refreshed together with the list, including the first call from
        // onViewCreated.
        refreshTurnOffButton();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onClick(View v) {
        // Only the turn-off button is registered with this listener, so other views are ignored.
        if (v == turnOffButton) {
            turnOffClinicalNote();
        }
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before super so none of them refreshes a view that is being
        // destroyed.
        liveDataHelper.removeObservers();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_real_time_media_stream_notoce_bottom_sheet,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        LogHelper.info(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = view.findViewById(R.id.recyclerViewRTMS);
        this.appsDescView = view.findViewById(R.id.txtRTMSAppsDesc);

        // If either view is missing, neither the adapter nor the observers are set up, and later
        // refreshNotice calls return immediately because adapter is null.
        if (recyclerView == null || appsDescView == null) {
            return;
        }

        this.turnOffButton = view.findViewById(R.id.btnTurnOffCN);
        if (turnOffButton != null) {
            turnOffButton.setOnClickListener(this);
        }
        Context context = getContext();
        adapter = new NoticeAdapter(context);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With an accessibility service running, item animations are turned off and stable ids are
        // enabled; setHasStableIds must run before setAdapter, because RecyclerView refuses the
        // change once the adapter has observers.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        // The first fill happens after the adapter is attached and before the observers are
        // registered, so command events can only arrive for a populated sheet.
        refreshNotice();

        initConfUICmdLiveData();
        LogHelper.info(TAG, "onViewCreated, end");
        ServiceLocator.getService().applyDimension(
                SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, view);
    }


}
