/*
 * Shows a confirmation dialog that asks the user to join one breakout room, identified by the bid
 * passed to show(). onCreateDialog builds the message from the stored master name and the room
 * name looked up by bid. When a share is running on conf instance 1, it picks the stop-share
 * wording and button label instead. The positive button hands the bid to the activity-scoped
 * ZmBOViewModel, and the negative button sends a pending-start-request bridge message. On every
 * resume the dialog subscribes to that view model's BO list, and a list that contains this
 * dialog's bid rebuilds the text of the dialog while it is showing.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.bo.ZmBOViewModel;
import us.zoom.feature.bo.utils.BOUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import kotlin.jvm.JvmClassMappingKt;

public class ZmBOStartRequestDialog extends ZMDialogFragment {
    /**
     * Argument keys; BO_BID_KEY holds the room bid and MASTER_NAME_KEY the optional master name,
     * both written by show().
     */
    protected static final String BO_BID_KEY = "boobject_bid";
    protected static final String MASTER_NAME_KEY = "bo_master_name";
    /**
     * Activity-scoped model assigned in observeBOList; it stays null until the first resume that
     * finds an activity and a view lifecycle owner, and joinBO does nothing while it is null.
     */
    private ZmBOViewModel viewModel;

    /**
     * Recomputes the message with the same rules as onCreateDialog, so a list update reflects the
     * current room name and share state.
     */
    private String buildMessage(Bundle args, String bid) {
        String masterName = args.getString(MASTER_NAME_KEY);
        String boName = BOUtils.getBONameByBid(bid);
        // A null or empty master name falls back to BOUtils.getDefaultMasterName().
        masterName = StringUtils.isEmptyOrNull(masterName)
                ? BOUtils.getDefaultMasterName() : masterName;

        if (MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr().isShareRunning(
                ConfInstBundles.createConfInst(1))) {
            return getString(R.string.zm_bo_msg_start_request_with_stop_share_222609,
                    masterName, boName);
        } else {
            return getString(R.string.zm_bo_msg_start_request_183819, masterName,
                    boName);
        }
    }

    /**
     * A null or empty bid returns without showing anything; masterName may be null because the
     * default is applied when the text is built.
     */
    public static void show(FragmentManager fm, String bid, String masterName) {
        if (StringUtils.isEmptyOrNull(bid)) {
            return;
        }

        ZmBOStartRequestDialog instance = new ZmBOStartRequestDialog();
        Bundle args = new Bundle();
        args.putString(BO_BID_KEY, bid);
        args.putString(MASTER_NAME_KEY, masterName);
        instance.setArguments(args);
        // The class name is the fragment tag.
        instance.show(fm, ZmBOStartRequestDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Ignores null or empty lists, missing arguments and a missing bid. Example: bid "b2" and list
     * ["b1","b2"] call updateMessage once with "b2"; the break means a repeated "b2" still updates
     * only once.
     */
    public void onListChanged(List<String> boList) {
        if (boList == null || boList.size()  == 0) {
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        String bid = args.getString(BO_BID_KEY);
        if (StringUtils.isEmptyOrNull(bid)) {
            return;
        }

        for (String bidInList : boList) {
            if (StringUtils.isSameString(bid, (bidInList))) {
                updateMessage(bidInList, args);
                break;
            }
        }
    }

    /**
     * The text is changed only when the dialog exists, is a CommonAlertDialog and is showing.
     */
    private void updateMessage(String bid, Bundle args) {
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog) {
            if (dialog.isShowing()) {
                ((CommonAlertDialog)dialog).updateMessage(buildMessage(args, bid));
            }
        }
    }

    public String logTag() {
        return "ZmBOStartRequestDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments there is no bid to act on, so an empty dialog is returned.
        if (args == null) {
            return createEmptyDialog();
        }

        // The bid read here is captured by the positive-button lambda and passed to joinBO on
        // click.
        String bid = StringUtils.safeString(args.getString(BO_BID_KEY));
        String masterName = args.getString(MASTER_NAME_KEY);
        String boName = BOUtils.getBONameByBid(bid);
        masterName = StringUtils.isEmptyOrNull(masterName)
                ? BOUtils.getDefaultMasterName() : masterName;

        String message;
        // Default label; it is replaced with the stop-and-join label only in the share-running
        // branch below.
        int idResBtnText = R.string.zm_bo_btn_join_bo;
        if (MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr().isShareRunning(
                ConfInstBundles.createConfInst(1))) {
            message = getString(R.string.zm_bo_msg_start_request_with_stop_share_222609,
                    masterName, boName);
            idResBtnText = R.string.zm_btn_stop_and_join_222609;
        } else {
            message = getString(R.string.zm_bo_msg_start_request_183819, masterName, boName);
        }

        return new CommonAlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_not_now_87408,
                        (dialog, which) -> sendPendingStartRequest()
                )
                .setPositiveButton(idResBtnText, (dialog, which) -> joinBO(bid))
                .create();
    }

    /**
     * Addresses the bridge message by the ordinals of the BO module and the pending-start-request
     * type, with a null payload.
     */
    private void sendPendingStartRequest() {
        LogHelper.log(logTag(), "pendingBOStartRequest: ");
        ServiceBridge.getInstance().sendMessage(new BridgeMessage(ZmModules.MODULE_BO.ordinal(),
                ZmBOExternalMsgType.EXT_MSG_BO_PENDING_START_REQUEST.ordinal(), null));
    }

    /**
     * The join goes through the view model, so a click before observeBOList has set it is logged
     * but does nothing.
     */
    private void joinBO(String bid) {
        LogHelper.log(logTag(), ListUtils.concat("joinBO: bid ", bid));
        if (viewModel != null) {
            viewModel.joinBO(bid);
        }
    }

    /**
     * Gets the ZmBOViewModel from the activity's ViewModelStore under the default key, so the
     * instance is shared with anything else that uses that store. No activity or no view lifecycle
     * owner leaves viewModel as it was.
     */
    private void observeBOList() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LifecycleOwner lifecycleOwner = UiUtils.getViewLifecycleOwner(this);
            if (lifecycleOwner == null) {
                return;
            }
            ViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(ZmBOViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className != null) {
                viewModel = (ZmBOViewModel) provider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
                // Clearing this owner's observers first keeps repeated onResume calls from adding
                // a second observer for the same owner.
                viewModel.getBOListLiveData().removeObservers(lifecycleOwner);
                viewModel.getBOListLiveData().observe(lifecycleOwner, new Observer() {
                    public void onBOListChanged(List<String> t) {
                        onListChanged(t);
                    }

                    @Override
                    public void onChanged(Object o) {
                        onBOListChanged((List<String>) o);
                    }
                });
                return;
            }
            // Reached only when the Kotlin class has no qualified name.
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again on each resume; the removal inside observeBOList keeps this to one
        // observer.
        observeBOList();
    }
}
