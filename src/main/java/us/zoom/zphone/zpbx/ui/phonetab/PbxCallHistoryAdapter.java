/*
 * Renders phone call history records as rows in a multi-type list and keeps each row's text,
 * icons, layout constraints and accessibility description matched to the record. The parent list
 * adapter creates rows through createViewHolder, and bindViewHolder fills them in a fixed order:
 * name and direction, second line, recording and summary icons, date and time, edit-mode controls,
 * status remarks, emergency details and avatar. After that, bindCallActions rewires end
 * constraints from the final visibilities, and updateContentDescription reads the finished views
 * into one spoken label. Clicks and edit-mode state all go through the owning CallHistoryAdapter,
 * which supplies the trash retention days, feature flags and selected ids. bindWithPayloads
 * handles the lighter update where only the checkbox state changes.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.AvatarView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;

public final class PbxCallHistoryAdapter extends MultipleTypeRenderer<CmmSIPCallHistoryItemBean, CallHistoryViewHolder> {
    public static final int VIEW_TYPE_ITEM = 8;
    @NotNull
    private final Context context;

    public PbxCallHistoryAdapter(@NotNull Context context) {
        super();
        this.context = context;
    }

    /**
     * Builds the row's spoken label from what the child views show at call time, so it must run
     * after every visibility and text has been set. Parts are joined with commas: checkbox state
     * first, then name, number, date and time, then each optional line or icon that is visible,
     * and the checkbox role word last when edit mode shows the box.
     */
    private final void updateContentDescription(CallHistoryViewHolder holder) {
        StringBuilder desc = new StringBuilder();
        if (holder.getCheckSelect().getVisibility() == View.VISIBLE) {
            String checkboxStatus = holder.itemView.getResources().getString(holder.getCheckSelect().isChecked() ? R.string.zm_txt_checkbox_checked_179487 : R.string.zm_txt_checkbox_unchecked_179487);
            desc.append(checkboxStatus + ",");
        }
        desc.append(" " + holder.getBuddyName().getContentDescription() + ",");
        desc.append(" " + holder.getCallNo().getContentDescription() + ",");
        desc.append(" " + holder.getDate().getText() + ",");
        desc.append(" " + holder.getTime().getText());
        if (holder.getEmergencyInfo().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getEmergencyInfo().getText());
        }
        if (holder.getSlaInfo().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getSlaInfo().getText());
        }
        if (holder.getSpamInfo().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getSpamInfo().getText());
        }
        if (holder.getPlayRecordingIcon().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getPlayRecordingIcon().getContentDescription());
        }
        if (holder.getViewSummaryIcon().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getViewSummaryIcon().getContentDescription());
        }
        if (holder.getTrashLeftDay().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getTrashLeftDay().getText());
        }
        if (holder.getZraInfo().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.getZraInfo().getText());
        }
        if (holder.getCheckSelect().getVisibility() == View.VISIBLE) {
            desc.append(", " + holder.itemView.getResources().getString(R.string.zm_txt_checkbox_179487));
        }
        holder.itemView.setContentDescription(desc.toString());
    }

    /**
     * Binds one record to a recycled row. Every optional view is explicitly shown or hidden on
     * each branch, so that state left over from the row's previous record never carries over.
     */
    @Override
    public void bindViewHolder(@NotNull CallHistoryViewHolder holder,
                               int position, @NotNull CmmSIPCallHistoryItemBean item) {
        CmmSIPCallHistoryItemBean historyItem = item;
        // Row clicks pass the clicked view and the record to the owning adapter, which decides the
        // action from the view.
        holder.itemView.setOnClickListener(v -> getCallHistoryAdapter().onItemClick(v, historyItem));

        // Gates whether location text may replace the number on the second line, whether the phone
        // number fills in a blank display name, and which emergency layout is used.
        boolean isNewUser = historyItem.isSupportLocation();

        if (historyItem.isMissedCall()) {
            holder.getBuddyName().setTextColor(this.context.getColor(R.color.zm_v2_txt_desctructive));
        } else {
            holder.getBuddyName().setTextColor(this.context.getColor(R.color.zm_v2_txt_primary));
        }

        // Only a null block string hides the spam line; any other value is shown as the line's
        // text.
        String blockInfo = historyItem.getBlockCallInfo();
        if (blockInfo == null) {
            holder.getSpamInfo().setVisibility(View.GONE);
        } else {
            holder.getSpamInfo().setText(blockInfo);
            holder.getSpamInfo().setVisibility(View.VISIBLE);
        }
        if (historyItem.isZRACall()) {
            // The call direction picks which format string wraps the shared label text.
            int formatId = historyItem.isInBound() ? R.string.zm_sip_for_upper_label_756120 : R.string.zm_sip_from_upper_label_756120;
            holder.getZraInfo().setText(this.context.getString(formatId, this.context.getString(R.string.zm_sip_zra_label_756120)));
            holder.getZraInfo().setVisibility(View.VISIBLE);
        } else {
            holder.getZraInfo().setVisibility(View.GONE);
        }

        if (historyItem.isTrashedHistoryItem()) {
            // Retention days are converted to milliseconds and added to the delete time, which is
            // in seconds and scaled by 1000, and the current time is subtracted. For example, 30
            // retention days with the item deleted 2.5 days ago leaves 27.5 days of milliseconds.
            long remainTime = getCallHistoryAdapter().getTrashRetentionDays() * 86400000L + historyItem.getDeleteTime() * 1000L - CmmTime.getCurrentTime();
            // Dividing by the double milliseconds-per-day avoids integer truncation, so ceil
            // rounds any partial day up; 27.5 becomes 28. Once retention has passed, the count
            // becomes zero or negative.
            int remainDays = (int) Math.ceil(remainTime / 8.64E07);
            holder.getTrashLeftDay().setVisibility(View.VISIBLE);
            Resources resources = this.context.getResources();
            holder.getTrashLeftDay().setText(resources.getQuantityString(R.plurals.zm_mm_msg_day_439129, remainDays, remainDays));
        } else {
            holder.getTrashLeftDay().setVisibility(View.GONE);
        }

        //Set display number
        String fromNumber = historyItem.getDisplayName();
        // The threat label wins over the spam label, and saved contacts are never relabeled by
        // either check.
        if ((historyItem.isThreatCall() || historyItem.isForwardThreatCall()) && !historyItem.isMyContact()) {
            fromNumber = this.context.getString(R.string.zm_sip_history_threat_359118);
        } else if (historyItem.isSpamCall() && !historyItem.isMyContact()) {
            int res;
            int spamCallType = historyItem.getSpamCallType();
            // A spam type of 2 selects the first string; every other value, including unknown
            // ones, falls to the second.
            if (spamCallType == 2) {
                res = R.string.zm_sip_history_spam_183009;
            } else {
                res = R.string.zm_sip_history_maybe_spam_183009;
            }
            fromNumber = this.context.getString(res);
        } else {
            // Only rows with location support fall back to the formatted phone number when the
            // display name is null or empty.
            if (isNewUser && StringUtils.isEmptyOrNull(fromNumber)) {
                fromNumber = historyItem.getDisplayPhoneNumber();
            }
        }
        if (historyItem.isInBound()) {
            // For inbound calls the direction icon appears only for blocked numbers that are not
            // forwarded threats; otherwise it is made INVISIBLE, so it keeps its space in the
            // layout.
            if (historyItem.isPhoneNumberBlocked() || historyItem.isPhoneNumberAutoBlocked()) {
                if (!historyItem.isForwardThreatCall()) {
                    holder.getImgOutCall().setVisibility(View.VISIBLE);
                    holder.getImgOutCall().setImageResource(R.drawable.zm_ic_blocked_call);
                } else {
                    holder.getImgOutCall().setVisibility(View.INVISIBLE);
                }
            } else {
                holder.getImgOutCall().setVisibility(View.INVISIBLE);
            }
            holder.getBuddyName().setText(fromNumber);
            holder.getBuddyName().setContentDescription(fromNumber
                    + this.context.getString(R.string.zm_accessibility_sip_call_history_in_calling_62592));
        } else {
            // Outbound rows always show the direction icon, and the blocked-call image replaces
            // the outgoing image under the same blocked-and-not-forwarded-threat test as inbound
            // rows.
            holder.getImgOutCall().setVisibility(View.VISIBLE);
            if (historyItem.isPhoneNumberBlocked() || historyItem.isPhoneNumberAutoBlocked()) {
                if (!historyItem.isForwardThreatCall()) {
                    holder.getImgOutCall().setImageResource(R.drawable.zm_ic_blocked_call);
                } else {
                    holder.getImgOutCall().setImageResource(R.drawable.zm_ic_outgoing_call);
                }
            } else {
                holder.getImgOutCall().setImageResource(R.drawable.zm_ic_outgoing_call);
            }
            holder.getBuddyName().setText(fromNumber);
            holder.getBuddyName().setContentDescription(fromNumber
                    + this.context.getString(R.string.zm_accessibility_sip_call_history_out_calling_62592));
        }

        // Spell the phone number out character by character for accessibility
        if (TextUtils.isEmpty(historyItem.getPhoneNumberContentDescription())) {
            String phoneNumber = historyItem.getDisplayPhoneNumber();
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(phoneNumber);
            List<String> list;
            // With no match the whole number becomes the single part; otherwise the text is cut at
            // each match, and the piece after the last match is added at the end.
            if (!matcher.find()) {
                list = Collections.singletonList(phoneNumber);
            } else {
                list = new ArrayList<>(10);
                int startIndex = 0;
                do {
                    list.add(phoneNumber.subSequence(startIndex, matcher.start()).toString());
                    startIndex = matcher.end();
                } while (matcher.find());
                list.add(phoneNumber.subSequence(startIndex, phoneNumber.length()).toString());
            }
            // Drop trailing empty parts
            List<String> parts = Collections.emptyList();
            // Walks back from the end to find the last non-empty part. After previous(),
            // nextIndex() is that part's index, so the +1 keeps it; for example ["5", "5", ""]
            // gives subList(0, 2). If every part is empty, the empty list is kept.
            ListIterator<String> iterator = list.listIterator(list.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    parts = list.subList(0, iterator.nextIndex() + 1);
                    break;
                }
            }
            historyItem.setPhoneNumberContentDescription(StringUtils.join(parts.toArray(new String[0]), " "));
        }

        boolean isEmergencyHistory = historyItem.isEmergencyCall();
        // Compares the shown name with the number after both are formatted without an extension.
        // This is true when the name line already shows the number, for example after the fallback
        // above, so the second line can show something else.
        boolean isSameNumber = StringUtils.isSameString(AsrEngineNames.formatPhoneNumberNoExt(fromNumber),
                AsrEngineNames.formatPhoneNumberNoExt(historyItem.getDisplayPhoneNumber()));
        boolean isSpamCall = historyItem.isSpamCall() && !historyItem.isMyContact();
        boolean isThreatCall = historyItem.isThreatCall();
        String fromNumberString = historyItem.getDisplayPhoneNumber();
        String fromNumberContent = historyItem.getPhoneNumberContentDescription();

        // Reset for recycled rows; the final visibility is decided below from whether the second
        // line ends up with any text.
        holder.getCallNo().setVisibility(View.VISIBLE);

        if (isNewUser) {
            // When the name line already shows the number and the call is neither spam nor threat,
            // the second line shows the caller's location for inbound calls or the callee's
            // location for outbound calls. If the location is missing it is blank, and the spoken
            // text follows the shown text.
            if (!isSpamCall && !isThreatCall && !historyItem.isForwardThreatCall() && isSameNumber) {
                if (historyItem.isInBound()) {
                    int vis = StringUtils.isEmptyOrNull(historyItem.getFromLocation()) ? View.GONE : View.VISIBLE;
                    holder.getCallNo().setVisibility(vis);
                    fromNumberString = !StringUtils.isEmptyOrNull(historyItem.getFromLocation()) ? historyItem.getFromLocation() : "";
                } else {
                    int vis = StringUtils.isEmptyOrNull(historyItem.getToLocation()) ? View.GONE : View.VISIBLE;
                    holder.getCallNo().setVisibility(vis);
                    fromNumberString = !StringUtils.isEmptyOrNull(historyItem.getToLocation()) ? historyItem.getToLocation() : "";
                }
                fromNumberContent = fromNumberString;
            }
            // Emergency calls rewrite the second line. Inbound calls wrap the number or location
            // in the emergency format, or use the bare title when it is empty. Outbound calls use
            // the national emergency number from the emergency info, and nothing changes if that
            // info is null.
            if (isEmergencyHistory) {
                holder.getCallNo().setVisibility(View.VISIBLE);
                if (historyItem.isInBound()) {
                    if (!StringUtils.isEmptyOrNull(fromNumberString)) {
                        fromNumberString = this.context.getString(R.string.zm_sip_history_emergency_call_131441, fromNumberString);
                    } else {
                        fromNumberString = this.context.getString(R.string.zm_sip_incall_emergency_title_131441);
                    }
                    if (!StringUtils.isEmptyOrNull(fromNumberContent)) {
                        fromNumberContent = this.context.getString(R.string.zm_sip_history_emergency_call_131441, fromNumberContent);
                    } else {
                        fromNumberContent = this.context.getString(R.string.zm_sip_incall_emergency_title_131441);
                    }
                } else {
                    CmmSIPCallHistoryEmergencyInfoBean emergencyInfo = historyItem.getEmergencyInfo();
                    if (emergencyInfo != null) {
                        String nationalNumber = emergencyInfo.getEmergencyNationalNumber();
                        fromNumberString = this.context.getString(R.string.zm_sip_emergency_title_131441,
                                nationalNumber == null ? "" : nationalNumber);
                        fromNumberContent = fromNumberString;
                    }
                }
            }
        } else if (isEmergencyHistory && historyItem.isInBound()) {
            // Without location support, only inbound emergency calls are rewritten, using the raw
            // display number and the cached spoken form.
            fromNumberString = this.context.getString(R.string.zm_sip_history_emergency_call_131441, historyItem.getDisplayPhoneNumber());
            fromNumberContent = this.context.getString(R.string.zm_sip_history_emergency_call_131441, historyItem.getPhoneNumberContentDescription());
        }

        holder.getCallNo().setText(fromNumberString);
        holder.getCallNo().setContentDescription(fromNumberContent);
        // Any row whose second line ends with empty text hides that line, whatever the branches
        // above set.
        holder.getCallNo().setVisibility(StringUtils.isEmptyOrNull(holder.getCallNo().getText()) ? View.GONE : View.VISIBLE);

        //Record
        boolean isShow = false;
        if (historyItem.isRecordingExist() && historyItem.getRecordingExItem() != null) {
            CmmSIPRecordingItemBean exItem = historyItem.getRecordingExItem();
            Integer itemT = null;
            if (exItem != null) {
                itemT = exItem.getRecordingType();
            }
            // Because && binds tighter than ||, the icon shows when the secondary flag is on with
            // recording type 2, or the main flag is on with type 1; any other type leaves it
            // hidden.
            if (getCallHistoryAdapter().isSecondaryFeatureEnabled() && itemT != null && itemT == 2
                    || getCallHistoryAdapter().isFeatureEnabled() && itemT != null && itemT == 1) {
                isShow = true;
            } else {
                isShow = false;
            }
        }
        holder.getPlayRecordingIcon().setVisibility(isShow ? View.VISIBLE : View.GONE);
        boolean enable2 = isShow;
        CmmSIPMediaFileItemBean recordingFile = historyItem.getRecordingFile();
        // With a headset connected the play icon is always enabled; otherwise it is enabled only
        // when the recording file exists locally. Its listener is attached only outside edit mode,
        // so taps in edit mode do nothing.
        if (enable2 && recordingFile != null) {
            if (AudioTypeUtils.isHeadsetConnected(this.context)) {
                holder.getPlayRecordingIcon().setEnabled(true);
            } else {
                holder.getPlayRecordingIcon().setEnabled(recordingFile.isFileExist());
            }

            if (!getCallHistoryAdapter().isEditMode()) {
                holder.getPlayRecordingIcon().setOnClickListener(v -> getCallHistoryAdapter().onItemClick(v, historyItem));
            } else {
                holder.getPlayRecordingIcon().setOnClickListener(null);
            }
        } else {
            holder.getPlayRecordingIcon().setClickable(false);
        }

        //Summary
        boolean isCallSummaryButtonShow = historyItem.getCallSummaryStatus() > 0;
        holder.getViewSummaryIcon().setVisibility(isCallSummaryButtonShow ? View.VISIBLE : View.GONE);
        if (isCallSummaryButtonShow) {
            // Same headset rule as the recording icon, except that a summary status of exactly 2
            // also enables it without a headset.
            boolean enable = AudioTypeUtils.isHeadsetConnected(this.context) || historyItem.getCallSummaryStatus() == 2;
            holder.getViewSummaryIcon().setEnabled(enable);
            if (!getCallHistoryAdapter().isEditMode()) {
                holder.getViewSummaryIcon().setOnClickListener(v -> getCallHistoryAdapter().onItemClick(v, historyItem));
            } else {
                holder.getViewSummaryIcon().setOnClickListener(null);
            }
        } else {
            holder.getViewSummaryIcon().setClickable(false);
        }

        // The indicator panel hides only when both the play and summary icons are gone.
        boolean isShowRefreshLayout = (holder.getPlayRecordingIcon().getVisibility() == View.GONE && holder.getViewSummaryIcon().getVisibility() == View.GONE) ? false : true;
        holder.getIndicatorsPanel().setVisibility(isShowRefreshLayout ? View.VISIBLE : View.GONE);
        // Create time is stored in seconds and scaled to milliseconds for the date and time
        // formatters.
        holder.getDate().setText(TimeFormatUtils.formatDate(this.context, historyItem.getCreateTime() * 1000L));
        holder.getTime().setText(TimeFormatUtils.formatTime(this.context, historyItem.getCreateTime() * 1000L));

        // In edit mode the checkbox reflects whether the adapter's selected-id set contains this
        // record's id.
        holder.getCheckSelect().setVisibility(getCallHistoryAdapter().isEditMode() ? View.VISIBLE : View.GONE);
        if (holder.getCheckSelect().getVisibility() == View.VISIBLE) {
            holder.getCheckSelect().setChecked(getCallHistoryAdapter().getSelectedIds().contains(historyItem.getId()));
            holder.getCheckSelect().setOnClickListener(v -> {
                getCallHistoryAdapter().onItemClick(v, historyItem);
                // The checked state has just changed, so the row's spoken label is rebuilt to keep
                // it in sync.
                updateContentDescription(holder);
            });
        } else {
            holder.getCheckSelect().setOnClickListener(null);
        }
        // The dialog icon and the checkbox are never shown together; edit mode swaps one for the
        // other.
        holder.getShowDialogIcon().setVisibility(getCallHistoryAdapter().isEditMode() ? View.GONE : View.VISIBLE);
        if (!getCallHistoryAdapter().isEditMode()) {
            holder.getShowDialogIcon().setOnClickListener(v -> getCallHistoryAdapter().onItemClick(v, historyItem));
        } else {
            holder.getShowDialogIcon().setOnClickListener(null);
        }

        // A remark needs at least one of the type flags plus a non-empty owner phone number and
        // owner name.
        boolean needShowRemark = historyItem.isSLAType() || historyItem.isSLGLevel() || historyItem.isCQLevel() || historyItem.isParkerType() || historyItem.isAnsweredByOther() || historyItem.isARLevel();
        needShowRemark = needShowRemark && !StringUtils.isEmptyOrNull(historyItem.getOwnerPhoneNumber()) && !StringUtils.isEmptyOrNull(historyItem.getOwnerName());
        String fromOrToExt;
        // Picks the local side's extension: the callee extension for inbound calls and the caller
        // extension for outbound ones.
        if (historyItem.isInBound()) {
            fromOrToExt = historyItem.getToExtensionID();
        } else {
            fromOrToExt = historyItem.getFromExtensionID();
        }
        // True when that extension is present and differs from the owner's, meaning the call
        // belonged to another extension.
        boolean isAssignToOtherExt = !TextUtils.isEmpty(fromOrToExt) && !Intrinsics.areEqual(fromOrToExt, historyItem.getOwnerExtensionID());
        if (historyItem.isMissedCall()) {
            holder.getSlaInfo().setVisibility(View.VISIBLE);
            String missedInfo;
            // Without both a remark and another extension, missed calls show the plain missed
            // text, except auto-blocked numbers, whose status line is hidden and left without
            // text.
            if (!needShowRemark || !isAssignToOtherExt) {
                if (historyItem.isPhoneNumberAutoBlocked()) {
                    holder.getSlaInfo().setVisibility(View.GONE);
                    missedInfo = null;
                } else {
                    missedInfo = this.context.getString(R.string.zm_sip_history_missed_106004);
                }
            } else {
                if (historyItem.isARLevel()) {
                    missedInfo = this.context.getString(R.string.zm_sip_history_missed_from_141818, historyItem.getOwnerName());
                } else {
                    missedInfo = this.context.getString(R.string.zm_sip_history_missed_for_106004, historyItem.getOwnerName());
                }
            }
            // The reason is appended with " - " only when both the missed text and the reason are
            // non-empty.
            String reasonInfo = historyItem.getReasonForResultString(false);
            if (!StringUtils.isEmptyOrNull(missedInfo) && !StringUtils.isEmptyOrNull(reasonInfo)) {
                missedInfo = missedInfo + " - " + reasonInfo;
            }

            if (!StringUtils.isEmptyOrNull(missedInfo)) {
                holder.getSlaInfo().setText(missedInfo);
            }
        } else if (needShowRemark) {
            // For answered or outgoing calls, a status string already on the record takes
            // priority; the branches below run only when it is null.
            String outgoingByDetail = historyItem.getSlaInfo();
            if (outgoingByDetail == null) {
                if (historyItem.isSLAType()) {
                    String you = this.context.getString(R.string.zm_sip_history_you_82852);
                    // When an intercepting extension other than the owner's took the call, it is
                    // named unless it is the local-side extension itself, in which case the "you"
                    // string is used. The second name becomes the owner when the call belonged to
                    // another extension.
                    if (!TextUtils.isEmpty(historyItem.getInterceptExtensionID()) && !Intrinsics.areEqual(historyItem.getInterceptExtensionID(), historyItem.getOwnerExtensionID())) {
                        String fromOrToUserName;
                        if (!TextUtils.isEmpty(fromOrToExt) && !Intrinsics.areEqual(fromOrToExt, historyItem.getInterceptExtensionID())) {
                            fromOrToUserName = historyItem.getInterceptUserName();
                        } else {
                            fromOrToUserName = you;
                        }

                        if (isAssignToOtherExt) {
                            you = historyItem.getOwnerName();
                        }

                        if (historyItem.isInBound()) {
                            outgoingByDetail = this.context.getString(R.string.zm_sip_history_answered_by_for_106004, fromOrToUserName, you);
                        } else {
                            outgoingByDetail = this.context.getString(R.string.zm_sip_history_outgoing_by_for_82852, fromOrToUserName, you);
                        }
                    } else if (historyItem.isInBound() && isAssignToOtherExt) {
                        outgoingByDetail = this.context.getString(R.string.zm_sip_history_answered_by_106004, historyItem.getOwnerName());
                    }
                } else if (historyItem.isAnsweredByOther()) {
                    outgoingByDetail = this.context.getString(R.string.zm_sip_history_answered_by_other_187385);
                    // Upgrades the generic text to a named form when the local-side extension
                    // differs from the intercepting one and the interceptor has a name or number;
                    // the name is preferred over the number.
                    if (!TextUtils.isEmpty(fromOrToExt) && !Intrinsics.areEqual(fromOrToExt, historyItem.getInterceptExtensionID()) && (!StringUtils.isEmptyOrNull(historyItem.getInterceptUserName()) || !StringUtils.isEmptyOrNull(historyItem.getInterceptPhoneNumber()))) {
                        String you = this.context.getString(R.string.zm_sip_history_you_82852);
                        String interceptName;
                        if (!StringUtils.isEmptyOrNull(historyItem.getInterceptUserName())) {
                            interceptName = historyItem.getInterceptUserName();
                        } else {
                            interceptName = historyItem.getInterceptPhoneNumber();
                        }
                        String ownerOrYou = isAssignToOtherExt ? historyItem.getOwnerName() : you;
                        outgoingByDetail = this.context.getString(R.string.zm_sip_history_answered_by_for_106004, interceptName, ownerOrYou);
                    }
                } else if (isAssignToOtherExt) {
                    if (historyItem.isARLevel()) {
                        outgoingByDetail = this.context.getString(R.string.zm_pbx_from_141814, historyItem.getOwnerName());
                    } else {
                        outgoingByDetail = this.context.getString(R.string.zm_sip_history_for_106004, historyItem.getOwnerName());
                    }
                    // For this level, a different intercepting party with a name or number
                    // replaces the simple owner remark with the two-party answered-by or
                    // outgoing-by form.
                    if (historyItem.isSLGLevel() && !TextUtils.isEmpty(fromOrToExt) && !Intrinsics.areEqual(fromOrToExt, historyItem.getInterceptExtensionID()) && (!StringUtils.isEmptyOrNull(historyItem.getInterceptUserName()) || !StringUtils.isEmptyOrNull(historyItem.getInterceptPhoneNumber()))) {
                        String interceptName;
                        if (!StringUtils.isEmptyOrNull(historyItem.getInterceptUserName())) {
                            interceptName = historyItem.getInterceptUserName();
                        } else {
                            interceptName = historyItem.getInterceptPhoneNumber();
                        }

                        if (historyItem.isInBound()) {
                            outgoingByDetail = this.context.getString(R.string.zm_sip_history_answered_by_for_106004, interceptName, historyItem.getOwnerName());
                        } else {
                            outgoingByDetail = this.context.getString(R.string.zm_sip_history_outgoing_by_for_82852, interceptName, historyItem.getOwnerName());
                        }
                    }
                }
            }

            // The line is shown only when one of the branches produced text.
            if (outgoingByDetail != null) {
                holder.getSlaInfo().setVisibility(View.VISIBLE);
                holder.getSlaInfo().setText(outgoingByDetail);
            } else {
                holder.getSlaInfo().setVisibility(View.GONE);
            }
        } else {
            holder.getSlaInfo().setVisibility(View.GONE);
        }
        // Hidden first so that an emergency call whose info object is null leaves the line hidden.
        holder.getEmergencyInfo().setVisibility(View.GONE);
        if (isEmergencyHistory) {
            CmmSIPCallHistoryEmergencyInfoBean emergencyInfo = historyItem.getEmergencyInfo();
            if (emergencyInfo != null) {
                if (isNewUser) {
                    String addr = emergencyInfo.getAddr();
                    String gpsId = emergencyInfo.getGpsId();
                    // A non-empty GPS id replaces the address with the detected-location label,
                    // the GPS description and the formatted coordinates, on separate lines.
                    boolean isGps = gpsId != null && gpsId.length() != 0;
                    if (isGps) {
                        String detectedLocation = this.context.getString(R.string.zm_sip_emergency_detected_location_613379);
                        String gpsdes = emergencyInfo.getGpsDescription();
                        CharSequence coordinates = AsrEngineNames.formatCoordinates(emergencyInfo.getGpsLat(), emergencyInfo.getGpsLon());
                        StringBuilder gpsaddr = new StringBuilder(detectedLocation);
                        gpsaddr.append(":\n").append(gpsdes).append("\n").append((Object) coordinates);
                        addr = gpsaddr.toString();
                    }
                    // Fallback order: address, then the raw GPS value with a prefix, then the
                    // no-address string.
                    if (!TextUtils.isEmpty(addr)) {
                        holder.getEmergencyInfo().setText(addr);
                    } else if (!TextUtils.isEmpty(emergencyInfo.getGps())) {
                        holder.getEmergencyInfo().setText(this.context.getString(R.string.zm_sip_e911_location_inhistory_prefix_166977, emergencyInfo.getGps()));
                    } else {
                        holder.getEmergencyInfo().setText(this.context.getString(R.string.zm_sip_e911_no_addr_inhistory_166977));
                    }
                    holder.getEmergencyInfo().setVisibility(View.VISIBLE);

                } else {
                    // Without location support, the line shows the national emergency number in
                    // the emergency title format, using an empty string when the number is null.
                    String nationalNumber = emergencyInfo.getEmergencyNationalNumber();
                    holder.getEmergencyInfo().setText(this.context.getString(R.string.zm_sip_emergency_title_131441,
                            nationalNumber != null ? nationalNumber : ""));
                    holder.getEmergencyInfo().setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.getEmergencyInfo().setVisibility(View.GONE);
        }

        ZmBuddyMetaInfo metaInfo = historyItem.getDisplayAvatarAddrBookItem();

        if (metaInfo != null) {
            holder.getAvatarView().show(BuddyAvatarHelper.getAvatarInfo(metaInfo));
            // The presence indicator shows only for directory buddies; personal, shared global
            // directory, AAD and VIP-VC-disabled contacts hide it.
            if (!metaInfo.isPersonalContact()
                    && !metaInfo.isSharedGlobalDirectory()
                    && !metaInfo.isAADContact()
                    && !metaInfo.isVIPContactVCDisabled()) {
                holder.getPresenceView().setVisibility(View.VISIBLE);
                holder.getPresenceView().setState(metaInfo);
                holder.getPresenceView().refresh();
            } else {
                holder.getPresenceView().setVisibility(View.GONE);
            }
        } else {
            holder.getPresenceView().setVisibility(View.GONE);
            // With no address book match, the default no-avatar image is shown and presence stays
            // hidden.
            holder.getAvatarView().show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null));
        }
        holder.getBubbleIcon().setVisibility(historyItem.isDraftExist() ? View.VISIBLE : View.GONE);

        // Both calls read the final visibilities and texts, so they must stay after every other
        // step of the bind.
        bindCallActions(holder);
        updateContentDescription(holder);

    }

    /**
     * Handles the partial update when only the checkbox state changes. Empty payloads take the
     * superclass's full binding path. Only the first payload is read, and only a Boolean applied
     * to a visible checkbox has any effect; anything else leaves the row untouched.
     */
    @Override
    public void bindWithPayloads(@NotNull CallHistoryViewHolder holder, int index, @NotNull CmmSIPCallHistoryItemBean item, @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.bindWithPayloads(holder, index, item, payloads);
            return;
        }
        Object payload = payloads.get(0);
        if (payload instanceof Boolean && holder.getCheckSelect().getVisibility() == View.VISIBLE) {
            holder.getCheckSelect().setChecked((Boolean) payload);
        }
    }

    /**
     * Re-anchors the end of each optional line under the name. The counter starts at 1, or at 2
     * when the second line is visible. Each view is anchored to end before the dialog icon when
     * any earlier line in the sequence is visible, and before the time column otherwise. For
     * example, with the second line gone and the emergency line visible, the emergency line ends
     * at the time column and every view after it ends at the dialog icon.
     */
    private final void bindCallActions(CallHistoryViewHolder holder) {
        int visibleAppearButtonCount = holder.getCallNo().getVisibility() == View.GONE ? 1 : 2;
        setEndConstraint(holder.getEmergencyInfo(), visibleAppearButtonCount > 1);
        visibleAppearButtonCount += holder.getEmergencyInfo().getVisibility() == View.GONE ? 0 : 1;
        setEndConstraint(holder.getSlaInfo(), visibleAppearButtonCount > 1);
        visibleAppearButtonCount += holder.getSlaInfo().getVisibility() == View.GONE ? 0 : 1;
        setEndConstraint(holder.getSpamInfo(), visibleAppearButtonCount > 1);
        visibleAppearButtonCount += holder.getSpamInfo().getVisibility() == View.GONE ? 0 : 1;
        setEndConstraint(holder.getZraInfo(), visibleAppearButtonCount > 1);
        visibleAppearButtonCount += holder.getZraInfo().getVisibility() == View.GONE ? 0 : 1;
        setEndConstraint(holder.getIndicatorsPanel(), visibleAppearButtonCount > 1);
        visibleAppearButtonCount += holder.getIndicatorsPanel().getVisibility() == View.GONE ? 0 : 1;

    }

    /**
     * The cast needs the view's parent to be a ConstraintLayout. Setting the params back on the
     * view makes the changed anchor take effect in the next layout pass.
     */
    private final void setEndConstraint(View view, boolean visible) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ConstraintLayout.LayoutParams pa = (ConstraintLayout.LayoutParams) layoutParams;
        if (visible) {
            pa.endToStart = R.id.showDialog;
        } else {
            pa.endToStart = R.id.linearTime;
        }

        view.setLayoutParams(pa);
    }

    @Override
    @NotNull
    public CallHistoryViewHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because the list attaches rows
        // itself.
        return new CallHistoryViewHolder(ZmSipPbxHistoryItemBinding.inflate(inflater, parent, false));
    }

    /**
     * Casts the adapter from the base class; this renderer works only when registered with a
     * CallHistoryAdapter, and any other adapter makes the cast throw.
     */
    private final CallHistoryAdapter getCallHistoryAdapter() {
        return (CallHistoryAdapter) getAdapter();
    }
}
