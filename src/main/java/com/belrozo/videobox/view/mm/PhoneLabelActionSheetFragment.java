/*
 * Shows a contact's phone numbers as a bottom sheet and acts on the one the user taps. The static
 * showActionSheet stores the contact, a request code and two flags as arguments. onViewCreated
 * reads them, then buildMenuItems refreshes the contact from the messenger and fills MenuAdapter
 * with one MenuItem2 per number. Each row's listener leads to dialNumber, dialBuddySip or
 * dialOrMessageNumber. callSip then routes the number by request code: it returns it to a caller,
 * hands it to a dial pad, opens an SMS/fax contact, or places a call, keeping it in
 * pendingSipNumber while permissions are requested. A one-shot layout listener caps the visible
 * rows when the sheet is taller than the screen.
 */
package com.belrozo.videobox.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.model.ZmBuddyExtendInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventUIElement;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.TabletFragmentResultReceiver;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.model.BaseListItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;
import us.zoom.zphone.zpbx.ui.PhoneNumberFormatter;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContactListener;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public class PhoneLabelActionSheetFragment extends ZMBaseBottomSheetFragment implements View.OnClickListener, EventUIElement {
    private static final String TAG = "PhoneLabelActionSheetFragment";

    /**
     * Argument keys read back in onViewCreated and buildMenuItems. The two public request codes
     * also choose the sheet title and send the picked number to sendSmsContact instead of a call.
     */
    private static final String ARG_ADDR_BOOK_ITEM = "addrBookItem";
    public static final String ARG_REQUEST_CODE = "request_code";
    public static final int REQUEST_SEND_MESSAGE = 1001;
    public static final int REQUEST_SEND_FAX = 1002;
    private static final String ARG_SHOW_VIEW_PROFILE = "showViewProfile";
    private static final String ARG_NEED_TO_JUMP_SMS = "ARG_NEED_TO_JUMP_SMS";
    /**
     * Only a permission result carrying this code makes handlePermissionResult retry the call for
     * pendingSipNumber.
     */
    private static final int REQUEST_CODE_PERMISSION = 11;

    private View dialogView;
    private ZMRecyclerView menuList, subMenuList;
    private ListAdapter2<PbxCallRecordType> subMenuAdapter;
    private View cancelButton;

    private View extraInfoView;
    private FrameLayout extraInfoSlot;

    private MenuAdapter menuAdapter;
    private ConstraintLayout contentLayout;

    /**
     * Set from the serialized argument in onViewCreated, then replaced in buildMenuItems by a copy
     * rebuilt from the messenger when the JID is known; while it is null most actions do nothing.
     */
    private ZmBuddyMetaInfo buddyInfo = null;

    /**
     * When true, tapping a labelled number opens messaging for it instead of dialing it.
     */
    private boolean needJumpSms = false;

    /**
     * Holds the number whose call waits on a permission request; cleared only after every
     * permission is granted for REQUEST_CODE_PERMISSION, so a denial leaves it set.
     */
    private String pendingSipNumber = null;

    /**
     * One sheet row: label is the title, value the number shown beneath it, and listener is called
     * with the row itself on tap.
     */
    static class MenuItem2 {
        interface MenuItemListener {
            void onItemSelected(MenuItem2 item);
        }

        String label;
        String value;
        MenuItemListener listener;

        @NonNull
        @Override
        public String toString() {
            // Joins label and value with one space, e.g. label "Work" and value "123" give "Work
            // 123".
            return this.label + " " + this.value;
        }
    }

    /**
     * Caches the three row views once per holder; any may be null if the inflated layout lacks
     * that id, which is why binding checks each one.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {

        private final TextView menuText;
        private final ImageView menuIcon;
        private final TextView menuDesc;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            menuText = itemView.findViewById(R.id.menu_text);
            menuIcon = itemView.findViewById(R.id.menu_icon);
            menuDesc = itemView.findViewById(R.id.menu_desc);
        }
    }

    /**
     * Owns its own items list, which setItems refills in place; requestCode only decides whether
     * rows show the default icon.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private Context context;
        List<MenuItem2> items;
        private int requestCode;

        public MenuAdapter(Context context, int requestCode) {
            this.items = new ArrayList<>();
            this.context = context;
            this.requestCode = requestCode;
        }

        /**
         * Clears first, so a null list leaves the adapter empty rather than keeping old rows.
         */
        public void setItems(List<MenuItem2> list) {
            this.items.clear();
            if (null != list) {
                this.items.addAll(list);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            MenuItem2 item = items.get(position);

            if (null != holder.menuText) {
                holder.menuText.setText(item.label);
            }

            if (null != holder.menuIcon) {
                // The two send codes and 110 show no icon; every other code shows the default one.
                // Both branches set the drawable, so a recycled holder never keeps the previous
                // row's icon.
                if (requestCode == REQUEST_SEND_MESSAGE
                        || requestCode == REQUEST_SEND_FAX
                        || requestCode == 110) {
                    holder.menuIcon.setImageDrawable(null);
                } else {
                    holder.menuIcon.setImageResource(BaseListItem.ICON_DEFAULT);
                }
            }

            if (null != holder.menuDesc) {
                // The number line shows only when the value is non-empty; screen readers get a
                // separately formatted content description.
                if (!StringUtils.isEmptyOrNull(item.value)) {
                    holder.menuDesc.setVisibility(View.VISIBLE);
                    holder.menuDesc.setText(item.value);
                    holder.menuDesc.setContentDescription(PhoneNumberFormatter.formatForAccessibility(item.value));
                } else {
                    holder.menuDesc.setVisibility(View.GONE);
                }
            }
            // Reassigned on every bind so a recycled holder always calls the listener of the row
            // now bound; a row without a listener ignores taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != item.listener) {
                        item.listener.onItemSelected(item);
                    }
                }
            });
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches rows itself.
            return new MenuViewHolder(inflater.inflate(R.layout.zm_context_menu_item, parent, false));
        }
    }

    /**
     * Needs buddyInfo and menuAdapter set first, as onViewCreated does. Rows come in this order:
     * internal SIP number, extension, direct numbers or a pure-SIP row, then labelled numbers. If
     * the extended info is not a ZmBuddyExtendInfo, setItems is never called and the menu stays
     * empty.
     */
    public void buildMenuItems() {

        if (buddyInfo == null) {
            return;
        }

        if (buddyInfo != null) {
            MessengerModule module = MessengerModule.getInstance();
            ZoomMessenger zoomMessenger = module.getZoomMessenger();
            if (zoomMessenger != null) {
                // When the messenger knows this JID, the contact is rebuilt from its record, and
                // the web-search flag and contact from the argument copy are carried over to the
                // new object.
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(buddyInfo.getJid());
                if (zoomBuddy != null) {

                    ZmBuddyMetaInfo oldBuddyInfo = buddyInfo;
                    buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, MessengerModule.getInstance());

                    // A failed rebuild ends here, leaving the menu empty and extraInfoView null,
                    // so the title slot is hidden later.
                    if (buddyInfo == null) {
                        return;
                    }

                    if (oldBuddyInfo.isFromWebSearch()) {
                        buddyInfo.setIsFromWebSearch(true);
                    }

                    if (buddyInfo != null) {
                        buddyInfo.setContact(oldBuddyInfo.getContact());
                    }
                }
            }
        }

        // Missing arguments count as request code 0, which picks the default title and the plain
        // call path.
        int requestCode = 0;
        if (getArguments() != null) {
            requestCode = getArguments().getInt(ARG_REQUEST_CODE, 0);
        }
        if (buddyInfo != null) {
            String name = buddyInfo.getScreenName();
            if (getContext() != null) {
                int resId;
                // Picks the title by request code, each formatted with the contact's screen name;
                // 0 and any other unlisted code use the last string.
                if (requestCode == REQUEST_SEND_MESSAGE) {
                    resId = R.string.zm_sip_send_message_to_117773;
                } else if (requestCode == REQUEST_SEND_FAX) {
                    resId = R.string.zm_pbx_fax_new_fax_send_to_644913;
                } else if (requestCode == 110) {
                    resId = R.string.zm_pbx_call_forward_to_contacts_pick_dialog_title_356266;
                } else {
                    resId = R.string.zm_lbl_auto_connect_audio_call_me_with_number_92027;
                }
                // Built only when a context exists; onViewCreated puts it in extraInfoSlot or
                // hides the slot if it is null.
                extraInfoView = DialogUtils.createTitleView(getContext(), null,
                        getString(resId, name));
            }
        }

        final ArrayList<MenuItem2> data = new ArrayList<>();
        IBuddyExtendInfo buddyExtendInfo = buddyInfo.getBuddyExtendInfo();
        if (buddyExtendInfo instanceof ZmBuddyExtendInfo) {
            ZmBuddyExtendInfo extendInfo = (ZmBuddyExtendInfo) buddyExtendInfo;
            // Computed once and used to gate the internal-number, extension and pure-SIP rows;
            // direct and labelled numbers do not depend on it.
            final boolean showSipPhone = isSipCallable();
            //sip phone
            if (CmmSIPCallManager.getInstance().isSipAccountEnabled() && showSipPhone) {
                // The internal-number row needs an enabled SIP account, a callable contact and a
                // non-empty SIP number; tapping dials the shown value.
                String sipNumber = extendInfo.getSipPhoneNumber();
                if (!StringUtils.isEmptyOrNull(sipNumber)) {
                    MenuItem2 item = new MenuItem2();
                    item.label = getString(R.string.zm_lbl_internal_number_14480);
                    item.value = sipNumber;
                    item.listener = new MenuItem2.MenuItemListener() {
                        @Override
                        public void onItemSelected(MenuItem2 item) {
                            if (!StringUtils.isEmptyOrNull(item.value)) {
                                dialNumber(item.value);
                            }
                        }
                    };
                    data.add(item);
                }
            }

            ContactCloudSIP friendCloudSIP = extendInfo.getICloudSIPCallNumber();
            // The extension and direct-number rows need SIP or cloud PBX ready and a cloud SIP
            // number for the contact; otherwise the pure-SIP branch below may add an
            // internal-number row instead.
            if (CmmSIPCallManager.getInstance().isSipOrCloudPbxReady() && friendCloudSIP != null) {
                //extension number

                String extensionNumber = extendInfo.getExtensionNumber();
                // No extension row for the message and fax codes, or when the contact is not
                // callable or has no extension.
                if (requestCode != REQUEST_SEND_MESSAGE
                        && requestCode != REQUEST_SEND_FAX
                        && !StringUtils.isEmptyOrNull(extensionNumber) && showSipPhone) {
                    MenuItem2 item = new MenuItem2();
                    item.label = getString(R.string.zm_title_extension_35373);
                    item.value = extensionNumber;
                    item.listener = new MenuItem2.MenuItemListener() {
                        @Override
                        public void onItemSelected(MenuItem2 item) {
                            dialExtension(item.value);
                        }
                    };
                    data.add(item);
                }

                //direct number
                List<String> directNumbers = friendCloudSIP.getFormattedDirectNumber();
                // Each direct number gets its own row with the same label; the tap converts the
                // shown value with toDialableNumber before dialing.
                if (!CollectionUtils.isCollectionEmpty(directNumbers)) {
                    for (String directNumber : directNumbers) {
                        MenuItem2 item = new MenuItem2();
                        item.label = getString(R.string.zm_title_direct_number_31439);
                        item.value = directNumber;
                        item.listener = new MenuItem2.MenuItemListener() {
                            @Override
                            public void onItemSelected(MenuItem2 item) {
                                if (!StringUtils.isEmptyOrNull(item.value)) {
                                    String num = AsrEngineNames.toDialableNumber(item.value);
                                    dialNumber(num);
                                }
                            }
                        };
                        data.add(item);
                    }
                }
            } else if (CmmSIPCallManager.getInstance().isSipPhoneEnabled()
                    && !CmmSIPCallManager.getInstance().isCloudPbxAvailable2()
                    && showSipPhone
                    && extendInfo.isSIPAccount()) {//pure sip
                // The value is not checked here, so it may be empty and its line hidden; the tap
                // ignores it and dials the SIP number re-read by dialBuddySip.
                MenuItem2 item = new MenuItem2();
                item.label = getString(R.string.zm_lbl_internal_number_14480);
                item.value = extendInfo.getSipPhoneNumber();
                item.listener = new MenuItem2.MenuItemListener() {
                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        dialBuddySip();
                    }
                };
                data.add(item);
            }

            //others (mobile number, work number, CRM phone number, etc.)
            List<AdditionalNumber> numbers = extendInfo.getLabelledPhoneNumbers(false);
            // Only the first number's label decides the fallback. With ("", A), ("Work", B), ("",
            // C), A and C both get the web label; with ("Work", B), ("", C), C gets the "others"
            // label. Numbers with an empty phone value are skipped.
            boolean labelIsEmpty = false;
            if (!CollectionUtils.isListEmpty(numbers)) {
                labelIsEmpty = StringUtils.isEmptyOrNull(numbers.get(0).getLabel());
                for (AdditionalNumber number : numbers) {
                    if (!StringUtils.isEmptyOrNull(number.getPhoneNumber())) {
                        MenuItem2 item = new MenuItem2();
                        item.label = StringUtils.isEmptyOrNull(number.getLabel())
                                ? getString(labelIsEmpty ? R.string.zm_lbl_web_phone_number_124795 : R.string.zm_lbl_others_phone_number_124795)
                                : number.getLabel();
                        item.value = number.getPhoneNumber();
                        item.listener = new MenuItem2.MenuItemListener() {
                            @Override
                            public void onItemSelected(MenuItem2 item) {
                                dialOrMessageNumber(item.value);
                            }
                        };
                        data.add(item);
                    }
                }
            }

            LogHelper.e(TAG, "data.size", data.size() + "");
            // Rows are set before onViewCreated attaches the adapter, so the first layout already
            // includes them.
            menuAdapter.setItems(data);
        }
    }

    /**
     * Does nothing; this sheet has no event-driven refresh.
     */
    @Override
    public void updateUIElement() {

    }

    /**
     * Reads the SIP number from the current buddyInfo; dialNumber ignores it when empty.
     */
    private void dialBuddySip() {

        if (buddyInfo == null) {
            return;
        }
        IBuddyExtendInfo buddyExtendInfo = buddyInfo.getBuddyExtendInfo();
        if (buddyExtendInfo instanceof ZmBuddyExtendInfo) {
            ZmBuddyExtendInfo extendInfo = (ZmBuddyExtendInfo) buddyExtendInfo;
            dialNumber(extendInfo.getSipPhoneNumber());
        }
    }

    /**
     * Empty numbers are ignored. Without network a message dialog appears and no call starts;
     * otherwise callSip runs its own network and permission checks again.
     */
    private void dialNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        if (!AudioTypeUtils.isNetworkAvailable(getContext())) {
            showNetworkError();
            return;
        }
        if (!StringUtils.isEmptyOrNull(number)) {
            callSip(number);
        }
    }

    /**
     * Every branch, including those that only return the number to a caller, first needs network
     * and permission to call. The request code then decides where the number goes; 0 and unlisted
     * codes place a call.
     */
    private void callSip(String number) {
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        if (!sipCallMgr.checkNetworkAvailable(getContext())) {
            return;
        }

        if (!sipCallMgr.checkIsCallAllowed(getContext())) {
            return;
        }

        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }

        int requestCode = 0;
        if (getArguments() != null) {
            requestCode = getArguments().getInt(ARG_REQUEST_CODE, 0);
        }
        // Codes 1090, 109 and 121 behave the same: on a tablet with a parent that receives results
        // the number goes to that parent, otherwise to the activity, together with the screen
        // name.
        if (requestCode == 1090) {
            Fragment parentFragment = getParentFragment();
            if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletFragmentResultReceiver) {
                if (buddyInfo != null) {
                    PBXDirectorySearchFragment.returnSelectedNumber((TabletFragmentResultReceiver) parentFragment, number, buddyInfo.getScreenName());
                }
            } else if (buddyInfo != null) {
                PBXDirectorySearchFragment.returnSelectedNumber(getActivity(), number, buddyInfo.getScreenName());
            }
        } else if (requestCode == 109
                || requestCode == 121) {
            Fragment parentFragment = getParentFragment();
            if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletFragmentResultReceiver) {
                if (buddyInfo != null) {
                    PBXDirectorySearchFragment.returnSelectedNumber((TabletFragmentResultReceiver) parentFragment, number, buddyInfo.getScreenName());
                }
            } else if (buddyInfo != null) {
                PBXDirectorySearchFragment.returnSelectedNumber(getActivity(), number, buddyInfo.getScreenName());
            }
        } else if (requestCode == 77) {
            // Only a parent SipDialKeyboardFragment receives the number and name; the sheet is
            // dismissed with state loss allowed even when no such parent exists.
            if (!TextUtils.isEmpty(number)) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SipDialKeyboardFragment) {
                    if (buddyInfo != null) {
                        ((SipDialKeyboardFragment) parentFragment).fillNumber(number, buddyInfo.getScreenName());
                    }
                }
                this.dismissAllowingStateLoss();
            }
        } else if (requestCode == 110) {
            //call forward contact address number
            if (buddyInfo != null) {
                // Unlike the other picking codes, 110 passes the whole buddyInfo instead of just
                // the screen name.
                Fragment parentFragment = getParentFragment();
                if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletFragmentResultReceiver) {
                    PBXDirectorySearchFragment.returnSelectedNumber(((TabletFragmentResultReceiver)parentFragment), number, buddyInfo);
                } else {
                    PBXDirectorySearchFragment.returnSelectedNumber(getActivity(), number, buddyInfo);
                }
            }

        } else if (requestCode == REQUEST_SEND_MESSAGE
                || requestCode == REQUEST_SEND_FAX) {

            // Both send codes open the number as a message contact; sendSmsContact also dismisses
            // the sheet.
            sendSmsContact(number);

        } else {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof ZMActivity) {
                // If any permission is missing, the number waits in pendingSipNumber and the call
                // resumes from handlePermissionResult. Otherwise the call is placed with the
                // screen name, skipped when buddyInfo is null, and the sheet dismissed either way.
                String[] permissionNeeds = ZmPermissionUIUtils.getPermissionsToRequest((ZMActivity) getActivity());
                if (permissionNeeds.length > 0) {
                    pendingSipNumber = number;
                    requestAppPermissions(permissionNeeds, REQUEST_CODE_PERMISSION);
                } else {
                    if (buddyInfo != null) {
                        sipCallMgr.makeCall(number, buddyInfo.getScreenName());
                    }
                    dismiss();
                }
            } else {
                // A host that is not a ZMActivity is reported and no call is made.
                ErrorReporter.reportThrowable(new ClassCastException("PhoneLabelActionSheetFragment-> callSip: " + getActivity()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the outer dialog_view area or the cancel button closes the sheet; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.dialog_view:
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Once shown, the sheet is forced to STATE_EXPANDED (3), skips the collapsed state and
        // cannot be dragged, so it opens fully. The callback dismisses the dialog when the sheet
        // becomes hidden. Any exception here, such as a failed cast, is only logged and the sheet
        // keeps its default behaviour.
        Dialog dialog = new BottomSheetDialog(requireContext(), R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // 5: the sheet was hidden
                            if (newState == 5) {
                                bottomSheetDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                } catch (Exception e) {
                    LogHelper.debug(TAG, "onShow exception : s%", e.toString());
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; all lookups and wiring happen in onViewCreated.
        View view = inflater.inflate(R.layout.zm_phone_label_action_sheet, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * With a ZMActivity host, the result is posted as an event task. When run, it finds the sheet
     * by the tag showActionSheet uses and handles the result there. Other hosts handle the result
     * directly on this instance.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            final String evtTaskName = "PhoneLabelFragmentPermissionResult";
            ((ZMActivity) activity).getNonNullEventTaskManagerOrThrowException().post(evtTaskName, new EventTask(evtTaskName) {

                @Override
                public void run(@NonNull EventData receiver) {
                    if (receiver instanceof ZMActivity) {
                        FragmentManager fm = ((ZMActivity) receiver).getSupportFragmentManager();
                        Fragment target = fm.findFragmentByTag("PhoneLabelActionSheetFragment");
                        if (target instanceof PhoneLabelActionSheetFragment) {
                            ((PhoneLabelActionSheetFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    } else {
                        ErrorReporter.reportNullPointer(TAG + ": onRequestPermissionsResult");
                    }
                }
            });
            return;
        }
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing when detached, so no request is made and a pending number just stays stored.
     */
    public void requestAppPermissions(String[] permissions, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmPermissionUIUtils.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Null arrays are ignored. The first denied entry ends handling without retrying the call.
     * Only when all are granted and the code matches is the pending number called again; callSip
     * then re-checks permissions, and the stored number is cleared.
     */
    public void handlePermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // A denied entry shows the unable-access dialog only if the activity still
                    // lacks that permission now.
                    boolean permissionGranted = PermissionUtils.hasPermission(activity, permissions[i]);
                    if (!permissionGranted) {
                        PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[i]);
                    }
                }
                return;
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (pendingSipNumber != null) {
                callSip(pendingSipNumber);
            }
            pendingSipNumber = null;
        }
    }

    /**
     * Extensions follow exactly the same path as any other number.
     */
    private void dialExtension(String number) {
        dialNumber(number);
    }

    /**
     * The order matters: read arguments, create the adapter, build rows (buildMenuItems calls
     * menuAdapter.setItems), attach the adapter, set up the sub-menu and buttons, fill the title
     * slot, then add the layout listener that caps the rows.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int requestCode = 0;
        boolean showViewProfile = false;
        FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments buddyInfo stays null, buildMenuItems returns at once and the sheet
            // shows no numbers.
            buddyInfo = (ZmBuddyMetaInfo) bundle.getSerializable(ARG_ADDR_BOOK_ITEM);
            requestCode = bundle.getInt(ARG_REQUEST_CODE);
            showViewProfile = bundle.getBoolean(ARG_SHOW_VIEW_PROFILE);
            needJumpSms = bundle.getBoolean(ARG_NEED_TO_JUMP_SMS);
        }
        // Must exist before buildMenuItems; its request code decides whether rows show icons.
        menuAdapter = new MenuAdapter(activity, requestCode);

        menuList = view.findViewById(R.id.menu_list);
        subMenuList = view.findViewById(R.id.sub_menu_list);

        contentLayout = view.findViewById(R.id.content_layout);

        if (getContext() != null) {
            // On large screens the content is capped at half the maximum screen size in pixels,
            // e.g. 2000 gives a width of 1000.
            if (UiUtils.isLargeScreen(getContext())) {
                contentLayout.setMaxWidth(UiUtils.getMaxScreenPixels(getContext()) / 2);
            }
        }

        buildMenuItems();

        menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        menuList.setAdapter(menuAdapter);

        // The sub-menu needs messenger support and a contact. Its only possible entry is the
        // view-profile item with action 6; if nothing is added, the list is hidden.
        if (ZmPTApp.getInstance().getCommonApp().hasMessenger() && buddyInfo != null) {
            subMenuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            subMenuAdapter = new ListAdapter2<PbxCallRecordType>(getContext()) {
                @Override
                public String getItemText(Object item) {
                    return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
                }
            };
            subMenuAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The sheet closes before the action runs. Action 6 opens the contact details
                    // from the parent fragment if there is one, otherwise from this sheet, with
                    // request code 106.
                    dismiss();
                    BaseListItem item = subMenuAdapter.getItem(position);
                    if (item != null && item.getAction() == 6) {
                        if (buddyInfo != null) {
                            Fragment fragment = getParentFragment();
                            AddrBookItemDetailsActivity.show(fragment == null ? PhoneLabelActionSheetFragment.this : fragment, buddyInfo,
                                    106);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            if (showViewProfile) {
                subMenuAdapter.addItem(new PbxCallRecordType(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
            }

            // An empty sub-menu is hidden instead of being attached with no rows.
            int count = subMenuAdapter.getItemCount();
            if (count > 0) {
                subMenuList.setAdapter(subMenuAdapter);
            } else {
                subMenuList.setVisibility(View.GONE);
            }
        } else {
            subMenuList.setVisibility(View.GONE);
        }

        dialogView = view.findViewById(R.id.dialog_view);
        // Both views share this fragment's onClick, which dismisses the sheet for either id.
        dialogView.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        // Gives both lists 16dp rounded corners, converted to pixels for the current density.
        UiUtils.setRoundedCorners(menuList, UiUtils.dpToPxWithContext(getContext(), 16.0f));
        UiUtils.setRoundedCorners(subMenuList, UiUtils.dpToPxWithContext(getContext(), 16.0f));

        if (getContext() != null) {
            // Orientation 1 is DividerItemDecoration.VERTICAL, so the custom line drawable is
            // drawn between stacked rows.
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), 1);
            dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            menuList.addItemDecoration(dividerDecoration);
        }

        // The title view fills the slot's width and wraps its height; with no title the slot is
        // GONE and adds nothing to the height sums below.
        if (extraInfoView != null) {
            ViewGroup.LayoutParams extraInfoParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            extraInfoSlot.addView(extraInfoView, extraInfoParams);
        } else {
            extraInfoSlot.setVisibility(View.GONE);
        }
        final View rootView = contentLayout; // 获取根View
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // Removes itself first so the measurement runs only once, after the first layout, when
        // measured heights are known.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除布局变化的监听
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int rootViewHeight = 0;

                int cancelButtonHeight = 0;

                int menuListHeight = 0;

                int subMenuListHeight = 0;

                int extraInfoSlotHeight = 0;

                // 获取每个子视图的高度
                if (getContext() == null) {
                    return;
                }

                ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                ViewGroup.MarginLayoutParams subMenuParams = (ViewGroup.MarginLayoutParams) subMenuList.getLayoutParams();
                ViewGroup.MarginLayoutParams cancelParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams extraInfoParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();

                // The total is the screen height, not the measured height of the content layout.
                rootViewHeight = UiUtils.getScreenHeight(getContext());

                int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());

                // Each part counts its measured height plus top and bottom margins, and only when
                // it is not GONE; hidden parts count as zero.
                if (extraInfoSlot.getVisibility() != View.GONE) {

                    extraInfoSlotHeight = extraInfoSlot.getMeasuredHeight() + extraInfoParams.topMargin + extraInfoParams.bottomMargin;
                }

                if (cancelButton.getVisibility() != View.GONE) {
                    cancelButtonHeight = cancelButton.getMeasuredHeight() + cancelParams.topMargin + cancelParams.bottomMargin;
                }

                if (menuList.getVisibility() != View.GONE) {
                    menuListHeight = menuList.getMeasuredHeight() + menuParams.topMargin + menuParams.bottomMargin;
                }

                if (subMenuList.getVisibility() != View.GONE) {
                    subMenuListHeight = subMenuList.getMeasuredHeight() + subMenuParams.topMargin + subMenuParams.bottomMargin;
                }

                // Limit the visible menu rows when the sheet would not fit on screen
                if (menuList != null) {
                    // Space left for the menu is screen minus status bar, title, cancel button,
                    // sub-menu and a 24dp allowance. For example, 2000 − 80 − 150 − 160 − 0 − 72
                    // gives 1518 pixels.
                    int availableHeight = rootViewHeight - statusBarHeight;
                    availableHeight = availableHeight - extraInfoSlotHeight;
                    availableHeight = availableHeight - cancelButtonHeight;
                    availableHeight = availableHeight - subMenuListHeight;
                    availableHeight = availableHeight - UiUtils.dpToPxWithContext(getContext(), 24.0f);

                    int expectMenuListHeight = menuListHeight;

                    if (availableHeight < expectMenuListHeight) {
                        // Rows = max(floor(available / minimum row height − 0.5) + 0.5, 1). With
                        // 1518 and 144: 10.54 − 0.5 floors to 10, giving 10.5 rows. A negative
                        // space gives 1. The division is done in float because the dimension is a
                        // float.
                        float itemCount = (float) Math.max(Math.floor(availableHeight / getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height) - 0.5) + 0.5, 1.0);
                        // Runs only when the list would overflow; otherwise the list keeps its
                        // natural height.
                        menuList.setMenuCount(itemCount);
                    }

                }
            }
        });
    }

    /**
     * Dismisses even when the parent is not a PBXMessageContactListener, so the number is then dropped.
     */
    private void sendSmsContact(String number) {
        // An empty number returns without dismissing. Otherwise the parent, if it is a
        // PBXMessageContactListener, receives the number with buddyInfo, which may be null.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PBXMessageContactListener) {
            ((PBXMessageContactListener) parentFragment).openSmsToContact(new PBXMessageContact(number, buddyInfo), true);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * Does nothing without a contact or activity. dialMode becomes 1 when ASR is enabled or SIP is
     * ready. Without needJumpSms, a cloud PBX with dialMode 0 dials in-app; any other case hands
     * the dialable form to ZmMimeTypeUtils.dialNumber. With needJumpSms, SMS opens the SMS screen
     * if allowed; otherwise the send-message fragment is shown.
     */
    private void dialOrMessageNumber(String number) {
        if (buddyInfo != null && getActivity() != null) {
            int dialMode = 0;
            if (AsrEngineNames.isAsrEnabled() || CmmSIPCallManager.getInstance().isSipReady()) {
                dialMode = 1;
            }
            if (!needJumpSms) {
                if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2() && dialMode == 0) {
                    dialNumber(number);
                } else {
                    ZmMimeTypeUtils.dialNumber(getContext(), AsrEngineNames.toDialableNumber(number));
                }
                return;
            }
            if (PhoneSmsUtils.isSmsAllowed()){
                showSmsActivity(number);
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The send-message fragment takes an array of recipients; here it holds only the
                // tapped number.
                String[] numbers = new String[1];
                numbers[0] = number;
                ZMSendMessageFragment.show(activity, getFragmentManager(),
                        null,
                        numbers,
                        null,
                        null,
                        null,
                        null,
                        null,
                        2);
            }
        }
    }

    private void showSmsActivity(String number) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            // The single number is wrapped in a new ArrayList, so the SMS screen gets a list it
            // can change.
            PBXSMSActivity.showAsToNumbers((ZMActivity) getActivity(), new ArrayList<>(Collections.singletonList(number)));
        } else {
            ErrorReporter.reportThrowable(new ClassCastException("PhoneLabelActionSheetFragment-> showSMSActivity: " + getActivity()));
        }
    }

    /**
     * Shows a one-button message dialog; when detached it silently does nothing.
     */
    private void showNetworkError() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(getString(R.string.zm_sip_error_network_unavailable_99728), false)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Defaults: request code 0 (plain call), no view-profile item, no SMS jump.
     */
    public static void showActionSheet(FragmentManager fragmentManager, ZmBuddyMetaInfo buddyMetaInfo) {
        showActionSheet(fragmentManager, buddyMetaInfo, 0, false);
    }

    public static void showActionSheet(FragmentManager fragmentManager, ZmBuddyMetaInfo buddyMetaInfo, int requestCode, boolean showViewProfile) {
        showActionSheet(fragmentManager, buddyMetaInfo, requestCode, showViewProfile, false);
    }

    public static void showActionSheet(FragmentManager fragmentManager, ZmBuddyMetaInfo buddyMetaInfo, int requestCode, boolean showViewProfile, boolean needJumpSms) {

        // Nothing is shown for a null manager or contact, or while isSipServiceRunning reports
        // true.
        if (buddyMetaInfo == null || fragmentManager == null) {
            return;
        }

        if (CmmSIPCallManager.getInstance().isSipServiceRunning()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ADDR_BOOK_ITEM, buddyMetaInfo);
        bundle.putInt(ARG_REQUEST_CODE, requestCode);
        bundle.putBoolean(ARG_SHOW_VIEW_PROFILE, showViewProfile);
        bundle.putBoolean(ARG_NEED_TO_JUMP_SMS, needJumpSms);

        PhoneLabelActionSheetFragment fragment = new PhoneLabelActionSheetFragment();
        fragment.setArguments(bundle);
        // This tag must match the one onRequestPermissionsResult looks up to deliver results.
        fragment.show(fragmentManager, "PhoneLabelActionSheetFragment");
    }

    /**
     * Returns false without a contact, a messenger or a ZmBuddyExtendInfo. Since && binds tighter
     * than ||, being the user's own contact alone is enough. Otherwise the contact needs a cloud
     * SIP number and must be a same-account contact or in a linked org.
     */
    private boolean isSipCallable() {
        if (buddyInfo == null) {
            return false;
        }
        MessengerModule messengerModule = MessengerModule.getInstance();
        ZoomMessenger zoomMessenger = messengerModule.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        IBuddyExtendInfo buddyExtendInfo = buddyInfo.getBuddyExtendInfo();
        if (!(buddyExtendInfo instanceof ZmBuddyExtendInfo)) {
            return false;
        }
        ZmBuddyExtendInfo extendInfo = (ZmBuddyExtendInfo) buddyExtendInfo;

        //Same account contact or Cross account contact or cross linked org contact, can call
        return zoomMessenger.isMyContact(buddyInfo.getJid())
                || extendInfo.getICloudSIPCallNumber() != null && (extendInfo.isReallySameAccountContact() || extendInfo.isInLinkedOrg());
    }
}
