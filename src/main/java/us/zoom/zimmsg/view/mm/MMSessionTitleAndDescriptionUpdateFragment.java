/*
 * Lets the user edit a messenger group's or channel's name and description. The fields are filled
 * from the stored group, and changes go back as a modified group property. onViewCreated binds the
 * views and registers a messenger UI listener. onActivityCreated reads the group JID and attaches
 * the text watchers, and onResume fills the fields and decides whether editing is allowed. Done
 * submits the change and shows a waiting dialog, and the outcome comes back through group-action
 * callbacks that reach handleGroupActionResult through a posted event task. The listener is
 * removed in onDestroyView, and destroy or removal events for this group close the screen.
 */
package us.zoom.zimmsg.view.mm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import unnamed.BundleFactory;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.TextViewUtil;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/*
 * 编辑「聊天标题」&&「简介」
 */
public class MMSessionTitleAndDescriptionUpdateFragment extends ZMDialogFragment implements View.OnClickListener {
    protected static final String TAG = "MMSessionTitleAndDescriptionUpdateFragment";
    protected static final String ARG_GROUP_JID = "groupJid";
    /**
     * Upper bound on the description: the LengthFilter in onViewCreated enforces it, and the
     * letter counter shows it as its denominator.
     */
    protected static final int MAX_DESCRIPTION_LENGTH = 500;
    /**
     * With a maximum of 500 the threshold is 490, so the counter appears at 490 characters as
     * "490/500" and is hidden again at 489.
     */
    protected static final int LETTER_COUNT_THRESHOLD = MAX_DESCRIPTION_LENGTH - 10;

    /**
     * Set from the arguments in onActivityCreated. Every callback compares incoming group IDs with
     * it, and every getGroupById lookup uses it.
     */
    @Nullable
    private String groupJid = null;

    @Nullable
    private ZMPrismEditText nameEditText = null;  // channel name
    @Nullable
    private ZMPrismEditText descriptionEditText = null;  // channel description
    @Nullable
    private ZMPrismTextView letterCountTextView = null;  // shown when description length >= LETTER_COUNT_THRESHOLD
    /**
     * Used only to carry a combined accessibility content description; its text is never changed
     * here.
     */
    @Nullable
    private ZMPrismTextView descriptionTextView = null;
    @Nullable
    private Button doneButton = null;
    /**
     * Kept so dismissWaitingDialog can fall back to this reference when the tag lookup does not
     * return a ZMDialogFragment.
     */
    @Nullable
    private ZMDialogFragment waitingDialog;

    /**
     * Written only by refreshGroupInfo and false until the first refresh, so the text watchers
     * leave the done button alone before group info has been loaded.
     */
    private boolean canEdit = false;

    /**
     * Forwards three messenger callbacks to private handlers. It is added in onViewCreated and
     * removed in onDestroyView, so events arrive only while the view exists.
     */
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
            MMSessionTitleAndDescriptionUpdateFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction groupActionInfo,
                                  String operatorId, MessengerInstance type) {
            MMSessionTitleAndDescriptionUpdateFragment.this.handleGroupActionEvent(groupAction, groupActionInfo, operatorId);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String s) {
            MMSessionTitleAndDescriptionUpdateFragment.this.onNotify_MUCGroupInfoUpdatedImpl(s);
        }
    };

    /**
     * Resolves the main service through the service bridge and asks it to join by URL; when the
     * service is absent it only reports an error. requireContext throws if the fragment is not
     * attached.
     */
    private void joinMeetingByUrl(@Nullable String meetingUrl) {
        IMainService mainService = ServiceBridge.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            mainService.joinByURL(requireContext(), meetingUrl);
        } else {
            ErrorReporter.report("joinByURL mainService is null");
        }
    }

    /**
     * Closes the screen only when info is non-null, its result is 0 and the destroyed group's ID
     * matches groupJid. Any other result or group is ignored.
     */
    private void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
        if (info != null) {
            if (info.getResult() == 0) {
                if (StringUtils.isSameString(info.getGroupID(), this.groupJid)) {
                    dismiss();
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Reloads the fields from the stored group when the updated group is the one being edited.
     */
    private void onNotify_MUCGroupInfoUpdatedImpl(String jid) {
        if (StringUtils.isSameString(jid, this.groupJid)) {
            refreshGroupInfo();
        }
    }

    /**
     * Handles the outcome of this user's own modification, so the waiting dialog is dismissed
     * first. On result 0 the fields are reloaded, and the screen closes for action types 1 or 6.
     * On a nonzero result the failure is logged, and an error is shown only for action types 1 or
     * 7. The result code goes to handleUpdateError, so a result of 9 reloads the fields and shows
     * the no-privilege dialog.
     */
    private void handleGroupActionResult(int groupAction, GroupAction groupActionInfo) {
        dismissWaitingDialog();
        if (groupAction == 0) {
            refreshGroupInfo();
            if (groupActionInfo.getActionType() == 1 ||
                    groupActionInfo.getActionType() == 6) {
                dismiss();
                return;
            }
        } else {
            LogHelper.error(TAG, "handleGroupAction, modify group failed. groupId=%s, actionType=%d", this.groupJid,
                    groupActionInfo.getActionType());
            if (groupActionInfo.getActionType() == 1 ||
                    groupActionInfo.getActionType() == 7) {
                handleUpdateError(groupAction);
                return;
            }
        }
    }

    /**
     * Ignores events for other groups. Action type 4 closes the screen when isMeInBuddies is true.
     * Types 1, 6 and 7 are split by who acted: a change by someone else reloads the fields, but
     * only while resumed (onResume reloads anyway). This user's own change is posted as an event
     * task that ends in handleGroupActionResult.
     */
    private void handleGroupActionEvent(int groupAction, GroupAction groupActionInfo, String operationUserId) {
        if (StringUtils.isSameString(groupActionInfo.getGroupId(), groupJid)) { // current group
            if (groupActionInfo.getActionType() == 4) {
                if (groupActionInfo.isMeInBuddies()) {
                    dismiss();
                }
            } else if (groupActionInfo.getActionType() == 1 ||
                    groupActionInfo.getActionType() == 6 ||
                    groupActionInfo.getActionType() == 7) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
                    if (zoomBuddy != null) {
                        // The messenger and the own buddy must both be available; otherwise the
                        // event is dropped without any handling.
                        if (!StringUtils.isSameString(zoomBuddy.getJid(), groupActionInfo.getActionOwnerId())) {
                            if (isResumed()) {
                                refreshGroupInfo();
                            }
                        } else {
                            // The posted task casts its EventData argument back to this fragment
                            // type and skips the handling when the argument is anything else.
                            // Nothing is posted when there is no task manager.
                            EventTaskManager eventTaskManager = getEventTaskManager();
                            if(eventTaskManager != null) {
                                String taskName = "GroupAction.ACTION_MODIFY_NAME";
                                eventTaskManager.post(new EventTask(taskName) {
                                    @Override
                                    public void run(@NonNull EventData eventData) {
                                        if (eventData instanceof MMSessionTitleAndDescriptionUpdateFragment) {
                                            ((MMSessionTitleAndDescriptionUpdateFragment) eventData)
                                                    .handleGroupActionResult(groupAction, groupActionInfo);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard before finishing, so it does not stay on screen after the fragment
     * goes away.
     */
    @Override
    public void dismiss() {
        hideKeyboard();
        finishFragment(true);
    }

    /**
     * Hides soft input for both edit fields, and does nothing when the fragment is detached.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SoftInputUtils.hideSoftInput(activity, this.nameEditText);
            SoftInputUtils.hideSoftInput(activity, this.descriptionEditText);
        }
    }

    /**
     * Runs after onViewCreated, so the view fields are already bound when the watchers are
     * attached here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle args = getArguments();
        this.groupJid = args.getString(ARG_GROUP_JID);

        // One watcher shared by the name and description fields. It recomputes the done button
        // state after every edit, including the setText calls made by refreshGroupInfo.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disables the button up front when editing is allowed. The early return below
                // then leaves it disabled whenever both fields equal the stored values.
                View btnDone = getDoneButton(MMSessionTitleAndDescriptionUpdateFragment.this);
                if (btnDone != null && getCanEdit(MMSessionTitleAndDescriptionUpdateFragment.this)) {
                    btnDone.setEnabled(false);
                }

                if (!StringUtils.isEmptyOrNull(getGroupJid(MMSessionTitleAndDescriptionUpdateFragment.this)) &&
                        getNameEditText(MMSessionTitleAndDescriptionUpdateFragment.this) != null &&
                        getDescriptionEditText(MMSessionTitleAndDescriptionUpdateFragment.this) != null) {
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    ZoomGroup zoomGroup = zoomMessenger != null ? zoomMessenger.getGroupById(getGroupJid(MMSessionTitleAndDescriptionUpdateFragment.this)) : null;
                    if (zoomGroup != null) {
                        String zoomGroupName = zoomGroup.getGroupName();
                        String groupNameFieldValue = getEditTextString(MMSessionTitleAndDescriptionUpdateFragment.this,
                                getNameEditText(MMSessionTitleAndDescriptionUpdateFragment.this));
                        // Example: stored name "Team" with description "", and fields "Team" and
                        // "": both match, so the method returns and Done stays disabled. Typing
                        // "x" into the description skips the return and reaches the enable step.
                        if (StringUtils.isSameString(zoomGroupName, groupNameFieldValue)) {
                            String zoomGroupDescription = zoomGroup.getGroupDesc();
                            String groupDescriptionFieldValue = getEditTextString(MMSessionTitleAndDescriptionUpdateFragment.this,
                                            getDescriptionEditText(MMSessionTitleAndDescriptionUpdateFragment.this));
                            if (StringUtils.isSameString(zoomGroupDescription, groupDescriptionFieldValue)) {
                                return;
                            }
                        }
                        // dynamic update the btnDone's state
                        View btnDone2 = getDoneButton(MMSessionTitleAndDescriptionUpdateFragment.this);
                        // Once a difference exists, Done is enabled only when the name is not
                        // empty. Clearing the name therefore disables Done even if the description
                        // changed.
                        if (btnDone2 != null && getCanEdit(MMSessionTitleAndDescriptionUpdateFragment.this)) {
                            btnDone2.setEnabled(!StringUtils.isEmptyOrNull(
                                    getNameEditText(MMSessionTitleAndDescriptionUpdateFragment.this).getText()));
                        }
                    }
                }
            }
        };
        // The editor action listener consumes only events with key code 66, so that key gets no
        // further handling in the name field; all other actions pass through.
        ZMPrismEditText editText = this.nameEditText;
        if (null != editText) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isEnterKey = isEnterKeyEvent(v, actionId, event);
                    if (isEnterKey) {
                        return true; // to consume this event
                    } else {
                        return false; // to allow this event to pass to other listeners
                    }
                }
            });
            this.nameEditText.addTextChangedListener(textWatcher);
        }
        ZMPrismEditText zMPrismEditText = this.descriptionEditText;
        if (null != zMPrismEditText) {
            zMPrismEditText.addTextChangedListener(textWatcher);
        } else {
            // Without a description field the letter counter watcher is never attached.
            return;
        }

        // show/hide letter count
        this.descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            @SuppressLint({"SetTextI18n"})
            public void afterTextChanged(Editable arg0) {
                TextView tv = getLetterCountTextView(MMSessionTitleAndDescriptionUpdateFragment.this);
                if (tv == null) {
                    return;
                }

                int count = arg0.length();
                if (count >= MMSessionTitleAndDescriptionUpdateFragment.LETTER_COUNT_THRESHOLD) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(String.format("%d/%d", count, MAX_DESCRIPTION_LENGTH));
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Only a click on the btnDone id submits; null views and other IDs are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.btnDone) {
                submitChanges();
            }
        } else {
            return;
        }
    }

    /**
     * Stops without effect when the fragment is detached, the group is not found, a field is
     * missing, the name is empty, or neither field differs from the stored values. A changed
     * channel name that already exists shows an alert and stops. Otherwise the request is sent and
     * a waiting dialog is shown, and the final result comes through handleGroupActionEvent. A
     * refused request or a missing property shows the generic failure toast.
     */
    private void submitChanges() {
        hideKeyboard();
        FragmentActivity activity = getActivity();
        if (null != activity) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            ZoomGroup zoomGroup = zoomMessenger != null
                    ? zoomMessenger.getGroupById(this.groupJid)
                    : null;
            if (zoomGroup != null && null != this.nameEditText &&
                    null != this.descriptionEditText) {
                if (!StringUtils.isEmptyOrNull(this.nameEditText.getText())) {
                    String groupNameField = zoomGroup.getGroupName();
                    String groupName = getEditTextString(this, getNameEditText(this));

                    String groupDescriptionField = zoomGroup.getGroupDesc();
                    String groupDescription = getEditTextString(this, getDescriptionEditText(this));

                    if (!StringUtils.isSameString(groupNameField, groupName) || !StringUtils.isSameString(groupDescriptionField, groupDescription)) {
                        String newName = getEditTextString(this, getNameEditText(this));
                        // If the current group is channel.
                        // Check if the group name already exists.
                        if (zoomGroup.isRoom() &&
                                !newName.equalsIgnoreCase(zoomGroup.getGroupName()) &&
                                zoomMessenger.checkChannelNameExists(newName)) {
                            new CommonAlertDialog.Builder(activity)
                                    .setMessage(R.string.zm_mm_create_same_group_name_error_302262)
                                    .setPositiveButton(R.string.zm_btn_ok, null)
                                    .show();
                            return;
                        }

                        IMProtos.zGroupProperty oldGroupProperty = zoomGroup.getGroupProperty();
                        if (null != oldGroupProperty) {
                            // Starting from the existing property keeps every field that this
                            // builder does not set. Only the name, the description and the
                            // classification ID are replaced.
                            IMProtos.zGroupProperty.Builder builder = ((IMProtos.zGroupProperty.Builder) oldGroupProperty.toBuilder())   // 在原有属性基础之上进行修改
                                    .setName(newName)
                                    .setDesc(getEditTextString(this, getDescriptionEditText(this)))
                                    .setClassificationID(zoomGroup.getGroupClassificationID());
                            if (zoomMessenger.modifyGroupPropertyV2(this.groupJid, builder.build())) {
                                showWaitingDialog();
                                return;
                            } else {
                                handleUpdateError(1);
                                return;
                            }
                        } else {
                            handleUpdateError(1);
                            return;
                        }
                    }
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Maps result code 10 to the disconnected toast, and 9 to a field reload followed by the
     * no-privilege dialog. Any other code shows the generic failure toast, and nothing is shown
     * when the fragment is detached. submitChanges passes 1, which falls into the generic branch.
     */
    private void handleUpdateError(int resultCode) {
        Context activity = getActivity();
        if (activity != null) {
            if (resultCode == 10) {
                showDisconnectedToast();
                return;
            } else if (resultCode == 9) {
                refreshGroupInfo();
                showNoPrivilegeDialog();
                return;
            } else {
                ToastUtils.show(activity.getString(
                        R.string.zm_mm_msg_channel_change_group_topic_failed_108993),
                        1);
                return;
            }
        } else {
            return;
        }
    }


    /**
     * Shows the toast only while the fragment is attached, even though the toast needs only a
     * resource ID.
     */
    private void showDisconnectedToast() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(R.string.zm_msg_disconnected_try_again, 1);
        } else {
            return;
        }
    }

    /**
     * The helper needs a ZMActivity, so other host activities get no dialog.
     */
    private void showNoPrivilegeDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            DialogUtils.showSimpleDialog((ZMActivity) activity, R.string.zm_mm_set_muc_info_no_privilege_dialog_title_116724, R.string.zm_mm_set_muc_info_no_privilege_dialog_msg_417355, R.string.zm_btn_got_it);
        }
    }

    /**
     * Shows a cancelable waiting dialog under the tag "WaitingDialog", the same tag
     * dismissWaitingDialog looks up. Nothing is shown when no fragment manager is available.
     */
    private void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            this.waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
            this.waitingDialog.setCancelable(true);
            this.waitingDialog.show(fragmentManager, "WaitingDialog");
            return;
        }
    }

    /**
     * Prefers the dialog found by tag in the fragment manager. Otherwise it falls back to the
     * stored reference, and only in that path are exceptions from dismissing swallowed. The
     * reference is cleared either way, but only when a fragment manager was available.
     */
    private void dismissWaitingDialog() {
        boolean foundByTag = true;

        ZMDialogFragment zMDialogFragment;
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("WaitingDialog");
            if (findFragmentByTag instanceof ZMDialogFragment) {
                zMDialogFragment = (ZMDialogFragment) findFragmentByTag;
            } else {
                zMDialogFragment = this.waitingDialog;
                foundByTag = false;
            }
            if (zMDialogFragment != null) {
                if (foundByTag) {
                    zMDialogFragment.dismissAllowingStateLoss();
                } else {
                    try {
                        zMDialogFragment.dismissAllowingStateLoss();
                    } catch (Exception e) {
                    }
                }
            }
            this.waitingDialog = null;
            return;
        }
    }

    /**
     * Overwrites both fields with the stored name and description, which also runs the text
     * watchers. Editing is allowed when the user can operate the group or is a sub-admin, and the
     * group is not a broadcast; a broadcast group is read-only even for an operator. Only the
     * read-only case changes view state, by hiding Done and disabling both fields.
     */
    private void refreshGroupInfo() {
        ZoomMessenger zoomMessenger = MessengerModule
                .getInstance().getZoomMessenger();
        ZoomGroup group = null;
        if (zoomMessenger != null) {
            group = zoomMessenger.getGroupById(this.groupJid);
        }
        if (group != null) {
            TextView tvName = this.nameEditText;
            if (tvName != null && this.descriptionEditText != null && this.doneButton != null) {
                tvName.setText(group.getGroupName());

                this.descriptionEditText.setText(TextViewUtil.toDisplayText(group.getGroupDesc()));

                boolean editable = true;
                if ((!group.isGroupOperatorable() && !group.amIGroupSubAdmin()) || group.isBroadcast()) {
                    editable = false;
                }
                this.canEdit = editable;

                if (!this.canEdit) {
                    this.doneButton.setVisibility(View.GONE);
                    this.nameEditText.setEnabled(false);
                    this.descriptionEditText.setEnabled(false);
                }
            }
        }
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_mm_session_title_and_description_update_fragment, container, false);
    }

    /**
     * Removal comes before super, pairing with the registration in onViewCreated so no callback
     * reaches a fragment without views.
     */
    @Override
    public void onDestroyView() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Reloading here picks up changes by others that handleGroupActionEvent skipped while the
     * screen was not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshGroupInfo();
    }

    /**
     * Views missing from the layout leave their fields null, and later methods check for null
     * before using them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.nameEditText = view.findViewById(R.id.channel_name_edit_text);
        this.descriptionEditText = view.findViewById(R.id.channel_description_edit_text);
        this.descriptionTextView = view.findViewById(R.id.channel_description_text_view);
        this.letterCountTextView = view.findViewById(R.id.letter_count_text_view);
        this.doneButton = view.findViewById(R.id.btnDone);

        ZMPrismDefaultTopBar zMPrismDefaultTopBar = view.findViewById(R.id.topBar);
        if (zMPrismDefaultTopBar != null) {
            // On tablets the top bar gets a different navigation action; back and cancel both
            // dismiss the screen in either case.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                zMPrismDefaultTopBar.setNavigationAction(2);
            }
            zMPrismDefaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMSessionTitleAndDescriptionUpdateFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    MMSessionTitleAndDescriptionUpdateFragment.this.dismiss();
                }
            });
        }

        if (null != this.descriptionEditText) {
            // The length filter caps the description at MAX_DESCRIPTION_LENGTH characters,
            // truncating typed or pasted text beyond that.
            this.descriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH)});
        }

        if (null != this.descriptionTextView) {
            String about_description_text = getString(R.string.zm_mm_session_about_channel_details_description_858973);
            String about_description_optional_text = getString(R.string.zm_mm_session_about_channel_details_optional_858973);
            // Joins the description label and the optional hint with a comma into one content
            // description for screen readers.
            this.descriptionTextView.setContentDescription(about_description_text + "," + about_description_optional_text);
        }

        if (null != this.doneButton) {
            this.doneButton.setOnClickListener(this);
        }

        // Registration happens once per view creation and is paired with the removal in
        // onDestroyView.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
    }

    /**
     * True only for a non-null event whose key code is 66; v and actionId are ignored, so editor
     * actions without a key event return false.
     */
    private static boolean isEnterKeyEvent(TextView v, int actionId, KeyEvent event) {
        return null != event && 66 == event.getKeyCode();
    }

    /**
     * Returns "" for a null field or null text, so comparisons with stored values never get null
     * from the field side.
     */
    private String getTextString(EditText editText) {
        Editable toString = editText != null ? editText.getText() : null;
        return null != toString ? toString.toString() : "";
    }

    /**
     * Ignores a null target or an empty JID. Tablets get the dialog fragment variant on the
     * target's parent fragment manager. Other devices launch SimpleActivity hosting this class,
     * with the JID under ARG_GROUP_JID and the given request code.
     */
    public static void showFragment(Fragment target, String groupJid, int rcCodeShowGroupTitleAndDescUpdateFragment) {
        if (target != null && !StringUtils.isEmptyOrNull(groupJid)) {
            Context context = ZmBaseApplication.getAppContext();
            if (ZmDeviceUtils.isTabletNew(context)) {
                MMSessionTitleAndDescriptionUpdateDialogFragment.show(target.getParentFragmentManager(), groupJid, rcCodeShowGroupTitleAndDescUpdateFragment);
            } else {
                Bundle args = BundleFactory.createWithString(ARG_GROUP_JID, groupJid);
                SimpleActivity.show(target, MMSessionTitleAndDescriptionUpdateFragment.class.getName(), args, rcCodeShowGroupTitleAndDescUpdateFragment, false, 1);
            }
        }
    }

    /**
     * Static wrappers give inner classes and other callers access to private state and handlers
     * through an explicit fragment argument.
     */
    public static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        return isEnterKeyEvent(v, actionId, event);
    }

    public static String getEditTextString(MMSessionTitleAndDescriptionUpdateFragment f, ZMPrismEditText editText) {
        return f.getTextString(editText);
    }

    public static Button getDoneButton(MMSessionTitleAndDescriptionUpdateFragment f) {
        return f.doneButton;
    }

    public static boolean getCanEdit(MMSessionTitleAndDescriptionUpdateFragment f) {
        return f.canEdit;
    }

    public static String getGroupJid(MMSessionTitleAndDescriptionUpdateFragment fragment) {
        return fragment.groupJid;
    }

    public static ZMPrismEditText getNameEditText(MMSessionTitleAndDescriptionUpdateFragment fragment) {
        return fragment.nameEditText;
    }

    public static ZMPrismEditText getDescriptionEditText(MMSessionTitleAndDescriptionUpdateFragment fragment) {
        return fragment.descriptionEditText;
    }

    public static ZMPrismTextView getLetterCountTextView(MMSessionTitleAndDescriptionUpdateFragment fragment) {
        return fragment.letterCountTextView;
    }

    public static void callOnNotifyGroupDestroyV2(MMSessionTitleAndDescriptionUpdateFragment fragment, IMProtos.GroupCallBackInfo info) {
        fragment.On_NotifyGroupDestroyV2(info);
    }

    public static void forwardGroupAction(MMSessionTitleAndDescriptionUpdateFragment fragment, int result, GroupAction action) {
        fragment.handleGroupActionResult(result, action);
    }

    /**
     * The argument order differs from the handler's: tag is passed on as the operator ID, after
     * the result and the action.
     */
    public static void forwardGroupActionEvent(MMSessionTitleAndDescriptionUpdateFragment fragment, String tag, int result, GroupAction action) {
        fragment.handleGroupActionEvent(result, action, tag);
    }

    public static void forwardMucGroupInfoUpdated(MMSessionTitleAndDescriptionUpdateFragment fragment, String jid) {
        fragment.onNotify_MUCGroupInfoUpdatedImpl(jid);
    }
}
