/*
 * Fills the meeting title bar, that is the title text, an encryption icon, a drop-down arrow and a
 * combined accessibility description, all recomputed by refresh from the default conference
 * context. refresh records the last orientation and video state so that the handler, once
 * postRefreshHasUnencryptedData queues a message, can re-read the unencrypted-data flag and redraw
 * with the same arguments. Posting is delayed more for larger meetings and skipped while a message
 * is pending, and onRelease removes any pending one. bindViews must run first, because refresh
 * changes nothing until all three views have been found.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfMeetingHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import unnamed.AppHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class MeetingTitleContainer extends ConfContainerBase {
    /**
     * Message code for the deferred unencrypted-data refresh, also used to test for and remove a
     * pending one.
     */
    private static final int MSG_REFRESH_UNENCRYPT = 101;
    private static final String TAG = "ZmMeetingTitleContainer";
    @Nullable
    ImageView dropDownIcon;
    @Nullable
    ImageView encryptionIcon;
    /**
     * Created on the looper of the thread that builds the container (Looper.myLooper()), so the
     * deferred refresh runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MeetingTitleContainer.MSG_REFRESH_UNENCRYPT) {
                // Re-reads the flag from the conference status before redrawing; refresh can still
                // force it to true if unsigned mesh participants are found.
                MeetingTitleContainer.this.hasUnencryptedData = ConfInstMgr.getInstance().getDefaultConfStatus().hasUnencryptedData();
                LogHelper.debug(MeetingTitleContainer.TAG, "handleMessage: REFRESH_FOR_UNENCRYPT, hasUnencryptedData = " + MeetingTitleContainer.this.hasUnencryptedData, new Object[0]);
                // Refreshes with the layout and video state that were shown last.
                MeetingTitleContainer.this.refresh(MeetingTitleContainer.this.lastIsPortrait, MeetingTitleContainer.this.lastIsVideoOn);
            }
        }
    };
    /**
     * Only the handler can set this back to false; refresh only ever sets it to true, when
     * unsigned mesh participants exist.
     */
    private boolean hasUnencryptedData = false;
    /**
     * Start values used if the handler fires before any refresh: portrait, with video off.
     */
    private boolean lastIsPortrait = true;
    private boolean lastIsVideoOn = false;
    @Nullable
    TextView titleView;

    @Override
    public String getContainerName() {
        return TAG;
    }

    @Override
    public void onRelease() {
        // Removes any pending deferred refresh before the base release so none runs afterwards.
        this.handler.removeMessages(MSG_REFRESH_UNENCRYPT);
        super.onRelease();
    }

    /**
     * Stores the arguments first so a deferred refresh can repeat them, then returns without
     * changes if a view, the activity, the view model or the conference context is missing.
     */
    public void refresh(boolean isPortrait, boolean isVideoOn) {
        this.lastIsPortrait = isPortrait;
        this.lastIsVideoOn = isVideoOn;
        if (this.titleView != null && this.encryptionIcon != null && this.dropDownIcon != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                if (viewModel != null) {
                    viewModel.getConfParams();
                    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (confContext != null) {
                        boolean isE2EMeeting = confContext.isE2EEncMeeting();
                        int algType = confContext.getConfEncryptionAlg();
                        this.titleView.setVisibility(View.VISIBLE);
                        boolean isOnNumberMode = ConfMeetingHelper.isOnNumberMode();
                        // The title is picked in this order: an end-to-end meeting (unless in
                        // number mode) at 14 sp, then the personal breakout room name, then
                        // breakout info in number mode, and otherwise the app name or the meeting
                        // info label.
                        if (isE2EMeeting && !isOnNumberMode) {
                            this.titleView.setTextSize(2, 14.0f);
                            this.titleView.setText(R.string.zm_e2e_meeting_title_171869);
                            this.titleView.setContentDescription(activity.getString(R.string.zm_e2e_meeting_title_171869));
                        } else if (ConfPboHelper.isInPBOMeeting()) {
                            this.titleView.setTextSize(2, 16.0f);
                            this.titleView.setText(activity.getString(R.string.zm_personal_breakout_room_title_339098, new Object[]{StringUtils.safeString(ConfPboHelper.getPersonalBreakoutRoomName())}));
                            this.titleView.setContentDescription(activity.getString(R.string.zm_personal_breakout_room_title_339098, new Object[]{StringUtils.safeString(ConfPboHelper.getPersonalBreakoutRoomName())}));
                        } else if (isOnNumberMode) {
                            this.titleView.setTextSize(2, 16.0f);
                            this.titleView.setText(StringUtils.safeString(ConfBoHelper.getBoInfo(2)));
                            this.titleView.setContentDescription(StringUtils.safeString(ConfBoHelper.getBoInfo(2)));
                        } else {
                            this.titleView.setTextSize(2, 16.0f);
                            // Devices that have a touch screen or are not a tablet or TV show the
                            // app name unless in desktop mode; all others show the meeting info
                            // label.
                            if ((ZmDeviceUtils.isTouchScreenSupported(activity) || !ZmDeviceUtils.isTabletOrTV(activity)) && !AppUIUtils.isDesktopMode(activity)) {
                                this.titleView.setText(R.string.zm_app_name);
                                this.titleView.setContentDescription(activity.getString(R.string.zm_app_name));
                            } else {
                                this.titleView.setText(R.string.zm_title_meeting_info_211508);
                                this.titleView.setContentDescription(activity.getString(R.string.zm_title_meeting_info_211508));
                            }
                            // A non-empty custom title replaces whichever label was just set, for
                            // both the text and its description.
                            String text = ConfStatusHolder.getInstance().getCustomMeetingTitle();
                            if (!StringUtils.isEmptyOrNull(text)) {
                                this.titleView.setText(text);
                                this.titleView.setContentDescription(text);
                            }
                        }
                        // Caps the title width at the medium button minimum width, whichever
                        // branch set the text.
                        this.titleView.setMaxWidth(activity.getResources().getDimensionPixelSize(R.dimen.zm_btn_medium_min_width));
                        // Builds the root view's description from the title text, then the
                        // portrait-only meeting info labels, the encryption label and the
                        // exceptions label, each followed by a comma and a space.
                        StringBuilder contentDescBuilder = new StringBuilder();
                        contentDescBuilder.append(this.titleView.getText());
                        contentDescBuilder.append(", ");
                        if (isPortrait) {
                            contentDescBuilder.append(activity.getString(R.string.zm_lbl_meeting_info));
                            contentDescBuilder.append(", ");
                            contentDescBuilder.append(activity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657));
                            contentDescBuilder.append(", ");
                        }
                        boolean isPrivateModeMeeting = confContext.isPrivateModeMeeting();
                        int dragDownIconResId;
                        int ecbIconResId;
                        int gcmIconResId;
                        int e2eIconResId;
                        // With video off the on-dark variants are used. Private mode swaps in the
                        // private icons, and the private GCM icon is the same in both video
                        // states.
                        if (!isVideoOn) {
                            dragDownIconResId = R.drawable.ic_drop_down_on_dark;
                            if (isPrivateModeMeeting) {
                                ecbIconResId = R.drawable.ic_private_mode_on_dark;
                                gcmIconResId = R.drawable.icon_topbar_encryption_private_mode;
                            } else {
                                ecbIconResId = R.drawable.ic_encryption_ecb_on_dark;
                                gcmIconResId = R.drawable.ic_encryption_gcm_on_dark;
                            }
                            e2eIconResId = isPrivateModeMeeting ? R.drawable.icon_topbar_e2e_private : R.drawable.ic_encryption_e2e_on_dark;
                        } else {
                            dragDownIconResId = R.drawable.ic_drop_down;
                            if (isPrivateModeMeeting) {
                                ecbIconResId = R.drawable.icon_encryption_ecb_private;
                                gcmIconResId = R.drawable.icon_topbar_encryption_private_mode;
                            } else {
                                ecbIconResId = R.drawable.ic_encryption_ecb;
                                gcmIconResId = R.drawable.ic_encryption_gcm;
                            }
                            e2eIconResId = isPrivateModeMeeting ? R.drawable.icon_topbar_e2e_private : R.drawable.ic_encryption_e2e;
                        }
                        // In landscape the drop-down gets a transparent drawable, so the view
                        // stays visible but shows nothing.
                        Drawable dragDownIcon = activity.getDrawable(!isPortrait ? R.drawable.zm_transparent : dragDownIconResId);
                        if (dragDownIcon != null) {
                            dragDownIcon.setBounds(0, 0, dragDownIcon.getMinimumWidth(), dragDownIcon.getMinimumHeight());
                        }
                        Drawable drawableEncryption;
                        // Encryption icon priority: end-to-end first, then algorithm 1 (logged as
                        // AES256, ECB icon), then algorithm 2 (logged as AES256 GCM, GCM icon or
                        // unencrypted icon when flagged). Any other value gives a transparent icon
                        // and no encryption label.
                        if (isE2EMeeting) {
                            LogHelper.debug(TAG, "refresh() called, isE2EMeeting", new Object[0]);
                            drawableEncryption = activity.getDrawable(e2eIconResId);
                            contentDescBuilder.append(activity.getString(R.string.zm_e2e_meeting_encryption_msg_171869));
                            contentDescBuilder.append(", ");
                        } else if (algType == 1) {
                            LogHelper.debug(TAG, "refresh() called, algType == CmmEncryptAlg.CmmEncryptAlg_AES256", new Object[0]);
                            drawableEncryption = activity.getDrawable(ecbIconResId);
                            contentDescBuilder.append(activity.getString(R.string.zm_lbl_encryption_ecb_155209));
                            contentDescBuilder.append(", ");
                        } else if (algType == 2) {
                            LogHelper.debug(TAG, "refresh() called, algType == CmmEncryptAlg.CmmEncryptAlg_AES256_GCM, hasUnencryptedData = " + this.hasUnencryptedData, new Object[0]);
                            // When the flag is set, the unencrypted icon (private or normal)
                            // replaces the GCM icon, but the GCM label is still added.
                            drawableEncryption = activity.getDrawable(this.hasUnencryptedData
                                    ? isPrivateModeMeeting ? R.drawable.ic_unencrypted_private : R.drawable.ic_unencrypted
                                    : gcmIconResId);
                            contentDescBuilder.append(activity.getString(R.string.zm_lbl_encryption_gcm_155209));
                            contentDescBuilder.append(", ");
                        } else {
                            drawableEncryption = activity.getDrawable(R.drawable.zm_transparent);
                        }
                        // Unsigned mesh participants override any icon chosen above with the
                        // unencrypted one and set the flag, which then adds the exceptions label.
                        boolean hasUnSigned = ConfInstMgr.getInstance().getDefaultConfInst().hasMeshUnSignedParticipants();
                        LogHelper.debug(TAG, "refresh() called, hasMeshUnSignedParticipants = " + hasUnSigned, new Object[0]);
                        if (hasUnSigned) {
                            this.hasUnencryptedData = true;
                            drawableEncryption = activity.getDrawable(isPrivateModeMeeting ? R.drawable.ic_unencrypted_private : R.drawable.ic_unencrypted);
                        }
                        LogHelper.debug(TAG, "refresh() called, hasUnencryptedData = " + this.hasUnencryptedData, new Object[0]);
                        if (this.hasUnencryptedData) {
                            contentDescBuilder.append(activity.getString(R.string.zm_has_excptions_ax_421788));
                        }
                        // Context.getDrawable may return null, so bounds are set only on a real
                        // drawable.
                        if (drawableEncryption != null) {
                            drawableEncryption.setBounds(0, 0, drawableEncryption.getMinimumWidth(), drawableEncryption.getMinimumHeight());
                        }
                        this.encryptionIcon.setVisibility(View.VISIBLE);
                        this.encryptionIcon.setBackground(drawableEncryption);
                        this.dropDownIcon.setVisibility(View.VISIBLE);
                        this.dropDownIcon.setBackground(dragDownIcon);
                        // Without a root view the icons are still set, but neither the click
                        // action nor the description is applied.
                        if (this.rootView != null) {
                            if (isPortrait) {
                                // Each portrait refresh sets a new listener, replacing the
                                // previous one, that opens the meeting info bottom sheet.
                                this.rootView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ZmNewInMeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
                                    }
                                });
                            } else {
                                // Landscape hides the encryption icon that was made visible just
                                // above.
                                this.encryptionIcon.setVisibility(View.GONE);
                            }
                            this.rootView.setContentDescription(contentDescBuilder.toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHide() {
    }

    /**
     * Queues a single deferred refresh. While one is pending further calls are ignored, and
     * nothing is queued when the user list is unavailable.
     */
    public void postRefreshHasUnencryptedData() {
        LogHelper.debug(TAG, "postRefreshHasUnencryptedData", new Object[0]);
        if (this.handler != null && !this.handler.hasMessages(MSG_REFRESH_UNENCRYPT)) {
            Message msg = this.handler.obtainMessage(MSG_REFRESH_UNENCRYPT);
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                // The count includes view-only users when the meeting has them and picks the delay
                // below: for example 120 users posts at once, 1200 waits 300 ms and 5000 waits 800
                // ms.
                int userCount = userList.getUserCount();
                if (ConfMeetingHelper.hasViewOnlyAttendees()) {
                    userCount += ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount();
                }
                // larger meetings wait longer before refreshing
                if (userCount < 300) {
                    this.handler.sendMessage(msg);
                } else if (userCount < 3000) {
                    this.handler.sendMessageDelayed(msg, 300);
                } else {
                    this.handler.sendMessageDelayed(msg, 800);
                }
            }
        }
    }

    @Override
    public void bindViews(@NonNull ViewGroup itemView) {
        super.bindViews(itemView);
        // Each view is looked up by id; if any is missing, refresh leaves the bar unchanged.
        this.titleView = (TextView) itemView.findViewById(R.id.txtMeetingNumber);
        this.encryptionIcon = (ImageView) itemView.findViewById(R.id.encryption);
        this.dropDownIcon = (ImageView) itemView.findViewById(R.id.dropDown);
    }
}
