/*
 * Shows a cancelable alert that lets the local user answer an incoming access query, identified by
 * a request id and a sender id. show() packs the conference instance, request id, sender id and an
 * expected-setting int into the fragment arguments. onCreate() reads them back into fields, and
 * createDialog() then builds the alert. Each button lambda goes through a static handle* method to
 * a private action that calls the AI settings object, and the deny path also calls
 * ConfHelper2.applyExpectSetting. The title and message strings depend on whether the meeting is a
 * webinar.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveAccessQueryRequestDialogFragment extends ZmAicBaseDialogFragment {
    private String requestId;
    private int expectSetting;
    private long sendId;

    /**
     * The values travel in the Bundle rather than being set on fields. That way a fragment the
     * FragmentManager recreates gets the same values in onCreate. The class name serves as the
     * fragment tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meetingApi, String requestId, long sendId, int expectSetting) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", meetingApi);
        args.putString("req_id", requestId);
        args.putLong("send_id", sendId);
        args.putInt("expect_setting", expectSetting);
        ZmAicReceiveAccessQueryRequestDialogFragment aicDialog = new ZmAicReceiveAccessQueryRequestDialogFragment();
        aicDialog.setArguments(args);
        aicDialog.show(fragmentManager,ZmAicReceiveAccessQueryRequestDialogFragment.class.getName());
    }
    /**
     * The three static handlers are what the button lambdas in createDialog call, and each one
     * forwards to the matching private action on the given fragment.
     */
    public static void handleAcceptAndUnmute(ZmAicReceiveAccessQueryRequestDialogFragment target){
        target.acceptAndUnmute();
    }
    public static void handleAccept(ZmAicReceiveAccessQueryRequestDialogFragment target){
        target.acceptRequest();
    }
    public static void handleDeny(ZmAicReceiveAccessQueryRequestDialogFragment target){
        target.denyRequest();
    }

    /**
     * Sends replyAccessQuery with true. safeString keeps a null requestId (for example when
     * "req_id" was absent) from reaching the call as null.
     */
    private void acceptRequest() {
        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).replyAccessQuery(this.meetingApi, StringUtils.safeString(this.requestId), this.sendId, true);
    }

    /**
     * First sets the access-query state to false, then answers through respondAccessQuery, not
     * replyAccessQuery, also with false. The state update therefore comes before the answer is
     * sent.
     */
    private void acceptAndUnmute() {
        MeetingSdkMgr mgr=MeetingSdkMgr.INSTANCE;
        FileHelper.getAiSettings(mgr).updateAccessQueryState(this.meetingApi, false);
        FileHelper.getAiSettings(mgr).respondAccessQuery(this.meetingApi, StringUtils.safeString(this.requestId), this.sendId, false);
    }

    /**
     * Answers false, then applies the expectSetting value that show() received. This is the only
     * action that uses expectSetting.
     */
    private void denyRequest() {
        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).replyAccessQuery(this.meetingApi, StringUtils.safeString(this.requestId), this.sendId, false);
        ConfHelper2.applyExpectSetting(this.expectSetting);
    }

    @Override
    public @NonNull Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // meetingApi is still null if the arguments were missing or readConfInst returned nothing.
        // Falling back to the base class's empty dialog means no buttons can pass a null meeting
        // to the settings calls.
        if (meetingApi == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog alertDialog = new AicConfDialogManager.AicAlertDialog.AlertDialogBuilder()
                    .setTitleResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_questions_title_793510 : R.string.zm_aic_plus_receive_request_query_806694)
                    .setMessageResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_receive_start_info_793510 : R.string.zm_aic_plus_receive_start_info_806694)
                    .setCancelable(true)
                    .setNegativeButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_deny_recording_460872,
                            () -> handleDeny(this)))
                    .setPositiveButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694,
                                () -> handleAcceptAndUnmute(this)))
                    .setNeutralButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_allow_host_unmute_btn_169817,
                                () -> handleAccept(this)))
                    .create().buildDialog(getActivity());
        // A null from buildDialog also falls back to the empty dialog, so the @NonNull return
        // still holds.
        if (alertDialog == null) {
            return createEmptyDialog();
        }
        return alertDialog;
    }

    @Override
    public @NonNull AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment;
    }

    /**
     * Reads exactly the four keys that show() wrote. With no arguments, the fields keep their Java
     * defaults (null, 0, 0L).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            meetingApi = ConfInstBundles.readConfInst(bundle, "conf_info");
            requestId = bundle.getString("req_id");
            sendId  = bundle.getLong("send_id");
            expectSetting = bundle.getInt("expect_setting");
        }
    }
}
