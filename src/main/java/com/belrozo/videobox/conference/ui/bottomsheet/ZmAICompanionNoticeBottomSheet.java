/*
 * Shows a bottom sheet that lists AI companion notices read from the default conference status.
 * refreshNotice rebuilds a notice helper from that status, splits the description into text and a
 * "learn more" line, hands the items to the list adapter and then updates the turn-off button. It
 * runs once when the view is created and again on every notice-changed live-data event; the
 * observers are removed in onDestroyView. An empty description dismisses the sheet. The turn-off
 * button either opens an ask-host dialog or the self turn-off dialog, depending on the user's
 * role, then logs the click and closes the sheet.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.AICompanionNoticeItem;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.utils.BrowserUtils;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.BundleFactory;
import androidx.lifecycle.Observer;
import unnamed.MessageFormatter;

import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import android.text.method.LinkMovementMethod;

public class ZmAICompanionNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    public static final String TAG = "ZmAICompanionNoticeBottomSheet";

    /**
     * Observers are added to this holder in initConfUICmdLiveData and removed in onDestroyView.
     */
    private final ConfLiveDataHolder liveDataManager = new ConfLiveDataHolder();
    protected NoticeItemAdapter noticeAdapter;
    /**
     * Replaced on each refresh by the list from the newly built helper.
     */
    List<AICompanionNoticeItem.Item> itemList = new ArrayList<>();
    protected AICompanionNoticeItem itemHelpers;
    private final int displayMode = 1;
    protected ZMCommonTextView turnOffButton;

    /**
     * Dismisses only when the fragment under TAG is visible and is this type; a null manager is
     * ignored.
     */
    public static void checkAndDismiss(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(
                    TAG);
            if (fragment != null && fragment.isVisible() && (fragment instanceof ZmAICompanionNoticeBottomSheet)) {
                ((ZmAICompanionNoticeBottomSheet) fragment).dismiss();
            }
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }


    /**
     * Requires at least one listed item, the AI companion enabled and its switch not blocked.
     * Before onViewCreated the adapter is null, so the result is false.
     */
    private boolean isCanShowTurnOffBtn(){
        LogHelper.error(TAG,"isCanShowTurnOffBtn, ZmConfHelper.isSupportTurnOffAI() = "+
                ConfHelper2.isAiCompanionEnabled()+
                ",ZmMeetingUtils.isInRecordingOnCloud()="+
                AicPlusFeatureUtils.isCloudRecordingActive()+
                ",!ZmConfHelper.isAutoCMRForbidManualStop()="+
                !ConfHelper2.isAutoCmrForbidManualStop()
        );

        return noticeAdapter !=null && noticeAdapter.getItemCount() > 0 &&
                ConfHelper2.isAiCompanionEnabled() &&
                !ConfHelper2.isAicSwitchBlocked();
    }

    /**
     * True only when the user is neither host nor co-host and the meeting has at least one host or
     * co-host.
     */
    private boolean canAskHostCohost(){
        //self is host or cohost
        if(AppHelper.isMyselfHostCoHost()){
            return false;
        }

        //self isn't host or cohost, so have host or cohost or not
        if(ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()){
            return true;
        }

        return false;
    }
    /**
     * On the ask branch, a non-ZMActivity returns early, so the sheet stays open and nothing is
     * logged. On every other path the event is logged and the sheet dismissed, even when the self
     * turn-off dialog is not shown because control is unsupported.
     */
    private void onClickTurnOff() {
        LogHelper.error(TAG,",onClickTurnOff begin");
        if (canAskHostCohost()) { // ask host cohost
            LogHelper.error(TAG,",onClickTurnOff canAskHostCohost");
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }
            AicConfDialogManager.getInstance().showAskHostTurnOffTurnOnAi(activity.getSupportFragmentManager(),
                    1);
        } else {
            if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isSupportControlAICompanion()) { // turn off
                LogHelper.error(TAG,",onClickTurnOff isSupportControlAICompanion");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AicConfDialogManager.getInstance().showSelfClickTurnOff(activity.getSupportFragmentManager());
                }
            }
        }

        ActionTracker.logEvent(87, 420, 205);
        dismiss();
    }

    public static void show(FragmentManager fragmentManager) {
        // shouldShow prevents a second copy under the same tag; showNow adds the fragment at once
        // rather than queuing it.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmAICompanionNoticeBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    protected RecyclerView recyclerView;

    protected ZMCommonTextView descriptionView;
    protected ZMCommonTextView learnMoreView;


    /**
     * A fresh helper is built on every call. When the status has no notice, the helper is returned
     * without a description, link or items, which makes refreshNotice dismiss the sheet. Null
     * entries in the item list are skipped.
     */
    public AICompanionNoticeItem getAICompanionNoticeItemHelpers(IDefaultConfStatus iDefaultConfStatus){
        LogHelper.error(TAG,"getConfAppItemHelpers, start");
        AICompanionNoticeItem mAICompanionItemHelpers = new AICompanionNoticeItem();
        ConfAppProtos.AICompanionNotice aiCompanionNotice = iDefaultConfStatus.getAICompanionNotice();
        if (aiCompanionNotice != null) {
            mAICompanionItemHelpers.setDescription(aiCompanionNotice.getDescription());
            mAICompanionItemHelpers.setLinkText(aiCompanionNotice.getLinkText());
            mAICompanionItemHelpers.setLinkUrl((aiCompanionNotice.getLinkUrl()));

            List<AICompanionNoticeItem.Item> aiCompanionNoticesList = new ArrayList<>();
            LogHelper.error(TAG,"getConfAppItemHelpers, aiCompanionNotice=="+aiCompanionNotice.toString());
            for (int i = 0; i < aiCompanionNotice.getAICompanionItemsList().size(); i++) {
                ConfAppProtos.AICompanionItem aiCompanionItem = aiCompanionNotice.getAICompanionItemsList().get(i);
                if (aiCompanionItem != null) {
                    AICompanionNoticeItem.Item item = new AICompanionNoticeItem.Item();
                    LogHelper.error(TAG,"getConfAppItemHelpers, aiCompanionItem.getId() = "+aiCompanionItem.getId());
                    item.setId(aiCompanionItem.getId());
                    item.setTitle(aiCompanionItem.getTitle());
                    item.setLearnMoreUrl(aiCompanionItem.getLearnMoreUrl());
                    // The services are copied into a new list owned by the item.
                    item.setServices(new ArrayList<>(aiCompanionItem.getServicesList()));
                    aiCompanionNoticesList.add(item);
                }
            }
            mAICompanionItemHelpers.setItems(aiCompanionNoticesList);
        }
        LogHelper.error(TAG,"getConfAppItemHelpers, end,mAICompanionItemHelpers = "+mAICompanionItemHelpers.toString());
        return mAICompanionItemHelpers;
    }

    /**
     * Without a ZMActivity no observer is added, so the sheet shows only what onViewCreated loaded
     * and never updates.
     */
    public void initConfUICmdLiveData() {
        LogHelper.info(TAG, "initConfUICmdLiveData: ", new Object[0]);
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        HashMap<ZmConfLiveDataType, Observer> actionList = new HashMap<>();
        actionList.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer() {
            public void onNoticeChanged(Boolean aBoolean) {
                refreshNotice();
            }

            @Override
            public void onChanged(Object value) {
                // The Boolean payload is ignored; every change triggers a full refresh.
                onNoticeChanged((Boolean) value);
            }
        });

        // The activity serves as both context and lifecycle owner for the observers.
        liveDataManager.addConfLiveDataObservers(activity, activity, actionList);
    }

    /**
     * Override this method to provide the content view for the dialog.
     */
    @Override
    public View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_ai_companion_notice_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewAIs);
        descriptionView = view.findViewById(R.id.txtAppsDesc);
        learnMoreView = view.findViewById(R.id.txtAppsLearnMore);
        turnOffButton = view.findViewById(R.id.btnTurnOffAI);
        // A missing list view stops setup here: no adapter, no refresh, no observers and no click
        // listener. Later refreshNotice calls then return early.
        if (recyclerView == null) {
            return;
        }

        Context context = getContext();
        noticeAdapter = new NoticeItemAdapter(context);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With an accessibility service on, item animations are turned off and stable ids are
        // requested.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            noticeAdapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(noticeAdapter);

        // The adapter must exist before this call, or refreshNotice returns without filling the
        // sheet.
        refreshNotice();
        initConfUICmdLiveData();

        if (turnOffButton != null) {
            turnOffButton.setOnClickListener(this);
        }

        ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, view);
    }

    /**
     * The view holder of the item.
     */
    public class NoticeItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final AppCompatImageView iconView;
        private final TextView nameView;
        private final TextView serviceView;
        private final ImageButton openUrlButton;
        /**
         * The item last bound to this holder, read at click time so a recycled holder opens its
         * current item's URL.
         */
        private AICompanionNoticeItem.Item noticeItem;

        public NoticeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgAiIcon);
            nameView = itemView.findViewById(R.id.txtAiNoticeName);
            serviceView = itemView.findViewById(R.id.txtAiNoticeService);
            openUrlButton = itemView.findViewById(R.id.imgOpenUrl);
        }

        private ZmAICompanionNoticeBottomSheet getParentSheet() {
            return ZmAICompanionNoticeBottomSheet.this;
        }

        /**
         * Nothing changes if the icon, name or service view is missing or the item is null. The
         * position is used only for logging. The URL button is hidden when the learn-more URL is
         * null or empty.
         */
        public void refresh(int position, AICompanionNoticeItem.Item item, Context context) {
            LogHelper.error(TAG,  MessageFormatter.format(position,"Performance, refresh ", " start") );
            if (iconView == null || nameView == null || serviceView == null) {
                return;
            }

            if (item == null) {
                return;
            }
            noticeItem = item;
            nameView.setText(item.getName());
            serviceView.setText(item.getService());
            if (openUrlButton != null) {
                if (StringUtils.isEmptyOrNull(noticeItem.getLearnMoreUrl())) {
                    openUrlButton.setVisibility(View.GONE);
                } else {
                    openUrlButton.setVisibility(View.VISIBLE);
                    openUrlButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sheet is the host fragment, and the item's name is passed along
                            // with its URL.
                            BrowserUtils.openUrl(getParentSheet(), getNoticeItem(NoticeItemViewHolder.this).getLearnMoreUrl(),getNoticeItem(NoticeItemViewHolder.this).getName());
                        }
                    });
                }
            }

            ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, itemView);
        }


        /**
         * Returns the given holder's item, not necessarily this holder's.
         */
        public AICompanionNoticeItem.Item getNoticeItem(NoticeItemViewHolder holder) {
            return holder.noticeItem;
        }
    }

    public class NoticeItemAdapter extends BaseRecyclerAdapter<AICompanionNoticeItem.Item> {
        private final Context context;

        public NoticeItemAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            LogHelper.error(TAG, BundleFactory.concat(position,"Performance, onBindViewHolder "));
            ((NoticeItemViewHolder) holder).refresh(position, (AICompanionNoticeItem.Item) getItem(position), context);
        }

        @NonNull
        @Override
        public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is chosen for each new holder, so a mode change affects only holders
            // created afterwards.
            boolean isVoiceRecord = ConfHelper2.isVoiceRecorderMode();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(isVoiceRecord ?
                                    R.layout.zm_voice_recorder_ai_companion_notice_item :
                            R.layout.zm_ai_companion_notice_item,
                            parent, false);
            return new NoticeItemViewHolder(view);
        }
    }

    public void refreshNotice() {
        // Returns early before the views exist, after setup stopped early, or when no conference
        // status is available.
        if (recyclerView == null || noticeAdapter == null) {
            return;
        }
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        itemHelpers = getAICompanionNoticeItemHelpers(status);

        String descriptionText = itemHelpers.getDescription();
        // An empty or null description means there is nothing to show, so the sheet closes.
        if (StringUtils.isEmptyOrNull(descriptionText)) {
            dismiss();
            return;
        }

        if (descriptionView != null && learnMoreView != null) {
            // For example, "Intro<br><br>%@ applies." splits into "Intro" and " applies.". The
            // first part goes to the description. The learn-more line becomes the link text passed
            // through StringUtils.appendSpace followed by " applies.". If the marker ends the
            // text, split drops the trailing empty part, leaving one element, so the learn-more
            // line is hidden. Without the marker, the whole text is the description and the
            // learn-more visibility is left unchanged.
            if (descriptionText.contains("<br><br>%@")) {
                String[] descriptionTextArray = descriptionText.split("<br><br>%@");
                if (descriptionTextArray.length >= 1) {
                    descriptionView.setText(descriptionTextArray[0]);
                }
                if (descriptionTextArray.length >= 2) {
                    learnMoreView.setVisibility(View.VISIBLE);
                    learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
                    String learnMoreText = StringUtils.appendSpace(itemHelpers.getLinkText());
                    StringBuffer learnText = new StringBuffer();
                    learnText.append(learnMoreText).append(descriptionTextArray[1]);
                    SpannableString spannableString = new SpannableString(learnText);
                    // The span only styles the link text; clicks are handled by the view listener
                    // set below. The color is applied only while an activity is attached.
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            Context context = getActivity();
                            if (context != null) {
                                ds.setColor(context.getColor(R.color.zm_template_link));
                                ds.setUnderlineText(false);
                            }
                        }
                    };
                    // Only the link-text prefix is styled, not the appended remainder.
                    spannableString.setSpan(span, 0, learnMoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    learnMoreView.setText(spannableString);
                    learnMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // itemHelpers is read at click time, so the URL comes from the latest
                            // refresh.
                            UiUtils.openUrl(getContext(), itemHelpers.getLinkUrl());
                        }
                    });
                } else {
                    learnMoreView.setVisibility(View.GONE);
                }
            } else {
                descriptionView.setText(descriptionText);
            }
        }

        // The button update comes after setData because its visibility depends on the adapter's
        // item count.
        itemList = itemHelpers.getItems();
        noticeAdapter.setData(itemList);
        updateTurnOffBtn();
    }

    public void refreshNoticeForSDK() {
        refreshNotice();
    }

    /**
     * The first check sets visibility; the role rules that follow only relabel or hide the button
     * and never show it. A host or co-host gets the stop label. Other users see the ask-host label
     * when a host or co-host is present and requests are allowed. Otherwise they get the stop
     * label when requests are allowed, and the button is hidden when they are not. An SDK
     * environment hides the button in every case.
     */
    public void updateTurnOffBtn(){
        if(turnOffButton == null){
            return;
        }

        if(isCanShowTurnOffBtn()){
            turnOffButton.setVisibility(View.VISIBLE);
        }else{
            turnOffButton.setVisibility(View.GONE);
        }

        if(!AppHelper.isMyselfHostCoHost()){//not me am host or cohost
            if(ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()){//have hostcohost in meeting
                //if restrict
                if(!ConfHelper2.isRequestAllowed()){
                    turnOffButton.setVisibility(View.GONE);
                }else {
                    turnOffButton.setText(R.string.zm_aic_plus_ask_host_stop_features_806694);
                    turnOffButton.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                            getResources().getString(R.string.zm_aic_plus_ask_host_stop_features_806694)));
                }
            }else{

                if(!!ConfHelper2.isRequestAllowed()
                        || AppHelper.isMyselfHostCoHost()){
                    turnOffButton.setText(R.string.zm_aic_plus_host_stop_features_806694);
                    turnOffButton.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                            getResources().getString(R.string.zm_aic_plus_host_stop_features_806694)));
                }else {
                    turnOffButton.setVisibility(View.GONE);
                }
            }
        }else {
            turnOffButton.setText(R.string.zm_aic_plus_host_stop_features_806694);
            turnOffButton.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                    getResources().getString(R.string.zm_aic_plus_host_stop_features_806694)));
        }

        if (ServiceLocator.getService().isSdkEnvironment()) {
            turnOffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the turn-off button is handled; clicks from other views are ignored.
        if (id == R.id.btnTurnOffAI) {
            onClickTurnOff();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observers so notice changes no longer refresh a destroyed view.
        liveDataManager.removeObservers();
    }
}
