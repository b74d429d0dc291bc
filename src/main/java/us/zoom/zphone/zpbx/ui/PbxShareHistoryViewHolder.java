/*
 * Binds one share recipient into a row of the history cover's share list: name, email, a localized
 * shared label followed by the formatted share time, and an avatar. The avatar comes from buddy
 * metadata looked up by the recipient's value. A placeholder drawable is shown when the value is
 * empty or no buddy is found.
 */
package us.zoom.zphone.zpbx.ui;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmItemPbxHistoryCoverSummaryShareHistoryBinding;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.ShareRecipient;

public final class PbxShareHistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private final ZmItemPbxHistoryCoverSummaryShareHistoryBinding binding;

    public static final int $stable = 8;

    public PbxShareHistoryViewHolder(ZmItemPbxHistoryCoverSummaryShareHistoryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(ShareRecipient shareRecipient) {
        this.binding.tvBuddyName.setText(shareRecipient.getName());
        this.binding.tvEmail.setText(shareRecipient.getEmail());
        // The label and the time are joined by one space: the shared tag string, a space, then
        // TimeFormatUtils' text for getSharedTime().
        this.binding.tvShareTime.setText(this.binding.tvShareTime.getContext().getString(R.string.zm_sip_caller_id_tag_shared_241111) + " " + TimeFormatUtils.formatDateTime(this.binding.tvShareTime.getContext(), shareRecipient.getSharedTime()));
        ZmBuddyMetaInfo zmBuddyMetaInfo = null;
        String value = shareRecipient.getValue();
        // Skips the lookup for a null or empty value, which leaves the metadata null so the
        // placeholder branch runs.
        if (!StringUtils.isEmptyOrNull(value)) {
            zmBuddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(value, null);
        }
        AvatarView avatarView = this.binding.avatarView;
        if (zmBuddyMetaInfo != null) {
            avatarView.show(BuddyAvatarHelper.getAvatarInfo(zmBuddyMetaInfo));
        } else {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null));
        }
    }
}
