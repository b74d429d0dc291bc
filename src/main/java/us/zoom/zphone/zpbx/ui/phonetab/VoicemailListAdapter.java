/*
 * Renders voicemail rows in the phone tab list. createViewHolder inflates the history-item layout,
 * and bindViewHolder fills every row view from a PhoneTabItem on each bind, resetting visibility,
 * listeners and backgrounds because holders are recycled. Clicks on the row, the call icon, the
 * menu icon and the checkbox all go to the owning PhoneTabAdapter, which also supplies edit mode,
 * the selected ids and the trash retention days. updateStatusIcon picks one status bubble, and the
 * topic area places intent labels, highest score first, as far as the row width allows.
 * updateContentDescription runs last and joins what the earlier steps set into one spoken
 * description for the row.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;
import unnamed.ListUtils;
import kotlin.collections.CollectionsKt;
import unnamed.MessageFormatter;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import unnamed.MessageFormatter;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPAICompanionManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.PhoneTabItem;
import us.zoom.zphone.zpbx.VoicemailCryptoManager;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.TopicLabelSpan;

/**
 * Renderer for one view type of a multi-type list; it keeps no per-row state, so everything a row
 * shows comes from the PhoneTabItem passed to each bind.
 */
public final class VoicemailListAdapter extends MultipleTypeRenderer<PhoneTabItem, CallHistoryViewHolder> {

    public static final int ITEM_VIEW_TYPE = 8;

    /**
     * Held for the renderer's lifetime and used for every color, string, plural and drawable
     * lookup and to build the topic label spans.
     */
    private final Context Context;

    public VoicemailListAdapter(Context context) {
        super();
        this.Context = context;
    }

    /**
     * Fills a recycled holder in a fixed order: listeners and edit-mode checkbox, status bubble,
     * spam and trash lines, name, number, date, duration, icons, owner/share line, avatar, topics,
     * and finally the spoken row description.
     */
    @Override
    public void bindViewHolder(CallHistoryViewHolder viewHolder, int position, PhoneTabItem phoneTabItem) {
        // Set first, then cleared below for undeletable items in edit mode, so a recycled row
        // never keeps the listener of the item bound to it before.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(this, phoneTabItem, view));
        // In edit mode an undeletable item keeps its checkbox space (INVISIBLE, not GONE), so its
        // row lines up with the others, and its row click is removed so it cannot be selected.
        if (getPhoneTabAdapter().isEditMode()) {
            viewHolder.getCheckSelect().setVisibility(phoneTabItem.isAllowDelete() ? View.VISIBLE : View.INVISIBLE);
            if (!phoneTabItem.isAllowDelete()) {
                viewHolder.itemView.setOnClickListener(null);
            }
        } else {
            viewHolder.getCheckSelect().setVisibility(View.GONE);
        }
        // Reset on each bind because the holder may have shown another item before.
        viewHolder.getBuddyName().setTextColor(this.Context.getColor(R.color.zm_v2_txt_primary));
        updateStatusIcon(viewHolder, phoneTabItem);
        String spamInfo = phoneTabItem.getSpamInfo();
        if (spamInfo == null) {
            viewHolder.getSpamInfo().setVisibility(View.GONE);
        } else {
            viewHolder.getSpamInfo().setText(spamInfo);
            viewHolder.getSpamInfo().setVisibility(View.VISIBLE);
        }
        if (phoneTabItem.isInTrash()) {
            // deleteTime is in seconds; multiplying by 1000 gives milliseconds, the unit of the
            // per-day constant below.
            long deleteTime = phoneTabItem.getDeleteTime() * 1000L;
            // Days left before the trashed voicemail is purged, rounded up
            int daysLeft = (int) Math.ceil((getPhoneTabAdapter().getTrashRetentionDays() * 86400000L + deleteTime - CmmTime.now()) / 8.64E07);
            // Example: with 30 retention days and a delete time 29.5 days before now, the
            // remainder is 43,200,000 ms; divided by 86,400,000 this gives 0.5, and ceil shows 1
            // day. Once the retention has run out, the value is zero or negative.
            viewHolder.getTrashLeftDay().setVisibility(View.VISIBLE);
            viewHolder.getTrashLeftDay().setText(this.Context.getResources().getQuantityString(R.plurals.zm_mm_msg_day_439129, daysLeft, new Object[]{Integer.valueOf(daysLeft)}));
        } else {
            viewHolder.getTrashLeftDay().setVisibility(View.GONE);
        }
        // Threat or high risk wins over the spam verdict unless the user overrode it; each branch
        // copies the shown name into the content description that updateContentDescription reads
        // later.
        if ((phoneTabItem.isThreat() || phoneTabItem.isHighRisk()) && !phoneTabItem.isSpamOverridden()) {
            viewHolder.getBuddyName().setText(R.string.zm_sip_history_threat_359118);
            TextView buddyName = viewHolder.getBuddyName();
            buddyName.setContentDescription(viewHolder.getBuddyName().getText());
        } else if (!phoneTabItem.isSpam() || phoneTabItem.isSpamOverridden()) {
            String displayName = phoneTabItem.getDisplayName();
            viewHolder.getBuddyName().setText(displayName);
            TextView buddyName = viewHolder.getBuddyName();
            buddyName.setContentDescription(displayName);
        } else {
            int spamLevel = phoneTabItem.getSpamLevel();
            // Spam level 2 picks the definite spam label; any other level shows the maybe-spam
            // label.
            viewHolder.getBuddyName().setText(spamLevel == 2 ? R.string.zm_sip_history_spam_183009 : R.string.zm_sip_history_maybe_spam_183009);
            TextView buddyName = viewHolder.getBuddyName();
            buddyName.setContentDescription(viewHolder.getBuddyName().getText());
        }
        viewHolder.getCallNo().setText(phoneTabItem.getDisplayNumber());
        // The spoken number is worked out once and cached on the item, so later binds of the same
        // item skip the split.
        if (TextUtils.isEmpty(phoneTabItem.getNumberContentDescription())) {
            String number = phoneTabItem.getNumber();
            // The number is split at each match of this pattern, keeping the text between matches;
            // with no match it stays a single part.
            Pattern pattern = Pattern.compile("");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = pattern.matcher(number);
            List parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(number.toString());
            } else {
                // Each pass adds the text before a match and moves start past it; the tail after
                // the last match is added once the loop ends.
                ArrayList<String> found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(number.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                found.add(number.subSequence(start, number.length()).toString());
                parts = found;
            }
            // Drop trailing empty parts before joining them with spaces
            Collection trimmedParts = EmptyList.INSTANCE;
            // If the list is empty or every part is empty, trimmedParts stays the empty list.
            // After previous() returns the part at index i, nextIndex() is i, so take(i + 1) keeps
            // everything up to the last non-empty part. Example: ["1", "2", ""] stops at "2" with
            // nextIndex 1 and keeps ["1", "2"].
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            // The parts are joined with single spaces and stored on the item; the next lines read
            // the stored value back.
            phoneTabItem.setNumberContentDescription(StringUtils.join((String[]) trimmedParts.toArray(new String[0]), " "));
        }
        TextView callNo = viewHolder.getCallNo();
        callNo.setContentDescription(phoneTabItem.getNumberContentDescription());
        // The number line is hidden when the display number is empty, so the row shows no blank
        // line.
        if (StringUtils.isEmptyOrNull(viewHolder.getCallNo().getText())) {
            viewHolder.getCallNo().setVisibility(View.GONE);
        } else {
            viewHolder.getCallNo().setVisibility(View.VISIBLE);
        }
        TextView date = viewHolder.getDate();
        // createTime is in seconds and is turned into milliseconds for formatting.
        String formattedDate = TimeFormatUtils.formatDateTime(this.Context, phoneTabItem.getCreateTime() * 1000L);
        date.setText(formattedDate);
        // The checked state comes from the presenter's set of selected ids, not from the item, so
        // a selection survives rebinding. The listener is attached only while the box is visible.
        if (viewHolder.getCheckSelect().getVisibility() == View.VISIBLE) {
            viewHolder.getCheckSelect().setChecked(getPhoneTabAdapter().getSelectedIds().contains(phoneTabItem.getId()));
            viewHolder.getCheckSelect().setOnClickListener(view -> handleCheckClick(this, phoneTabItem, viewHolder, view));
        } else {
            viewHolder.getCheckSelect().setOnClickListener((View.OnClickListener) null);
        }
        // Only the first media file's duration is shown; a null or empty list hides the time.
        if (!(phoneTabItem.getMediaFiles() == null || ((Collection) phoneTabItem.getMediaFiles()).isEmpty())) {
            viewHolder.getTime().setVisibility(View.VISIBLE);
            int fileDuration = ((CmmSIPMediaFileItemBean) phoneTabItem.getMediaFiles().get(0)).getFileDuration();
            // Example: 3725 seconds gives 1 hour, 3725 / 60 = 62, 62 % 60 = 2 minutes, and 5
            // seconds. With zero hours, hourText carries no hour label.
            int hours = fileDuration / 3600;
            int minutes = (fileDuration / 60) % 60;
            int seconds = fileDuration % 60;
            // The visible text comes from formatDuration, while the spoken form is built
            // separately from the split parts and localized unit labels.
            viewHolder.getTime().setText(TimeFormatUtils.formatDuration(fileDuration));
            String hourText = hours == 0 ? "" : hours + this.Context.getString(R.string.zm_sip_accessbility_hour_67408);
            String minuteLabel = this.Context.getString(R.string.zm_sip_accessbility_minute_67408);
            String secondLabel = this.Context.getString(R.string.zm_sip_accessbility_second_67408);
            String durationDescription = MessageFormatter.joinInts(minutes, seconds, hourText, minuteLabel, secondLabel).toString();
            TextView time = viewHolder.getTime();
            time.setContentDescription(durationDescription);
        } else {
            viewHolder.getTime().setVisibility(View.GONE);
        }
        // In edit mode the call icon is hidden, and its listener and the menu icon's listener are
        // cleared, so a recycled row keeps no stale handler.
        viewHolder.getImgOutCall().setVisibility(getPhoneTabAdapter().isEditMode() ? View.GONE : View.VISIBLE);
        if (!getPhoneTabAdapter().isEditMode()) {
            viewHolder.getImgOutCall().setOnClickListener(view -> handleOutCallClick(this, phoneTabItem, view));
            // The row's menu icon goes to the presenter too: its onItemViewClick opens the row's menu for it.
            viewHolder.getShowDialogIcon().setOnClickListener(view -> handleItemClick(this, phoneTabItem, view));
        } else {
            viewHolder.getImgOutCall().setOnClickListener((View.OnClickListener) null);
            viewHolder.getShowDialogIcon().setOnClickListener((View.OnClickListener) null);
        }
        // Owner types -1 and 0, or an empty owner name, leave only the shared-by form, and share
        // type 2 picks the private-share strings. Example: an owner name with type 1 and no sharer
        // gives the "for" string; no owner but a sharer gives "shared by"; with neither, the line
        // is hidden.
        String ownerName = phoneTabItem.getOwnerName();
        int ownerType = phoneTabItem.getOwnerType();
        String sharedBy = phoneTabItem.getSharedByName();
        boolean isPrivateShare = phoneTabItem.getShareType() == 2;
        if (ownerType != -1 && ownerType != 0 && !TextUtils.isEmpty(ownerName)) {
            if (StringUtils.isEmptyOrNull(sharedBy)) {
                viewHolder.getSlaInfo().setText(this.Context.getString(R.string.zm_pbx_voicemail_for_100064, new Object[]{ownerName}));
            } else {
                viewHolder.getSlaInfo().setText(isPrivateShare ? this.Context.getString(R.string.zm_pbx_voicemail_private_shared_by_for_330349, new Object[]{sharedBy, ownerName}) : this.Context.getString(R.string.zm_pbx_voicemail_shared_by_for_330349, new Object[]{sharedBy, ownerName}));
            }
            viewHolder.getSlaInfo().setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmptyOrNull(sharedBy)) {
            viewHolder.getSlaInfo().setVisibility(View.GONE);
        } else {
            viewHolder.getSlaInfo().setText(isPrivateShare ? this.Context.getString(R.string.zm_pbx_voicemail_private_shared_by_330349, new Object[]{sharedBy}) : this.Context.getString(R.string.zm_pbx_voicemail_shared_by_330349, new Object[]{sharedBy}));
            viewHolder.getSlaInfo().setVisibility(View.VISIBLE);
        }
        // This renderer only ever hides the emergency line; the check clears any visibility left
        // on a recycled holder.
        if (viewHolder.getEmergencyInfo().getVisibility() == View.VISIBLE) {
            viewHolder.getEmergencyInfo().setVisibility(View.GONE);
        }
        // With buddy info, the avatar comes from it and presence is shown except for personal,
        // shared-directory, AAD and VC-disabled VIP contacts. Without buddy info, presence is
        // hidden and the default no-avatar drawable is shown.
        ZmBuddyMetaInfo buddyInfo = phoneTabItem.getBuddyMetaInfo();
        if (buddyInfo != null) {
            viewHolder.getAvatarView().show(BuddyAvatarHelper.getAvatarInfo(buddyInfo));
            if (buddyInfo.isPersonalContact() || buddyInfo.isSharedGlobalDirectory() || buddyInfo.isAADContact() || buddyInfo.isVIPContactVCDisabled()) {
                viewHolder.getPresenceView().setVisibility(View.GONE);
            } else {
                viewHolder.getPresenceView().setVisibility(View.VISIBLE);
                viewHolder.getPresenceView().setState(buddyInfo);
                viewHolder.getPresenceView().refresh();
            }
        } else {
            viewHolder.getPresenceView().setVisibility(View.GONE);
            viewHolder.getAvatarView().show(new AvatarView.ParamsBuilder(0, true).setResource((int) R.drawable.zm_no_avatar, (String) null));
        }
        // Media type 2 shows the videomail icon; any other type hides it.
        viewHolder.getVideomailIcon().setVisibility(phoneTabItem.getMediaType() == 2 ? View.VISIBLE : View.GONE);
        PhoneProtos.CmmSIPCallIntentResultProtoList intentResults = phoneTabItem.getIntentResults();
        List<PhoneProtos.CmmSIPCallIntentResultProto> intentResultsList = intentResults != null ? intentResults.getIntentResultsList() : null;
        // Topic labels need all three PhoneConfig flags and a non-empty intent list; otherwise the
        // row gets the plain selector background and the topic view is hidden.
        if (!PhoneConfig.isAICompanionEnabled() || !PhoneConfig.isVoicemailIntentEnabled() || !PhoneConfig.isVoicemailPrioritizationOn() || intentResultsList == null || intentResultsList.isEmpty()) {
            viewHolder.itemView.setBackground(this.Context.getResources().getDrawable(R.drawable.zm_list_selector_white_bg));
            viewHolder.getVoicemailTopics().setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setBackground(this.Context.getResources().getDrawable(R.color.zm_v2_voicemail_highlight_bg));
            // The results are sorted by ascending score and copied into a mutable list so they can
            // be reversed in place.
            List sortedResults = CollectionsKt.sortedWith(intentResultsList, new IntentScoreComparator<>());
            ArrayList results = new ArrayList(sortedResults);
            // Highest score first
            Collections.reverse(results);
            viewHolder.getVoicemailTopics().setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            StringBuilder description = new StringBuilder();
            // description collects the spoken form: a filter prefix, then each placed label
            // followed by a separator.
            description.append(viewHolder.getVoicemailTopics().getResources().getString(R.string.zm_pbx_voicemail_prioritization_filter_612094));
            description.append(", ");
            // shownIds skips repeated intent ids, and its size counts the labels already placed.
            HashSet<String> shownIds = new HashSet<>();
            Iterator iterator = results.iterator();
            int index = 0;
            int usedWidth = 0;
            while (iterator.hasNext()) {
                // index follows the position in results even when an entry is skipped, so
                // results.get(nextIndex) is always the next list entry.
                int nextIndex = index + 1;
                PhoneProtos.CmmSIPCallIntentResultProto intentResult = (PhoneProtos.CmmSIPCallIntentResultProto) iterator.next();
                String id = intentResult.getId();
                if (!shownIds.contains(id)) {
                    CmmSIPAICompanionManager.Companion companion = CmmSIPAICompanionManager.Companion;
                    PhoneProtos.CmmSIPCallVoicemailIntentProto voicemailIntent = companion.getInstance().getVoicemailIntent(id);
                    // An intent the manager cannot resolve adds no label and is not counted in
                    // shownIds.
                    if (voicemailIntent != null) {
                        String name = voicemailIntent.getName();
                        TopicLabelSpan topicLabelSpan = new TopicLabelSpan(this.Context, name.toString(), voicemailIntent.getId(), false);
                        // The next entry's label width is measured too, so a label is placed only
                        // while the one after it would still fit. nextWidth is 0 when no next
                        // intent resolves.
                        String nextId = index == results.size() - 1 ? null : ((PhoneProtos.CmmSIPCallIntentResultProto) results.get(nextIndex)).getId();
                        PhoneProtos.CmmSIPCallVoicemailIntentProto nextIntent = companion.getInstance().getVoicemailIntent(nextId);
                        int nextWidth = nextIntent == null ? 0 : new TopicLabelSpan(this.Context, nextIntent.getName(), nextIntent.getId(), false).getTextWidth(viewHolder.getVoicemailTopics().getPaint());
                        int labelWidth = topicLabelSpan.getTextWidth(viewHolder.getVoicemailTopics().getPaint());
                        int width = viewHolder.getVoicemailTopics().getWidth();
                        // Not enough room for this label and the next one: show a "+N" label for the rest
                        if (1 <= width && width < usedWidth + labelWidth + nextWidth && index < results.size() - 1) {
                            String moreLabel = "+" + (results.size() - shownIds.size());
                            // The +N span reuses the current intent's id, and the loop ends right
                            // after it.
                            spannableStringBuilder.append(moreLabel, new TopicLabelSpan(this.Context, moreLabel.toString(), voicemailIntent.getId(), false), 33);
                            description.append(moreLabel);
                            description.append(", ");
                            break;
                        }
                        spannableStringBuilder.append(name, topicLabelSpan, 33);
                        description.append(name);
                        description.append(", ");
                        // The label width is measured with the same paint and added to usedWidth
                        // for the next fit check.
                        usedWidth += topicLabelSpan.getTextWidth(viewHolder.getVoicemailTopics().getPaint());
                        shownIds.add(id);
                    }
                }
                index = nextIndex;
            }
            // If no intent resolved, the builder stays empty, and the trim check below restores
            // the plain background and hides the view.
            viewHolder.getVoicemailTopics().setText(spannableStringBuilder);
            viewHolder.getVoicemailTopics().setContentDescription(description.toString());
            CharSequence text = viewHolder.getVoicemailTopics().getText();
            if (StringsKt.trim(text).length() == 0) {
                viewHolder.itemView.setBackground(this.Context.getResources().getDrawable(R.drawable.zm_list_selector_white_bg));
                viewHolder.getVoicemailTopics().setVisibility(View.GONE);
            }
        }
        // Must run last: it reads the visibility and content descriptions set by every step above.
        updateContentDescription(viewHolder);
    }

    /**
     * Orders intent results by ascending score through compareValues; bindViewHolder reverses the
     * sorted list to put the highest score first. compare casts both arguments to the intent
     * result proto, so any other element type throws ClassCastException.
     */
    public static final class IntentScoreComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return ComparisonsKt.compareValues(((PhoneProtos.CmmSIPCallIntentResultProto) obj).getScore(),
                    ((PhoneProtos.CmmSIPCallIntentResultProto) obj2).getScore());
        }
    }

    /**
     * Inflates the history-item layout without attaching it to the parent, since RecyclerView
     * attaches item views itself, and wraps the binding in a holder.
     */
    @Override
    public CallHistoryViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ZmSipPbxHistoryItemBinding inflate = ZmSipPbxHistoryItemBinding.inflate(layoutInflater, viewGroup, false);
        return new CallHistoryViewHolder(inflate);
    }

    /**
     * The owning adapter is cast to PhoneTabAdapter; if this renderer is registered with any other
     * adapter type, the cast throws ClassCastException.
     */
    private final PhoneTabAdapter getPhoneTabAdapter() {
        return (PhoneTabAdapter) getAdapter();
    }

    /**
     * Hands the click to the same presenter method as a row click; the clicked view is the only
     * argument that differs between the row, call icon and menu icon clicks.
     */
    private static final void handleOutCallClick(VoicemailListAdapter adapter, PhoneTabItem item, View view) {
        PhoneTabAdapter presenter = adapter.getPhoneTabAdapter();
        presenter.onItemClicked(view, item);
    }

    private static final void handleItemClick(VoicemailListAdapter adapter, PhoneTabItem item, View view) {
        PhoneTabAdapter presenter = adapter.getPhoneTabAdapter();
        presenter.onItemClicked(view, item);
    }

    /**
     * Once the presenter has handled the checkbox click, the row description is rebuilt so the
     * spoken checked state matches the checkbox.
     */
    private static final void handleCheckClick(VoicemailListAdapter adapter, PhoneTabItem item, CallHistoryViewHolder viewHolder, View view) {
        PhoneTabAdapter presenter = adapter.getPhoneTabAdapter();
        presenter.onItemClicked(view, item);
        adapter.updateContentDescription(viewHolder);
    }

    /**
     * An empty payload list falls back to a full bind in the superclass. Otherwise only the first
     * payload is read: a Boolean sets the checkbox when it is visible, and any other payload
     * changes nothing.
     */
    @Override
    public void bindWithPayloads(CallHistoryViewHolder viewHolder, int position, PhoneTabItem phoneTabItem, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.bindWithPayloads(viewHolder, position, phoneTabItem, payloads);
            return;
        }
        Object payload = CollectionsKt.getOrNull(payloads, 0);
        if (payload instanceof Boolean && viewHolder.getCheckSelect().getVisibility() == View.VISIBLE) {
            viewHolder.getCheckSelect().setChecked(((Boolean) payload).booleanValue());
        }
    }

    /**
     * Chooses one status bubble in priority order: undecryptable, then follow-up (combined with
     * unread when both hold), then unread, then blocked unless high risk. Otherwise the bubble is
     * INVISIBLE with an empty description, which updateContentDescription skips.
     */
    private final void updateStatusIcon(CallHistoryViewHolder viewHolder, PhoneTabItem phoneTabItem) {
        VoicemailCryptoManager instance = VoicemailCryptoManager.INSTANCE;
        // An encrypted item counts as undecryptable when end-to-end voicemail is off, or when the
        // crypto manager is initialized, has access to the id and reports it as not decryptable.
        // With the feature on but the manager not initialized, the item is not flagged.
        boolean unableToDecrypt = phoneTabItem.isEncrypted() && (!PhoneConfig.isVoicemailE2EEnabled() || (instance.isInitialized() && instance.hasAccess(phoneTabItem.getId()) && !instance.isDecryptable(phoneTabItem.getId())));
        boolean followUp = PhoneConfig.isVoicemailFollowUpEnabled() && phoneTabItem.isFollowUp();
        String str;
        if (unableToDecrypt) {
            viewHolder.getBubbleIcon().setImageResource(R.drawable.zm_icon_circle_alert);
            viewHolder.getBubbleIcon().setVisibility(View.VISIBLE);
            str = viewHolder.itemView.getResources().getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885);
        } else if (followUp) {
            if (phoneTabItem.isUnread()) {
                viewHolder.getBubbleIcon().setImageResource(R.drawable.zm_ic_voicemail_unread_and_follow_up);
                viewHolder.getBubbleIcon().setVisibility(View.VISIBLE);
                // Unread and follow-up are spoken together, joined with a comma.
                str = ListUtils.concat(viewHolder.itemView.getResources().getString(R.string.zm_sip_voicemail_filter_unread_332852), ", ", viewHolder.itemView.getResources().getString(R.string.zm_sip_voicemail_filter_follow_up_332852));
            } else {
                viewHolder.getBubbleIcon().setImageResource(R.drawable.zm_follow_up_voicemail);
                viewHolder.getBubbleIcon().setVisibility(View.VISIBLE);
                str = viewHolder.itemView.getResources().getString(R.string.zm_sip_voicemail_filter_follow_up_332852);
            }
        } else if (phoneTabItem.isUnread()) {
            viewHolder.getBubbleIcon().setImageResource(R.drawable.zm_unread_voicemail);
            viewHolder.getBubbleIcon().setVisibility(View.VISIBLE);
            str = viewHolder.itemView.getResources().getString(R.string.zm_sip_voicemail_filter_unread_332852);
        } else if ((phoneTabItem.isBlocked() || phoneTabItem.isBlockedByAdmin()) && !phoneTabItem.isHighRisk()) {
            viewHolder.getBubbleIcon().setImageResource(R.drawable.zm_ic_blocked_call);
            viewHolder.getBubbleIcon().setVisibility(View.VISIBLE);
            str = viewHolder.itemView.getResources().getString(R.string.zm_sip_history_blocked_183009);
        } else {
            viewHolder.getBubbleIcon().setVisibility(View.INVISIBLE);
            str = "";
        }
        viewHolder.getBubbleIcon().setContentDescription(str);
    }

    /**
     * Builds one spoken row description from the child views' current state, adding each optional
     * part only when its view is VISIBLE. The order is: checkbox state, status bubble, name,
     * presence, number, date and duration; then the emergency, owner/share, spam, topic, trash-day
     * and Zra info lines; and last the checkbox label.
     */
    private final void updateContentDescription(CallHistoryViewHolder viewHolder) {
        StringBuilder sb = new StringBuilder();
        if (viewHolder.getCheckSelect().getVisibility() == View.VISIBLE) {
            // A visible checkbox starts the description with its checked or unchecked word; the
            // INVISIBLE checkbox of an undeletable item counts as not visible, so it adds nothing.
            sb.append(viewHolder.itemView.getResources().getString(viewHolder.getCheckSelect().isChecked() ? R.string.zm_txt_checkbox_checked_179487 : R.string.zm_txt_checkbox_unchecked_179487) + ",");
        }
        if (viewHolder.getBubbleIcon().getVisibility() == View.VISIBLE) {
            sb.append(" " + viewHolder.getBubbleIcon().getContentDescription() + ",");
        }
        // The name and number parts use the content descriptions set during bind, not the visible
        // text, so threat or spam labels and the space-joined number are what gets spoken.
        sb.append(" " + viewHolder.getBuddyName().getContentDescription() + ",");
        if (viewHolder.getPresenceView().getVisibility() == View.VISIBLE) {
            sb.append(" " + viewHolder.getPresenceView().getContentDescription() + ",");
        }
        sb.append(" " + viewHolder.getCallNo().getContentDescription() + ",");
        sb.append(" " + viewHolder.getDate().getText() + ",");
        if (viewHolder.getTime().getVisibility() == View.VISIBLE) {
            sb.append(" " + viewHolder.getTime().getContentDescription());
        }
        if (viewHolder.getEmergencyInfo().getVisibility() == View.VISIBLE) {
            MessageFormatter.concat(", ", viewHolder.getEmergencyInfo().getText(), sb);
        }
        if (viewHolder.getSlaInfo().getVisibility() == View.VISIBLE) {
            MessageFormatter.concat(", ", viewHolder.getSlaInfo().getText(), sb);
        }
        if (viewHolder.getSpamInfo().getVisibility() == View.VISIBLE) {
            MessageFormatter.concat(", ", viewHolder.getSpamInfo().getText(), sb);
        }
        if (viewHolder.getVoicemailTopics().getVisibility() == View.VISIBLE) {
            // Topics add their collected spoken description, not the span text, so the "+N" label
            // and the filter prefix are included.
            MessageFormatter.concat(", ", viewHolder.getVoicemailTopics().getContentDescription(), sb);
        }
        if (viewHolder.getTrashLeftDay().getVisibility() == View.VISIBLE) {
            MessageFormatter.concat(", ", viewHolder.getTrashLeftDay().getText(), sb);
        }
        if (viewHolder.getZraInfo().getVisibility() == View.VISIBLE) {
            MessageFormatter.concat(", ", viewHolder.getZraInfo().getText(), sb);
        }
        if (viewHolder.getCheckSelect().getVisibility() == View.VISIBLE) {
            sb.append(", " + viewHolder.itemView.getResources().getString(R.string.zm_txt_checkbox_179487));
        }
        viewHolder.itemView.setContentDescription(sb.toString());
    }
}
