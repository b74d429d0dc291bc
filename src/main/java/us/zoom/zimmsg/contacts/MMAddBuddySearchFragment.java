/*
 * Runs an add-contact dialog: the user enters an email address, or the caller supplies an email,
 * user jid or contact link, and the dialog sends a contact request and shows the outcome. Clicks
 * and the keyboard Done action validate the input and call the messenger's invite or add methods.
 * Results come back later through two listener objects, which move the dialog between default,
 * searching, sent and open-chat states through setState. Those callbacks only act on events that
 * match searchEmail/searchKey/searchJid, which this class stores when it starts a request. A
 * static timestamp keeps the rate-limit lockout in place across every instance in the process.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.Locale;

import unnamed.AppHelper;
import unnamed.HashUtils;

import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.ThemeHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.single.BuddyGroupUISingleton;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetryBasic;

/**
 * Dialog fragment that is also the click listener for the back button, the main action panel and
 * the share panel. The value in state decides what a click on the action panel does. The listeners
 * are registered in onCreate and removed in onDestroy.
 */
public class MMAddBuddySearchFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Log tag for LogHelper calls in this class.
     */
    public static final String TAG = "MMAddBuddySearchFragment";
    /**
     * Argument key for an email that only pre-fills the input. Unlike ARG_INVITE_CONTACT_EMAIL, it
     * shows no banner, and the jid and link arguments are still checked after it.
     */
    public static final String ARG_INVITE_CONTACT_EMAIL_JUST_FILL = "invite_contact_email_just_fill";


    /**
     * Input state. The action panel sends the invite, and the share panel is visible when QR
     * contact requests are enabled.
     */
    private static final int STATE_DEFAULT = 0;
    /**
     * The contact is already reachable. The action panel opens a one-to-one chat, or only closes
     * when chat is not usable.
     */
    private static final int STATE_OPEN_CHAT = 1;
    /**
     * The request went out. The action panel only closes the dialog, and emailText shows
     * searchEmail.
     */
    private static final int STATE_SENT = 2;
    /**
     * A request is in flight. The progress bar replaces the action label, and onClick ignores the
     * action panel.
     */
    private static final int STATE_SEARCHING = 3;

    /**
     * Argument key for an email that fills the input and shows the new-message banner. When
     * present, onViewCreated skips the jid and link arguments.
     */
    public static final String ARG_INVITE_CONTACT_EMAIL = "invite_contact_email";
    /**
     * Display name shown in the sent panel when inviting by jid. onConfirmAction copies it into
     * searchEmail.
     */
    public static final String ARG_INVITE_CONTACT_JID_SCREEN_NAME = "invite_contact_jid_screen_name";
    /**
     * Argument key for a user jid. It hides the email panel, and the action panel then adds that
     * buddy directly.
     */
    public static final String ARG_INVITE_CONTACT_JID = "invite_contact_jid";
    /**
     * Argument key for a contact link. The dialog stays hidden until ContactInfoViewModel resolves
     * the link.
     */
    public static final String ARG_INVITE_CONTACT_LINK = "invite_contact_link";
    /**
     * Int passed as the source to addBuddyByJID; it defaults to 1 when absent.
     */
    public static final String ARG_INVITE_CONTACT_SOURCE = "invite_contact_source";
    /**
     * Optional int copied into the scan result intent in onActivityResult.
     */
    public static final String ARG_EVENT_SOURCE = "event_source";
    public static final String ARG_EVENT_LOCATION = "event_location";

    /**
     * Saved-state key for the raw text of the email input.
     */
    private static final String KEY_RESULT_EMAIL = "result_email";
    /**
     * Saved-state key for searchJid, written only when it is non-empty.
     */
    private static final String KEY_SEARCH_BUDDY = "search_buddy";
    /**
     * Time of the last 428 restriction, from CmmTime.getCurrentTime. It is static, so a newly
     * opened dialog still shows the lockout until the window ends.
     */
    private static long lastRestrictTime = 0;
    private View rootView;
    private View actionPanel;
    private TextView actionText;
    private View actionSharePanel;
    private ProgressBar progressBar;
    private TextView errorText;

    private View addPanel;
    private View emailPanel;
    private EditText editText;
    private EditText editText2;
    private TextView noteCharCounter;
    private TextView newMessageBannerText;
    private View newMessageBanner;

    private View sentPanel;
    private TextView emailText;

    private View chatPanel;
    private AvatarView avatarView;
    private TextView screenNameText;

    private TextView btnBack;

    /**
     * Current dialog state. onClick and onIndicateInfoUpdatedWithJID read it; only setState writes
     * it.
     */
    private int state = STATE_DEFAULT;
    /**
     * Buddy shown in the chat panel. setState clears it on every call and sets it again only for
     * STATE_OPEN_CHAT with non-null info. openChat reads it.
     */
    private ZmBuddyMetaInfo buddyMetaInfo;

    /**
     * Address being invited, kept in its original case. handleSearchResult lowercases it for
     * comparison, and the sent panel displays it.
     */
    private String searchEmail;
    /**
     * Request key returned by searchBuddyByKeyV2. handleSearchResult drops results whose key
     * differs from this one. It starts empty.
     */
    private String searchKey = "";

    /**
     * Jid (or email) of the pending invitation. Restriction callbacks and vCard updates are
     * matched against it. Handlers clear it once they have consumed the match.
     */
    private String searchJid;
    /**
     * Created only in the contact-link flow in onViewCreated, so it stays null for the other
     * modes.
     */
    private ContactInfoViewModel contactViewModel;
    /**
     * Read once in onCreateView from the messenger. It decides whether the default state shows the
     * QR share panel.
     */
    private boolean contactRequestViaQrEnabled;
    /**
     * Request code shared by the QR sheet launch and onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 100;

    /**
     * 15 minutes in milliseconds, i.e. 15 × 60 × 1000 = 900000.
     */
    private static final int RATE_LIMIT_WINDOW_MS = 15 * 60 * 1000;

    /**
     * Receives pending-invitation events from BuddyGroupUISingleton, registered in onCreate.
     */
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback contactInvitationCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        @Override
        public void On_PendingContactInvitationStatusChanged(@Nullable IMProtos.ContactInvitation oldInfo, @Nullable IMProtos.ContactInvitation newInfo) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // Only a newly created invitation, with no old info, counts. Updates to an existing
            // invitation are ignored here.
            if (oldInfo == null && newInfo != null && zoomMessenger != null) {
                ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(newInfo, zoomMessenger);
                // The invitation must be one this user sent and must still be pending before the
                // dialog shows the sent state.
                if (item != null && item.isSendInvitation() && item.isPendingRequest()) {
                    // Falls back to the email when the invitation has no jid. Restriction
                    // callbacks can then match searchJid against either field.
                    searchJid = StringUtils.isEmptyOrNull(item.getJid()) ? item.getEmail() : item.getJid();
                    setState(STATE_SENT, null);
                }
            }
        }

        @Override
        public void On_ContactInvitaionSentError(@Nullable IMProtos.ContactInvitation contactInvitation, int errorCode) {
            // Code 4 leads to the open-chat state with the invitation's address-book item. Any
            // other code returns to the input state without error text.
            if (errorCode == 4) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(contactInvitation, zoomMessenger);
                    if (item != null) {
                        if (!StringUtils.isEmptyOrNull(item.getJid())) {
                            searchJid = item.getJid();
                        }

                        // The chat panel is filled from the invitation's address-book item, not
                        // from a buddy lookup.
                        setState(STATE_OPEN_CHAT, item.getIMAddrBookItem());
                        // Forces a vCard refresh for the jid. When it arrives,
                        // onIndicateInfoUpdatedWithJID redraws the panel with fresh info.
                        zoomMessenger.refreshBuddyVCard(item.getJid(), true);
                    }

                }
            } else {
                // The error text is left as it was. Only the panels are reset.
                setState(STATE_DEFAULT, null);
            }
        }
    };

    /**
     * Forwards messenger events, registered in onCreate, to the private handlers below so the
     * logic lives on the fragment.
     */
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKeyV2(String key, String searchKey, String email, int errorCode, MessengerInstance messengerInstance) {
            handleSearchResult(key, searchKey, email, errorCode);
        }

        @Override
        public void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam subscriptionParams, int errorCode) {
            MMAddBuddySearchFragment.this.Notify_SubscriptionIsRestrictV3(subscriptionParams, errorCode);
        }

        @Override
        public void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam subscribeRequestParam) {
            MMAddBuddySearchFragment.this.Notify_SubscribeRequestSentV2(subscribeRequestParam);
        }

        @Override
        public void onAddBuddyByEmail(String searchKey, int ret) {
            MMAddBuddySearchFragment.this.onAddBuddyByEmail(searchKey, ret);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // Only the pending contact counts. Updates for any other jid are ignored.
            if (zoomMessenger != null && StringUtils.isSameString(jid, searchJid)) {
                ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(jid), MessengerModule.getInstance());
                // Keeps the current state and only refreshes the info. In STATE_OPEN_CHAT this
                // updates the name and avatar; the other states ignore info.
                setState(state, zmBuddyMetaInfo);
            }
        }

        @Override
        public void onSearchBuddyPicDownloaded(String jid) {
            MMAddBuddySearchFragment.this.onSearchBuddyPicDownloaded(jid);
        }
    };

    /**
     * Handles confirmation that a subscribe request went out. Depending on the result, it opens
     * chat, shows the sent panel or shows the disconnected error.
     */
    private void Notify_SubscribeRequestSentV2(@Nullable IMProtos.SubscribeRequestParam params) {
        if (params == null) {
            return;
        }
        LogHelper.info(TAG, "Notify_SubscribeRequestSentV2, [isSameOrg:%s] [jid:%s] [email:%s]",
                new Object[]{params.getIsSameOrg(), params.getJid(), params.getEmail()});
        // Requests whose extension equals 1 are ignored and leave searchJid untouched.
        if (params.getExtension() == 1) {
            return;
        }

        // Clearing searchJid means later restriction callbacks no longer match this request.
        searchJid = "";

        // A same-org contact that the buddy provider already knows goes straight to chat instead
        // of the sent panel.
        if (params.getIsSameOrg()) {
            ZmBuddyMetaInfo zmBuddyMetaInfo = MessengerModule.getInstance().getBuddyProvider().getBuddyByJid(params.getJid());
            if (zmBuddyMetaInfo != null) {
                setState(STATE_OPEN_CHAT, zmBuddyMetaInfo);
                return;
            }
        }

        // Result 0 means sent. A non-empty email from the server replaces searchEmail before the
        // sent panel displays it.
        if (params.getResult() == 0) {
            if (!StringUtils.isEmptyOrNull(params.getEmail())) {
                searchEmail = params.getEmail();
            }
            setState(STATE_SENT, null);
        } else {
            showDisconnectedError();
        }
    }

    /**
     * Handles a refused subscription. It applies only when the refused jid or email matches
     * searchJid.
     */
    private void Notify_SubscriptionIsRestrictV3(@Nullable IMProtos.SubscriptionReceivedParam params, int restrictValue) {
        if (params == null) {
            return;
        }
        if (!StringUtils.isSameString(params.getJid(), searchJid) && !StringUtils.isSameString(params.getEmail(), searchJid)) {
            return;
        }

        // The match is consumed, so a repeated callback for the same contact is ignored.
        searchJid = "";
        // 428 starts the 15-minute window from now and shows the countdown text. 427 retries the
        // request through addBuddyByEmail. Every other value goes to showRestrictError.
        if (restrictValue == 428) {
            lastRestrictTime = CmmTime.getCurrentTime();
            showRateLimitError();
            return;
        } else if (restrictValue == 427) {
            addBuddyByEmail(params.getEmail());
            return;
        }

        showRestrictError(restrictValue);
    }

    /**
     * Enables or disables the action panel and dims it to 0.85 alpha while disabled. Repeated
     * calls with the same value do nothing.
     */
    private void setActionPanelEnabled(boolean enabled) {
        if (enabled == this.actionPanel.isEnabled()) {
            return;
        }

        this.actionPanel.setEnabled(enabled);
        float alpha = enabled ? 1f : 0.85f;
        this.actionPanel.setAlpha(alpha);
    }

    /**
     * Shows a string resource in the error line.
     */
    private void showErrorRes(int res) {
        setErrorText(getString(res));
    }

    /**
     * Maps 424, 425 and 426 to their own messages; any other value uses the fallback string. It
     * resets to the input state before showing the text, so the message stays visible.
     */
    private void showRestrictError(int restrictValue) {
        String errText;
        if (restrictValue == 424) {
            errText = getString(R.string.zm_mm_lbl_add_contact_restrict_150672);
        } else if (restrictValue == 425) {
            errText = getString(R.string.zm_mm_lbl_cannot_add_contact_48295);
        } else if (restrictValue == 426) {
            errText = getString(R.string.zm_mm_information_barries_add_contact_115072);
        } else {
            errText = getString(R.string.zm_mm_lbl_cannot_add_zoom_room_166926);
        }

        // setState runs before setErrorText because setState does not touch errorText; the order
        // keeps the message on the input panel.
        setState(STATE_DEFAULT, null);
        setErrorText(errText);
    }

    /**
     * Switches the three content panels, the action label, the progress bar and the back-button
     * text for the given state. Before onCreateView it only records the state, because
     * actionSharePanel is still null.
     */
    private void setState(int state, @Nullable ZmBuddyMetaInfo info) {
        this.state = state;
        // Cleared first, so only an STATE_OPEN_CHAT call with non-null info leaves a buddy for
        // openChat.
        buddyMetaInfo = null;

        // actionSharePanel is used as the signal that the views exist; each view below is assumed
        // bound once it is non-null.
        if (actionSharePanel == null) {
            return;
        }

        // Open-chat state: shows the chat panel. The label says OK instead of Open chat when IM is
        // disabled, chat is unavailable or info is a room contact. openChat applies the same three
        // checks.
        if (state == STATE_OPEN_CHAT) {
            addPanel.setVisibility(View.GONE);
            sentPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            if (MessengerModule.getInstance().isIMDisabled() ||
                    (info != null && info.isZoomRoomContact()) ||
                    !MessengerModule.getInstance().canUseChat()) {
                actionText.setText(R.string.zm_btn_ok);
                actionText.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_ok)));
            } else {
                actionText.setText(R.string.zm_lbl_open_chat_152253);
                actionText.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_lbl_open_chat_152253)));
            }

            // Once a result is showing, the back button reads Close instead of Cancel.
            btnBack.setText(R.string.zm_btn_close);
            // With null info the panel keeps its previous name and avatar, and buddyMetaInfo stays
            // null, so the action does nothing.
            if (info != null) {
                buddyMetaInfo = info;
                screenNameText.setText(info.getScreenName());
                avatarView.show(BuddyAvatarHelper.getAvatarInfo(info));
            }
            // The QR share option appears only in the input state.
            actionSharePanel.setVisibility(View.GONE);
            return;
        }

        // Sent state: hides the new-message banner and force-enables the action panel so OK can
        // always close the dialog.
        if (state == STATE_SENT) {
            addPanel.setVisibility(View.GONE);
            sentPanel.setVisibility(View.VISIBLE);
            chatPanel.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(R.string.zm_btn_ok);
            actionText.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_ok)));

            // Shows the invited address, or the contact-link name that handleContactInfoResult
            // stored in searchEmail.
            emailText.setText(searchEmail);

            btnBack.setText(R.string.zm_btn_close);
            actionSharePanel.setVisibility(View.GONE);
            if (newMessageBanner != null) {
                newMessageBanner.setVisibility(View.GONE);
            }
            setActionPanelEnabled(true);
            return;
        }

        // Searching state: keeps the input panel and swaps the label for the progress bar. onClick
        // ignores the action panel until another state is set.
        if (state == STATE_SEARCHING) {
            addPanel.setVisibility(View.VISIBLE);
            sentPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.GONE);

            actionText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            btnBack.setText(R.string.zm_btn_cancel);
            actionSharePanel.setVisibility(View.GONE);
            return;
        }

        // Default state, and the fallback for any unknown value: the input panel with the invite
        // label.
        addPanel.setVisibility(View.VISIBLE);
        sentPanel.setVisibility(View.GONE);
        chatPanel.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(R.string.zm_btn_invite_buddy_favorite);
        actionText.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_invite_buddy_favorite)));
        btnBack.setText(R.string.zm_btn_cancel);
        // The QR share panel depends on the messenger flag read in onCreateView.
        if (contactRequestViaQrEnabled) {
            actionSharePanel.setVisibility(View.VISIBLE);
        } else {
            actionSharePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a buddy search result. The third argument must equal the stored request key, and the
     * first must equal the lowercased searchEmail. The result then leads to chat, a jid-based add,
     * an email invite or a restriction message.
     */
    private void handleSearchResult(@Nullable String key, @Nullable String searchKey, @Nullable String foundKey, int retCode) {
        // Stale or foreign results are dropped. Example: a later search replaces searchKey, so an
        // earlier key no longer matches.
        if (StringUtils.isEmptyOrNull(searchEmail) || !StringUtils.isSameString(foundKey, this.searchKey)) {
            return;
        }
        // Lowercased with Locale.US, as the search request was, so the comparison with key does
        // not depend on the device language.
        String email = searchEmail.toLowerCase(Locale.US);
        if (!StringUtils.isSameString(key, email)) {
            return;
        }

        // Needed for the information-barrier check; without it the result is dropped.
        IMainService imMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imMainService == null) {
            return;
        }

        // Uses only the first match in the messenger's shared search data.
        ZoomBuddy buddy = getFirstSearchBuddy();
        ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());

        // No match in the search data: falls back to resolving the email to a jid.
        if (zmBuddyMetaInfo == null) {
            if (!isValidEmail(email)) {
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                // key already equals the lowercased email, after the check above.
                String jid = zoomMessenger.getNormalBuddyJIDForEmail(key);
                // No known jid: sends an invitation by email. The temporary info object only
                // carries the email into inviteByEmail.
                if (StringUtils.isEmptyOrNull(jid)) {
                    ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(MessengerModule.getInstance());
                    info.setAccoutEmail(email);
                    info.setScreenName(email);
                    inviteByEmail(info.getAccountEmail());
                } else {
                    buddy = zoomMessenger.getBuddyWithJID(jid);
                    if (null != buddy) {
                        zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                        if (zmBuddyMetaInfo != null) {
                            // Information barrier: the 426 message is shown and no request is
                            // sent.
                            if (imMainService.isIMBlockedByIB(zmBuddyMetaInfo.getBuddyExtendInfo())) {
                                showRestrictError(426);
                                return;
                            } else if (zoomMessenger.isMyFriend(jid) && !buddy.isPending() && !buddy.isPersonalContact()) {
                                setState(STATE_OPEN_CHAT, zmBuddyMetaInfo);
                            } else {
                                inviteByEmail(zmBuddyMetaInfo.getAccountEmail());
                            }

                        }
                    }
                }

            }
            // This path never calls addBuddy; it either invites by email or opens chat.
            return;
        }

        // Search found a buddy: the same barrier check, then chat for an existing non-pending
        // friend, else a jid-based add.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            if (imMainService.isIMBlockedByIB(zmBuddyMetaInfo.getBuddyExtendInfo())) {
                showRestrictError(426);
                return;
            }

            if (zoomMessenger.isMyFriend(zmBuddyMetaInfo.getJid()) && !zmBuddyMetaInfo.isPending()) {
                setState(STATE_OPEN_CHAT, zmBuddyMetaInfo);
            } else {
                addBuddy(zmBuddyMetaInfo);
            }
        }
    }

    /**
     * Email syntax check delegated to StringUtils. Callers pass lowercased, trimmed or raw text
     * depending on the path.
     */
    private boolean isValidEmail(String email) {
        return StringUtils.isValidEmail(email);
    }

    /**
     * True only when the given text equals the signed-in user's email lowercased with Locale.US.
     * Callers therefore pass lowercase input. Returns false when the messenger or self buddy is
     * unavailable.
     */
    private boolean isSelfEmail(String email) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy buddy = zoomMessenger.getMyself();
            if (buddy != null) {
                String myEmail = buddy.getEmail();
                if (myEmail != null) {
                    return StringUtils.isSameString(email, myEmail.toLowerCase(Locale.US));
                }
            }
        }

        return false;
    }

    /**
     * Starts a buddy search for an email after the same checks as the Done action. Results arrive
     * through onSearchBuddyByKeyV2.
     */
    private void searchByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        SoftInputUtils.hideSoftInput(getActivity(), editText);
        setErrorText("");
        // The lowercase copy is validated and searched. searchEmail keeps the typed case, and
        // handleSearchResult lowercases it again.
        String lowerEmail = email.toLowerCase(Locale.US);
        if (!isValidEmail(lowerEmail)) {
            showErrorRes(R.string.zm_lbl_invalid_email_112365);
            return;
        }

        if (isSelfEmail(lowerEmail)) {
            showErrorRes(R.string.zm_mm_lbl_can_not_add_self_48295);
            return;
        }

        // Stored before the request so handleSearchResult can match the result key to it.
        searchEmail = email;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Both the messenger connection and device network are required; otherwise the
            // disconnected error resets the dialog.
            if (zoomMessenger.isConnectionGood() && AudioTypeUtils.isNetworkAvailable(getActivity())) {
                searchKey = zoomMessenger.searchBuddyByKeyV2(lowerEmail, "IMClient_MMAddBuddySearchFragment");
                // An empty request key means no asynchronous result will match. The dialog goes
                // straight to the sent state.
                if (StringUtils.isEmptyOrNull(searchKey)) {
                    setState(STATE_SENT, null);
                } else {
                    setState(STATE_SEARCHING, null);
                }
            } else {
                showDisconnectedError();
            }
        }
    }

    /**
     * Empty or null text hides the error line; any other text shows it.
     */
    private void setErrorText(String message) {
        errorText.setVisibility(StringUtils.isEmptyOrNull(message) ? View.GONE : View.VISIBLE);
        errorText.setText(message);
    }

    /**
     * Runs when the action panel is clicked in the default state. The email panel's visibility
     * decides between an email invite and the jid or contact-link modes set by the arguments.
     */
    private void onConfirmAction() {
        Bundle bundle = getArguments();
        // The email panel is hidden in the jid and link modes, so its visibility identifies the
        // plain email flow.
        if (emailPanel != null && emailPanel.getVisibility() == View.VISIBLE) {
            String inputEmail = HashUtils.getText(editText);
            SoftInputUtils.hideSoftInput(getActivity(), editText);
            setErrorText("");
            // Validation and the self-check use the lowercased text, which is also what gets
            // invited.
            inputEmail = inputEmail.toLowerCase(Locale.US);
            if (!isValidEmail(inputEmail)) {
                showErrorRes(R.string.zm_lbl_invalid_email_112365);
                return;
            }
            if (isSelfEmail(inputEmail)) {
                showErrorRes(R.string.zm_mm_lbl_can_not_add_self_48295);
                return;
            }
            // Shows the spinner until an invitation or subscription callback sets the next state.
            setState(STATE_SEARCHING, null);
            inviteByEmail(inputEmail);
        } else if (bundle != null) {
            // Jid mode: looks up the buddy locally. addBuddy does nothing if the lookup gives no
            // info or no jid.
            if (bundle.containsKey(ARG_INVITE_CONTACT_JID)) {
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                if (messenger != null) {
                    String jid = bundle.getString(ARG_INVITE_CONTACT_JID, "");
                    final ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
                    final ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                    // Stored for display in the sent panel, since this flow has no typed email.
                    searchEmail = bundle.getString(ARG_INVITE_CONTACT_JID_SCREEN_NAME, "");
                    addBuddy(info);
                }
            } else if (bundle.containsKey(ARG_INVITE_CONTACT_LINK)) {
                if (contactViewModel != null) {
                    // Link mode uses the last resolved contact info. If it has not arrived yet,
                    // the click does nothing.
                    IMProtos.ContactInfoResult result = (IMProtos.ContactInfoResult) contactViewModel.getContactInfoResult().getValue();

                    if (result != null) {
                        // Only the user id from the result is set. addBuddy then sends null or
                        // empty name and email fields for this contact.
                        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(MessengerModule.getInstance());
                        info.setJid(result.getUserId());
                        addBuddy(info);
                    }
                }
            }
        }

        // Sent whenever the method gets past the email checks, including the jid and link
        // branches.
        ChatInteractTelemetryBasic.sendEvent201(MessengerModule.getInstance());
    }

    /**
     * Sends a contact request by jid through the external buddy group. Requires a non-empty jid
     * and the signed-in user's own buddy, whose screen name is sent as the requester name.
     */
    private void addBuddy(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null && buddyMetaInfo != null && !TextUtils.isEmpty(buddyMetaInfo.getJid())) {
            ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
            if (zoomBuddy != null) {
                ZoomMessengerExternalBuddyGroup externalGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                if (externalGroup != null) {
                    String buddyName = buddyMetaInfo.getScreenName();
                    String buddyEmail = buddyMetaInfo.getAccountEmail();
                    // The optional note from the second input. It is null when that view is
                    // absent, whereas inviteByEmail uses an empty string.
                    String greeting = editText2 != null ? editText2.getText().toString() : null;
                    // Default source is 1 unless the arguments supply ARG_INVITE_CONTACT_SOURCE.
                    int source = 1;
                    if (getArguments() != null) {
                        source = getArguments().getInt(ARG_INVITE_CONTACT_SOURCE, 1);
                    }
                    boolean ret = externalGroup.addBuddyByJID(buddyMetaInfo.getJid(), zoomBuddy.getScreenName(), null, buddyName, buddyEmail, greeting, source);
                    // On success, refreshes the contact's vCard and tells the buddy provider about
                    // the new jid. A false return is shown as a disconnected error.
                    if (ret) {
                        zoomMessenger.refreshBuddyVCard(buddyMetaInfo.getJid());
                        MessengerModule.getInstance().getBuddyProvider().onAddBuddyByJid(StringUtils.safeString(buddyMetaInfo.getJid()));
                    } else {
                        showDisconnectedError();
                    }
                }
            }
        }
    }

    /**
     * Sends an email invitation with the note. A false return from addBuddyByEmailToXmpp resets to
     * the input state with the disconnected error; success waits for the invitation callbacks.
     */
    private void inviteByEmail(String email) {
        String note = editText2 != null ? editText2.getText().toString() : "";

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null && !TextUtils.isEmpty(email)) {

            ZoomMessengerExternalBuddyGroup externalGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
            if (externalGroup != null) {
                boolean ret = externalGroup.addBuddyByEmailToXmpp(email, note);
                if (!ret) {
                    showDisconnectedError();
                }
            }

        }

    }

    /**
     * Retry path used after restriction code 427. The result comes back through onAddBuddyByEmail.
     * It is skipped once the fragment has no activity.
     */
    private void addBuddyByEmail(@Nullable String email) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null && getActivity() != null) {
            zoomMessenger.addBuddyByEmail(email);
        }
    }

    /**
     * Hides the keyboard before dismiss finishes the hosting fragment.
     */
    private void closeFragment() {
        SoftInputUtils.hideSoftInput(getActivity(), editText);
        dismiss();
    }

    /**
     * Opens a one-to-one chat with buddyMetaInfo. When chat is not usable it closes instead, which
     * matches the OK label setState shows then.
     */
    private void openChat() {
        if (buddyMetaInfo == null || !(getActivity() instanceof ZMActivity)) {
            return;
        }

        if (buddyMetaInfo != null) {
            // The same three checks that give the OK label in setState.
            if (MessengerModule.getInstance().isIMDisabled() || buddyMetaInfo.isZoomRoomContact() || !MessengerModule.getInstance().canUseChat()) {
                closeFragment();
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // A fresh lookup by jid. A missing or still-pending buddy leaves the dialog open
            // without navigating.
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyMetaInfo.getJid());
            if (buddy != null && !buddy.isPending()) {
                ChatNavigationHelper.startOneToOneChat(this, null, buddy, true);
            }
        }
    }

    /**
     * Outcome of addBuddyByEmail: 0 shows the sent panel; anything else resets the input with an
     * error message.
     */
    private void onAddBuddyByEmail(String email, int ret) {
        if(ret == 0) {
            setState(STATE_SENT, null);
        } else {
            setState(STATE_DEFAULT, null);
            showErrorRes(R.string.zm_pbx_switch_to_carrier_error_des_102668);
        }
    }

    /**
     * Redraws the avatar once a search result's picture has downloaded, if the avatar view exists.
     */
    private void onSearchBuddyPicDownloaded(String buddyJid) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
        if (buddy == null) {
            return;
        }

        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        if (info != null && avatarView != null) {
            avatarView.show(BuddyAvatarHelper.getAvatarInfo(info));
        }
    }

    /**
     * Opens the own-QR-code sheet with REQUEST_CODE_SCAN, so a scan from it comes back to
     * onActivityResult.
     */
    private void showMyQrCodeSheet() {
        if (getFragmentManagerByType(2) != null) {
            MyQrCodeBottomSheetFragment.showWithRequestCode(getFragmentManagerByType(2), REQUEST_CODE_SCAN);
        }
    }

    /**
     * Opens the dialog inside SimpleActivity with empty arguments, i.e. the plain email-entry
     * mode.
     */
    public static void show(@Nullable Fragment fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, MMAddBuddySearchFragment.class.getName(), args, 0, true, 1);
    }

    /**
     * Opens with caller arguments that select the email, jid or contact-link mode read in
     * onViewCreated.
     */
    public static void showWithBundle(@Nullable Fragment fragmentManager, Bundle bundle) {
        if (fragmentManager == null) {
            return;
        }
        SimpleActivity.show(fragmentManager, MMAddBuddySearchFragment.class.getName(), bundle, 0, true, 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // On phones, the soft-input mode is set before the super call: pan the layout and keep the
        // keyboard hidden. Tablets keep their default mode.
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setStatusBarColor(getActivity(), !UiUtils.isDarkMode(), R.color.zm_white, ThemeHelper.isDarkMode(getActivity()));
    }

    /**
     * Passes a successful QR scan to the main service, adding the event location and source from
     * the arguments when present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            IMainService imain = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
            if (imain != null) {
                Bundle args = getArguments();
                if (args != null) {
                    if (args.containsKey(ARG_EVENT_LOCATION)) {
                        data.putExtra(ARG_EVENT_LOCATION, args.getInt(ARG_EVENT_LOCATION));
                    }

                    if (args.containsKey(ARG_EVENT_SOURCE)) {
                        data.putExtra(ARG_EVENT_SOURCE, args.getInt(ARG_EVENT_SOURCE));
                    }
                }

                imain.joinByUrlFromScanQrCodeIntentData(this, data);
            }
        }
    }

    /**
     * Back always closes. The action panel's effect depends on state, and it does nothing in
     * STATE_SEARCHING.
     */
    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            closeFragment();
        } else if (v == actionPanel) {
            if (state == STATE_DEFAULT) {
                onConfirmAction();
            } else if (state == STATE_OPEN_CHAT) {
                openChat();
            } else if (state == STATE_SENT) {
                closeFragment();
            }
        } else if (v == actionSharePanel) {
            showMyQrCodeSheet();
        }
    }

    /**
     * Finishes the host activity and registers no listeners when the main board is not
     * initialized. Otherwise it subscribes to messenger and invitation events for the fragment's
     * lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && !iMainService.isMainBoardInitialized()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        BuddyGroupUISingleton.getInstance().addListener(contactInvitationCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view field. setState treats a non-null actionSharePanel as the sign that
        // this has run.
        View root = inflater.inflate(R.layout.zm_mm_add_buddy_search, container, false);
        rootView = root;
        actionPanel = root.findViewById(R.id.actionPanel);
        actionText = root.findViewById(R.id.actionText);
        actionSharePanel = root.findViewById(R.id.actionSharePanel);
        progressBar = root.findViewById(R.id.progressBar);
        errorText = root.findViewById(R.id.errorText);

        addPanel = root.findViewById(R.id.addPanel);
        emailPanel = root.findViewById(R.id.emailPanel);
        editText = root.findViewById(R.id.editText);
        editText2 = root.findViewById(R.id.editText2);
        noteCharCounter = root.findViewById(R.id.noteCharCounter);
        newMessageBannerText = root.findViewById(R.id.newMessageBannerText);
        newMessageBanner = root.findViewById(R.id.newMessageBanner);

        sentPanel = root.findViewById(R.id.sentPanel);
        emailText = root.findViewById(R.id.emailText);

        chatPanel = root.findViewById(R.id.chatPanel);
        avatarView = root.findViewById(R.id.avatar);
        screenNameText = root.findViewById(R.id.screenName);

        btnBack = root.findViewById(R.id.btnBack);

        // Starts disabled; the email watcher enables it once the trimmed text is a valid email.
        setActionPanelEnabled(false);

        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard Done key sends an invite by email, the same as the action panel.
        editText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before checking, so surrounding spaces do not keep the action disabled.
                // Typing also clears any shown error.
                String text = s.toString().trim();
                setActionPanelEnabled(isValidEmail(text));
                setErrorText("");
            }
        });

        if (editText2 != null) {
            // Tracks the note's length against 150. Example: 12 characters shows "12/150". The
            // counter is hidden when the note is empty.
            editText2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int number = s.length();
                    TextView counter = noteCharCounter;
                    if (counter != null) {
                        if (number == 0) {
                            counter.setVisibility(View.GONE);
                        } else {
                            counter.setVisibility(View.VISIBLE);
                        }
                        counter.setText(number + "/" + 150);
                    }
                }
            });
        }

        btnBack.setOnClickListener(this);
        if (actionSharePanel != null) {
            actionSharePanel.setOnClickListener(this);
        }

        actionPanel.setOnClickListener(this);

        // Runs before setState, so a running rate-limit window disables the input and shows the
        // countdown as soon as the dialog opens.
        showRateLimitError();

        // Read before the setState call below, which uses it to decide whether the QR share panel
        // is shown.
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null) {
            this.contactRequestViaQrEnabled = messenger.isEnableContactRequestViaQrCode();
        }

        setState(STATE_DEFAULT, null);
        return root;
    }

    /**
     * Unregisters both listeners so the messenger no longer calls into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        BuddyGroupUISingleton.getInstance().removeListener(contactInvitationCallback);
        super.onDestroy();
    }

    /**
     * Gives the email input focus each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /**
     * Saves the typed email and any pending searchJid so callbacks can still match after
     * re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        String inputEmail = editText.getText().toString();
        outState.putString(KEY_RESULT_EMAIL, inputEmail);

        if (!StringUtils.isEmptyOrNull(searchJid)) {
            outState.putString(KEY_SEARCH_BUDDY, searchJid);
        }
    }

    /**
     * Applies the launch arguments. Email is checked first, then jid, then contact link; each
     * handled mode returns early.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) {
            return;
        }

        Bundle arguments = getArguments();
        String inviteEmailJustFill = null;
        if (arguments != null) {
            // Missing arguments become an empty string, which the next check treats as absent.
            inviteEmailJustFill = arguments.getString(ARG_INVITE_CONTACT_EMAIL_JUST_FILL, "");
        }

        if (!StringUtils.isEmptyOrNull(inviteEmailJustFill)) {
            editText.setText(inviteEmailJustFill);
        }

        String inviteEmail = null;
        if (arguments != null) {
            inviteEmail = arguments.getString(ARG_INVITE_CONTACT_EMAIL, "");
        }

        // The invite email overrides any just-fill text. It also shows a banner naming the
        // address, and focus moves to the banner after 500 ms.
        if (!StringUtils.isEmptyOrNull(inviteEmail)) {
            editText.setText(inviteEmail);
            if (newMessageBannerText != null && newMessageBanner != null) {
                newMessageBannerText.setText(StringUtils.getFormattedString(getContext(), R.string.zm_im_new_message_add_contact_hint_902872,
                        new CharSequence[]{StringUtils.highlight(inviteEmail)}));
                newMessageBanner.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newMessageBanner.requestFocus();
                    }
                }, 500);
            }
            // Telemetry for opening from the new-message flow; the argument 109 is passed as is.
            ChatInteractTelemetryBasic.sendEvent131(MessengerModule.getInstance(), 109);
            return;
        }

        String inviteJid = null;
        if (arguments != null) {
            inviteJid = arguments.getString(ARG_INVITE_CONTACT_JID, "");
        }
        // Jid mode: the email input and share option are hidden, and the action is enabled
        // immediately because there is nothing to type.
        if (!StringUtils.isEmptyOrNull(inviteJid)) {
            if (emailPanel != null) {
                emailPanel.setVisibility(View.GONE);
            }

            if (actionSharePanel != null) {
                actionSharePanel.setVisibility(View.GONE);
            }

            setActionPanelEnabled(true);
            return;
        }

        String inviteLinkString = null;
        if (arguments != null) {
            inviteLinkString = arguments.getString(ARG_INVITE_CONTACT_LINK, "");
        }
        if (StringUtils.isEmptyOrNull(inviteLinkString)) {
            return;
        }
        // Link mode: the view model is scoped to this fragment, and its result is observed for the
        // view's lifetime.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        contactViewModel = (ContactInfoViewModel) viewModelProvider.get(ContactInfoViewModel.class);
        contactViewModel.getContactInfoResult().observe(getViewLifecycleOwner(), result -> handleContactInfoResult(result));
        this.requestContactInfo(inviteLinkString);

        // The whole dialog stays hidden until handleContactInfoResult shows it or dismisses it.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        setActionPanelEnabled(false);

        if (emailPanel != null) {
            emailPanel.setVisibility(View.GONE);
        }

        if (actionSharePanel != null) {
            actionSharePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the saved searchJid and typed email after re-creation. Restoring the text also
     * reruns the watcher, which sets the action panel's enabled state.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            searchJid = savedInstanceState.getString(KEY_SEARCH_BUDDY);
            String inputEmail = savedInstanceState.getString(KEY_RESULT_EMAIL);
            editText.setText(inputEmail);
        }
    }

    /**
     * Keyboard Done handler, the same as the email branch of onConfirmAction but without
     * telemetry. It returns false in every case, so the default editor handling still runs.
     */
    private boolean handleEditorAction(@NonNull TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String inputEmail = HashUtils.getText(editText);
            SoftInputUtils.hideSoftInput(getActivity(), editText);
            setErrorText("");
            inputEmail = inputEmail.toLowerCase(Locale.US);
            if (!isValidEmail(inputEmail)) {
                showErrorRes(R.string.zm_lbl_invalid_email_112365);
                return false;
            }

            if (isSelfEmail(inputEmail)) {
                showErrorRes(R.string.zm_mm_lbl_can_not_add_self_48295);
                return false;
            }
            // The spinner stays until a callback moves the dialog on.
            setState(STATE_SEARCHING, null);
            inviteByEmail(inputEmail);
        }
        return false;
    }


    /**
     * Returns the first buddy from the messenger's latest search data, or null when the messenger,
     * the data or every match is missing.
     */
    @Nullable
    private ZoomBuddy getFirstSearchBuddy() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomBuddySearchData results = zoomMessenger.getBuddySearchData();
        if (results == null) {
            return null;
        }

        if (results.getBuddyCount() > 0) {
            return results.getBuddyAt(0);
        }

        return null;
    }

    /**
     * Dismissing finishes the hosting fragment instead of only closing a dialog window.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Resets to the input state, then shows the retry message.
     */
    private void showDisconnectedError() {
        setState(STATE_DEFAULT, null);
        showErrorRes(R.string.zm_msg_disconnected_try_again);
    }

    /**
     * Asks the view model to resolve a contact link. A toast is shown when the model reports no
     * network; an empty link only logs an error.
     */
    private void requestContactInfo(String contactLink) {
        if (this.contactViewModel != null && !this.contactViewModel.isNetworkConnected()) {
            ToastUtils.show(R.string.zm_qr_connect_error_no_network_610730, 1);
            return;
        }
        if (!StringUtils.isEmptyOrNull(contactLink)) {
            if (this.contactViewModel != null) {
                this.contactViewModel.fetchContactInfo(contactLink);
            }
            return;
        }
        LogHelper.error(TAG,  "No Contact email or contact link given");
    }


    /**
     * Observer for the link lookup. A null or non-zero result shows a toast and dismisses. Success
     * shows the dialog with the contact's name, unless the link points to the user themself.
     */
    private void handleContactInfoResult(IMProtos.ContactInfoResult result) {
        if (result == null) {
            LogHelper.error(TAG,  "ContactInfoResult was null");
            ToastUtils.show(R.string.zm_qr_connect_error_server_error_610730, 1);
            dismiss();
        } else if (result.getResult() != 0) {
            LogHelper.error(TAG,  "ContactInfoResult result value was not XMPP_OK: %d", result.getResult());
            ToastUtils.show(R.string.zm_qr_connect_error_code_invalid_610730, 1);
            dismiss();
        } else {
            // This helper both logs the result and returns the messenger; a null messenger leaves
            // the dialog hidden.
            ZoomMessenger messenger = AppHelper.logAndGetZoomMessenger(TAG, result.toString(), new Object[0]);
            if (messenger == null) {
                return;
            }

            // A link to oneself opens the own QR code and dismisses. If the service or activity is
            // unavailable, the normal contact UI is shown instead.
            if (messenger.isMyself(result.getUserId())) {
                IMainService imainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (imainService != null && this.getActivity() != null) {
                    imainService.showMyQrCode(this.getActivity());
                    this.dismiss();
                    return;
                }
            }
            if (this.rootView != null) {
                this.rootView.setVisibility(View.VISIBLE);
            }
            // The contact's name stands in for the email, so the sent panel can display it.
            searchEmail = result.getName();
            setActionPanelEnabled(true);
        }
    }

    /**
     * Disables the email input and shows the remaining minutes when the 428 window is still
     * running. Example: 12 minutes left uses the plural form for 12.
     */
    private void showRateLimitError() {
        long remainMinutes = getRemainingMinutes();
        if (remainMinutes <= 0) {
            return;
        }

        editText.setEnabled(false);
        String text = getResources().getQuantityString(R.plurals.zm_add_buddy_time_exceed_439129, (int)remainMinutes, (int)remainMinutes);
        setErrorText(text);
    }

    // Minutes left in the rate-limit window (at most 15), or -1 when not limited.
    private int getRemainingMinutes() {
        // Compares the shared static lastRestrictTime with the current time.
        long currentTime = CmmTime.getCurrentTime();
        long timeDifference = currentTime - lastRestrictTime;

        // A negative difference, or a lastRestrictTime of 0 against any current time of at least
        // 900000, counts as not limited.
        if (timeDifference < 0 || timeDifference >= RATE_LIMIT_WINDOW_MS) {
            return -1;
        }

        long remainingTime = RATE_LIMIT_WINDOW_MS - timeDifference;
        // Integer division rounds down, so 1 is added. Example: 210000 ms elapsed leaves 690000
        // ms; 690000 / 60000 = 11, plus 1 gives 12.
        int minutesRemaining = (int) (remainingTime / (60 * 1000)) + 1;

        // With no elapsed time, 900000 / 60000 + 1 = 16, which this caps at 15.
        if (minutesRemaining > 15) {
            return 15;
        }

        return minutesRemaining;
    }
}
