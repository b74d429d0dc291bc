/*
 * Renders one row of a group picker, either a real group through bindGroup or one of four fixed
 * filter rows (anyone, all, starred, new chat). Every constructor inflates zm_contacts_group_item
 * into this layout and caches its children in initViews. Any child may be missing, so each write
 * is guarded. bindGroup sets the avatar, encryption flag, name, member count, description,
 * selection mark and muted state. The filter methods reuse the same children with fixed icons and
 * labels, and in single-select use the check image marks the row whose ID matches the passed
 * session or selection ID.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import unnamed.ListUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.single.MessageViewFactory;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.SessionBriefInfo;

public class MMGroupItemView extends LinearLayout {

    /**
     * Child views cached by initViews; each one stays null if the layout lacks it.
     */
    private AvatarView avatarView;
    private TextView memberCountView;
    private ZmSessionBriefInfoTitleView sessionInfoView;
    private ImageView e2eFlagView;
    private ImageView checkedImageView;
    private ZMCheckedTextView checkBox;
    private TextView nameView;
    private TextView descriptionView;

    /**
     * All four constructors end in initViews, so the children are looked up before any bind call.
     */
    public MMGroupItemView(Context context) {
        super(context);
        initViews();
    }


    public MMGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MMGroupItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root adds the layout's views as children of this row.
        View rootView = inflate(getContext(), R.layout.zm_contacts_group_item, this);
        avatarView = rootView.findViewById(R.id.avatarView);
        memberCountView = rootView.findViewById(R.id.txtMemberNo);
        sessionInfoView = rootView.findViewById(R.id.sessionListItemView);
        e2eFlagView = rootView.findViewById(R.id.imgE2EFlag);
        checkedImageView = rootView.findViewById(R.id.imgChecked);
        checkBox = rootView.findViewById(R.id.check);
        if (sessionInfoView != null) {
            // The name view is the title inside the session info view, so it stays null when that
            // view is absent.
            nameView = sessionInfoView.getTitleView(NavigationRouter.getInstance());
        }
        descriptionView = BuddyAvatarHelper.findDescriptionView(rootView, MessageViewFactory.getInstance());
    }

    /**
     * show curr group item
     */
    public void bindGroup(MMZoomGroup group, String sessionId, boolean showDescription, boolean showCheckBox,
                          boolean isChecked) {
        //show group head icon or img
        if (avatarView != null) {
            // Icon checks run in order: broadcast, then room, then everything else. A room gets
            // the ZCC channel icon first, then the room icon if it is public or a general or open
            // shared space channel, and otherwise the private room icon. A non-room gets the
            // recurring PMC icon, the PMC icon or the generic group icon. Example: a public room
            // that is also a ZCC channel gets the ZCC icon.
            if (group.isBroadcast()) {
                avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                        R.drawable.zm_ic_announcement, null));
            } else if (group.isRoom()) {
                if (group.isZccChannel()) {
                    avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                            R.drawable.zm_ic_avatar_zcc_channel, null));
                } else if (group.isPublic() || group.isGeneralSharedSpaceChannel()
                        || group.isOpenSharedSpaceChannel()) {
                    avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                            R.drawable.zm_ic_avatar_room, null));
                } else {
                    avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                            R.drawable.zm_ic_avatar_private_room, null));
                }
            } else {
                if (group.isPMCGroup()) {
                    if (group.isPMCRecurring()) {
                        avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                                R.drawable.zm_ic_pmc_recurring, null));
                    } else {
                        avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                                R.drawable.zm_ic_pmc, null));
                    }
                } else {
                    avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                            R.drawable.zm_ic_avatar_group, null));
                }

            }

        }

        //e2e img
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(group.isE2E() ? View.VISIBLE : View.GONE);
        }


        // update text
        Context ctx = getContext();
        if ( nameView != null) {
            String gName = group.getGroupName();

            // A general shared space channel shows the localized general channel label followed by
            // the group name in parentheses, so "Design" becomes the label plus " (Design)". An
            // empty name leaves the plain name.
            if (group.isGeneralSharedSpaceChannel()) {
                String rsName = group.getGroupName();

                if (!StringUtils.isEmptyOrNull(rsName)) {
                    gName = ctx.getString(
                            R.string.zm_shared_spaces_general_channel_636397)
                            + " (" + rsName + ")";
                }
            }
            nameView.setText(gName);
            // Muted groups use the secondary text color.
            int color = group.isMuted() ?
                    ctx.getColor(R.color.zm_v2_txt_secondary) : ctx.getColor(R.color.zm_v2_txt_primary_color);
            nameView.setTextColor(color);
        }

        if ( memberCountView != null) {
            // The count is wrapped in parentheses, so 12 becomes "(12)". The view is made visible
            // again because the filter rows hide it.
            memberCountView.setText("(" + group.getMemberCount() + ")");
            memberCountView.setVisibility(View.VISIBLE);
        }

        if (this.descriptionView != null) {
            CharSequence groupDescription = "";

            // A public group always gets the owner line, whatever showDescription is. The owner
            // name, or the admin screen name if it is empty, is put in bold, inserted into the
            // description string and parsed with Html.fromHtml. Another non-room group shows its
            // plain description only when showDescription is set and the description is non-empty;
            // a room that is not public gets none.
            if (group.isPublic()) {
                String ownerName = "";
                // names are escaped so they are not parsed as markup
                if (!StringUtils.isEmptyOrNull(group.getGroupOwnerName())) {
                    ownerName = ListUtils.concat("<b>", TextUtils.htmlEncode(group.getGroupOwnerName()), "</b>");
                } else {
                    String adminName = group.getAdminScreenName();
                    ownerName = ListUtils.concat("<b>", adminName != null ? TextUtils.htmlEncode(adminName) : null, "</b>");
                }

                String group_description_text = ctx.getString(R.string.zm_lbl_contact_group_description, ownerName);
                groupDescription = Html.fromHtml(group_description_text);
            } else if (showDescription && !group.isRoom() &&
                    !StringUtils.isEmptyOrNull(group.getDescription())) {
                groupDescription = group.getDescription();
            }

            // An empty result hides the view, so a row bound earlier does not keep its old text.
            if (!TextUtils.isEmpty(groupDescription)) {
                this.descriptionView.setText((CharSequence) groupDescription);
                this.descriptionView.setVisibility(VISIBLE);
            }
            else{
                this.descriptionView.setVisibility(GONE);
            }
        }

        //set check button
        if (showCheckBox) {//multi select
            // Multi-select shows the checkbox with isChecked and hides the check image.
            // Single-select hides the checkbox and shows the image only when the group ID equals
            // sessionId.
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(isChecked);
            }
            if (checkedImageView != null) {
                checkedImageView.setVisibility(View.GONE);
            }
        } else { //single select
            if (checkedImageView != null) {
                checkedImageView.setVisibility(StringUtils.isSameString(group.getGroupId(), sessionId) ? View.VISIBLE : View.GONE);
            }
            if (checkBox != null) {
                checkBox.setVisibility(View.GONE);
            }
        }

        //mute img
        SessionBriefInfo sessionBriefInfo = new SessionBriefInfo();
        // A fresh SessionBriefInfo carries only the muted flag; its other fields stay at their
        // defaults.
        sessionBriefInfo.setMuted(group.isMuted());
        if (sessionInfoView != null) {
            sessionInfoView.setSessionBriefInfo(sessionBriefInfo, false);
        }
    }

    /**
     * the filter is show anyone item view
     */
    public void showAnyoneFilter(String selectId) {
        // Filter rows reuse the group layout with a fixed avatar and a fixed label, and they hide
        // the encryption flag, the count and the description. The checkbox is not touched here, so
        // it keeps whatever visibility an earlier bindGroup gave it.
        if (avatarView != null) {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                    R.drawable.zm_ic_avatar_all_session, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(GONE);
        }

        if (memberCountView != null) {
            memberCountView.setVisibility(GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(GONE);
        }

        if (nameView != null) {
            nameView.setText(R.string.zm_lbl_filters_sent_by_anyone_212356);
        }

        // Checked only when selectId equals the anyone marker string.
        if (checkedImageView != null) {
            checkedImageView.setVisibility(
                    StringUtils.isSameString(selectId,
                            "search_member_selected_type_anyone_jid") ? VISIBLE : GONE);
        }
    }

    /**
     * the filter is show all item view
     */
    public void showAllFilter(String selectId) {

        // Same shape as the anyone row, with the all-sessions label; the check image follows the
        // all-session marker.
        if (avatarView != null) {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                    R.drawable.zm_ic_avatar_all_session, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(GONE);
        }

        if (nameView != null) {
            nameView.setText(R.string.zm_lbl_filters_search_type_all_365159);
        }

        if (checkedImageView != null) {
            checkedImageView.setVisibility(
                    StringUtils.isSameString(selectId,
                            "filter_selected_type_all_session_id") ? VISIBLE : GONE);
        }
    }

    /**
     * the filter is show starred info item view
     */
    public void showStarredFilter(String selectId) {

        // Same shape again, with the starred icon and label and the starred marker for the check
        // image.
        if (avatarView != null) {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                    R.drawable.zm_starred_avatar_v2, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(GONE);
        }

        if (nameView != null) {
            nameView.setText(R.string.zm_mme_starred_message_title_name_274700);
        }

        if (checkedImageView != null) {
            checkedImageView.setVisibility(
                    StringUtils.isSameString(selectId,
                            "filter_selected_type_starred_session_id") ? VISIBLE : GONE);
        }
    }

    /**
     * the filter is new chat item view
     */
    public void showNewChatFilter(String selectId) {

        // Unlike the other filter rows, this one shows selectId as the name after passing it
        // through safeString. The description is shown with fixed text, and the check image is
        // always hidden.
        if (avatarView != null) {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(
                    R.drawable.zm_ic_new_chat, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(GONE);
        }
        if (nameView != null) {
            nameView.setText(StringUtils.safeString(selectId));
        }
        if (descriptionView != null) {
            descriptionView.setText(R.string.zm_lbl_meeting2chat_new_chat_desc_283901);
            descriptionView.setVisibility(VISIBLE);
        }

        if (checkedImageView != null) {
            checkedImageView.setVisibility(GONE);
        }
    }
}
