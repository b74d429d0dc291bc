package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;

/**
 * A row of a contact picker: the avatar and name of a contact or channel, the channel's end-to-end
 * mark, a contact's external label, e-mail address, note and presence, and the check box.
 */
public class MMSelectContactsListItemView extends LinearLayout {

    private AvatarView avatarView;
    private TextView nameView;
    private ImageView e2eFlagView;
    private TextView externalUserView;
    private TextView emailView;
    private TextView noteView;
    private PresenceStateView presenceView;
    private ZMCheckedTextView checkView;
    /** The presence panel stays hidden whatever a bind asks. */
    private boolean hidePresencePanel;

    public MMSelectContactsListItemView(Context context) {
        super(context);
        initViews();
    }

    public MMSelectContactsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        View rootView = inflate(getContext(), R.layout.zm_mm_select_contacts_list_item, this);
        avatarView = rootView.findViewById(R.id.avatarView);
        nameView = rootView.findViewById(R.id.txtScreenName);
        e2eFlagView = rootView.findViewById(R.id.imgE2EFlag);
        externalUserView = rootView.findViewById(R.id.txtExternalUser);
        emailView = rootView.findViewById(R.id.txtEmail);
        noteView = rootView.findViewById(R.id.txtNote);
        presenceView = rootView.findViewById(R.id.presenceStateView);
        checkView = rootView.findViewById(R.id.check);
        presenceView.initStyle();
    }

    /** Sets the row up for item (an empty row for null), with its check box shown or not. */
    public void initView(@Nullable MMSelectContactsListItem item, boolean checkVisible) {
        setCheckVisible(checkVisible);
        setContactItem(item, false);
    }

    /**
     * Shows the contact of item: its avatar, name, check state and, when showExternalUserLabel, the
     * label of a contact of another account. A null item (or one without a contact) empties the row.
     */
    public void setContactItem(@Nullable MMSelectContactsListItem item, boolean showExternalUserLabel) {
        ZmBuddyMetaInfo buddy = item == null ? null : item.getAddrBookItem();
        if (item == null) {
            setScreenName(null);
            avatarView.show(new AvatarView.ParamsBuilder(0, true));
        } else {
            setScreenName(item.getScreenName());
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setName(item.getScreenName(), item.getBuddyJid())
                    .setPath(buddy == null ? null : buddy.getAvatarPath()));
            setChecked(item.isChecked());
            setCheckDisabled(item.isDisable());
        }
        setExternalLabel(showExternalUserLabel && buddy != null && buddy.isExternalUser()
                ? getContext().getString(R.string.zm_lbl_external_acc_128508) : null);
        e2eFlagView.setVisibility(GONE);
        setEmail(null);
        setNote(null);
        setPresence(null);
    }

    /** The presence panel never shows (the picker lists presence nowhere). */
    public void setHidePresencePanel(boolean hide) {
        this.hidePresencePanel = hide;
        if (hide) {
            presenceView.setVisibility(GONE);
        }
    }

    public void setCheckVisible(boolean visible) {
        checkView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    /** The row's check may not be changed (shown dimmed). */
    public void setCheckDisabled(boolean disabled) {
        checkView.setEnabled(!disabled);
        setEnabled(!disabled);
    }

    public void setScreenName(@Nullable CharSequence name) {
        nameView.setText(name);
    }

    /** Shows the drawable as the avatar (a channel's or group's). */
    public void setAvatar(int resId) {
        avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(resId, null));
    }

    public void setAvatarVisible(boolean visible) {
        avatarView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The end-to-end mark shows for a channel whose chat is encrypted end to end. */
    public void setmE2eFlag(@NonNull MMSelectGroupsListItem item) {
        e2eFlagView.setVisibility(MessengerModule.getInstance().isE2EChat(item.getItemId()) ? VISIBLE : GONE);
    }

    /**
     * In folder mode, a chat (itemId) that is in the folder already shows checked and may not be
     * unchecked.
     */
    public void setFolderInfo(boolean folderMode, @Nullable String folderId, @Nullable String itemId) {
        if (!folderMode || TextUtils.isEmpty(folderId) || TextUtils.isEmpty(itemId)) {
            return;
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomPersonalFolderMgr folderMgr = messenger == null ? null : messenger.getZoomPersonalFolderMgr();
        List<String> members = folderMgr == null ? null : folderMgr.getFolderMembers(folderId);
        if (members != null && members.contains(itemId)) {
            setChecked(true);
            setCheckDisabled(true);
        }
    }

    /** A channel's row: no contact labels, e-mail, note or presence. */
    public void setIconsAndLabels(@NonNull MMSelectGroupsListItem item) {
        setExternalLabel(null);
        setEmail(null);
        setNote(null);
        setPresence(null);
    }

    /** The external label with that text; hidden for null. */
    public void setExternalLabel(@Nullable String label) {
        externalUserView.setText(label);
        externalUserView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /** The e-mail address under the name; hidden for an empty one. */
    public void setEmail(@Nullable String email) {
        emailView.setText(email);
        emailView.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);
    }

    /** The note under the name; hidden for an empty one. */
    public void setNote(@Nullable String note) {
        noteView.setText(note);
        noteView.setVisibility(TextUtils.isEmpty(note) ? GONE : VISIBLE);
    }

    /** The contact's presence; hidden for null or while the panel is hidden. */
    public void setPresence(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null || hidePresencePanel) {
            presenceView.reset();
            presenceView.setVisibility(GONE);
            return;
        }
        presenceView.setState(buddy);
        presenceView.refresh();
        presenceView.setVisibility(VISIBLE);
    }
}
