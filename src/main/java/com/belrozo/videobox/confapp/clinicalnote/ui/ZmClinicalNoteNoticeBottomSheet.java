/*
 * Shows the meeting's AI companion notice as a bottom sheet: a description, an optional learn-more
 * link, a list of AI feature rows, and a button to turn the features off or ask a host to.
 * onViewCreated builds the adapter, calls refreshNotice once, then registers a live-data observer
 * whose notice-changed command calls refreshNotice again; onDestroyView removes that observer.
 * refreshNotice converts the default conference status's notice proto into an
 * AICompanionNoticeItem, fills the text views and the adapter, and then lets updateTurnOffBtn pick
 * the button's visibility and label. A button tap goes to onClickTurnOff, which opens an ask-host
 * dialog or a self turn-off dialog and then dismisses the sheet.
 */
package com.belrozo.videobox.confapp.clinicalnote.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import androidx.lifecycle.Observer;

import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter.BaseViewHolder;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

/**
 * AI COMPANION
 */
public class ZmClinicalNoteNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

	/**
	 * Serves both as the fragment tag that show and the dismiss helpers look up and as the log
	 * tag.
	 */
	public static final String TAG = "ZmClinicalNoteNoticeBottomSheet";

	private final int options = 1;

	/**
	 * Registers observers in initConfUICmdLiveData and removes them in onDestroyView, so the two
	 * must stay paired.
	 */
	private final ConfLiveDataHolder mAddOrRemoveConfLiveDataImpl = new ConfLiveDataHolder();
	protected RecyclerView mRecyclerViewAi;
	protected ZMCommonTextView mTxtAppsDesc;
	protected ZMCommonTextView mTxtAppsLearnMore;
	protected ZMCommonTextView mTurnOffAI;
	protected ZmRecyclerViewAdapter mAdapter;
	protected AICompanionNoticeItem mZmAICompanionNoticeUIHelper;

	/**
	 * Replaced by every refreshNotice with the latest notice's items and then handed to the
	 * adapter.
	 */
	List<AICompanionNoticeItem.Item> mDataList = new ArrayList<>();

	/**
	 * True only when the local user is neither host nor co-host and at least one host or co-host
	 * is present; onClickTurnOff uses it to choose between asking a host and turning features off
	 * directly.
	 */
	private boolean canAskHostCohost() {
		if (AppHelper.isMyselfHostCoHost()) {
			return false;
		}
		//非host和联席
		if (ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing for a null manager, and dismisses only a visible fragment of this type found
	 * under TAG.
	 */
	public static void checkAndDismiss(FragmentManager fm) {
		if (fm == null) {
			return;
		}

		Fragment f = fm.findFragmentByTag(TAG);
		if (f != null && f.isVisible() && f instanceof ZmClinicalNoteNoticeBottomSheet) {
			((ZmClinicalNoteNoticeBottomSheet) f).dismiss();
		}
	}

	public static boolean dismiss(FragmentManager fm) {
		return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
	}

	/**
	 * The result depends on three conditions: the adapter holds at least one item, the AI
	 * companion is enabled, and the switch is not blocked.
	 */
	private boolean isCanShowTurnOffBtn() {
		LogHelper.log(TAG, "isCanShowTurnOffBtn, "
				+ "ZmConfHelper.isSupportTurnOffAI() = " + ConfHelper2.isAiCompanionEnabled()
				+ ",ZmMeetingUtils.isInRecordingOnCloud()="+ AicPlusFeatureUtils.isCloudRecordingActive()
				+",!ZmConfHelper.isAutoCMRForbidManualStop()="+ (!ConfHelper2.isAutoCmrForbidManualStop()));
		return mAdapter != null && mAdapter.getItemCount() > 0
				&& ConfHelper2.isAiCompanionEnabled()
				&& !ConfHelper2.isAicSwitchBlocked();
	}

	private void onClickTurnOff() {
		LogHelper.log(TAG, ",onClickTurnOff begin");

		// Non-host path: when the activity is not a ZMActivity the method returns here, so the
		// event is not tracked and the sheet stays open.
		if (canAskHostCohost()) {
			LogHelper.log(TAG, ",onClickTurnOff canAskHostCohost");
			FragmentActivity activity = getActivity();
			if (!(activity instanceof ZMActivity)) {
				return;
			}
			AicConfDialogManager.getInstance().showAskHostTurnOffTurnOnAi(activity.getSupportFragmentManager(),1);
		} else {
			// Host path: a dialog opens only if the user setting allows controlling the AI
			// companion; otherwise nothing opens, but the event is still tracked and the sheet
			// dismissed.
			if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isSupportControlAICompanion()) {
				LogHelper.log(TAG, ",onClickTurnOff isSupportControlAICompanion");
				FragmentActivity activity = getActivity();
				if (activity != null) {
					AicConfDialogManager.getInstance().showSelfClickTurnOff(activity.getSupportFragmentManager());
				}
			}
		}
		ActionTracker.trackEvent(87, 420, 205);
		dismiss();
	}


	public static void show(FragmentManager fragmentManager) {
		// showNow commits at once, so checkAndDismiss can find the fragment by TAG right after
		// this returns.
		if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
			return;
		}
		ZmClinicalNoteNoticeBottomSheet fragment = new ZmClinicalNoteNoticeBottomSheet();
		fragment.showNow(fragmentManager, TAG);
	}


	/**
	 * An inner class so that the open-url click can pass the enclosing fragment to BrowserUtils.
	 */
	public class ViewHolder extends BaseViewHolder {

		private final AppCompatImageView mAvatarView;

		private final TextView mTxtAiNoticeName;

		private final TextView mTxtAiNoticeService;

		private final ImageButton mOpenUrlBtn;



		/**
		 * The open-url listener reads this field at click time, so a recycled holder opens the URL
		 * of the item it is bound to now.
		 */
		private AICompanionNoticeItem.Item mCompanionItemHelper;


		public ViewHolder(View itemView) {
			super(itemView);

			mAvatarView = (AppCompatImageView) itemView.findViewById(R.id.imgAiIcon);
			mTxtAiNoticeName = (TextView)itemView.findViewById(R.id.txtAiNoticeName);
			mTxtAiNoticeService= itemView.findViewById(R.id.txtAiNoticeService);
			mOpenUrlBtn = (ImageButton)itemView.findViewById(R.id.imgOpenUrl);

		}


		public void refresh(int position,AICompanionNoticeItem.Item conformUIItemHelper, Context context) {

			LogHelper.log(TAG, "Performance, refresh " + position + " start");
			// If a required view or the item is null, binding stops here and the row keeps
			// whatever it showed before; only the open-url button may be missing without stopping
			// the bind.
			if (mAvatarView == null || mTxtAiNoticeName == null||  mTxtAiNoticeService== null
					|| conformUIItemHelper == null) {
				return;
			}
			mCompanionItemHelper = conformUIItemHelper;

			mTxtAiNoticeName.setText(conformUIItemHelper.getName());
			mTxtAiNoticeService.setText(conformUIItemHelper.getService());

			if (mOpenUrlBtn != null) {
				// With an empty or null URL the button is hidden and no listener is set.
				if (StringUtils.isEmptyOrNull(mCompanionItemHelper.getLearnMoreUrl())) {
					mOpenUrlBtn.setVisibility(View.GONE);
				}else {
					mOpenUrlBtn.setVisibility(View.VISIBLE);
					mOpenUrlBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BrowserUtils.openUrl(ZmClinicalNoteNoticeBottomSheet.this, mCompanionItemHelper.getLearnMoreUrl(), mCompanionItemHelper.getName());
						}
					});
				}

			}

			ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, itemView);

		}
	}

	public class ZmRecyclerViewAdapter extends BaseRecyclerAdapter<AICompanionNoticeItem.Item> {

		private final Context mContext;

		public ZmRecyclerViewAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		public int getItemCount() {
			return super.getItemCount();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
			// The layout is chosen when each holder is created, so both layouts need the ids that
			// ViewHolder looks up.
			int viewId = ConfHelper2.isVoiceRecorderMode()
					? R.layout.zm_voice_recorder_ai_companion_notice_item : R.layout.zm_ai_companion_notice_item;
			View view = layoutInflater.inflate(viewId, viewGroup, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
			LogHelper.log(TAG, "Performance, onBindViewHolder " + position);
			((ViewHolder)baseViewHolder).refresh(position, getItem(position), mContext);
		}
	}

	
	/**
	 * Live updates are registered only under a ZMActivity host, which serves as both arguments to
	 * the holder; any other host leaves the sheet showing the first snapshot.
	 */
	public void initConfUICmdLiveData() {
		LogHelper.logFormat(TAG, "initConfUICmdLiveData: ",  new Object[0]);
		FragmentActivity activity = getActivity();
		if (!(activity instanceof ZMActivity)) {
			return;
		}
		HashMap<ZmConfLiveDataType, Observer> callback = new HashMap<>();
		callback.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				// The Boolean payload is ignored; every notice-changed command rebuilds the whole
				// sheet.
				refreshNotice();
			}
		});

		mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, activity, callback);
	}


	/**
	 * Builds a new helper on each call; a null notice returns it with nothing set, while null
	 * entries in the item list are skipped and each item's services list is copied into a new
	 * ArrayList.
	 */
	public AICompanionNoticeItem getAICompanionNoticeItemHelpers(IDefaultConfStatus defaultConfStatus) {
		LogHelper.log(TAG, "getConfAppItemHelpers, start");
		AICompanionNoticeItem aiPlusNoticeUIHelper = new AICompanionNoticeItem();

		ConfAppProtos.AICompanionNotice aiCompanionNotice = defaultConfStatus.getAICompanionNotice();
		if (aiCompanionNotice != null) {
			aiPlusNoticeUIHelper.setDescription(aiCompanionNotice.getDescription());
			aiPlusNoticeUIHelper.setLinkText(aiCompanionNotice.getLinkText());
			aiPlusNoticeUIHelper.setLinkUrl(aiCompanionNotice.getLinkUrl());

			ArrayList<AICompanionNoticeItem.Item> zmConfApplicationUIHelpers = new ArrayList<>();
			LogHelper.log(TAG, "getConfAppItemHelpers, aiCompanionNotice==" + aiCompanionNotice.toString());
			for (int i = 0; i < aiCompanionNotice.getAICompanionItemsList().size(); i++) {
				ConfAppProtos.AICompanionItem aiCompanionItem = aiCompanionNotice.getAICompanionItemsList().get(i);
				if (aiCompanionItem != null) {
					AICompanionNoticeItem.Item confAppItem = new AICompanionNoticeItem.Item();
					LogHelper.log(TAG, "getConfAppItemHelpers, aiCompanionItem.getId() = " + aiCompanionItem.getId());
					confAppItem.setId(aiCompanionItem.getId());
					confAppItem.setTitle(aiCompanionItem.getTitle());
					confAppItem.setLearnMoreUrl(aiCompanionItem.getLearnMoreUrl());
					confAppItem.setServices(new ArrayList<>(aiCompanionItem.getServicesList()));
					zmConfApplicationUIHelpers.add(confAppItem);
				}
			}
			aiPlusNoticeUIHelper.setItems(zmConfApplicationUIHelpers);
		}
		LogHelper.log(TAG, "getConfAppItemHelpers, end,mAICompanionItemHelpers = " + aiPlusNoticeUIHelper.toString());
		return aiPlusNoticeUIHelper;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, a later notice change would call refreshNotice on a fragment whose view is
		// gone.
		mAddOrRemoveConfLiveDataImpl.removeObservers();

	}


	@Override
	public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.zm_ai_companion_notice_bottom_sheet, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRecyclerViewAi = view.findViewById(R.id.recyclerViewAIs);
		mTxtAppsDesc = view.findViewById(R.id.txtAppsDesc);
		mTxtAppsLearnMore = view.findViewById(R.id.txtAppsLearnMore);
		mTurnOffAI = view.findViewById(R.id.btnTurnOffAI);

		// Without the list, no adapter is made, so refreshNotice returns early, no observer is
		// registered and the button is never wired.
		if (mRecyclerViewAi == null) {
			return;
		}

		Context context = getContext();
		mAdapter = new ZmRecyclerViewAdapter(context);
		mRecyclerViewAi.setVisibility(View.VISIBLE);
		mRecyclerViewAi.setLayoutManager(new LinearLayoutManager(getContext()));
		// With an accessibility service on, item animations are turned off and stable ids are
		// requested.
		if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
			mRecyclerViewAi.setItemAnimator(null);
			mAdapter.setHasStableIds(true);
		}
		mRecyclerViewAi.setAdapter(mAdapter);
		// The first content comes from the current status before any live-data updates arrive.
		refreshNotice();
		initConfUICmdLiveData();

		if (mTurnOffAI != null) {
			mTurnOffAI.setOnClickListener(this);
		}

		ServiceLocator.getService().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, view);


	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTurnOffAI) {
			onClickTurnOff();
		}

	}

	public void refreshNotice() {
		// Does nothing before onViewCreated has set up the list and adapter.
		if (mRecyclerViewAi == null || mAdapter == null) {
			return;
		}
		IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
		if (confStatus != null) {
			mZmAICompanionNoticeUIHelper = getAICompanionNoticeItemHelpers(confStatus);
			String description = mZmAICompanionNoticeUIHelper.getDescription();
			// An empty or null description dismisses the sheet instead of showing a blank notice.
			if (StringUtils.isEmptyOrNull(description)) {
				dismiss();
				return;
			}

			if (mTxtAppsDesc != null && mTxtAppsLearnMore != null) {
				// The marker splits the description into body and link parts. Example:
				// "Intro<br><br>%@ for details." gives arr[0]="Intro" and arr[1]=" for details.";
				// with link text "Learn more" the second view shows "Learn more for details." with
				// its first 10 characters styled. A marker at the very end gives one element,
				// because split drops trailing empty strings, so the learn-more view is hidden.
				if (description.contains("<br><br>%@")) {
					String[] arr = description.split("<br><br>%@");
					if (arr.length >= 1) {
						mTxtAppsDesc.setText(arr[0]);
					}
					if (arr.length >= 2) {
						mTxtAppsLearnMore.setVisibility(View.VISIBLE);
						mTxtAppsLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
						StringBuffer sb = new StringBuffer();
						String learnMoreText = StringUtils.safeString(mZmAICompanionNoticeUIHelper.getLinkText());
						sb.append(learnMoreText);
						sb.append(arr[1]);
						SpannableString ss = new SpannableString(sb);
						// The span only styles the link text in the link color without an
						// underline; taps are handled by the view's own click listener below,
						// which opens the notice's link URL.
						ss.setSpan(new ClickableSpan() {
							@Override
							public void onClick(View widget) {
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								Context context = getActivity();
								if (context != null) {
									ds.setColor(context.getColor(R.color.zm_template_link));
									ds.setUnderlineText(false);
								}
							}
						}, 0, learnMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mTxtAppsLearnMore.setText(ss);
						mTxtAppsLearnMore.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UiUtils.openUrl(getContext(), mZmAICompanionNoticeUIHelper.getLinkUrl());
							}
						});
					}else {
						mTxtAppsLearnMore.setVisibility(View.GONE);
					}
				} else {
					// Without the marker the full description is shown and the learn-more view's
					// visibility is left as it was.
					mTxtAppsDesc.setText(description);
				}
			}
			// The button update must follow setData because its visibility depends on the
			// adapter's item count.
			mDataList = mZmAICompanionNoticeUIHelper.getItems();
			mAdapter.setData(mDataList);
			updateTurnOffBtn();
		}
	}

	public void refreshNoticeForSDK() {
		refreshNotice();
	}

	/**
	 * Visibility is set first from isCanShowTurnOffBtn, and the later checks can only hide the
	 * button or change its label, never show it, so a button hidden by the first check stays
	 * hidden.
	 */
	public void updateTurnOffBtn() {
		if (mTurnOffAI != null ) {
			boolean canShowTurnOffBtn = isCanShowTurnOffBtn();
			if (canShowTurnOffBtn) {
				mTurnOffAI.setVisibility(View.VISIBLE);
			}else {
				mTurnOffAI.setVisibility(View.GONE);
			}

			// Non-host with a host or co-host present: hidden when requests are not allowed,
			// otherwise labelled to ask the host.
			if (!AppHelper.isMyselfHostCoHost() && ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
				if (!ConfHelper2.isRequestAllowed()) {
					mTurnOffAI.setVisibility(View.GONE);
				}else {
					mTurnOffAI.setText(R.string.zm_aic_plus_ask_host_stop_features_806694);
					mTurnOffAI.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,getResources().getString(R.string.zm_aic_plus_ask_host_stop_features_806694)));
				}
			}else if(!ConfHelper2.isRequestAllowed() && !AppHelper.isMyselfHostCoHost()){
				// Non-host with no host present and requests not allowed.
				mTurnOffAI.setVisibility(View.GONE);
			}else {
				// Reached by hosts and co-hosts, and by non-hosts with no host present when
				// requests are allowed.
				mTurnOffAI.setText(R.string.zm_aic_plus_host_stop_features_806694);
				mTurnOffAI.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,getResources().getString(R.string.zm_aic_plus_host_stop_features_806694)));
			}

			// In the SDK environment the button is always hidden, whatever the role checks
			// decided.
			if (ServiceLocator.getService().isSdkEnvironment()){
				mTurnOffAI.setVisibility(View.GONE);
			}
		}
	}

}
