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

import unnamed.ConfigRunner;
import us.zoom.xbinder.ErrorReporter;
import unnamed.RootProvider;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.MMChatInfoInviteLinkOnBoardingWindow;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Holds one reference to each child view of the zm_mm_chat_info layout, plus the LinearLayout at
 * its root. Instances come only from bind(), because the constructor is private. Both inflate()
 * overloads also end in bind().
 */
public final class ZmMmChatInfoBinding implements RootProvider {
    /**
     * Every public field is final and is assigned exactly once, in the constructor. bind() passes
     * in only lookups that came back non-null, so each field is non-null for the life of the
     * binding.
     */
    @NonNull
    public final TextView alertTextView;
    @NonNull
    public final LinearLayout appBotsLayout;
    @NonNull
    public final TextView appBotsTv;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final LinearLayout btnClearHistory;
    @NonNull
    public final ZMSettingsCategory channelAvatarPanel;
    @NonNull
    public final AvatarView channelAvatarView;
    @NonNull
    public final LinearLayout channelEmailLayout;
    @NonNull
    public final TextView channelEmailTv;
    @NonNull
    public final ZMCheckedTextView chkAlertAvailable;
    @NonNull
    public final ZMCheckedTextView chkBlockUser;
    @NonNull
    public final ZMCheckedTextView chkMute;
    @NonNull
    public final ZMCheckedTextView chkNotification;
    @NonNull
    public final ZMCheckedTextView chkUnreadCount;
    @NonNull
    public final LinearLayout cmcMeetingDetailLayout;
    @NonNull
    public final ZMSettingsCategory cmcMeetingDetailPanel;
    @NonNull
    public final LinearLayout deeplinkLayout;
    @NonNull
    public final LinearLayout deeplinkLayout2;
    @NonNull
    public final ZMSettingsCategory deeplinkPanelLayout;
    @NonNull
    public final TextView deeplinkTextview;
    @NonNull
    public final TextView deeplinkTextview2;
    @NonNull
    public final ZMSimpleEmojiTextView descriptionInfoTv;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final TextView descriptionLblTv;
    @NonNull
    public final TextView e2eChatHintTxt;
    @NonNull
    public final ZMPrismButton folderBtn;
    @NonNull
    public final ZMSimpleEmojiTextView groupDescriptionTextView;
    @NonNull
    public final ZMSettingsCategory groupInfoCategory;
    @NonNull
    public final ConstraintLayout groupInfoLayout;
    @NonNull
    public final TextView groupNotificationInfoTv;
    @NonNull
    public final ZMSimpleEmojiTextView groupTitleTextView;
    @NonNull
    public final ImageView imgDescriptionArrow;
    @NonNull
    public final ImageView imgNotificationArrow;
    @NonNull
    public final ImageView imgSharedSpaceArrow;
    @NonNull
    public final ImageView imgTopicArrow;
    @NonNull
    public final LinearLayout inviteByLinkLayoutV2;
    @NonNull
    public final TextView inviteByLinkV2;
    @NonNull
    public final MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow;
    @NonNull
    public final LinearLayout layoutTxtClassifyLevel;
    @NonNull
    public final TextView lblGroupInfo;
    @NonNull
    public final TextView lblSharedSpace;
    @NonNull
    public final TextView membersCanNotInviteText;
    @NonNull
    public final LinearLayout membersCountLayout;
    @NonNull
    public final TextView membersCountTv;
    @NonNull
    public final LinearLayout membersInviteLayout;
    @NonNull
    public final TextView membersInviteTv;
    @NonNull
    public final LinearLayout mentionGroupsLayout;
    @NonNull
    public final TextView mentionGroupsTv;
    @NonNull
    public final LinearLayout mutePanel;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final TextView notificationLblTv;
    @NonNull
    public final LinearLayout oneChatInfoLayout;
    @NonNull
    public final ZMSettingsCategory oneChatInfoPanel;
    @NonNull
    public final LinearLayout oneChatInviteLayout;
    @NonNull
    public final TextView oneChatInviteTv;
    @NonNull
    public final ZMSettingsCategory oneChatOptionPanel;
    @NonNull
    public final LinearLayout optionBlockUser;
    @NonNull
    public final LinearLayout optionCopyGroup;
    @NonNull
    public final LinearLayout optionGroupClassifyLevel;
    @NonNull
    public final LinearLayout optionMoreOptions;
    @NonNull
    public final LinearLayout optionNotification;
    @NonNull
    public final LinearLayout optionPinHistory;
    @NonNull
    public final LinearLayout optionShareDocs;
    @NonNull
    public final LinearLayout optionShareFiles;
    @NonNull
    public final LinearLayout optionShareImages;
    @NonNull
    public final LinearLayout optionShareWhiteboards;
    @NonNull
    public final LinearLayout optionStarredMessage;
    @NonNull
    public final LinearLayout optionTopic;
    @NonNull
    public final ZMSettingsCategory panelActions;
    @NonNull
    public final TextView panelActionsEmail;
    @NonNull
    public final LinearLayout panelAlertAvailable;
    @NonNull
    public final ZMSettingsCategory panelMembers;
    @NonNull
    public final TextView panelMembersTitle;
    @NonNull
    public final ZMSettingsCategory panelMoreOptions;
    @NonNull
    public final ZMSettingsCategory panelShareFiles;
    @NonNull
    public final ImageButton qrImageButton;
    @NonNull
    public final View qrInviteDivider;
    @NonNull
    public final View qrInviteDivider2;
    @NonNull
    public final LinearLayout queueMembersLayout;
    @NonNull
    public final TextView queueMembersTv;
    @NonNull
    public final LinearLayout searchContentLayout;
    @NonNull
    public final TextView searchContentTv;
    @NonNull
    public final LinearLayout sharedSpace;
    @NonNull
    public final ZMPrismButton starredBtn;
    @NonNull
    public final TextView textbBlock;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final ZMSettingsCategory topicAndDescPanel;
    @NonNull
    public final TextView tvCmcMeetingDetail;
    @NonNull
    public final TextView txtClassifyLevel;
    @NonNull
    public final TextView txtClearHistory;
    @NonNull
    public final TextView txtCopyGroup;
    @NonNull
    public final ZMSimpleEmojiTextView txtCustomMessage;
    @NonNull
    public final TextView txtGroupDefaultClassifyLevel;
    @NonNull
    public final TextView txtMoreOptions;
    @NonNull
    public final TextView txtMute;
    @NonNull
    public final TextView txtMuteDes;
    @NonNull
    public final TextView txtPinHistory;
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    @NonNull
    public final TextView txtShareDocs;
    @NonNull
    public final TextView txtShareFiles;
    @NonNull
    public final TextView txtShareImages;
    @NonNull
    public final TextView txtShareWhiteboards;
    @NonNull
    public final ZMSimpleEmojiTextView txtSharedSpace;
    @NonNull
    public final TextView txtStarredMessage;
    @NonNull
    public final ZMSimpleEmojiTextView txtTopic;
    @NonNull
    public final ZMSettingsCategory unreadAndNotification;
    @NonNull
    public final TextView unreadLabel;
    @NonNull
    public final LinearLayout unreadLayout;
    /**
     * The same View object that was handed to bind(), cast to LinearLayout. getRoot() returns it
     * unchanged, so callers get the inflated tree's root rather than a copy.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that bind() is the only entry point. bind() builds an instance only after every
     * child lookup has produced a non-null view. The parameter order must match the argument order
     * in bind()'s final return statement. Many parameters share a type, such as TextView or
     * LinearLayout, so swapping two of them still compiles but silently wires the wrong view to a
     * field.
     */
    private ZmMmChatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTextView, @NonNull LinearLayout appBotsLayout, @NonNull TextView appBotsTv, @NonNull AvatarView avatarView, @NonNull LinearLayout btnClearHistory, @NonNull ZMSettingsCategory channelAvatarPanel, @NonNull AvatarView channelAvatarView, @NonNull LinearLayout channelEmailLayout, @NonNull TextView channelEmailTv, @NonNull ZMCheckedTextView chkAlertAvailable, @NonNull ZMCheckedTextView chkBlockUser, @NonNull ZMCheckedTextView chkMute, @NonNull ZMCheckedTextView chkNotification, @NonNull ZMCheckedTextView chkUnreadCount, @NonNull LinearLayout cmcMeetingDetailLayout, @NonNull ZMSettingsCategory cmcMeetingDetailPanel, @NonNull LinearLayout deeplinkLayout, @NonNull LinearLayout deeplinkLayout2, @NonNull ZMSettingsCategory deeplinkPanelLayout, @NonNull TextView deeplinkTextview, @NonNull TextView deeplinkTextview2, @NonNull ZMSimpleEmojiTextView descriptionInfoTv, @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionLblTv, @NonNull TextView e2eChatHintTxt, @NonNull ZMPrismButton folderBtn, @NonNull ZMSimpleEmojiTextView groupDescriptionTextView, @NonNull ZMSettingsCategory groupInfoCategory, @NonNull ConstraintLayout groupInfoLayout, @NonNull TextView groupNotificationInfoTv, @NonNull ZMSimpleEmojiTextView groupTitleTextView, @NonNull ImageView imgDescriptionArrow, @NonNull ImageView imgNotificationArrow, @NonNull ImageView imgSharedSpaceArrow, @NonNull ImageView imgTopicArrow, @NonNull LinearLayout inviteByLinkLayoutV2, @NonNull TextView inviteByLinkV2, @NonNull MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow, @NonNull LinearLayout layoutTxtClassifyLevel, @NonNull TextView lblGroupInfo, @NonNull TextView lblSharedSpace, @NonNull TextView membersCanNotInviteText, @NonNull LinearLayout membersCountLayout, @NonNull TextView membersCountTv, @NonNull LinearLayout membersInviteLayout, @NonNull TextView membersInviteTv, @NonNull LinearLayout mentionGroupsLayout, @NonNull TextView mentionGroupsTv, @NonNull LinearLayout mutePanel, @NonNull LinearLayout notificationLayout, @NonNull TextView notificationLblTv, @NonNull LinearLayout oneChatInfoLayout, @NonNull ZMSettingsCategory oneChatInfoPanel, @NonNull LinearLayout oneChatInviteLayout, @NonNull TextView oneChatInviteTv, @NonNull ZMSettingsCategory oneChatOptionPanel, @NonNull LinearLayout optionBlockUser, @NonNull LinearLayout optionCopyGroup, @NonNull LinearLayout optionGroupClassifyLevel, @NonNull LinearLayout optionMoreOptions, @NonNull LinearLayout optionNotification, @NonNull LinearLayout optionPinHistory, @NonNull LinearLayout optionShareDocs, @NonNull LinearLayout optionShareFiles, @NonNull LinearLayout optionShareImages, @NonNull LinearLayout optionShareWhiteboards, @NonNull LinearLayout optionStarredMessage, @NonNull LinearLayout optionTopic, @NonNull ZMSettingsCategory panelActions, @NonNull TextView panelActionsEmail, @NonNull LinearLayout panelAlertAvailable, @NonNull ZMSettingsCategory panelMembers, @NonNull TextView panelMembersTitle, @NonNull ZMSettingsCategory panelMoreOptions, @NonNull ZMSettingsCategory panelShareFiles, @NonNull ImageButton qrImageButton, @NonNull View qrInviteDivider, @NonNull View qrInviteDivider2, @NonNull LinearLayout queueMembersLayout, @NonNull TextView queueMembersTv, @NonNull LinearLayout searchContentLayout, @NonNull TextView searchContentTv, @NonNull LinearLayout sharedSpace, @NonNull ZMPrismButton starredBtn, @NonNull TextView textbBlock, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMSettingsCategory topicAndDescPanel, @NonNull TextView tvCmcMeetingDetail, @NonNull TextView txtClassifyLevel, @NonNull TextView txtClearHistory, @NonNull TextView txtCopyGroup, @NonNull ZMSimpleEmojiTextView txtCustomMessage, @NonNull TextView txtGroupDefaultClassifyLevel, @NonNull TextView txtMoreOptions, @NonNull TextView txtMute, @NonNull TextView txtMuteDes, @NonNull TextView txtPinHistory, @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull TextView txtShareDocs, @NonNull TextView txtShareFiles, @NonNull TextView txtShareImages, @NonNull TextView txtShareWhiteboards, @NonNull ZMSimpleEmojiTextView txtSharedSpace, @NonNull TextView txtStarredMessage, @NonNull ZMSimpleEmojiTextView txtTopic, @NonNull ZMSettingsCategory unreadAndNotification, @NonNull TextView unreadLabel, @NonNull LinearLayout unreadLayout) {
        // The root is stored first, but order among these assignments has no effect. They are
        // plain final-field writes with no side effects.
        this.rootView = rootView;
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
        this.unreadLayout = unreadLayout;
    }

    /**
     * Looks up each required child of view by its R.id, in a fixed order. It stops at the first
     * lookup that yields null. Every name in the chain must resolve, so an absent optional-looking
     * view such as deeplink_textview2 or qr_invite_divider2 fails the whole bind just like a
     * missing top bar. On success it returns a binding whose fields are all non-null. On failure
     * it reports the missing ID through ErrorReporter and returns null, so callers of bind() must
     * handle a null result. The casts are unchecked until run time. A child found under the right
     * ID but of a different class causes a ClassCastException at that cast, not a null return.
     * view itself must be a LinearLayout. That cast happens only in the final return, after every
     * lookup has passed.
     */
    public static ZmMmChatInfoBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup being attempted. It is reassigned just before each
        // findChildViewById call and never after. When a null check fails, control falls straight
        // out of the nested ifs to the report at the bottom, and i still names the view that was
        // missing. Keep the assignment and the lookup paired if steps are added, removed or
        // reordered, or the error message will name the wrong view.
        int i = R.id.alertTextView;
        // The arguments go as (id, parent), the same order used by every lookup below.
        TextView alertTextView = (TextView) ConfigRunner.findChildViewById(i, view);
        // Each null check guards everything nested inside it. A missing alertTextView means none
        // of the later lookups run, and only this first missing ID is reported. If several views
        // are missing, the report names whichever comes first in this alphabetical-by-field order,
        // not all of them.
        if (alertTextView != null) {
            i = R.id.app_bots_layout;
            LinearLayout appBotsLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
            if (appBotsLayout != null) {
                i = R.id.app_bots_tv;
                TextView appBotsTv = (TextView) ConfigRunner.findChildViewById(i, view);
                if (appBotsTv != null) {
                    i = R.id.avatarView;
                    AvatarView avatarView = (AvatarView) ConfigRunner.findChildViewById(i, view);
                    if (avatarView != null) {
                        i = R.id.btnClearHistory;
                        LinearLayout btnClearHistory = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                        if (btnClearHistory != null) {
                            i = R.id.channelAvatarPanel;
                            ZMSettingsCategory channelAvatarPanel = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                            if (channelAvatarPanel != null) {
                                i = R.id.channelAvatarView;
                                AvatarView channelAvatarView = (AvatarView) ConfigRunner.findChildViewById(i, view);
                                if (channelAvatarView != null) {
                                    i = R.id.channel_email_layout;
                                    LinearLayout channelEmailLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                    if (channelEmailLayout != null) {
                                        i = R.id.channel_email_tv;
                                        TextView channelEmailTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                        if (channelEmailTv != null) {
                                            i = R.id.chkAlertAvailable;
                                            ZMCheckedTextView chkAlertAvailable = (ZMCheckedTextView) ConfigRunner.findChildViewById(i, view);
                                            if (chkAlertAvailable != null) {
                                                i = R.id.chkBlockUser;
                                                ZMCheckedTextView chkBlockUser = (ZMCheckedTextView) ConfigRunner.findChildViewById(i, view);
                                                if (chkBlockUser != null) {
                                                    i = R.id.chkMute;
                                                    ZMCheckedTextView chkMute = (ZMCheckedTextView) ConfigRunner.findChildViewById(i, view);
                                                    if (chkMute != null) {
                                                        i = R.id.chkNotification;
                                                        ZMCheckedTextView chkNotification = (ZMCheckedTextView) ConfigRunner.findChildViewById(i, view);
                                                        if (chkNotification != null) {
                                                            i = R.id.chkUnreadCount;
                                                            ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ConfigRunner.findChildViewById(i, view);
                                                            if (chkUnreadCount != null) {
                                                                i = R.id.cmcMeetingDetailLayout;
                                                                LinearLayout cmcMeetingDetailLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                if (cmcMeetingDetailLayout != null) {
                                                                    i = R.id.cmcMeetingDetailPanel;
                                                                    ZMSettingsCategory cmcMeetingDetailPanel = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                    if (cmcMeetingDetailPanel != null) {
                                                                        i = R.id.deeplink_layout;
                                                                        LinearLayout deeplinkLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                        if (deeplinkLayout != null) {
                                                                            i = R.id.deeplink_layout2;
                                                                            LinearLayout deeplinkLayout2 = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                            if (deeplinkLayout2 != null) {
                                                                                i = R.id.deeplink_panel_layout;
                                                                                ZMSettingsCategory deeplinkPanelLayout = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                if (deeplinkPanelLayout != null) {
                                                                                    i = R.id.deeplink_textview;
                                                                                    TextView deeplinkTextview = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                    if (deeplinkTextview != null) {
                                                                                        i = R.id.deeplink_textview2;
                                                                                        TextView deeplinkTextview2 = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                        if (deeplinkTextview2 != null) {
                                                                                            i = R.id.description_info_tv;
                                                                                            ZMSimpleEmojiTextView descriptionInfoTv = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                            if (descriptionInfoTv != null) {
                                                                                                i = R.id.description_layout;
                                                                                                LinearLayout descriptionLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                if (descriptionLayout != null) {
                                                                                                    i = R.id.description_lbl_tv;
                                                                                                    TextView descriptionLblTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                    if (descriptionLblTv != null) {
                                                                                                        i = R.id.e2e_chat_hint_txt;
                                                                                                        TextView e2eChatHintTxt = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                        if (e2eChatHintTxt != null) {
                                                                                                            i = R.id.folderBtn;
                                                                                                            ZMPrismButton folderBtn = (ZMPrismButton) ConfigRunner.findChildViewById(i, view);
                                                                                                            if (folderBtn != null) {
                                                                                                                i = R.id.group_description_text_view;
                                                                                                                ZMSimpleEmojiTextView groupDescriptionTextView = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                if (groupDescriptionTextView != null) {
                                                                                                                    i = R.id.group_info_category;
                                                                                                                    ZMSettingsCategory groupInfoCategory = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                    if (groupInfoCategory != null) {
                                                                                                                        i = R.id.group_info_layout;
                                                                                                                        // The only child looked up as a ConstraintLayout.
                                                                                                                        // Changing its type in the layout to any other
                                                                                                                        // ViewGroup makes this cast throw instead of
                                                                                                                        // reporting a missing view.
                                                                                                                        ConstraintLayout groupInfoLayout = (ConstraintLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                        if (groupInfoLayout != null) {
                                                                                                                            i = R.id.group_notification_info_tv;
                                                                                                                            TextView groupNotificationInfoTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                            if (groupNotificationInfoTv != null) {
                                                                                                                                i = R.id.group_title_text_view;
                                                                                                                                ZMSimpleEmojiTextView groupTitleTextView = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                if (groupTitleTextView != null) {
                                                                                                                                    i = R.id.imgDescriptionArrow;
                                                                                                                                    ImageView imgDescriptionArrow = (ImageView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                    if (imgDescriptionArrow != null) {
                                                                                                                                        i = R.id.imgNotificationArrow;
                                                                                                                                        ImageView imgNotificationArrow = (ImageView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                        if (imgNotificationArrow != null) {
                                                                                                                                            i = R.id.imgSharedSpaceArrow;
                                                                                                                                            ImageView imgSharedSpaceArrow = (ImageView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                            if (imgSharedSpaceArrow != null) {
                                                                                                                                                i = R.id.imgTopicArrow;
                                                                                                                                                ImageView imgTopicArrow = (ImageView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                if (imgTopicArrow != null) {
                                                                                                                                                    i = R.id.invite_by_link_layout_v2;
                                                                                                                                                    LinearLayout inviteByLinkLayoutV2 = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                    if (inviteByLinkLayoutV2 != null) {
                                                                                                                                                        i = R.id.invite_by_link_v2;
                                                                                                                                                        TextView inviteByLinkV2 = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                        if (inviteByLinkV2 != null) {
                                                                                                                                                            i = R.id.invite_link_onboarding_window;
                                                                                                                                                            // Typed as MMChatInfoInviteLinkOnBoardingWindow, the
                                                                                                                                                            // class named in the layout. If the layout ever
                                                                                                                                                            // declares this ID with a plain View, the cast fails
                                                                                                                                                            // at run time.
                                                                                                                                                            MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow = (MMChatInfoInviteLinkOnBoardingWindow) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                            if (inviteLinkOnboardingWindow != null) {
                                                                                                                                                                i = R.id.layout_txt_classify_level;
                                                                                                                                                                LinearLayout layoutTxtClassifyLevel = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                if (layoutTxtClassifyLevel != null) {
                                                                                                                                                                    i = R.id.lblGroupInfo;
                                                                                                                                                                    TextView lblGroupInfo = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                    if (lblGroupInfo != null) {
                                                                                                                                                                        i = R.id.lblSharedSpace;
                                                                                                                                                                        TextView lblSharedSpace = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                        if (lblSharedSpace != null) {
                                                                                                                                                                            i = R.id.members_can_not_invite_text;
                                                                                                                                                                            TextView membersCanNotInviteText = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                            if (membersCanNotInviteText != null) {
                                                                                                                                                                                i = R.id.members_count_layout;
                                                                                                                                                                                LinearLayout membersCountLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                if (membersCountLayout != null) {
                                                                                                                                                                                    i = R.id.members_count_tv;
                                                                                                                                                                                    TextView membersCountTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                    if (membersCountTv != null) {
                                                                                                                                                                                        i = R.id.members_invite_layout;
                                                                                                                                                                                        LinearLayout membersInviteLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                        if (membersInviteLayout != null) {
                                                                                                                                                                                            i = R.id.members_invite_tv;
                                                                                                                                                                                            TextView membersInviteTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                            if (membersInviteTv != null) {
                                                                                                                                                                                                i = R.id.mention_groups_layout;
                                                                                                                                                                                                LinearLayout mentionGroupsLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                if (mentionGroupsLayout != null) {
                                                                                                                                                                                                    i = R.id.mention_groups_tv;
                                                                                                                                                                                                    TextView mentionGroupsTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                    if (mentionGroupsTv != null) {
                                                                                                                                                                                                        i = R.id.mutePanel;
                                                                                                                                                                                                        LinearLayout mutePanel = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                        if (mutePanel != null) {
                                                                                                                                                                                                            i = R.id.notification_layout;
                                                                                                                                                                                                            LinearLayout notificationLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                            if (notificationLayout != null) {
                                                                                                                                                                                                                i = R.id.notification_lbl_tv;
                                                                                                                                                                                                                TextView notificationLblTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                if (notificationLblTv != null) {
                                                                                                                                                                                                                    i = R.id.one_chat_info_layout;
                                                                                                                                                                                                                    LinearLayout oneChatInfoLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                    if (oneChatInfoLayout != null) {
                                                                                                                                                                                                                        i = R.id.one_chat_info_panel;
                                                                                                                                                                                                                        ZMSettingsCategory oneChatInfoPanel = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                        if (oneChatInfoPanel != null) {
                                                                                                                                                                                                                            i = R.id.one_chat_invite_layout;
                                                                                                                                                                                                                            LinearLayout oneChatInviteLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                            if (oneChatInviteLayout != null) {
                                                                                                                                                                                                                                i = R.id.one_chat_invite_tv;
                                                                                                                                                                                                                                TextView oneChatInviteTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                if (oneChatInviteTv != null) {
                                                                                                                                                                                                                                    i = R.id.one_chat_option_panel;
                                                                                                                                                                                                                                    ZMSettingsCategory oneChatOptionPanel = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                    if (oneChatOptionPanel != null) {
                                                                                                                                                                                                                                        i = R.id.optionBlockUser;
                                                                                                                                                                                                                                        LinearLayout optionBlockUser = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                        if (optionBlockUser != null) {
                                                                                                                                                                                                                                            i = R.id.optionCopyGroup;
                                                                                                                                                                                                                                            LinearLayout optionCopyGroup = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                            if (optionCopyGroup != null) {
                                                                                                                                                                                                                                                i = R.id.optionGroupClassifyLevel;
                                                                                                                                                                                                                                                LinearLayout optionGroupClassifyLevel = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                if (optionGroupClassifyLevel != null) {
                                                                                                                                                                                                                                                    i = R.id.optionMoreOptions;
                                                                                                                                                                                                                                                    LinearLayout optionMoreOptions = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                    if (optionMoreOptions != null) {
                                                                                                                                                                                                                                                        i = R.id.optionNotification;
                                                                                                                                                                                                                                                        LinearLayout optionNotification = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                        if (optionNotification != null) {
                                                                                                                                                                                                                                                            i = R.id.optionPinHistory;
                                                                                                                                                                                                                                                            LinearLayout optionPinHistory = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                            if (optionPinHistory != null) {
                                                                                                                                                                                                                                                                i = R.id.optionShareDocs;
                                                                                                                                                                                                                                                                LinearLayout optionShareDocs = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                if (optionShareDocs != null) {
                                                                                                                                                                                                                                                                    i = R.id.optionShareFiles;
                                                                                                                                                                                                                                                                    LinearLayout optionShareFiles = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                    if (optionShareFiles != null) {
                                                                                                                                                                                                                                                                        i = R.id.optionShareImages;
                                                                                                                                                                                                                                                                        LinearLayout optionShareImages = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                        if (optionShareImages != null) {
                                                                                                                                                                                                                                                                            i = R.id.optionShareWhiteboards;
                                                                                                                                                                                                                                                                            LinearLayout optionShareWhiteboards = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                            if (optionShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                i = R.id.optionStarredMessage;
                                                                                                                                                                                                                                                                                LinearLayout optionStarredMessage = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                if (optionStarredMessage != null) {
                                                                                                                                                                                                                                                                                    i = R.id.optionTopic;
                                                                                                                                                                                                                                                                                    LinearLayout optionTopic = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                    if (optionTopic != null) {
                                                                                                                                                                                                                                                                                        i = R.id.panelActions;
                                                                                                                                                                                                                                                                                        ZMSettingsCategory panelActions = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                        if (panelActions != null) {
                                                                                                                                                                                                                                                                                            i = R.id.panelActionsEmail;
                                                                                                                                                                                                                                                                                            TextView panelActionsEmail = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                            if (panelActionsEmail != null) {
                                                                                                                                                                                                                                                                                                i = R.id.panelAlertAvailable;
                                                                                                                                                                                                                                                                                                LinearLayout panelAlertAvailable = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                if (panelAlertAvailable != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.panelMembers;
                                                                                                                                                                                                                                                                                                    ZMSettingsCategory panelMembers = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                    if (panelMembers != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.panelMembersTitle;
                                                                                                                                                                                                                                                                                                        TextView panelMembersTitle = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                        if (panelMembersTitle != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.panelMoreOptions;
                                                                                                                                                                                                                                                                                                            ZMSettingsCategory panelMoreOptions = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                            if (panelMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                i = R.id.panelShareFiles;
                                                                                                                                                                                                                                                                                                                ZMSettingsCategory panelShareFiles = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                if (panelShareFiles != null) {
                                                                                                                                                                                                                                                                                                                    i = R.id.qr_image_button;
                                                                                                                                                                                                                                                                                                                    // Looked up as an ImageButton. A plain ImageView
                                                                                                                                                                                                                                                                                                                    // with this ID would not satisfy the cast, even
                                                                                                                                                                                                                                                                                                                    // though ImageButton extends ImageView.
                                                                                                                                                                                                                                                                                                                    ImageButton qrImageButton = (ImageButton) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                    if (qrImageButton != null) {
                                                                                                                                                                                                                                                                                                                        i = R.id.qr_invite_divider;
                                                                                                                                                                                                                                                                                                                        // No cast here because the field type is View
                                                                                                                                                                                                                                                                                                                        // itself. Any view class carrying qr_invite_divider
                                                                                                                                                                                                                                                                                                                        // is accepted, and only its absence makes bind()
                                                                                                                                                                                                                                                                                                                        // fail.
                                                                                                                                                                                                                                                                                                                        View qrInviteDivider = ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                        if (qrInviteDivider != null) {
                                                                                                                                                                                                                                                                                                                            i = R.id.qr_invite_divider2;
                                                                                                                                                                                                                                                                                                                            // Same as the divider above. qr_invite_divider2 may
                                                                                                                                                                                                                                                                                                                            // be any View subclass, but it must be present.
                                                                                                                                                                                                                                                                                                                            View qrInviteDivider2 = ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                            if (qrInviteDivider2 != null) {
                                                                                                                                                                                                                                                                                                                                i = R.id.queue_members_layout;
                                                                                                                                                                                                                                                                                                                                LinearLayout queueMembersLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                if (queueMembersLayout != null) {
                                                                                                                                                                                                                                                                                                                                    i = R.id.queue_members_tv;
                                                                                                                                                                                                                                                                                                                                    TextView queueMembersTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                    if (queueMembersTv != null) {
                                                                                                                                                                                                                                                                                                                                        i = R.id.search_content_layout;
                                                                                                                                                                                                                                                                                                                                        LinearLayout searchContentLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                        if (searchContentLayout != null) {
                                                                                                                                                                                                                                                                                                                                            i = R.id.search_content_tv;
                                                                                                                                                                                                                                                                                                                                            TextView searchContentTv = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                            if (searchContentTv != null) {
                                                                                                                                                                                                                                                                                                                                                i = R.id.sharedSpace;
                                                                                                                                                                                                                                                                                                                                                LinearLayout sharedSpace = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                if (sharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                    i = R.id.starredBtn;
                                                                                                                                                                                                                                                                                                                                                    ZMPrismButton starredBtn = (ZMPrismButton) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                    if (starredBtn != null) {
                                                                                                                                                                                                                                                                                                                                                        i = R.id.textbBlock;
                                                                                                                                                                                                                                                                                                                                                        TextView textbBlock = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                        if (textbBlock != null) {
                                                                                                                                                                                                                                                                                                                                                            i = R.id.topBar;
                                                                                                                                                                                                                                                                                                                                                            // The top bar is required like every other child. A
                                                                                                                                                                                                                                                                                                                                                            // layout variant without topBar cannot be bound
                                                                                                                                                                                                                                                                                                                                                            // through this class.
                                                                                                                                                                                                                                                                                                                                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                            if (topBar != null) {
                                                                                                                                                                                                                                                                                                                                                                i = R.id.topic_and_desc_panel;
                                                                                                                                                                                                                                                                                                                                                                ZMSettingsCategory topicAndDescPanel = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                if (topicAndDescPanel != null) {
                                                                                                                                                                                                                                                                                                                                                                    i = R.id.tvCmcMeetingDetail;
                                                                                                                                                                                                                                                                                                                                                                    TextView tvCmcMeetingDetail = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                    if (tvCmcMeetingDetail != null) {
                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txt_classify_level;
                                                                                                                                                                                                                                                                                                                                                                        TextView txtClassifyLevel = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                        if (txtClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtClearHistory;
                                                                                                                                                                                                                                                                                                                                                                            TextView txtClearHistory = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                            if (txtClearHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtCopyGroup;
                                                                                                                                                                                                                                                                                                                                                                                TextView txtCopyGroup = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                if (txtCopyGroup != null) {
                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtCustomMessage;
                                                                                                                                                                                                                                                                                                                                                                                    ZMSimpleEmojiTextView txtCustomMessage = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                    if (txtCustomMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txt_group_default_classify_level;
                                                                                                                                                                                                                                                                                                                                                                                        TextView txtGroupDefaultClassifyLevel = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                        if (txtGroupDefaultClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtMoreOptions;
                                                                                                                                                                                                                                                                                                                                                                                            TextView txtMoreOptions = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                            if (txtMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtMute;
                                                                                                                                                                                                                                                                                                                                                                                                TextView txtMute = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                if (txtMute != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtMuteDes;
                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtMuteDes = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                    if (txtMuteDes != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtPinHistory;
                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtPinHistory = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                        if (txtPinHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtScreenName;
                                                                                                                                                                                                                                                                                                                                                                                                            ZMSimpleEmojiTextView txtScreenName = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                            if (txtScreenName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtShareDocs;
                                                                                                                                                                                                                                                                                                                                                                                                                TextView txtShareDocs = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                if (txtShareDocs != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtShareFiles;
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtShareFiles = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtShareFiles != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtShareImages;
                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtShareImages = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtShareImages != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.txtShareWhiteboards;
                                                                                                                                                                                                                                                                                                                                                                                                                            TextView txtShareWhiteboards = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.txtSharedSpace;
                                                                                                                                                                                                                                                                                                                                                                                                                                ZMSimpleEmojiTextView txtSharedSpace = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtSharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.txtStarredMessage;
                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtStarredMessage = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtStarredMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.txtTopic;
                                                                                                                                                                                                                                                                                                                                                                                                                                        ZMSimpleEmojiTextView txtTopic = (ZMSimpleEmojiTextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtTopic != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.unread_and_notification;
                                                                                                                                                                                                                                                                                                                                                                                                                                            ZMSettingsCategory unreadAndNotification = (ZMSettingsCategory) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (unreadAndNotification != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.unreadLabel;
                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView unreadLabel = (TextView) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (unreadLabel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.unread_layout;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // The last lookup in the chain. Only when this also
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // succeeds is the constructor reached. Any new
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // required view has to be nested inside this point,
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // or it will not be checked before construction.
                                                                                                                                                                                                                                                                                                                                                                                                                                                    LinearLayout unreadLayout = (LinearLayout) ConfigRunner.findChildViewById(i, view);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (unreadLayout != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // view is cast to LinearLayout only now. A root of
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // another type therefore passes all child lookups
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // and then throws ClassCastException here, rather
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // than being reported as a missing view. The
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // argument list must follow the constructor's
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // parameter order exactly.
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
        // Reached only when some null check failed. The successful path returns from inside the
        // innermost if. getResourceName turns the numeric ID in i into its resource name, so the
        // message shows a readable entry rather than a number. The lookup uses view's own
        // Resources, so view must belong to a context that can resolve the IDs in this module's R
        // class.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Null rather than an exception is the failure signal from bind(). Both inflate()
        // overloads return this value directly.
        return null;
    }

    /**
     * Inflates with no parent and no attachment. Per the LayoutInflater contract, the root's
     * layout_* attributes are not turned into LayoutParams when no parent is given. Callers that
     * add the root to a container later should expect the container's default params.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with viewGroup null and z false. The three-argument overload then skips
        // addView, so the null parent is never dereferenced.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is used for two things. LayoutInflater builds the root's LayoutParams from it,
     * and, when z is true, the new root is added to it. z true with a null viewGroup throws
     * NullPointerException at addView. A caller that wants attachment must pass a real parent.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false at this call, even when the caller asked for attachment.
        // With attachToRoot true, LayoutInflater would return the parent instead of the inflated
        // root. bind() needs the root itself so it can search its children and cast it to
        // LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_info, viewGroup, false);
        // Attachment is done by hand here, after inflation, to get the same end state as
        // attachToRoot true while keeping the root reference. The addView happens before bind()
        // runs. If bind() then fails and returns null, the view stays attached to viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binds the freshly inflated root. The result carries bind()'s contract: it is null if the
        // zm_mm_chat_info layout lacks any of the IDs bind() requires.
        return bind(inflate);
    }

    /**
     * Satisfies RootProvider by exposing the LinearLayout that bind() received as its view
     * argument.
     */
    @Override // unnamed.RootProvider
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored reference with no lookup or check. It is the same object on every
        // call for a given binding.
        return this.rootView;
    }
}
