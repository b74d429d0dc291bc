/*
 * Renders rows of the fax history list. createViewHolder inflates the row binding, and
 * bindViewHolder fills a FaxHistoryViewHolder from an AbstractContact: avatar, presence, texts,
 * status icon, typefaces and button visibility. Type-specific text comes from two branches, one
 * for FaxContactItem and one for PBXFaxHistoryItem; other item types get only the shared parts.
 * Multi-select state and every click go through the owning PBXFaxHistoryAdapter, reached by
 * casting getAdapter(). updateAccessibility reads the finished views back to build the row's
 * content description, so it runs after they are filled.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import unnamed.ListUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewKt;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.uicommon.widget.view.AnimatedImageHelper;
import us.zoom.zphone.utils.TimeFormatter;

/**
 * Abstract renderer for one row type. T must be an AbstractContact so that bind can read the
 * checked state, buddy info, create time, display name and number.
 */
public abstract class FaxHistoryAdapter<T extends AbstractContact> extends MultipleTypeRenderer<T, FaxHistoryViewHolder> {

    public static final int ITEM_TYPE_COUNT = 8;
    private final Context context;

    public FaxHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Casts the host adapter to PBXFaxHistoryAdapter on every call. The renderer must be
     * registered with that adapter type, or this throws ClassCastException.
     */
    private final PBXFaxHistoryAdapter getCallbacks() {
        return (PBXFaxHistoryAdapter) getAdapter();
    }

    /**
     * Used by the more button. It forwards the view and the item to the two-argument
     * dispatchItemClick, without a position.
     */
    private static final void onActionClick$handleItemClick(FaxHistoryAdapter faxHistoryAdapter, AbstractContact abstractContact, View view) {
        faxHistoryAdapter.getCallbacks().dispatchItemClick(view, abstractContact);
    }

    /**
     * A long press on the row dispatches the same two-argument item click as the more button. It
     * returns true, so the long click is consumed and no plain click follows.
     */
    private static final boolean onActionClick$onItemLongClick(FaxHistoryAdapter faxHistoryAdapter, AbstractContact abstractContact, View view) {
        faxHistoryAdapter.getCallbacks().dispatchItemClick(view, abstractContact);
        return true;
    }

    /**
     * Row tap. It passes the position captured when the row was bound, together with the item, to
     * the three-argument dispatchItemClick.
     */
    private static final void onActionClick$onActionClick(FaxHistoryAdapter faxHistoryAdapter, int i, AbstractContact abstractContact, View view) {
        faxHistoryAdapter.getCallbacks().dispatchItemClick(view, i, abstractContact);
    }

    /**
     * Delete button. It reads getBindingAdapterPosition when the click happens, not the bound
     * position, and forwards it to dispatchItemLongClick.
     */
    private static final void onActionClick$onCheckboxClick(FaxHistoryAdapter faxHistoryAdapter, FaxHistoryViewHolder faxHistoryViewHolder, AbstractContact abstractContact, View view) {
        faxHistoryAdapter.getCallbacks().dispatchItemLongClick(view, faxHistoryViewHolder.getBindingAdapterPosition(), abstractContact);
    }

    /**
     * Inflates without attaching to parent, because the list attaches row views itself. The
     * binding is wrapped in a new holder.
     */
    @Override
    public FaxHistoryViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ZmPbxFaxHistoryListItemBinding zmPbxFaxHistoryListItemBinding = ZmPbxFaxHistoryListItemBinding.inflate(inflater, parent, false);
        return new FaxHistoryViewHolder(zmPbxFaxHistoryListItemBinding);
    }

    /**
     * Fills the row in a fixed order: background and checkbox reset, mode-dependent buttons,
     * avatar and presence, date, type-specific texts and icons, accessibility text, then
     * listeners. i is the position at bind time.
     */
    @Override
    public void bindViewHolder(FaxHistoryViewHolder faxHistoryViewHolder, int i, T t) {
        // The background and the unchecked checkbox drawable are set on every bind, so a recycled
        // row never keeps an earlier item's checked image. Only a checked item in multi-select
        // mode switches to the second checkbox drawable.
        faxHistoryViewHolder.getSwipeLayout().setBackground(this.context.getDrawable(R.drawable.zm_list_selector_white_bg));
        faxHistoryViewHolder.getCheckbox().setImageDrawable(this.context.getDrawable(R.drawable.zm_fax_select_icon_checkbox1));
        // In multi-select mode the checkbox takes the place of the more and delete buttons.
        if (getCallbacks().isMultiSelectMode()) {
            faxHistoryViewHolder.getCheckbox().setVisibility(View.VISIBLE);
            faxHistoryViewHolder.getMoreButton().setVisibility(View.GONE);
            faxHistoryViewHolder.getDeleteButton().setVisibility(View.GONE);
            if (t.isChecked()) {
                faxHistoryViewHolder.getCheckbox().setImageDrawable(this.context.getDrawable(R.drawable.zm_fax_select_icon_checkbox2));
            }
        } else {
            faxHistoryViewHolder.getCheckbox().setVisibility(View.GONE);
            faxHistoryViewHolder.getMoreButton().setVisibility(View.VISIBLE);
            faxHistoryViewHolder.getDeleteButton().setVisibility(View.VISIBLE);
        }
        // With buddy meta info, the avatar comes from BuddyAvatarHelper. Presence is shown only
        // for contacts outside the four categories tested below, and its state is set before it is
        // refreshed.
        ZmBuddyMetaInfo buddyMetaInfo = t.getBuddyMetaInfo();
        if (buddyMetaInfo != null) {
            AvatarView avatarView = faxHistoryViewHolder.getAvatarView();
            AvatarView.ParamsBuilder avatarParams = BuddyAvatarHelper.getAvatarInfo(buddyMetaInfo);
            avatarView.show(avatarParams);
            if (buddyMetaInfo.isPersonalContact() || buddyMetaInfo.isSharedGlobalDirectory() || buddyMetaInfo.isAADContact() || buddyMetaInfo.isVIPContactVCDisabled()) {
                faxHistoryViewHolder.getPresenceView().setVisibility(View.GONE);
            } else {
                faxHistoryViewHolder.getPresenceView().setVisibility(View.VISIBLE);
                faxHistoryViewHolder.getPresenceView().setState(buddyMetaInfo);
                faxHistoryViewHolder.getPresenceView().refresh();
            }
        } else {
            // Without buddy info, presence is hidden and a placeholder avatar is chosen by contact
            // count. A PBXFaxHistoryItem with 2 or more contacts gets the multi-avatar drawable.
            // One contact, a null list or any other item type gets the no-avatar drawable.
            faxHistoryViewHolder.getPresenceView().setVisibility(View.GONE);
            int i2 = 0;
            if (t instanceof PBXFaxHistoryItem) {
                List<ContactInfo> contacts = ((PBXFaxHistoryItem) t).getContacts();
                if (contacts != null) {
                    i2 = contacts.size();
                }
            }
            if (i2 > 1) {
                faxHistoryViewHolder.getAvatarView().show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_pbx_live_transcript_multi_avatar, null));
            } else {
                faxHistoryViewHolder.getAvatarView().show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null));
            }
        }
        // The date text comes from the item's create time through TimeFormatter, for both item
        // kinds.
        faxHistoryViewHolder.getDateView().setText(TimeFormatter.INSTANCE.formatDateOrTime(this.context, t.getCreateTime()));
        // The status icon is hidden on every bind. Only the follow-up, loading and voicemail cases
        // below make it visible again.
        faxHistoryViewHolder.getStatusIcon().setVisibility(View.GONE);
        if (t instanceof FaxContactItem) {
            // Name fallback: a null or empty display name becomes the display number, or the
            // known-contact string when the number is also empty. For example, a null name with
            // number "5550100" gives the name "5550100".
            String displayName = t.getDisplayName();
            FaxContactItem faxContactItem = (FaxContactItem) t;
            String displayNumber = faxContactItem.getDisplayNumber();
            if (displayName == null || displayName.length() == 0) {
                if (displayNumber.length() == 0) {
                    displayName = this.context.getString(R.string.zm_pbx_fax_contact_known_695833);
                } else {
                    displayName = displayNumber;
                }
            }
            // When the name equals the number, as after the fallback above, the number row shows
            // the display label instead and is hidden if the label is null or empty. Otherwise it
            // shows the number and is hidden if the number is empty.
            if (Intrinsics.areEqual(displayName, displayNumber)) {
                String label = faxContactItem.getDisplayLabel();
                faxHistoryViewHolder.getNumberView().setVisibility(label != null && label.length() != 0 ? View.VISIBLE : View.GONE);
                faxHistoryViewHolder.getNumberView().setText(label);
            } else {
                faxHistoryViewHolder.getNumberView().setVisibility(displayNumber.length() > 0 ? View.VISIBLE : View.GONE);
                faxHistoryViewHolder.getNumberView().setText(displayNumber);
            }
            // usePrimary rows show the plain name and put the secondary contact in the extra line,
            // using the zm_pbx_fax_details_to_peer_866916 format. A non-null formatted name is
            // combined with the alternate number through ListUtils.concat, and an empty result is
            // replaced by the known-contact string.
            if (faxContactItem.usePrimary()) {
                faxHistoryViewHolder.getNameView().setText(displayName);
                FaxItemActions.Helper helper = FaxItemActions.INSTANCE;
                ContactInfo secondaryContact = faxContactItem.getSecondaryContact();
                String formatName = helper.formatName(secondaryContact != null ? secondaryContact.getName() : null);
                String concat = formatName != null ? ListUtils.concat(formatName, " ", faxContactItem.getFormattedAltNumber()) : faxContactItem.getFormattedAltNumber();
                TextView extraView = faxHistoryViewHolder.getExtraView();
                String string = this.context.getString(R.string.zm_pbx_fax_details_to_peer_866916, concat.length() == 0 ? this.context.getString(R.string.zm_pbx_fax_contact_known_695833) : concat);
                extraView.setText(string);
            } else if (faxContactItem.isStarred()) {
                TextView nameView = faxHistoryViewHolder.getNameView();
                String string2 = this.context.getString(R.string.zm_pbx_fax_details_to_peer_866916, displayName.length() == 0 ? this.context.getString(R.string.zm_pbx_fax_contact_known_695833) : displayName);
                nameView.setText(string2);
                FaxItemActions.Helper helper2 = FaxItemActions.INSTANCE;
                ContactInfo primaryContact = faxContactItem.getPrimaryContact();
                String formatName2 = helper2.formatName(primaryContact != null ? primaryContact.getName() : null);
                String concat2 = formatName2 != null ? ListUtils.concat(formatName2, " ", faxContactItem.getFormattedNumber()) : faxContactItem.getFormattedNumber();
                TextView extraView2 = faxHistoryViewHolder.getExtraView();
                String string3 = this.context.getString(R.string.zm_mm_lbl_sip_register_no_14480, concat2.length() == 0 ? this.context.getString(R.string.zm_pbx_fax_contact_known_695833) : concat2);
                extraView2.setText(string3);
            }
            // A followed-up item that is not yet loaded shows the follow-up icon. Otherwise fax
            // status 3 or 4 starts the animated loading icon. Any other status stops the animation
            // before clearing the drawable, so a recycled row's spinner does not keep running.
            if (!faxContactItem.isFollowedUp() || faxContactItem.isLoaded()) {
                int faxStatus = faxContactItem.getFaxStatus();
                if (faxStatus != 3) {
                    if (faxStatus != 4) {
                        AnimatedImageHelper.stopAnimation(faxHistoryViewHolder.getStatusIcon());
                        faxHistoryViewHolder.getStatusIcon().setImageDrawable(null);
                    } else {
                        faxHistoryViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                        faxHistoryViewHolder.getStatusIcon().setImageDrawable(this.context.getDrawable(R.drawable.zm_ic_loading_light_night_animated));
                        AnimatedImageHelper.startAnimation(faxHistoryViewHolder.getStatusIcon());
                    }
                } else {
                    faxHistoryViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                    faxHistoryViewHolder.getStatusIcon().setImageDrawable(this.context.getDrawable(R.drawable.zm_ic_loading_light_night_animated));
                    AnimatedImageHelper.startAnimation(faxHistoryViewHolder.getStatusIcon());
                }
            } else {
                faxHistoryViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                faxHistoryViewHolder.getStatusIcon().setImageDrawable(this.context.getDrawable(R.drawable.zm_fax_details_tab_follow_up_selected));
            }
            // This is tested after the status branch, so a failed item shows the alert drawable
            // even when the branch above set a loading or follow-up icon, or cleared the icon.
            if (faxContactItem.isFailed()) {
                faxHistoryViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                faxHistoryViewHolder.getStatusIcon().setImageDrawable(this.context.getDrawable(R.drawable.zm_fax_item_icon_alert));
            }
            // A read status of 0 bolds all four text views. The else branch resets them to DEFAULT
            // so recycled rows do not stay bold. updateAccessibility uses the same test for its
            // unread text.
            if (faxContactItem.getReadStatus() == 0) {
                faxHistoryViewHolder.getNameView().setTypeface(Typeface.DEFAULT_BOLD);
                faxHistoryViewHolder.getNumberView().setTypeface(Typeface.DEFAULT_BOLD);
                faxHistoryViewHolder.getExtraView().setTypeface(Typeface.DEFAULT_BOLD);
                faxHistoryViewHolder.getDateView().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                faxHistoryViewHolder.getNameView().setTypeface(Typeface.DEFAULT);
                faxHistoryViewHolder.getNumberView().setTypeface(Typeface.DEFAULT);
                faxHistoryViewHolder.getExtraView().setTypeface(Typeface.DEFAULT);
                faxHistoryViewHolder.getDateView().setTypeface(Typeface.DEFAULT);
            }
            // Delete is hidden while sending or when the item cannot be deleted. This can only hide a
            // button that the mode check above made visible.
            if (FaxItemActions.INSTANCE.isSending(t) || !faxContactItem.canDelete()) {
                faxHistoryViewHolder.getDeleteButton().setVisibility(View.GONE);
            }
        } else if (t instanceof PBXFaxHistoryItem) {
            String displayNumber2 = t.getDisplayNumber();
            faxHistoryViewHolder.getNumberView().setVisibility(displayNumber2 != null && displayNumber2.length() != 0 ? View.VISIBLE : View.GONE);
            faxHistoryViewHolder.getNumberView().setText(displayNumber2);
            PBXFaxHistoryItem pBXFaxHistoryItem = (PBXFaxHistoryItem) t;
            String displayName2 = pBXFaxHistoryItem.getDisplayName();
            faxHistoryViewHolder.getNameView().setText(displayName2.length() > 0 ? this.context.getString(R.string.zm_pbx_fax_details_to_peer_866916, displayName2) : this.context.getString(R.string.zm_pbx_fax_no_recepient_866916));
            FaxItemActions.Helper helper3 = FaxItemActions.INSTANCE;
            ContactInfo primaryContact2 = pBXFaxHistoryItem.getPrimaryContact();
            String formatName3 = helper3.formatName(primaryContact2 != null ? primaryContact2.getName() : null);
            String concat3 = formatName3 != null ? ListUtils.concat(formatName3, " ", pBXFaxHistoryItem.getFormattedNumber()) : pBXFaxHistoryItem.getFormattedNumber();
            TextView extraView3 = faxHistoryViewHolder.getExtraView();
            String string4 = this.context.getString(R.string.zm_mm_lbl_sip_register_no_14480, concat3.length() == 0 ? this.context.getString(R.string.zm_pbx_fax_contact_known_695833) : concat3);
            extraView3.setText(string4);
            // Only a count of exactly 3 shows the animated loading icon, mirroring fax status 3 or
            // 4 for contact items. Every other count stops the animation and clears the icon.
            if (pBXFaxHistoryItem.getCount() == 3) {
                faxHistoryViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                faxHistoryViewHolder.getStatusIcon().setImageDrawable(this.context.getDrawable(R.drawable.zm_ic_loading_light_night_animated));
                AnimatedImageHelper.startAnimation(faxHistoryViewHolder.getStatusIcon());
            } else {
                AnimatedImageHelper.stopAnimation(faxHistoryViewHolder.getStatusIcon());
                faxHistoryViewHolder.getStatusIcon().setImageDrawable(null);
            }
        }
        // This must follow all text and visibility updates, because updateAccessibility reads the
        // name, number, extra and date text and the presence view's visibility back from the
        // holder.
        updateAccessibility(faxHistoryViewHolder, t);
        View itemLayout = faxHistoryViewHolder.getItemLayout();
        // Listeners are replaced on every bind, so each lambda captures this row's item and
        // position rather than those of a previous item bound to the same holder.
        itemLayout.setOnLongClickListener(view -> onActionClick$onItemLongClick(this, t, view));
        faxHistoryViewHolder.getItemLayout().setOnClickListener(view -> onActionClick$onActionClick(this, i, t, view));
        faxHistoryViewHolder.getMoreButton().setOnClickListener(view -> onActionClick$handleItemClick(this, t, view));
        faxHistoryViewHolder.getDeleteButton().setOnClickListener(view -> onActionClick$onCheckboxClick(this, faxHistoryViewHolder, t, view));
    }

    // Builds the content description read by screen readers for the whole row.
    private final void updateAccessibility(FaxHistoryViewHolder faxHistoryViewHolder, T t) {
        Iterable<? extends CharSequence> listOf;
        // All labels are fetched up front. The checked or unchecked label is used only in
        // multi-select mode, and the disabled label only while the item is sending.
        boolean isMultiSelectMode = getCallbacks().isMultiSelectMode();
        String string = this.context.getString(t.isChecked() ? R.string.zm_txt_checkbox_checked_179487 : R.string.zm_txt_checkbox_unchecked_179487);
        String string2 = this.context.getString(R.string.zm_txt_checkbox_179487);
        String string3 = this.context.getString(R.string.zm_msg_button_292937);
        String string4 = this.context.getString(R.string.zm_accessbility_btn_disabled_453189);
        // Presence text is taken from the imgPresences child only when that child exists and the
        // presence view is visible, so a hidden presence view adds nothing.
        ImageView imageView = (ImageView) faxHistoryViewHolder.getPresenceView().findViewById(R.id.imgPresences);
        CharSequence presenceDescription = null;
        if (imageView != null && ViewKt.isVisible(faxHistoryViewHolder.getPresenceView())) {
            presenceDescription = imageView.getContentDescription();
        }
        // The presence, name, number, extra and date texts are joined after blank entries are
        // dropped, so an empty number row or an absent presence adds no stray comma.
        listOf = CollectionsKt.listOf(new CharSequence[]{presenceDescription == null ? "" : presenceDescription, faxHistoryViewHolder.getNameView().getText(), faxHistoryViewHolder.getNumberView().getText(), faxHistoryViewHolder.getExtraView().getText(), faxHistoryViewHolder.getDateView().getText()});
        ArrayList<CharSequence> arrayList = new ArrayList<>();
        for (CharSequence charSequence : listOf) {
            if (!StringsKt.isBlank(charSequence)) {
                arrayList.add(charSequence);
            }
        }
        // The arguments are separator ", ", empty prefix and postfix, and a limit of -1 (no
        // limit), so the "..." truncation marker never appears.
        String joinToString$default = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
        Object obj = null;
        FaxContactItem faxContactItem = t instanceof FaxContactItem ? (FaxContactItem) t : null;
        // The unread and follow-up parts apply only to FaxContactItem. Other types yield empty
        // strings here, which the blank checks below skip.
        String string5 = (faxContactItem == null || faxContactItem.getReadStatus() != 0) ? "" : this.context.getString(R.string.zm_pbx_fax_filter_unread_644913);
        FaxContactItem faxContactItem2 = t instanceof FaxContactItem ? (FaxContactItem) t : null;
        String string6 = (faxContactItem2 != null && faxContactItem2.isFollowedUp()) ? this.context.getString(R.string.zm_sip_voicemail_filter_follow_up_332852) : "";
        FaxItemActions.Helper helper = FaxItemActions.INSTANCE;
        // Sending takes precedence over failed: a sending item never gets the failed text, and
        // only a FaxContactItem can report failure.
        if (helper.isSending(t)) {
            obj = this.context.getString(R.string.zm_pbx_fax_accessibility_sending_913572);
        } else {
            FaxContactItem faxContactItem3 = t instanceof FaxContactItem ? (FaxContactItem) t : null;
            if (faxContactItem3 != null && faxContactItem3.isFailed()) {
                obj = this.context.getString(R.string.zm_pbx_fax_accessibility_send_failed_913572);
            }
        }
        String str = (String) obj;
        if (str == null) {
            str = "";
        }
        // Final order: checked state (multi-select only), unread, row text, follow-up, sending or
        // failed, the role (checkbox in multi-select, button otherwise), then disabled while
        // sending. For example, an unread failed row outside multi-select reads: unread, row text,
        // send-failed, button.
        ArrayList<String> arrayList2 = new ArrayList<>();
        if (isMultiSelectMode) {
            arrayList2.add(string);
        }
        if (!StringsKt.isBlank(string5)) {
            arrayList2.add(string5);
        }
        if (!StringsKt.isBlank(joinToString$default)) {
            arrayList2.add(joinToString$default);
        }
        if (!StringsKt.isBlank(string6)) {
            arrayList2.add(string6);
        }
        if (!StringsKt.isBlank(str)) {
            arrayList2.add(str);
        }
        if (isMultiSelectMode) {
            arrayList2.add(string2);
        } else {
            arrayList2.add(string3);
        }
        if (helper.isSending(t)) {
            arrayList2.add(string4);
        }
        // Set on the holder's root itemView and joined with the same ", " separator as the row
        // text, so the result reads as one flat comma-separated list.
        faxHistoryViewHolder.itemView.setContentDescription(CollectionsKt.joinToString(arrayList2, ", ", "", "", -1, "...", null));
    }
}
