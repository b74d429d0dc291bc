/*
 * Binds the views of the zm_mm_chat_info layout to typed fields, so callers get each view without
 * searching the tree themselves. Either inflate overload turns the layout into views, may attach
 * them to a parent, and then passes the root to bind. bind looks up 108 child IDs one after
 * another, casts each result to the class its field declares, and passes all of them to the
 * private constructor, which stores them together with the LinearLayout root. A caller that
 * already holds an inflated tree can call bind directly instead. After that the binding holds only
 * final references, and getRoot returns the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.MMChatInfoInviteLinkOnBoardingWindow;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Implements ViewBinding, whose single method is getRoot. Instances come only from the private
 * constructor, which is reached through bind, either directly or through either inflate overload,
 * so every instance has passed the full lookup chain. All 109 references are final and set once.
 * The class keeps no other state and never reads the view tree again after bind, so if views are
 * later removed from or replaced in the tree, these fields still point at the original objects.
 */
public final class ZmMmChatInfoBinding implements ViewBinding {
    /**
     * TextView found under R.id.alertTextView. bind's cast accepts a TextView or any subclass of
     * it; a view of an unrelated class under this ID fails the cast.
     */
    @NonNull
    public final TextView alertTextView;
    /**
     * LinearLayout found under R.id.app_bots_layout. The field name is the ID turned from snake
     * case into camel case, and the same mapping holds for every underscored ID below.
     */
    @NonNull
    public final LinearLayout appBotsLayout;
    /**
     * TextView found under R.id.app_bots_tv. bind searches for it from the root, not from
     * appBotsLayout, so nothing here checks that one sits inside the other.
     */
    @NonNull
    public final TextView appBotsTv;
    /**
     * AvatarView found under R.id.avatarView. It is a separate reference from channelAvatarView,
     * which has its own ID and is of the same class.
     */
    @NonNull
    public final AvatarView avatarView;
    /**
     * Declared as LinearLayout because bind casts the view under R.id.btnClearHistory to
     * LinearLayout. A Button under that ID would fail the cast, whatever the name suggests.
     */
    @NonNull
    public final LinearLayout btnClearHistory;
    /**
     * ZMSettingsCategory found under R.id.channelAvatarPanel. If the layout changes this view's
     * class, the field type, the constructor parameter and the cast in bind must all change
     * together.
     */
    @NonNull
    public final ZMSettingsCategory channelAvatarPanel;
    /**
     * The second AvatarView field, from R.id.channelAvatarView. bind searches for it one step
     * after channelAvatarPanel, so a missing panel is the one reported when both are absent.
     */
    @NonNull
    public final AvatarView channelAvatarView;
    /**
     * LinearLayout found under R.id.channel_email_layout. It is required like every other field,
     * so a layout variant without this ID cannot be bound by this class at all.
     */
    @NonNull
    public final LinearLayout channelEmailLayout;
    /**
     * TextView found under R.id.channel_email_tv. The binding only stores the reference; any text
     * on it comes from the layout or from callers, never from this class.
     */
    @NonNull
    public final TextView channelEmailTv;
    /**
     * ZMCheckedTextView found under R.id.chkAlertAvailable. It is the first of five fields of that
     * class, and bind casts each of them to it rather than to TextView.
     */
    @NonNull
    public final ZMCheckedTextView chkAlertAvailable;
    /**
     * ZMCheckedTextView found under R.id.chkBlockUser. bind sets no checked state, so the view
     * starts in whatever state the inflated layout gave it.
     */
    @NonNull
    public final ZMCheckedTextView chkBlockUser;
    /**
     * ZMCheckedTextView found under R.id.chkMute. This class attaches no listener to it or to any
     * other view; callers must wire any behaviour themselves.
     */
    @NonNull
    public final ZMCheckedTextView chkMute;
    /**
     * ZMCheckedTextView found under R.id.chkNotification. It is a different view from
     * optionNotification and notificationLayout, which are LinearLayouts under their own IDs.
     */
    @NonNull
    public final ZMCheckedTextView chkNotification;
    /**
     * The last of the five ZMCheckedTextView fields, from R.id.chkUnreadCount. Its lookup comes
     * early in the chain, so a failure on any of these five is reported before any later ID.
     */
    @NonNull
    public final ZMCheckedTextView chkUnreadCount;
    /**
     * LinearLayout found under R.id.cmcMeetingDetailLayout. Its name resembles
     * cmcMeetingDetailPanel, but the two are cast to different classes and cannot trade IDs in the
     * layout.
     */
    @NonNull
    public final LinearLayout cmcMeetingDetailLayout;
    /**
     * ZMSettingsCategory found under R.id.cmcMeetingDetailPanel. It is one of twelve fields
     * declared with that class.
     */
    @NonNull
    public final ZMSettingsCategory cmcMeetingDetailPanel;
    /**
     * LinearLayout found under R.id.deeplink_layout. It is independent of deeplinkLayout2, and
     * both must exist for bind to succeed.
     */
    @NonNull
    public final LinearLayout deeplinkLayout;
    /**
     * LinearLayout found under R.id.deeplink_layout2. The trailing digit of the ID is kept
     * unchanged in the field name.
     */
    @NonNull
    public final LinearLayout deeplinkLayout2;
    /**
     * Declared as ZMSettingsCategory even though the name ends in Layout; the type follows the
     * cast bind applies to R.id.deeplink_panel_layout.
     */
    @NonNull
    public final ZMSettingsCategory deeplinkPanelLayout;
    /**
     * TextView found under R.id.deeplink_textview. bind searches for it after the panel and both
     * deeplink layouts.
     */
    @NonNull
    public final TextView deeplinkTextview;
    /**
     * TextView found under R.id.deeplink_textview2. It is held in a separate field from
     * deeplinkTextview, even though the two are of the same class.
     */
    @NonNull
    public final TextView deeplinkTextview2;
    /**
     * ZMSimpleEmojiTextView found under R.id.description_info_tv. It is the first of seven fields
     * declared with that class.
     */
    @NonNull
    public final ZMSimpleEmojiTextView descriptionInfoTv;
    /**
     * LinearLayout found under R.id.description_layout. As with the other fields, no parent or
     * child relation to descriptionInfoTv or descriptionLblTv is checked.
     */
    @NonNull
    public final LinearLayout descriptionLayout;
    /**
     * TextView found under R.id.description_lbl_tv. It is declared as a plain TextView, unlike its
     * neighbour descriptionInfoTv.
     */
    @NonNull
    public final TextView descriptionLblTv;
    /**
     * TextView found under R.id.e2e_chat_hint_txt. The digits in the ID stay as they are in the
     * field name.
     */
    @NonNull
    public final TextView e2eChatHintTxt;
    /**
     * ZMPrismButton found under R.id.folderBtn. It is one of two fields of that class; the other
     * is starredBtn.
     */
    @NonNull
    public final ZMPrismButton folderBtn;
    /**
     * ZMSimpleEmojiTextView found under R.id.group_description_text_view. The field type must
     * match the class the layout declares for this ID.
     */
    @NonNull
    public final ZMSimpleEmojiTextView groupDescriptionTextView;
    /**
     * ZMSettingsCategory found under R.id.group_info_category. It is held apart from
     * groupInfoLayout, which is a ConstraintLayout.
     */
    @NonNull
    public final ZMSettingsCategory groupInfoCategory;
    /**
     * The only ConstraintLayout field, from R.id.group_info_layout. If that view's class changes
     * in the layout, bind fails at this cast until the field is updated.
     */
    @NonNull
    public final ConstraintLayout groupInfoLayout;
    /**
     * TextView found under R.id.group_notification_info_tv. It is separate from notificationLblTv,
     * which has its own ID.
     */
    @NonNull
    public final TextView groupNotificationInfoTv;
    /**
     * ZMSimpleEmojiTextView found under R.id.group_title_text_view. Its type differs from
     * lblGroupInfo, which is a plain TextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView groupTitleTextView;
    /**
     * ImageView found under R.id.imgDescriptionArrow. It is the first of four ImageView fields,
     * whose lookups in bind are consecutive.
     */
    @NonNull
    public final ImageView imgDescriptionArrow;
    /**
     * ImageView found under R.id.imgNotificationArrow. An ImageButton under this ID would also
     * pass the cast, because ImageButton extends ImageView.
     */
    @NonNull
    public final ImageView imgNotificationArrow;
    /**
     * ImageView found under R.id.imgSharedSpaceArrow. It is separate from sharedSpace,
     * lblSharedSpace and txtSharedSpace, which each have their own ID.
     */
    @NonNull
    public final ImageView imgSharedSpaceArrow;
    /**
     * ImageView found under R.id.imgTopicArrow. It is the last of the four ImageView fields.
     */
    @NonNull
    public final ImageView imgTopicArrow;
    /**
     * LinearLayout found under R.id.invite_by_link_layout_v2. The v2 suffix of the ID becomes V2
     * in the field name.
     */
    @NonNull
    public final LinearLayout inviteByLinkLayoutV2;
    /**
     * TextView found under R.id.invite_by_link_v2. bind searches for it right after
     * inviteByLinkLayoutV2.
     */
    @NonNull
    public final TextView inviteByLinkV2;
    /**
     * MMChatInfoInviteLinkOnBoardingWindow found under R.id.invite_link_onboarding_window. bind
     * finds it by ID in the view tree like every other child, so it must be a View inside the
     * inflated layout.
     */
    @NonNull
    public final MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow;
    /**
     * LinearLayout found under R.id.layout_txt_classify_level. It is held apart from
     * txtClassifyLevel, which is a TextView with its own ID.
     */
    @NonNull
    public final LinearLayout layoutTxtClassifyLevel;
    /**
     * TextView found under R.id.lblGroupInfo.
     */
    @NonNull
    public final TextView lblGroupInfo;
    /**
     * TextView found under R.id.lblSharedSpace.
     */
    @NonNull
    public final TextView lblSharedSpace;
    /**
     * TextView found under R.id.members_can_not_invite_text. It is required even though
     * membersInviteLayout and membersInviteTv are also required.
     */
    @NonNull
    public final TextView membersCanNotInviteText;
    /**
     * LinearLayout found under R.id.members_count_layout.
     */
    @NonNull
    public final LinearLayout membersCountLayout;
    /**
     * TextView found under R.id.members_count_tv. The class stores no count value, only the view.
     */
    @NonNull
    public final TextView membersCountTv;
    /**
     * LinearLayout found under R.id.members_invite_layout.
     */
    @NonNull
    public final LinearLayout membersInviteLayout;
    /**
     * TextView found under R.id.members_invite_tv.
     */
    @NonNull
    public final TextView membersInviteTv;
    /**
     * LinearLayout found under R.id.mention_groups_layout.
     */
    @NonNull
    public final LinearLayout mentionGroupsLayout;
    /**
     * TextView found under R.id.mention_groups_tv.
     */
    @NonNull
    public final TextView mentionGroupsTv;
    /**
     * Declared as LinearLayout, although most fields ending in Panel are ZMSettingsCategory. The
     * type follows the cast bind applies to R.id.mutePanel.
     */
    @NonNull
    public final LinearLayout mutePanel;
    /**
     * LinearLayout found under R.id.notification_layout. It is a different field from
     * optionNotification even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout notificationLayout;
    /**
     * TextView found under R.id.notification_lbl_tv.
     */
    @NonNull
    public final TextView notificationLblTv;
    /**
     * LinearLayout found under R.id.one_chat_info_layout. It is separate from oneChatInfoPanel,
     * which is a ZMSettingsCategory.
     */
    @NonNull
    public final LinearLayout oneChatInfoLayout;
    /**
     * ZMSettingsCategory found under R.id.one_chat_info_panel.
     */
    @NonNull
    public final ZMSettingsCategory oneChatInfoPanel;
    /**
     * LinearLayout found under R.id.one_chat_invite_layout.
     */
    @NonNull
    public final LinearLayout oneChatInviteLayout;
    /**
     * TextView found under R.id.one_chat_invite_tv.
     */
    @NonNull
    public final TextView oneChatInviteTv;
    /**
     * ZMSettingsCategory found under R.id.one_chat_option_panel.
     */
    @NonNull
    public final ZMSettingsCategory oneChatOptionPanel;
    /**
     * LinearLayout found under R.id.optionBlockUser. It is the first of twelve option-prefixed
     * LinearLayout fields, all searched one after another in bind.
     */
    @NonNull
    public final LinearLayout optionBlockUser;
    /**
     * LinearLayout found under R.id.optionCopyGroup. It is held apart from txtCopyGroup, which is
     * searched much later in the chain.
     */
    @NonNull
    public final LinearLayout optionCopyGroup;
    /**
     * LinearLayout found under R.id.optionGroupClassifyLevel.
     */
    @NonNull
    public final LinearLayout optionGroupClassifyLevel;
    /**
     * LinearLayout found under R.id.optionMoreOptions. Its name resembles panelMoreOptions, which
     * is a ZMSettingsCategory.
     */
    @NonNull
    public final LinearLayout optionMoreOptions;
    /**
     * LinearLayout found under R.id.optionNotification.
     */
    @NonNull
    public final LinearLayout optionNotification;
    /**
     * LinearLayout found under R.id.optionPinHistory.
     */
    @NonNull
    public final LinearLayout optionPinHistory;
    /**
     * LinearLayout found under R.id.optionShareDocs. It is the first of four optionShare fields.
     */
    @NonNull
    public final LinearLayout optionShareDocs;
    /**
     * LinearLayout found under R.id.optionShareFiles. It is a different view from panelShareFiles,
     * which is a ZMSettingsCategory.
     */
    @NonNull
    public final LinearLayout optionShareFiles;
    /**
     * LinearLayout found under R.id.optionShareImages.
     */
    @NonNull
    public final LinearLayout optionShareImages;
    /**
     * LinearLayout found under R.id.optionShareWhiteboards.
     */
    @NonNull
    public final LinearLayout optionShareWhiteboards;
    /**
     * LinearLayout found under R.id.optionStarredMessage.
     */
    @NonNull
    public final LinearLayout optionStarredMessage;
    /**
     * LinearLayout found under R.id.optionTopic. It is the last of the twelve option-prefixed
     * fields.
     */
    @NonNull
    public final LinearLayout optionTopic;
    /**
     * ZMSettingsCategory found under R.id.panelActions.
     */
    @NonNull
    public final ZMSettingsCategory panelActions;
    /**
     * Declared as TextView even though its name starts with panel; the type follows the cast bind
     * applies to R.id.panelActionsEmail.
     */
    @NonNull
    public final TextView panelActionsEmail;
    /**
     * Declared as LinearLayout, unlike the ZMSettingsCategory fields panelActions, panelMembers,
     * panelMoreOptions and panelShareFiles. The type follows the cast for
     * R.id.panelAlertAvailable.
     */
    @NonNull
    public final LinearLayout panelAlertAvailable;
    /**
     * ZMSettingsCategory found under R.id.panelMembers.
     */
    @NonNull
    public final ZMSettingsCategory panelMembers;
    /**
     * TextView found under R.id.panelMembersTitle.
     */
    @NonNull
    public final TextView panelMembersTitle;
    /**
     * ZMSettingsCategory found under R.id.panelMoreOptions.
     */
    @NonNull
    public final ZMSettingsCategory panelMoreOptions;
    /**
     * ZMSettingsCategory found under R.id.panelShareFiles.
     */
    @NonNull
    public final ZMSettingsCategory panelShareFiles;
    /**
     * The only ImageButton field, from R.id.qr_image_button. bind casts to ImageButton, so a plain
     * ImageView under this ID fails.
     */
    @NonNull
    public final ImageButton qrImageButton;
    /**
     * Declared as plain View, and bind applies no cast to it. Any view class under
     * R.id.qr_invite_divider is accepted; only its absence fails the bind.
     */
    @NonNull
    public final View qrInviteDivider;
    /**
     * Plain View from R.id.qr_invite_divider2, also uncast. It is a separate view from
     * qrInviteDivider, so both IDs must be present.
     */
    @NonNull
    public final View qrInviteDivider2;
    /**
     * LinearLayout found under R.id.queue_members_layout.
     */
    @NonNull
    public final LinearLayout queueMembersLayout;
    /**
     * TextView found under R.id.queue_members_tv.
     */
    @NonNull
    public final TextView queueMembersTv;
    /**
     * LinearLayout found under R.id.search_content_layout.
     */
    @NonNull
    public final LinearLayout searchContentLayout;
    /**
     * TextView found under R.id.search_content_tv.
     */
    @NonNull
    public final TextView searchContentTv;
    /**
     * LinearLayout found under R.id.sharedSpace.
     */
    @NonNull
    public final LinearLayout sharedSpace;
    /**
     * The second ZMPrismButton field, from R.id.starredBtn. It is held apart from
     * optionStarredMessage and txtStarredMessage.
     */
    @NonNull
    public final ZMPrismButton starredBtn;
    /**
     * TextView found under R.id.textbBlock, with the ID and the field name identical.
     */
    @NonNull
    public final TextView textbBlock;
    /**
     * The only ZMPrismDefaultTopBar field, from R.id.topBar.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    /**
     * ZMSettingsCategory found under R.id.topic_and_desc_panel.
     */
    @NonNull
    public final ZMSettingsCategory topicAndDescPanel;
    /**
     * TextView found under R.id.tvCmcMeetingDetail. It is a plain TextView, while
     * cmcMeetingDetailLayout and cmcMeetingDetailPanel have other classes.
     */
    @NonNull
    public final TextView tvCmcMeetingDetail;
    /**
     * TextView found under R.id.txt_classify_level.
     */
    @NonNull
    public final TextView txtClassifyLevel;
    /**
     * TextView found under R.id.txtClearHistory. It is separate from btnClearHistory, which is a
     * LinearLayout.
     */
    @NonNull
    public final TextView txtClearHistory;
    /**
     * TextView found under R.id.txtCopyGroup.
     */
    @NonNull
    public final TextView txtCopyGroup;
    /**
     * ZMSimpleEmojiTextView found under R.id.txtCustomMessage.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtCustomMessage;
    /**
     * TextView found under R.id.txt_group_default_classify_level. Its ID is longer than
     * txt_classify_level, so the two cannot be confused by prefix.
     */
    @NonNull
    public final TextView txtGroupDefaultClassifyLevel;
    /**
     * TextView found under R.id.txtMoreOptions.
     */
    @NonNull
    public final TextView txtMoreOptions;
    /**
     * TextView found under R.id.txtMute. It is separate from chkMute and mutePanel.
     */
    @NonNull
    public final TextView txtMute;
    /**
     * TextView found under R.id.txtMuteDes.
     */
    @NonNull
    public final TextView txtMuteDes;
    /**
     * TextView found under R.id.txtPinHistory.
     */
    @NonNull
    public final TextView txtPinHistory;
    /**
     * ZMSimpleEmojiTextView found under R.id.txtScreenName.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    /**
     * TextView found under R.id.txtShareDocs. It is the first of four txtShare TextViews.
     */
    @NonNull
    public final TextView txtShareDocs;
    /**
     * TextView found under R.id.txtShareFiles.
     */
    @NonNull
    public final TextView txtShareFiles;
    /**
     * TextView found under R.id.txtShareImages.
     */
    @NonNull
    public final TextView txtShareImages;
    /**
     * TextView found under R.id.txtShareWhiteboards. It comes before txtSharedSpace in both the
     * field order and the lookup order, because uppercase W sorts before lowercase d.
     */
    @NonNull
    public final TextView txtShareWhiteboards;
    /**
     * ZMSimpleEmojiTextView found under R.id.txtSharedSpace.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtSharedSpace;
    /**
     * TextView found under R.id.txtStarredMessage.
     */
    @NonNull
    public final TextView txtStarredMessage;
    /**
     * ZMSimpleEmojiTextView found under R.id.txtTopic. It is the last of the seven fields of that
     * class.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtTopic;
    /**
     * ZMSettingsCategory found under R.id.unread_and_notification. It is the last of the twelve
     * fields of that class.
     */
    @NonNull
    public final ZMSettingsCategory unreadAndNotification;
    /**
     * TextView found under R.id.unreadLabel.
     */
    @NonNull
    public final TextView unreadLabel;
    /**
     * LinearLayout found under R.id.unread_layout. It is the final field that bind resolves.
     */
    @NonNull
    public final LinearLayout unreadLayout;
    /**
     * The view given to bind itself, not a child found by ID. It stays private and is reached
     * through getRoot, and it is cast to LinearLayout only when bind builds the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    private ZmMmChatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTextView, @NonNull LinearLayout appBotsLayout, @NonNull TextView appBotsTv, @NonNull AvatarView avatarView, @NonNull LinearLayout btnClearHistory, @NonNull ZMSettingsCategory channelAvatarPanel, @NonNull AvatarView channelAvatarView, @NonNull LinearLayout channelEmailLayout, @NonNull TextView channelEmailTv, @NonNull ZMCheckedTextView chkAlertAvailable, @NonNull ZMCheckedTextView chkBlockUser, @NonNull ZMCheckedTextView chkMute, @NonNull ZMCheckedTextView chkNotification, @NonNull ZMCheckedTextView chkUnreadCount, @NonNull LinearLayout cmcMeetingDetailLayout, @NonNull ZMSettingsCategory cmcMeetingDetailPanel, @NonNull LinearLayout deeplinkLayout, @NonNull LinearLayout deeplinkLayout2, @NonNull ZMSettingsCategory deeplinkPanelLayout, @NonNull TextView deeplinkTextview, @NonNull TextView deeplinkTextview2, @NonNull ZMSimpleEmojiTextView descriptionInfoTv, @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionLblTv, @NonNull TextView e2eChatHintTxt, @NonNull ZMPrismButton folderBtn, @NonNull ZMSimpleEmojiTextView groupDescriptionTextView, @NonNull ZMSettingsCategory groupInfoCategory, @NonNull ConstraintLayout groupInfoLayout, @NonNull TextView groupNotificationInfoTv, @NonNull ZMSimpleEmojiTextView groupTitleTextView, @NonNull ImageView imgDescriptionArrow, @NonNull ImageView imgNotificationArrow, @NonNull ImageView imgSharedSpaceArrow, @NonNull ImageView imgTopicArrow, @NonNull LinearLayout inviteByLinkLayoutV2, @NonNull TextView inviteByLinkV2, @NonNull MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow, @NonNull LinearLayout layoutTxtClassifyLevel, @NonNull TextView lblGroupInfo, @NonNull TextView lblSharedSpace, @NonNull TextView membersCanNotInviteText, @NonNull LinearLayout membersCountLayout, @NonNull TextView membersCountTv, @NonNull LinearLayout membersInviteLayout, @NonNull TextView membersInviteTv, @NonNull LinearLayout mentionGroupsLayout, @NonNull TextView mentionGroupsTv, @NonNull LinearLayout mutePanel, @NonNull LinearLayout notificationLayout, @NonNull TextView notificationLblTv, @NonNull LinearLayout oneChatInfoLayout, @NonNull ZMSettingsCategory oneChatInfoPanel, @NonNull LinearLayout oneChatInviteLayout, @NonNull TextView oneChatInviteTv, @NonNull ZMSettingsCategory oneChatOptionPanel, @NonNull LinearLayout optionBlockUser, @NonNull LinearLayout optionCopyGroup, @NonNull LinearLayout optionGroupClassifyLevel, @NonNull LinearLayout optionMoreOptions, @NonNull LinearLayout optionNotification, @NonNull LinearLayout optionPinHistory, @NonNull LinearLayout optionShareDocs, @NonNull LinearLayout optionShareFiles, @NonNull LinearLayout optionShareImages, @NonNull LinearLayout optionShareWhiteboards, @NonNull LinearLayout optionStarredMessage, @NonNull LinearLayout optionTopic, @NonNull ZMSettingsCategory panelActions, @NonNull TextView panelActionsEmail, @NonNull LinearLayout panelAlertAvailable, @NonNull ZMSettingsCategory panelMembers, @NonNull TextView panelMembersTitle, @NonNull ZMSettingsCategory panelMoreOptions, @NonNull ZMSettingsCategory panelShareFiles, @NonNull ImageButton qrImageButton, @NonNull View qrInviteDivider, @NonNull View qrInviteDivider2, @NonNull LinearLayout queueMembersLayout, @NonNull TextView queueMembersTv, @NonNull LinearLayout searchContentLayout, @NonNull TextView searchContentTv, @NonNull LinearLayout sharedSpace, @NonNull ZMPrismButton starredBtn, @NonNull TextView textbBlock, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMSettingsCategory topicAndDescPanel, @NonNull TextView tvCmcMeetingDetail, @NonNull TextView txtClassifyLevel, @NonNull TextView txtClearHistory, @NonNull TextView txtCopyGroup, @NonNull ZMSimpleEmojiTextView txtCustomMessage, @NonNull TextView txtGroupDefaultClassifyLevel, @NonNull TextView txtMoreOptions, @NonNull TextView txtMute, @NonNull TextView txtMuteDes, @NonNull TextView txtPinHistory, @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull TextView txtShareDocs, @NonNull TextView txtShareFiles, @NonNull TextView txtShareImages, @NonNull TextView txtShareWhiteboards, @NonNull ZMSimpleEmojiTextView txtSharedSpace, @NonNull TextView txtStarredMessage, @NonNull ZMSimpleEmojiTextView txtTopic, @NonNull ZMSettingsCategory unreadAndNotification, @NonNull TextView unreadLabel, @NonNull LinearLayout unreadLayout) {
        // The root is assigned first to match its place as the first parameter; the 108 child
        // fields follow in declaration order.
        this.rootView = rootView;
        // The first child field assignment; each later assignment copies one more parameter in the
        // same order the fields are declared.
        this.alertTextView = alertTextView;
        this.appBotsLayout = appBotsLayout;
        this.appBotsTv = appBotsTv;
        this.avatarView = avatarView;
        this.btnClearHistory = btnClearHistory;
        this.channelAvatarPanel = channelAvatarPanel;
        this.channelAvatarView = channelAvatarView;
        this.channelEmailLayout = channelEmailLayout;
        this.channelEmailTv = channelEmailTv;
        this.chkAlertAvailable = chkAlertAvailable;
        this.chkBlockUser = chkBlockUser;
        this.chkMute = chkMute;
        this.chkNotification = chkNotification;
        this.chkUnreadCount = chkUnreadCount;
        this.cmcMeetingDetailLayout = cmcMeetingDetailLayout;
        this.cmcMeetingDetailPanel = cmcMeetingDetailPanel;
        this.deeplinkLayout = deeplinkLayout;
        this.deeplinkLayout2 = deeplinkLayout2;
        this.deeplinkPanelLayout = deeplinkPanelLayout;
        this.deeplinkTextview = deeplinkTextview;
        this.deeplinkTextview2 = deeplinkTextview2;
        this.descriptionInfoTv = descriptionInfoTv;
        this.descriptionLayout = descriptionLayout;
        this.descriptionLblTv = descriptionLblTv;
        this.e2eChatHintTxt = e2eChatHintTxt;
        this.folderBtn = folderBtn;
        this.groupDescriptionTextView = groupDescriptionTextView;
        this.groupInfoCategory = groupInfoCategory;
        this.groupInfoLayout = groupInfoLayout;
        this.groupNotificationInfoTv = groupNotificationInfoTv;
        this.groupTitleTextView = groupTitleTextView;
        this.imgDescriptionArrow = imgDescriptionArrow;
        this.imgNotificationArrow = imgNotificationArrow;
        this.imgSharedSpaceArrow = imgSharedSpaceArrow;
        this.imgTopicArrow = imgTopicArrow;
        this.inviteByLinkLayoutV2 = inviteByLinkLayoutV2;
        this.inviteByLinkV2 = inviteByLinkV2;
        this.inviteLinkOnboardingWindow = inviteLinkOnboardingWindow;
        this.layoutTxtClassifyLevel = layoutTxtClassifyLevel;
        this.lblGroupInfo = lblGroupInfo;
        this.lblSharedSpace = lblSharedSpace;
        this.membersCanNotInviteText = membersCanNotInviteText;
        this.membersCountLayout = membersCountLayout;
        this.membersCountTv = membersCountTv;
        this.membersInviteLayout = membersInviteLayout;
        // The assignments carry no logic, so swapping two same-typed parameters would still
        // compile but leave two fields pointing at each other's views.
        this.membersInviteTv = membersInviteTv;
        this.mentionGroupsLayout = mentionGroupsLayout;
        this.mentionGroupsTv = mentionGroupsTv;
        this.mutePanel = mutePanel;
        this.notificationLayout = notificationLayout;
        this.notificationLblTv = notificationLblTv;
        this.oneChatInfoLayout = oneChatInfoLayout;
        this.oneChatInfoPanel = oneChatInfoPanel;
        this.oneChatInviteLayout = oneChatInviteLayout;
        this.oneChatInviteTv = oneChatInviteTv;
        this.oneChatOptionPanel = oneChatOptionPanel;
        this.optionBlockUser = optionBlockUser;
        this.optionCopyGroup = optionCopyGroup;
        this.optionGroupClassifyLevel = optionGroupClassifyLevel;
        this.optionMoreOptions = optionMoreOptions;
        this.optionNotification = optionNotification;
        this.optionPinHistory = optionPinHistory;
        this.optionShareDocs = optionShareDocs;
        this.optionShareFiles = optionShareFiles;
        this.optionShareImages = optionShareImages;
        this.optionShareWhiteboards = optionShareWhiteboards;
        this.optionStarredMessage = optionStarredMessage;
        this.optionTopic = optionTopic;
        this.panelActions = panelActions;
        this.panelActionsEmail = panelActionsEmail;
        this.panelAlertAvailable = panelAlertAvailable;
        this.panelMembers = panelMembers;
        this.panelMembersTitle = panelMembersTitle;
        this.panelMoreOptions = panelMoreOptions;
        this.panelShareFiles = panelShareFiles;
        this.qrImageButton = qrImageButton;
        this.qrInviteDivider = qrInviteDivider;
        this.qrInviteDivider2 = qrInviteDivider2;
        this.queueMembersLayout = queueMembersLayout;
        this.queueMembersTv = queueMembersTv;
        this.searchContentLayout = searchContentLayout;
        this.searchContentTv = searchContentTv;
        this.sharedSpace = sharedSpace;
        this.starredBtn = starredBtn;
        this.textbBlock = textbBlock;
        this.topBar = topBar;
        this.topicAndDescPanel = topicAndDescPanel;
        this.tvCmcMeetingDetail = tvCmcMeetingDetail;
        this.txtClassifyLevel = txtClassifyLevel;
        this.txtClearHistory = txtClearHistory;
        this.txtCopyGroup = txtCopyGroup;
        this.txtCustomMessage = txtCustomMessage;
        this.txtGroupDefaultClassifyLevel = txtGroupDefaultClassifyLevel;
        this.txtMoreOptions = txtMoreOptions;
        this.txtMute = txtMute;
        this.txtMuteDes = txtMuteDes;
        this.txtPinHistory = txtPinHistory;
        this.txtScreenName = txtScreenName;
        this.txtShareDocs = txtShareDocs;
        this.txtShareFiles = txtShareFiles;
        this.txtShareImages = txtShareImages;
        this.txtShareWhiteboards = txtShareWhiteboards;
        this.txtSharedSpace = txtSharedSpace;
        this.txtStarredMessage = txtStarredMessage;
        this.txtTopic = txtTopic;
        this.unreadAndNotification = unreadAndNotification;
        this.unreadLabel = unreadLabel;
        // The last assignment. Java requires every final field to be assigned exactly once here,
        // so adding a field without an assignment fails to compile.
        this.unreadLayout = unreadLayout;
    }

    /**
     * Looks up each required child of view by its R.id, in a fixed order. It stops at the first
     * lookup that yields null. Every name in the chain must resolve, so an absent optional-looking
     * view such as deeplink_textview2 or qr_invite_divider2 fails the whole bind just like a
     * missing top bar. On success it returns a binding whose fields are all non-null. On failure
     * it throws a NullPointerException naming the missing ID. The casts are unchecked until run time. A child found under the right
     * ID but of a different class causes a ClassCastException at that cast, not a null return.
     * view itself must be a LinearLayout. That cast happens only in the final return, after every
     * lookup has passed.
     */
    public static ZmMmChatInfoBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress. It is reassigned just before every lookup and
        // never after one fails, so when control falls through to the throw it still holds the
        // failed step's ID.
        int i = R.id.alertTextView;
        // ViewBindings.findChildViewById searches the views beneath view, not view itself, and
        // returns null when none has this ID or when view is not a ViewGroup. In either case this
        // first check fails, and alertTextView is the ID reported.
        TextView alertTextView = (TextView) ViewBindings.findChildViewById(view, i);
        // Every later step nests inside the previous step's non-null branch, 108 levels deep.
        // There is no else branch, so any null leaves through all the enclosing blocks to the
        // single throw after them.
        if (alertTextView != null) {
            // Step 2. If this lookup fails, alertTextView has already been found but is discarded,
            // because nothing is stored in a field until the constructor runs at the very end.
            i = R.id.app_bots_layout;
            // Casting a null result does not throw in Java, so a missing view always reaches the
            // null check and the throw, never a ClassCastException.
            LinearLayout appBotsLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (appBotsLayout != null) {
                // Step 3. Each lookup starts again from view rather than from the view found in
                // the step before, so this ID can be found anywhere beneath the root.
                i = R.id.app_bots_tv;
                TextView appBotsTv = (TextView) ViewBindings.findChildViewById(view, i);
                if (appBotsTv != null) {
                    // Step 4, cast to AvatarView; the layout must declare that class, or a
                    // subclass of it, under avatarView.
                    i = R.id.avatarView;
                    AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
                    if (avatarView != null) {
                        // Step 5. The view under btnClearHistory must be a LinearLayout or a
                        // subclass to pass the cast.
                        i = R.id.btnClearHistory;
                        LinearLayout btnClearHistory = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (btnClearHistory != null) {
                            // Step 6, the first of the twelve ZMSettingsCategory casts in the
                            // chain.
                            i = R.id.channelAvatarPanel;
                            ZMSettingsCategory channelAvatarPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                            if (channelAvatarPanel != null) {
                                // Step 7, the second AvatarView cast. If both avatarView and
                                // channelAvatarView are missing, only avatarView appears in the
                                // message, because step 4 fails first.
                                i = R.id.channelAvatarView;
                                AvatarView channelAvatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
                                if (channelAvatarView != null) {
                                    // Step 8. The IDs mix snake case and camel case; each lookup
                                    // uses the ID exactly as written, while the local variable
                                    // takes the camel-case form.
                                    i = R.id.channel_email_layout;
                                    LinearLayout channelEmailLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (channelEmailLayout != null) {
                                        // Step 9. At this point eight views are held in locals,
                                        // and none yet in fields.
                                        i = R.id.channel_email_tv;
                                        TextView channelEmailTv = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (channelEmailTv != null) {
                                            // Step 10 starts the five ZMCheckedTextView lookups,
                                            // steps 10 to 14.
                                            i = R.id.chkAlertAvailable;
                                            ZMCheckedTextView chkAlertAvailable = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                                            if (chkAlertAvailable != null) {
                                                // Step 11. The lookup only reads the tree, so
                                                // whatever checked state the layout set is left as
                                                // it was.
                                                i = R.id.chkBlockUser;
                                                ZMCheckedTextView chkBlockUser = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                                                if (chkBlockUser != null) {
                                                    // Step 12. A missing chkMute stops bind before
                                                    // mutePanel at step 49 or txtMute at step 95 is
                                                    // searched at all.
                                                    i = R.id.chkMute;
                                                    ZMCheckedTextView chkMute = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                                                    if (chkMute != null) {
                                                        // Step 13. bind treats chkNotification independently
                                                        // of notification_layout at step 50 and
                                                        // optionNotification at step 61; each is a separate
                                                        // search.
                                                        i = R.id.chkNotification;
                                                        ZMCheckedTextView chkNotification = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                                                        if (chkNotification != null) {
                                                            // Step 14, the last of the ZMCheckedTextView run.
                                                            i = R.id.chkUnreadCount;
                                                            ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                                                            if (chkUnreadCount != null) {
                                                                // Step 15. cmcMeetingDetailLayout is cast to
                                                                // LinearLayout while the next step casts to
                                                                // ZMSettingsCategory, so the two IDs must stay on
                                                                // views of those classes.
                                                                i = R.id.cmcMeetingDetailLayout;
                                                                LinearLayout cmcMeetingDetailLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (cmcMeetingDetailLayout != null) {
                                                                    // Step 16. Fifteen views have been found by the time
                                                                    // this one is searched.
                                                                    i = R.id.cmcMeetingDetailPanel;
                                                                    ZMSettingsCategory cmcMeetingDetailPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                    if (cmcMeetingDetailPanel != null) {
                                                                        // Step 17 starts the five deeplink IDs, steps 17 to
                                                                        // 21, and each one is required.
                                                                        i = R.id.deeplink_layout;
                                                                        LinearLayout deeplinkLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (deeplinkLayout != null) {
                                                                            // Step 18. A layout that keeps deeplink_layout but
                                                                            // drops deeplink_layout2 fails here, after step 17
                                                                            // has succeeded.
                                                                            i = R.id.deeplink_layout2;
                                                                            LinearLayout deeplinkLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (deeplinkLayout2 != null) {
                                                                                // Step 19, cast to ZMSettingsCategory although the
                                                                                // ID ends in layout.
                                                                                i = R.id.deeplink_panel_layout;
                                                                                ZMSettingsCategory deeplinkPanelLayout = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                if (deeplinkPanelLayout != null) {
                                                                                    // Step 20, a plain TextView cast.
                                                                                    i = R.id.deeplink_textview;
                                                                                    TextView deeplinkTextview = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (deeplinkTextview != null) {
                                                                                        // Step 21. Twenty views have been found before this
                                                                                        // search runs.
                                                                                        i = R.id.deeplink_textview2;
                                                                                        TextView deeplinkTextview2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (deeplinkTextview2 != null) {
                                                                                            // Step 22, the first of the seven
                                                                                            // ZMSimpleEmojiTextView casts in the chain.
                                                                                            i = R.id.description_info_tv;
                                                                                            ZMSimpleEmojiTextView descriptionInfoTv = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (descriptionInfoTv != null) {
                                                                                                // Step 23.
                                                                                                i = R.id.description_layout;
                                                                                                LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (descriptionLayout != null) {
                                                                                                    // Step 24, a plain TextView cast, unlike step 22.
                                                                                                    i = R.id.description_lbl_tv;
                                                                                                    TextView descriptionLblTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (descriptionLblTv != null) {
                                                                                                        // Step 25. The ID e2e_chat_hint_txt keeps its digits
                                                                                                        // in the local e2eChatHintTxt.
                                                                                                        i = R.id.e2e_chat_hint_txt;
                                                                                                        TextView e2eChatHintTxt = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (e2eChatHintTxt != null) {
                                                                                                            // Step 26, the first of two ZMPrismButton casts; the
                                                                                                            // other is starredBtn at step 84.
                                                                                                            i = R.id.folderBtn;
                                                                                                            ZMPrismButton folderBtn = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
                                                                                                            if (folderBtn != null) {
                                                                                                                // Step 27, a ZMSimpleEmojiTextView cast.
                                                                                                                i = R.id.group_description_text_view;
                                                                                                                ZMSimpleEmojiTextView groupDescriptionTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (groupDescriptionTextView != null) {
                                                                                                                    // Step 28, a ZMSettingsCategory cast.
                                                                                                                    i = R.id.group_info_category;
                                                                                                                    ZMSettingsCategory groupInfoCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (groupInfoCategory != null) {
                                                                                                                        // Step 29, the only ConstraintLayout cast. Changing
                                                                                                                        // that view's class in the layout requires the
                                                                                                                        // field, the parameter and this cast to change
                                                                                                                        // together.
                                                                                                                        i = R.id.group_info_layout;
                                                                                                                        ConstraintLayout groupInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (groupInfoLayout != null) {
                                                                                                                            // Step 30.
                                                                                                                            i = R.id.group_notification_info_tv;
                                                                                                                            TextView groupNotificationInfoTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (groupNotificationInfoTv != null) {
                                                                                                                                // Step 31, a ZMSimpleEmojiTextView cast.
                                                                                                                                i = R.id.group_title_text_view;
                                                                                                                                ZMSimpleEmojiTextView groupTitleTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (groupTitleTextView != null) {
                                                                                                                                    // Steps 32 to 35 are the four ImageView casts. An
                                                                                                                                    // ImageButton under one of these IDs still passes,
                                                                                                                                    // since ImageButton extends ImageView.
                                                                                                                                    i = R.id.imgDescriptionArrow;
                                                                                                                                    ImageView imgDescriptionArrow = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (imgDescriptionArrow != null) {
                                                                                                                                        // Step 33.
                                                                                                                                        i = R.id.imgNotificationArrow;
                                                                                                                                        ImageView imgNotificationArrow = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (imgNotificationArrow != null) {
                                                                                                                                            // Step 34.
                                                                                                                                            i = R.id.imgSharedSpaceArrow;
                                                                                                                                            ImageView imgSharedSpaceArrow = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (imgSharedSpaceArrow != null) {
                                                                                                                                                // Step 35, the last ImageView cast.
                                                                                                                                                i = R.id.imgTopicArrow;
                                                                                                                                                ImageView imgTopicArrow = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (imgTopicArrow != null) {
                                                                                                                                                    // Step 36. The v2 suffix in the ID becomes V2 in the
                                                                                                                                                    // local name.
                                                                                                                                                    i = R.id.invite_by_link_layout_v2;
                                                                                                                                                    LinearLayout inviteByLinkLayoutV2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (inviteByLinkLayoutV2 != null) {
                                                                                                                                                        // Step 37.
                                                                                                                                                        i = R.id.invite_by_link_v2;
                                                                                                                                                        TextView inviteByLinkV2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (inviteByLinkV2 != null) {
                                                                                                                                                            // Step 38. MMChatInfoInviteLinkOnBoardingWindow is
                                                                                                                                                            // found by ID in the view tree like any other child,
                                                                                                                                                            // so it must be a View inside the inflated layout.
                                                                                                                                                            i = R.id.invite_link_onboarding_window;
                                                                                                                                                            MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow = (MMChatInfoInviteLinkOnBoardingWindow) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (inviteLinkOnboardingWindow != null) {
                                                                                                                                                                // Step 39.
                                                                                                                                                                i = R.id.layout_txt_classify_level;
                                                                                                                                                                LinearLayout layoutTxtClassifyLevel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (layoutTxtClassifyLevel != null) {
                                                                                                                                                                    // Step 40. Thirty-nine views have been found at this
                                                                                                                                                                    // point.
                                                                                                                                                                    i = R.id.lblGroupInfo;
                                                                                                                                                                    TextView lblGroupInfo = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (lblGroupInfo != null) {
                                                                                                                                                                        // Step 41.
                                                                                                                                                                        i = R.id.lblSharedSpace;
                                                                                                                                                                        TextView lblSharedSpace = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (lblSharedSpace != null) {
                                                                                                                                                                            // Step 42, the longest snake-case ID so far, mapped
                                                                                                                                                                            // word by word into membersCanNotInviteText.
                                                                                                                                                                            i = R.id.members_can_not_invite_text;
                                                                                                                                                                            TextView membersCanNotInviteText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (membersCanNotInviteText != null) {
                                                                                                                                                                                // Step 43.
                                                                                                                                                                                i = R.id.members_count_layout;
                                                                                                                                                                                LinearLayout membersCountLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (membersCountLayout != null) {
                                                                                                                                                                                    // Step 44.
                                                                                                                                                                                    i = R.id.members_count_tv;
                                                                                                                                                                                    TextView membersCountTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (membersCountTv != null) {
                                                                                                                                                                                        // Step 45.
                                                                                                                                                                                        i = R.id.members_invite_layout;
                                                                                                                                                                                        LinearLayout membersInviteLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (membersInviteLayout != null) {
                                                                                                                                                                                            // Step 46.
                                                                                                                                                                                            i = R.id.members_invite_tv;
                                                                                                                                                                                            TextView membersInviteTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (membersInviteTv != null) {
                                                                                                                                                                                                // Step 47.
                                                                                                                                                                                                i = R.id.mention_groups_layout;
                                                                                                                                                                                                LinearLayout mentionGroupsLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (mentionGroupsLayout != null) {
                                                                                                                                                                                                    // Step 48.
                                                                                                                                                                                                    i = R.id.mention_groups_tv;
                                                                                                                                                                                                    TextView mentionGroupsTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (mentionGroupsTv != null) {
                                                                                                                                                                                                        // Step 49, cast to LinearLayout even though most
                                                                                                                                                                                                        // panel-named IDs in this chain use
                                                                                                                                                                                                        // ZMSettingsCategory.
                                                                                                                                                                                                        i = R.id.mutePanel;
                                                                                                                                                                                                        LinearLayout mutePanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                        if (mutePanel != null) {
                                                                                                                                                                                                            // Step 50.
                                                                                                                                                                                                            i = R.id.notification_layout;
                                                                                                                                                                                                            LinearLayout notificationLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                            if (notificationLayout != null) {
                                                                                                                                                                                                                // Step 51.
                                                                                                                                                                                                                i = R.id.notification_lbl_tv;
                                                                                                                                                                                                                TextView notificationLblTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                if (notificationLblTv != null) {
                                                                                                                                                                                                                    // Step 52, about the midpoint of the chain: 51 views
                                                                                                                                                                                                                    // found and 57 still to search.
                                                                                                                                                                                                                    i = R.id.one_chat_info_layout;
                                                                                                                                                                                                                    LinearLayout oneChatInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                    if (oneChatInfoLayout != null) {
                                                                                                                                                                                                                        // Step 53, a ZMSettingsCategory cast.
                                                                                                                                                                                                                        i = R.id.one_chat_info_panel;
                                                                                                                                                                                                                        ZMSettingsCategory oneChatInfoPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                        if (oneChatInfoPanel != null) {
                                                                                                                                                                                                                            // Step 54.
                                                                                                                                                                                                                            i = R.id.one_chat_invite_layout;
                                                                                                                                                                                                                            LinearLayout oneChatInviteLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                            if (oneChatInviteLayout != null) {
                                                                                                                                                                                                                                // Step 55.
                                                                                                                                                                                                                                i = R.id.one_chat_invite_tv;
                                                                                                                                                                                                                                TextView oneChatInviteTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                if (oneChatInviteTv != null) {
                                                                                                                                                                                                                                    // Step 56, a ZMSettingsCategory cast.
                                                                                                                                                                                                                                    i = R.id.one_chat_option_panel;
                                                                                                                                                                                                                                    ZMSettingsCategory oneChatOptionPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                    if (oneChatOptionPanel != null) {
                                                                                                                                                                                                                                        // Step 57 starts twelve consecutive LinearLayout
                                                                                                                                                                                                                                        // casts for the option IDs, steps 57 to 68.
                                                                                                                                                                                                                                        i = R.id.optionBlockUser;
                                                                                                                                                                                                                                        LinearLayout optionBlockUser = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                        if (optionBlockUser != null) {
                                                                                                                                                                                                                                            // Step 58.
                                                                                                                                                                                                                                            i = R.id.optionCopyGroup;
                                                                                                                                                                                                                                            LinearLayout optionCopyGroup = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                            if (optionCopyGroup != null) {
                                                                                                                                                                                                                                                // Step 59.
                                                                                                                                                                                                                                                i = R.id.optionGroupClassifyLevel;
                                                                                                                                                                                                                                                LinearLayout optionGroupClassifyLevel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                if (optionGroupClassifyLevel != null) {
                                                                                                                                                                                                                                                    // Step 60.
                                                                                                                                                                                                                                                    i = R.id.optionMoreOptions;
                                                                                                                                                                                                                                                    LinearLayout optionMoreOptions = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                    if (optionMoreOptions != null) {
                                                                                                                                                                                                                                                        // Step 61.
                                                                                                                                                                                                                                                        i = R.id.optionNotification;
                                                                                                                                                                                                                                                        LinearLayout optionNotification = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                        if (optionNotification != null) {
                                                                                                                                                                                                                                                            // Step 62.
                                                                                                                                                                                                                                                            i = R.id.optionPinHistory;
                                                                                                                                                                                                                                                            LinearLayout optionPinHistory = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                            if (optionPinHistory != null) {
                                                                                                                                                                                                                                                                // Step 63.
                                                                                                                                                                                                                                                                i = R.id.optionShareDocs;
                                                                                                                                                                                                                                                                LinearLayout optionShareDocs = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                if (optionShareDocs != null) {
                                                                                                                                                                                                                                                                    // Step 64.
                                                                                                                                                                                                                                                                    i = R.id.optionShareFiles;
                                                                                                                                                                                                                                                                    LinearLayout optionShareFiles = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                    if (optionShareFiles != null) {
                                                                                                                                                                                                                                                                        // Step 65.
                                                                                                                                                                                                                                                                        i = R.id.optionShareImages;
                                                                                                                                                                                                                                                                        LinearLayout optionShareImages = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                        if (optionShareImages != null) {
                                                                                                                                                                                                                                                                            // Step 66.
                                                                                                                                                                                                                                                                            i = R.id.optionShareWhiteboards;
                                                                                                                                                                                                                                                                            LinearLayout optionShareWhiteboards = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                            if (optionShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                // Step 67.
                                                                                                                                                                                                                                                                                i = R.id.optionStarredMessage;
                                                                                                                                                                                                                                                                                LinearLayout optionStarredMessage = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                if (optionStarredMessage != null) {
                                                                                                                                                                                                                                                                                    // Step 68, the last option ID.
                                                                                                                                                                                                                                                                                    i = R.id.optionTopic;
                                                                                                                                                                                                                                                                                    LinearLayout optionTopic = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                    if (optionTopic != null) {
                                                                                                                                                                                                                                                                                        // Step 69, a ZMSettingsCategory cast.
                                                                                                                                                                                                                                                                                        i = R.id.panelActions;
                                                                                                                                                                                                                                                                                        ZMSettingsCategory panelActions = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                        if (panelActions != null) {
                                                                                                                                                                                                                                                                                            // Step 70, cast to TextView although the ID starts
                                                                                                                                                                                                                                                                                            // with panel.
                                                                                                                                                                                                                                                                                            i = R.id.panelActionsEmail;
                                                                                                                                                                                                                                                                                            TextView panelActionsEmail = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                            if (panelActionsEmail != null) {
                                                                                                                                                                                                                                                                                                // Step 71, cast to LinearLayout; the panel-named IDs
                                                                                                                                                                                                                                                                                                // here do not share one class.
                                                                                                                                                                                                                                                                                                i = R.id.panelAlertAvailable;
                                                                                                                                                                                                                                                                                                LinearLayout panelAlertAvailable = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                if (panelAlertAvailable != null) {
                                                                                                                                                                                                                                                                                                    // Step 72.
                                                                                                                                                                                                                                                                                                    i = R.id.panelMembers;
                                                                                                                                                                                                                                                                                                    ZMSettingsCategory panelMembers = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                    if (panelMembers != null) {
                                                                                                                                                                                                                                                                                                        // Step 73, a TextView cast.
                                                                                                                                                                                                                                                                                                        i = R.id.panelMembersTitle;
                                                                                                                                                                                                                                                                                                        TextView panelMembersTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                        if (panelMembersTitle != null) {
                                                                                                                                                                                                                                                                                                            // Step 74.
                                                                                                                                                                                                                                                                                                            i = R.id.panelMoreOptions;
                                                                                                                                                                                                                                                                                                            ZMSettingsCategory panelMoreOptions = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                            if (panelMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                // Step 75.
                                                                                                                                                                                                                                                                                                                i = R.id.panelShareFiles;
                                                                                                                                                                                                                                                                                                                ZMSettingsCategory panelShareFiles = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                if (panelShareFiles != null) {
                                                                                                                                                                                                                                                                                                                    // Step 76, the only ImageButton cast; a plain
                                                                                                                                                                                                                                                                                                                    // ImageView under qr_image_button fails it.
                                                                                                                                                                                                                                                                                                                    i = R.id.qr_image_button;
                                                                                                                                                                                                                                                                                                                    ImageButton qrImageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                    if (qrImageButton != null) {
                                                                                                                                                                                                                                                                                                                        // Step 77 and the next step keep the result as a
                                                                                                                                                                                                                                                                                                                        // plain View with no cast, so any view class under
                                                                                                                                                                                                                                                                                                                        // qr_invite_divider or qr_invite_divider2 is
                                                                                                                                                                                                                                                                                                                        // accepted and only absence fails them.
                                                                                                                                                                                                                                                                                                                        i = R.id.qr_invite_divider;
                                                                                                                                                                                                                                                                                                                        View qrInviteDivider = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                        if (qrInviteDivider != null) {
                                                                                                                                                                                                                                                                                                                            // Step 78. Two views may sit in the same layout spot
                                                                                                                                                                                                                                                                                                                            // with the same class; each still needs its own
                                                                                                                                                                                                                                                                                                                            // distinct ID to be found here.
                                                                                                                                                                                                                                                                                                                            i = R.id.qr_invite_divider2;
                                                                                                                                                                                                                                                                                                                            View qrInviteDivider2 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                            if (qrInviteDivider2 != null) {
                                                                                                                                                                                                                                                                                                                                // Step 79.
                                                                                                                                                                                                                                                                                                                                i = R.id.queue_members_layout;
                                                                                                                                                                                                                                                                                                                                LinearLayout queueMembersLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                if (queueMembersLayout != null) {
                                                                                                                                                                                                                                                                                                                                    // Step 80.
                                                                                                                                                                                                                                                                                                                                    i = R.id.queue_members_tv;
                                                                                                                                                                                                                                                                                                                                    TextView queueMembersTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                    if (queueMembersTv != null) {
                                                                                                                                                                                                                                                                                                                                        // Step 81.
                                                                                                                                                                                                                                                                                                                                        i = R.id.search_content_layout;
                                                                                                                                                                                                                                                                                                                                        LinearLayout searchContentLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                        if (searchContentLayout != null) {
                                                                                                                                                                                                                                                                                                                                            // Step 82.
                                                                                                                                                                                                                                                                                                                                            i = R.id.search_content_tv;
                                                                                                                                                                                                                                                                                                                                            TextView searchContentTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                            if (searchContentTv != null) {
                                                                                                                                                                                                                                                                                                                                                // Step 83.
                                                                                                                                                                                                                                                                                                                                                i = R.id.sharedSpace;
                                                                                                                                                                                                                                                                                                                                                LinearLayout sharedSpace = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                if (sharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                    // Step 84, the second ZMPrismButton cast.
                                                                                                                                                                                                                                                                                                                                                    i = R.id.starredBtn;
                                                                                                                                                                                                                                                                                                                                                    ZMPrismButton starredBtn = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                    if (starredBtn != null) {
                                                                                                                                                                                                                                                                                                                                                        // Step 85.
                                                                                                                                                                                                                                                                                                                                                        i = R.id.textbBlock;
                                                                                                                                                                                                                                                                                                                                                        TextView textbBlock = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                        if (textbBlock != null) {
                                                                                                                                                                                                                                                                                                                                                            // Step 86. A tree that lacks only topBar fails here
                                                                                                                                                                                                                                                                                                                                                            // after 85 successful searches, and the message
                                                                                                                                                                                                                                                                                                                                                            // names topBar.
                                                                                                                                                                                                                                                                                                                                                            i = R.id.topBar;
                                                                                                                                                                                                                                                                                                                                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                            if (topBar != null) {
                                                                                                                                                                                                                                                                                                                                                                // Step 87, a ZMSettingsCategory cast.
                                                                                                                                                                                                                                                                                                                                                                i = R.id.topic_and_desc_panel;
                                                                                                                                                                                                                                                                                                                                                                ZMSettingsCategory topicAndDescPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                if (topicAndDescPanel != null) {
                                                                                                                                                                                                                                                                                                                                                                    // Step 88.
                                                                                                                                                                                                                                                                                                                                                                    i = R.id.tvCmcMeetingDetail;
                                                                                                                                                                                                                                                                                                                                                                    TextView tvCmcMeetingDetail = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                    if (tvCmcMeetingDetail != null) {
                                                                                                                                                                                                                                                                                                                                                                        // Step 89.
                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txt_classify_level;
                                                                                                                                                                                                                                                                                                                                                                        TextView txtClassifyLevel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                        if (txtClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                            // Step 90.
                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtClearHistory;
                                                                                                                                                                                                                                                                                                                                                                            TextView txtClearHistory = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                            if (txtClearHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                // Step 91.
                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtCopyGroup;
                                                                                                                                                                                                                                                                                                                                                                                TextView txtCopyGroup = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                if (txtCopyGroup != null) {
                                                                                                                                                                                                                                                                                                                                                                                    // Step 92, a ZMSimpleEmojiTextView cast.
                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtCustomMessage;
                                                                                                                                                                                                                                                                                                                                                                                    ZMSimpleEmojiTextView txtCustomMessage = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                    if (txtCustomMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                        // Step 93.
                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txt_group_default_classify_level;
                                                                                                                                                                                                                                                                                                                                                                                        TextView txtGroupDefaultClassifyLevel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                        if (txtGroupDefaultClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                                            // Step 94.
                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtMoreOptions;
                                                                                                                                                                                                                                                                                                                                                                                            TextView txtMoreOptions = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                            if (txtMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                                                                                                // Step 95.
                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtMute;
                                                                                                                                                                                                                                                                                                                                                                                                TextView txtMute = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                if (txtMute != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    // Step 96.
                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtMuteDes;
                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtMuteDes = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                    if (txtMuteDes != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        // Step 97.
                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtPinHistory;
                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtPinHistory = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                        if (txtPinHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            // Step 98, a ZMSimpleEmojiTextView cast.
                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtScreenName;
                                                                                                                                                                                                                                                                                                                                                                                                            ZMSimpleEmojiTextView txtScreenName = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                            if (txtScreenName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                // Step 99.
                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtShareDocs;
                                                                                                                                                                                                                                                                                                                                                                                                                TextView txtShareDocs = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                if (txtShareDocs != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    // Step 100. One hundred searches have run once this
                                                                                                                                                                                                                                                                                                                                                                                                                    // one returns non-null.
                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtShareFiles;
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtShareFiles = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtShareFiles != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        // Step 101.
                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtShareImages;
                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtShareImages = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtShareImages != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            // Step 102. It precedes txtSharedSpace because the
                                                                                                                                                                                                                                                                                                                                                                                                                            // lookups follow the field names sorted with
                                                                                                                                                                                                                                                                                                                                                                                                                            // uppercase before lowercase.
                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtShareWhiteboards;
                                                                                                                                                                                                                                                                                                                                                                                                                            TextView txtShareWhiteboards = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                // Step 103, a ZMSimpleEmojiTextView cast.
                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtSharedSpace;
                                                                                                                                                                                                                                                                                                                                                                                                                                ZMSimpleEmojiTextView txtSharedSpace = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtSharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    // Step 104.
                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtStarredMessage;
                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtStarredMessage = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtStarredMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        // Step 105, the last ZMSimpleEmojiTextView cast.
                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtTopic;
                                                                                                                                                                                                                                                                                                                                                                                                                                        ZMSimpleEmojiTextView txtTopic = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtTopic != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            // Step 106, the last ZMSettingsCategory cast.
                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.unread_and_notification;
                                                                                                                                                                                                                                                                                                                                                                                                                                            ZMSettingsCategory unreadAndNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (unreadAndNotification != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                // Step 107.
                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.unreadLabel;
                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView unreadLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (unreadLabel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Step 108, the last. The binding is built only
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // after this succeeds, so every successful bind
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // performs all 108 separate searches of the tree,
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // and each repeated bind repeats them all.
                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.unread_layout;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    LinearLayout unreadLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (unreadLayout != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // The 109 arguments are positional and follow the
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // constructor's parameter order; the root comes
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // first, cast to LinearLayout only now. Swapping two
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // arguments of the same type would compile but
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // attach each field to the other's view.
                                                                                                                                                                                                                                                                                                                                                                                                                                                        return new ZmMmChatInfoBinding((LinearLayout) view, alertTextView, appBotsLayout, appBotsTv, avatarView, btnClearHistory, channelAvatarPanel, channelAvatarView, channelEmailLayout, channelEmailTv, chkAlertAvailable, chkBlockUser, chkMute, chkNotification, chkUnreadCount, cmcMeetingDetailLayout, cmcMeetingDetailPanel, deeplinkLayout, deeplinkLayout2, deeplinkPanelLayout, deeplinkTextview, deeplinkTextview2, descriptionInfoTv, descriptionLayout, descriptionLblTv, e2eChatHintTxt, folderBtn, groupDescriptionTextView, groupInfoCategory, groupInfoLayout, groupNotificationInfoTv, groupTitleTextView, imgDescriptionArrow, imgNotificationArrow, imgSharedSpaceArrow, imgTopicArrow, inviteByLinkLayoutV2, inviteByLinkV2, inviteLinkOnboardingWindow, layoutTxtClassifyLevel, lblGroupInfo, lblSharedSpace, membersCanNotInviteText, membersCountLayout, membersCountTv, membersInviteLayout, membersInviteTv, mentionGroupsLayout, mentionGroupsTv, mutePanel, notificationLayout, notificationLblTv, oneChatInfoLayout, oneChatInfoPanel, oneChatInviteLayout, oneChatInviteTv, oneChatOptionPanel, optionBlockUser, optionCopyGroup, optionGroupClassifyLevel, optionMoreOptions, optionNotification, optionPinHistory, optionShareDocs, optionShareFiles, optionShareImages, optionShareWhiteboards, optionStarredMessage, optionTopic, panelActions, panelActionsEmail, panelAlertAvailable, panelMembers, panelMembersTitle, panelMoreOptions, panelShareFiles, qrImageButton, qrInviteDivider, qrInviteDivider2, queueMembersLayout, queueMembersTv, searchContentLayout, searchContentTv, sharedSpace, starredBtn, textbBlock, topBar, topicAndDescPanel, tvCmcMeetingDetail, txtClassifyLevel, txtClearHistory, txtCopyGroup, txtCustomMessage, txtGroupDefaultClassifyLevel, txtMoreOptions, txtMute, txtMuteDes, txtPinHistory, txtScreenName, txtShareDocs, txtShareFiles, txtShareImages, txtShareWhiteboards, txtSharedSpace, txtStarredMessage, txtTopic, unreadAndNotification, unreadLabel, unreadLayout);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed, with i still holding that step's ID.
        // getResourceName turns it into the package:id/name form, so a failure at step 86 yields a
        // message ending in id/topBar. Callers that want to recover must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the layout's
     * root produce no LayoutParams. The caller attaches the returned root itself.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing false is required here: with z true, the three-argument overload would call
        // addView on the null parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout, attaches its root to viewGroup only when z is true, and binds it.
     * viewGroup, when given, also supplies the LayoutParams type used for the root during
     * inflation.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With a non-null viewGroup, the inflater uses it to build LayoutParams for the root from
        // its layout_ attributes even though attachToRoot is false. With null, no LayoutParams are
        // built.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_info, viewGroup, false);
        // Attachment is done by hand here, after inflation, to get the same end state as
        // attachToRoot true while keeping the root reference. The addView happens before bind()
        // runs. If bind() then throws, the view stays attached to viewGroup.
        if (z) {
            // When z is true, viewGroup must be non-null, because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        // Binds the newly inflated root, not viewGroup, so the lookups search only the new views,
        // even if viewGroup already holds other children that use the same IDs.
        return bind(inflate);
    }

    /**
     * Returns the same LinearLayout instance on every call. After inflate, this is the layout's
     * own root, not the viewGroup it may have been added to.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // rootView was set once in the constructor and is never reassigned, so no lookup happens
        // here.
        return this.rootView;
    }
}
