/*
 * Shows a cancelable prompt asking the user to join a breakout room and keeps its text current
 * while the prompt is open. showDialog stores the room id and the BO master name in the fragment
 * arguments. onCreateDialog reads them, fills the roomId field, and picks the message and positive
 * button by whether a share is running; the positive button joins that room. From onResume on, the
 * fragment watches the activity-scoped ZmNewBOViewModel, and each room update whose id equals
 * roomId rebuilds the showing dialog's message through buildDialogMessage.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.NewBOUtils;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import kotlin.jvm.JvmClassMappingKt;

public class ZmNewBOStartRequestDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOStartRequestDialog";

    /**
     * Argument keys written by showDialog and read back by onCreateDialog and buildDialogMessage.
     */
    protected static final String BO_MASTER_NAME_KEY = "bo_master_name";
    protected static final String ROOM_ID_KEY = "room_id";
    /**
     * Stays -1 until onCreateDialog reads the arguments, and stays -1 when there are none; until
     * then updateDialogIfNeeded only reacts to a room with id -1, and isCurrentRoom(-1) returns
     * true.
     */
    private long roomId = -1;

    /**
     * Held in a field so every onResume passes the same Observer instance. LiveData ignores a
     * repeated observe of one instance with the same owner, whereas a fresh method reference each
     * time would be added again and fire once per registration.
     */
    private final Observer<BORoom> boRoomAttrObserver = this::onBORoomAttrUpdate;

    /**
     * Null updates are reported and dropped; any other room goes to updateDialogIfNeeded, which
     * filters by id.
     */
    private void onBORoomAttrUpdate(BORoom boRoom) {
        LogHelper.log("ZmNewBOStartRequestDialog", "OnBORoomAttrUpdate onChanged: ", new Object[0]);
        if (boRoom == null) {
            ErrorReporter.report("OnBORoomAttrUpdate");
            return;
        }
        updateDialogIfNeeded(boRoom);
    }


    /**
     * Recomputes only the message, using the same share check and strings as onCreateDialog, and
     * looks the room name up again from the roomId field; the button label set at creation is left
     * unchanged. Without arguments it returns an empty string.
     */
    private String buildDialogMessage() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return "";
        }
        String boMasterName = bundle.getString(BO_MASTER_NAME_KEY);
        String boName = NewBOUtils.getRoomNameById(roomId);
        // The share state is read at call time, so a share that started or stopped since creation
        // switches the message variant.
        if (MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr().isShareRunning(ConfInstBundles.createConfInst(1))) {
            return getString(R.string.zm_bo_msg_start_request_with_stop_share_222609, boMasterName, boName);
        }
        return getString(R.string.zm_bo_msg_start_request_183819, boMasterName, boName);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The observer's lifecycle owner is this fragment; the same observer is registered only
        // once.
        observeViewModel();
    }

    /**
     * Returns without subscribing when the fragment has no activity. Otherwise the subscription is
     * tied to this fragment's lifecycle, so updates arrive only while it is at least started and
     * stop when it is destroyed.
     */
    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Activity-scoped view model, looked up under androidx's default ViewModelProvider key
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        // NewInstanceFactory builds the view model through its no-argument constructor the first
        // time the key is requested; later calls from the same activity get the stored instance.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras creationExtras = ViewModelProviderGetKt.defaultCreationExtras(activity);
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, creationExtras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ZmNewBOViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which then fall through to the
        // IllegalArgumentException below; for ZmNewBOViewModel it is set, so the early return is
        // taken.
        if (qualifiedName != null) {
            ((ZmNewBOViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(viewModelClass)))
                    .getBORoomAttrUpdate().observe(this, boRoomAttrObserver);
            return;
        }
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * 检查是否可以更新开始对话框的状态
     *
     * @param room 更新的BORoom对象，用于获取房间ID信息
     * @apiNote 此方法不会主动隐藏开始对话框，而是更新其显示内容如果需要
     */
    public void updateDialogIfNeeded(BORoom room) {
        // 校验房间ID是否匹配，只有匹配时才会进行进一步的更新操作
        if (room.getId() == this.roomId) {
            LogHelper.log(TAG, "checkIfNeedUpdate room.getId()" + room.getId() + " roomId==" + this.roomId, new Object[0]);
            // 仅当对话框存在且正在显示时，更新对话框信息
            Dialog dialog = getDialog();
            if (dialog instanceof CommonAlertDialog && dialog.isShowing()) {
                // 通过设置新的消息内容来更新对话框，而不是创建新的对话框
                ((CommonAlertDialog) dialog).updateMessage(buildDialogMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Compares against the roomId field, so the result only reflects the real room after
     * onCreateDialog has read the arguments.
     */
    public boolean isCurrentRoom(long roomId2) {
        return roomId2 == roomId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the dialog comes from createEmptyDialog, and roomId keeps -1.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // Bundle.getLong returns 0 when the key is absent, so arguments built without ROOM_ID_KEY
        // give room 0.
        roomId = arguments.getLong(ROOM_ID_KEY);
        String boMasterName = arguments.getString(BO_MASTER_NAME_KEY);
        String boName = NewBOUtils.getRoomNameById(roomId);
        String strMessage;
        // Plain join label by default; while a share runs, both the message and the label switch
        // to the stop-and-join variants.
        int btnRes = R.string.zm_bo_btn_join_bo;
        if (MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr().isShareRunning(ConfInstBundles.createConfInst(1))) {
            strMessage = getString(R.string.zm_bo_msg_start_request_with_stop_share_222609, boMasterName, boName);
            btnRes = R.string.zm_btn_stop_and_join_222609;
        } else {
            strMessage = getString(R.string.zm_bo_msg_start_request_183819, boMasterName, boName);

        }
        return new CommonAlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(strMessage)
                .setNegativeButton(R.string.zm_btn_not_now_87408, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the tap; no join or other room call is made.
                        ActionTracker.track(42, 73);

                    }
                }).setPositiveButton(btnRes, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                // Reads the roomId field at tap time, which onCreateDialog has already set.
                BOControl.getInstance().joinBO2(roomId);
                ActionTracker.track(72, 73);
            }
        }).create();
    }


    /**
     * Creates a new fragment on every call and shows it with its class name as the tag, so callers
     * can look it up with findFragmentByTag.
     */
    public static void showDialog(FragmentManager manager, long roomId, String boMasterName) {
        LogHelper.log(TAG, " showDialog: ", new Object[0]);
        String className = ZmNewBOStartRequestDialog.class.getName();
        ZmNewBOStartRequestDialog dialog = new ZmNewBOStartRequestDialog();
        Bundle args = new Bundle();
        args.putLong(ROOM_ID_KEY, roomId);
        args.putString(BO_MASTER_NAME_KEY, boMasterName);
        dialog.setArguments(args);
        dialog.show(manager, className);
    }
}
