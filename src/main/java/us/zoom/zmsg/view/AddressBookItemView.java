/*
 * Renders one contact row in an address-book style list: screen name, avatar, presence badge,
 * bell, status tag, a secondary line with a signature or phone number, a call button and two
 * selection markers. Construction inflates the row layout once and replaces its view stubs with
 * styled views. bindData stores the buddy and a display mode. It then fills the row at once, or,
 * when the buddy's properties are not loaded, posts a delayed message that a handler turns into an
 * updateContent call. updateContent reads live state from the messenger instance and sets each
 * child's visibility and text. The number it picks is kept in fields and handed to the action
 * listener when the call button is tapped.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class AddressBookItemView extends LinearLayout implements View.OnClickListener {

    protected AvatarView avatarView;
    protected ZMEllipsisTextView screenNameView;
    protected TextView externalUserView;
    protected TextView customMessageView;
    private TextView waitApprovalView;
    private ImageView checkedView;

    private ZMCheckedTextView checkView;
    protected TextView emailView;
    protected PresenceStateView presenceView;
    private ImageView bellView;
    /**
     * Buddy from the last non-null bindData call; null until then, and updateContent returns at
     * once while it is null.
     */
    protected ZmBuddyMetaInfo dataItem;
    /**
     * Mode given by the caller: 1 shows the call button, 1 to 4 make the row look up a phone
     * number, and bindDataWithoutMode passes 0, which does neither.
     */
    protected int displayType;
    protected ImageView callView;

    private OnActionClickListener actionClickListener;
    /**
     * Number and kind handed to the action listener: type 0 means an extension number, 1 the cloud
     * default number, -1 an unspecified kind. They are not cleared on rebind, so they keep earlier
     * values until a new number is stored.
     */
    private String displayNumber;
    private int displayNumberType;

    private final MessengerInstance messageApp;

    private final NavContext navigation;

    /**
     * Both constructors store the messenger and navigation context before initViews, because
     * initViews uses the navigation context's view-stub inflater.
     */
    public AddressBookItemView(Context context, AttributeSet attrs, NavContext nav, MessengerInstance inst) {
        super(context, attrs);
        this.messageApp = inst;
        this.navigation = nav;
        initViews();
    }

    public AddressBookItemView(Context context, NavContext nav, MessengerInstance inst) {
        super(context);
        this.messageApp = inst;
        this.navigation = nav;
        initViews();
    }

    /**
     * Inflates the layout, then binds each child. Stub-backed views come from the navigation
     * inflater and are styled here; if one yields null it is reported and the field stays null,
     * which is why every later use checks for null. With no app context, setup stops after
     * inflation and all child fields stay null.
     */
    private void initViews() {
        inflateLayout();
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) return;

        screenNameView = navigation.getViewStubInflater().inflateTextView(this, R.id.subScreenName, R.id.inflatedScreenName);
        if (screenNameView != null) {
            screenNameView.setTextAppearance(R.style.ZmTextView_Content_Primary);
            // The right padding comes from a dimension resource read through the app context
            // fetched above.
            screenNameView.setPadding(0, screenNameView.getPaddingTop(), ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_smaller_size), screenNameView.getPaddingBottom());
            screenNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams lp = screenNameView.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lp;
                // Weight 1 lets the name take the free width when the parent is a LinearLayout;
                // other params are set back unchanged.
                linearParams.weight = 1f;
            }
            screenNameView.setLayoutParams(lp);
            screenNameView.setText("");
        } else {
            ErrorReporter.report("mTxtScreenName is null");
        }
        avatarView = (AvatarView) findViewById(R.id.avatarView);
        externalUserView = (TextView) findViewById(R.id.txtExternalUser);
        customMessageView = (TextView) findViewById(R.id.txtCustomMessage);
        waitApprovalView = navigation.getViewStubInflater().inflateTextView(this, R.id.subwaitApproval, R.id.inflatedwaitApproval);

        if (waitApprovalView != null) {
            waitApprovalView.setTextAppearance(R.style.ZmTextView_Content_Primary_Small_Dimmed);
            waitApprovalView.setPadding(0, waitApprovalView.getPaddingTop(), waitApprovalView.getPaddingRight(), waitApprovalView.getPaddingBottom());
            waitApprovalView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            waitApprovalView.setText(R.string.zm_mm_lbl_pending_68451);
            // Starts hidden; each branch of updateContent also hides it.
            waitApprovalView.setVisibility(GONE);
        } else {
            ErrorReporter.report("mWaitApproval is null");
        }

        emailView = findViewById(R.id.email);
        presenceView = navigation.getViewStubInflater().inflatePresenceStateView(this, R.id.subPresenceStateView, R.id.inflatedPresenceStateView);
        if (presenceView != null) {
            ViewGroup.LayoutParams layoutParams = presenceView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                // Pins the badge to the top-right of a RelativeLayout parent; with any other
                // parent the params are left as they are.
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                presenceView.setLayoutParams(relativeLayoutParams);
            }

            presenceView.initStyle();
        } else {
            ErrorReporter.report("mPresenceStateView is null");
        }
        bellView = (ImageView) findViewById(R.id.imgBell);
        callView = (ImageView) findViewById(R.id.imageCall);
        checkedView = (ImageView) findViewById(R.id.imgChecked);

        checkView = (ZMCheckedTextView) findViewById(R.id.check);

        // Only the call button is registered, and onClick forwards its taps to notifyActionClick.
        if (callView != null) {
            callView.setOnClickListener(this);
        }
    }

    /**
     * Reports the bound buddy with the stored number and type. If updateContent found no number
     * for this binding, the value from an earlier binding is passed.
     */
    private void notifyActionClick() {
        if (actionClickListener != null) {
            actionClickListener.onActionClick(dataItem, displayNumber, displayNumberType);
        }
    }

    /**
     * Sets the name first. The remaining steps are skipped in the layout editor or without a
     * context. An unknown buddy or a pending row gets a reduced look and an early return;
     * otherwise avatar, bell, presence, status tag and secondary line are all updated.
     */
    private void updateContent() {
        if (dataItem == null) return;

        setScreenName(getDisplayScreenName());


        if (!isInEditMode() && getContext() != null) {
            ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
            // A missing messenger counts as an unknown buddy and leads into the reduced branch
            // below.
            ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(dataItem.getJid());
            if (displayType == 1) {
                if (callView != null) {
                    callView.setVisibility(VISIBLE);
                }
            } else if (callView != null) {
                callView.setVisibility(GONE);
            }

            // Reduced branch: the status views are hidden first, and the presence badge keeps its
            // space as INVISIBLE for now.
            if (buddy == null || isPendingItem()) {
                if (waitApprovalView != null) {
                    waitApprovalView.setVisibility(GONE);
                }
                if (customMessageView != null) {
                    customMessageView.setVisibility(GONE);
                }
                if (presenceView != null) {
                    presenceView.setVisibility(INVISIBLE);
                }
                if (externalUserView != null) {
                    externalUserView.setVisibility(GONE);
                }
                // Pending email buddies and pending rows get only the avatar, with no number
                // lookup.
                if (dataItem.isPendingEmailBuddy() || isPendingItem()) {
                    if (avatarView != null) {
                        avatarView.show(BuddyAvatarHelper.getAvatarInfo(dataItem));
                    }
                    if (customMessageView != null) {
                        customMessageView.setVisibility(GONE);
                    }
                    if (presenceView != null) {
                        // GONE here, unlike INVISIBLE above, so for pending rows the badge takes
                        // no space.
                        presenceView.setVisibility(GONE);
                    }
                    if (waitApprovalView != null) {
                        waitApprovalView.setVisibility(GONE);
                    }
                } else {
                    if (avatarView != null) {
                        avatarView.show(BuddyAvatarHelper.getAvatarInfo(dataItem));
                    }
                    // An unknown buddy in modes 1 to 4 still shows a number: the extension number,
                    // except in mode 2, falling back to the cloud default number. Example: with
                    // extension E and default D, mode 1 shows E and mode 2 shows D.
                    if (displayType == 1 || displayType == 2 || displayType == 3 || displayType == 4) {
                        IBuddyExtendInfo        ext         = dataItem.getBuddyExtendInfo();
                        String extensionNumber = null;
                        if (ext != null) {
                            if (displayType != 2) {
                                extensionNumber = ext.getExtensionNumber();
                            }
                            if (StringUtils.isEmptyOrNull(extensionNumber)) {
                                extensionNumber = ext.getCloudDefaultPhoneNo();
                            }
                        }
                        if (!StringUtils.isEmptyOrNull(extensionNumber)) {
                            if (customMessageView != null) {
                                customMessageView.setVisibility(VISIBLE);
                                customMessageView.setText(extensionNumber);
                            }
                            // Stored with type -1, unlike the main branch, which records whether
                            // the number is an extension or the default.
                            setDisplayNumber(extensionNumber);
                        }
                    }

                }
                // Skips the bell, presence-state and status-tag updates below, which leaves those
                // views as they were.
                return;
            }

            if (avatarView != null) {
                avatarView.show(BuddyAvatarHelper.getAvatarInfo(dataItem));
            }

            // The bell and online state are looked up by jid through the messenger instance, not
            // read from the buddy object fetched above.
            boolean showMessageNotification = messageApp.hasBellAlert(dataItem.getJid());
            boolean isOnline = messageApp.getBuddyPresenceHelper().getPresence(dataItem.getJid(), false).isOnline();

            if (bellView != null) {
                bellView.setVisibility(showMessageNotification ? VISIBLE : GONE);
            }
            // account status: 1 = deactivated, 2 = deleted
            boolean showExternalUser = dataItem.isExternalUser() && (dataItem.getAccountStatus() == 1 || dataItem.getAccountStatus() == 2);
            if (waitApprovalView != null) {
                waitApprovalView.setVisibility(GONE);
            }

            if (presenceView != null) {
                presenceView.setState(dataItem);
                // The badge shows only when none of the listed type flags holds and the buddy is
                // online or is an external user with account status 1 or 2. For example, an
                // offline external user with status 2 keeps the badge, and an offline internal
                // user loses it.
                if (dataItem.isMyNote() || dataItem.getIsRoomDevice() || dataItem.isSharedGlobalDirectory() || dataItem.isPhoneGroupType()
                        || !(isOnline || showExternalUser)
                        || dataItem.isPersonalContact()
                        || dataItem.isAADContact()
                        || dataItem.isVIPContactVCDisabled()) {
                    presenceView.setVisibility(GONE);
                } else {
                    presenceView.setVisibility(VISIBLE);
                }
            }

            if (externalUserView != null) {
                // One label wins by priority: deactivated, then deleted, then robot (only for info
                // that came from a mention), then external. The content description gives screen
                // readers a spoken label.
                if (dataItem.getAccountStatus() == 1) {
                    externalUserView.setText(R.string.zm_lbl_icon_deactivated_147326);
                    externalUserView.setContentDescription(getResources().getString(R.string.zm_lbl_deactivated_acc_147326));
                    externalUserView.setVisibility(VISIBLE);
                } else if (dataItem.getAccountStatus() == 2) {
                    externalUserView.setText(R.string.zm_lbl_icon_deleted_147326);
                    externalUserView.setContentDescription(getResources().getString(R.string.zm_lbl_deleted_acc_147326));
                    externalUserView.setVisibility(VISIBLE);
                } else if (dataItem.getIsRobot() && dataItem.isMetaInfoFromMention()) {
                    externalUserView.setText(R.string.zm_accessibility_robot_icon_395123);
                    externalUserView.setContentDescription(getResources().getString(R.string.zm_accessibility_robot_icon_395123));
                    externalUserView.setVisibility(VISIBLE);
                } else if (dataItem.isExternalUser()) {
                    externalUserView.setText(R.string.zm_lbl_external_128508);
                    externalUserView.setContentDescription(getResources().getString(R.string.zm_lbl_external_acc_128508));
                    externalUserView.setVisibility(VISIBLE);
                } else {
                    externalUserView.setVisibility(GONE);
                }
            }

            String signature = dataItem.getSignature();
            IBuddyExtendInfo ext = dataItem.getBuddyExtendInfo();
            String extensionNumber = null;
            // -1 means no number was found, 0 an extension number, 1 the cloud default number.
            int extensionNumberType = -1;
            if (ext != null) {
                // Modes 1, 3 and 4 prefer the extension number and fall back to the default
                // number. Mode 2 uses only the default number, and any other mode looks up none.
                if (displayType == 1 || displayType == 3 || displayType == 4) {
                    extensionNumber = ext.getExtensionNumber();
                    if(!StringUtils.isEmptyOrNull(extensionNumber)) {
                        extensionNumberType = 0;
                    } else {
                        extensionNumber = ext.getCloudDefaultPhoneNo();
                        if(!StringUtils.isEmptyOrNull(extensionNumber)) {
                            extensionNumberType = 1;
                        }
                    }
                } else if (displayType == 2) {
                    extensionNumber = ext.getCloudDefaultPhoneNo();
                    if (!StringUtils.isEmptyOrNull(extensionNumber)) {
                        extensionNumberType = 1;
                    }
                }
            }
            // The line shows the signature text, or the number when there is no signature. A number
            // is stored only when the line is not hidden, so deactivated or deleted accounts keep
            // the previous stored number.
            if((TextUtils.isEmpty(extensionNumber) && TextUtils.isEmpty(signature)) || dataItem.getAccountStatus() == 2 || dataItem.getAccountStatus() == 1) {
                if(customMessageView != null) {
                    customMessageView.setVisibility(GONE);
                }
            } else {
                if(customMessageView != null) {
                    customMessageView.setVisibility(VISIBLE);
                    // The signature wins the line, but the number is still stored; e.g. a
                    // signature S with extension E shows S while the call action gets E with type
                    // 0.
                    customMessageView.setText(TextUtils.isEmpty(signature) ? extensionNumber : signature);
                }
                if (!StringUtils.isEmptyOrNull(extensionNumber)) {
                    setDisplayNumberAndType(extensionNumber, extensionNumberType);
                }
            }
        }
    }

    /**
     * Clears the badge while a delayed refresh is pending, so it does not show state from an
     * earlier binding until updateContent runs.
     */
    private void resetPresence() {
        if (presenceView != null) {
            presenceView.reset();
        }
    }

    private static final int MSG_UPDATE = 1;
    /**
     * Handler on the looper of the thread that creates the view; a MSG_UPDATE message reruns
     * updateContent for this view.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE) {
                AddressBookItemView.refreshFromHandler(AddressBookItemView.this);
            }
        }
    };

    /**
     * Static entry the handler uses to reach the private updateContent.
     */
    public static void refreshFromHandler(AddressBookItemView addressBookItemView) {
        addressBookItemView.updateContent();
    }

    /**
     * Ignores null and keeps the previous binding. Any pending delayed refresh is cancelled first,
     * so only the latest binding can refresh. With loaded properties or forceNow the row fills at
     * once; otherwise presence is reset and updateContent runs about 150 ms later.
     */
    public void bindData(ZmBuddyMetaInfo dataItem, boolean saveCache, boolean forceLoad, boolean forceNow, int displayType) {
        if (dataItem == null) {
            return;
        }
        this.dataItem = dataItem;
        this.displayType = displayType;
        // The name is set at once, even when the rest of the row waits for the delayed refresh.
        setScreenName(getDisplayScreenName());
        refreshHandler.removeMessages(MSG_UPDATE);
        if (dataItem.isPropertyInit() || forceNow) {
            updateContent();
        } else {
            // properties not loaded yet: refresh shortly
            resetPresence();
            Message message = refreshHandler.obtainMessage(MSG_UPDATE, saveCache ? 1 : 0, forceLoad ? 1 : 0);
            refreshHandler.sendMessageDelayed(message, 150);
        }
    }

    /**
     * Mode 0: the call button is hidden and no phone number is looked up.
     */
    public void bindDataWithoutMode(ZmBuddyMetaInfo dataItem, boolean saveCache, boolean forceLoad, boolean forceNow) {
        bindData(dataItem, saveCache, forceLoad, forceNow, 0);
    }

    /**
     * Overridable. updateContent and setScreenName both consult it to choose the pending look.
     */
    public boolean isPendingItem() {
        return dataItem != null && dataItem.isPending();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.zm_addrbook_item, this);
    }

    public void refreshAvatar() {
        if (avatarView != null && dataItem != null) {
            avatarView.show(BuddyAvatarHelper.getAvatarInfo(dataItem));
        }
    }

    public void setPresenceVisible(boolean visible) {
        if (presenceView != null) {
            presenceView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Fills the secondary line only if updateContent left it hidden and the message is non-empty,
     * so a shown signature or number is not replaced here.
     */
    public void showCustomMessage(String message) {
        if (customMessageView != null && !TextUtils.isEmpty(message) && customMessageView.getVisibility() == GONE) {
            customMessageView.setText(message);
            customMessageView.setVisibility(View.VISIBLE);
        }
    }

    public ZmBuddyMetaInfo getDataItem() {
        return dataItem;
    }

    /**
     * Stores a number with type -1.
     */
    public void setDisplayNumber(String number) {
        setDisplayNumberAndType(number, -1);
    }

    public void setDisplayNumberAndType(String number, int type) {
        this.displayNumber = number;
        this.displayNumberType = type;
    }


    /**
     * Uses an end ellipsis, plus a suffix string id for a notes-to-self entry not shown in the
     * command popup. Deactivated or deleted accounts use the secondary color. Pending rows also
     * use it, with a middle ellipsis. All others use the primary color.
     */
    public void setScreenName(CharSequence screenName) {
        if (screenName != null && screenNameView != null) {
            int suffixId = 0;
            if (dataItem != null && dataItem.isMyNote() && !dataItem.isShowInCommandPopupView()) {
                suffixId = R.string.zm_mm_msg_my_notes_65147;
            }
            screenNameView.setEllipsize(TextUtils.TruncateAt.END);
            screenNameView.setEllipsisText((String) screenName, suffixId);
            if (dataItem != null && (dataItem.getAccountStatus() == 2 || dataItem.getAccountStatus() == 1)) {
                screenNameView.setTextColor(getContext().getColor(R.color.zm_v2_txt_secondary));
            } else if (dataItem != null && (dataItem.isPendingEmailBuddy() || isPendingItem())) {
                screenNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                screenNameView.setTextColor(getContext().getColor(R.color.zm_v2_txt_secondary));
            } else {
                screenNameView.setTextColor(getContext().getColor(R.color.zm_v2_txt_primary));
            }
        }
        if (callView != null) {
            // The call button's spoken label embeds the name, so it is refreshed even when the
            // name view is missing or the name is null.
            callView.setContentDescription(getContext().getString(R.string.zm_msg_call_phonenum, screenName));
        }
    }

    /**
     * Sets the multi-select check state; setImgChecked instead shows or hides the single-select
     * tick.
     */
    public void setmMultiImgChecked(boolean checked) {
        if (checkView != null) {
            checkView.setChecked(checked);
        }
    }

    public void setImgChecked(boolean checked) {
        if (checkedView != null) {
            checkedView.setVisibility(checked ? VISIBLE : GONE);
        }
    }

    public void setMultiCheckedVisibility(int visibility) {
        if (checkView != null) {
            checkView.setVisibility(visibility);
        }
    }


    /**
     * Joins, with no separators, the visible presence description, the display name, the visible
     * status tag's description and the visible secondary line. Example: presence P, name N, hidden
     * tag and line L give "PNL".
     */
    public String getDescription() {
        StringBuilder sb = new StringBuilder();

        if (presenceView != null && presenceView.getVisibility() == VISIBLE) {
            if (!StringUtils.isEmptyOrNull(presenceView.getPresenceDescription())) {
                sb.append(presenceView.getPresenceDescription());
            }
        }

        String screenName = BuddyAvatarHelper.getDisplayName((IZmBuddyMetaInfo) dataItem);
        if (!StringUtils.isEmptyOrNull(screenName)) {
            sb.append(screenName);
        }

        if (externalUserView != null && externalUserView.getVisibility() == VISIBLE) {
            sb.append(externalUserView.getContentDescription());
        }

        if (customMessageView != null && customMessageView.getVisibility() == VISIBLE) {
            sb.append(customMessageView.getText().toString());
        }

        return sb.toString();
    }

    /**
     * Used to display the screen name in the main title. By default, we call {@link #getPendingDisplayName()}
     */
    public String getDisplayScreenName() {
        return getPendingDisplayName();
    }

    public String getPendingDisplayName() {
        return BuddyAvatarHelper.getDisplayName((IZmBuddyMetaInfo) dataItem);
    }

    /**
     * Passes null as the first argument to the display-name lookup; the subclass uses this name
     * for both the title and the description.
     */
    public String getDefaultDisplayName() {
        return BuddyDisplayNames.getDisplayName(null, dataItem);
    }

    /**
     * Binds in mode 0 with forceLoad set and no forced immediate fill. It then shows either the
     * multi-select checkbox with the given state, or the single tick when the jid matches
     * selectedBuddy. meta must not be null when checkMultiSelection is false, because its jid is
     * read directly.
     */
    public void bindWithSelection(ZmBuddyMetaInfo meta, String selectedBuddy, boolean checkMultiSelection,
                                  boolean isMultiSelected) {
        bindDataWithoutMode(meta, false, true, false);
        if (checkMultiSelection) {
            setImgChecked(false);
            setMultiCheckedVisibility(View.VISIBLE);
            setmMultiImgChecked(isMultiSelected);
        } else {
            setImgChecked(StringUtils.isSameString(meta.getJid(), selectedBuddy));
            setMultiCheckedVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.imageCall) {
            notifyActionClick();
        }
    }

    /**
     * Replaces any earlier listener; null stops click reports.
     */
    public void setOnActionClickListner(OnActionClickListener onActionClickListener) {
        this.actionClickListener = onActionClickListener;
    }

    /**
     * Receives the bound buddy and the stored number and type: 0 extension, 1 default number, -1
     * unspecified.
     */
    public interface OnActionClickListener {
        void onActionClick(ZmBuddyMetaInfo metaInfo, String number, int type);
    }
}
