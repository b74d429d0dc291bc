package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.AvayaCall;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;

/**
 * The incoming call screen. A call of the user's phone line (or one its push announced) rings on the
 * incoming call page it hosts (PBXIncomeFragment); the Avaya group call that CmmAvayaServiceHelper
 * offers for pickup shows who calls, the line called, Accept (pick the call up) and Ignore.
 */
public class SipIncomeActivity extends ZMActivity {
    /** The call's id, in the screen's intent. */
    public static final String ARG_CALL_ID = "callId";

    public static void show(@NonNull Context context, @Nullable String callId) {
        Intent intent = new Intent(context, SipIncomeActivity.class);
        intent.putExtra(ARG_CALL_ID, callId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String callId = getIntent().getStringExtra(ARG_CALL_ID);
        SipCall call = callId == null ? null : CmmPSIServiceHelper.getInstance().getAvayaCallService(callId);
        if (!(call instanceof AvayaCall)) {
            if (savedInstanceState == null) {
                PBXIncomeFragment fragment = new PBXIncomeFragment();
                Bundle args = new Bundle();
                args.putString(PBXIncomeFragment.ARG_CALL_ID, callId);
                fragment.setArguments(args);
                new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(
                        ops -> ZMDialogFragment.runTransaction(fragment, ops));
            }
            return;
        }
        AvayaCall avayaCall = (AvayaCall) call;
        setContentView(R.layout.zm_sip_income);
        String caller = avayaCall.getCallingName();
        ((TextView) findViewById(R.id.tvBuddyName)).setText(
                TextUtils.isEmpty(caller) ? StringUtils.safeString(avayaCall.getCallingNumber()) : caller);
        ((TextView) findViewById(R.id.tvStatus)).setText(R.string.zm_sip_income_status_phone8);
        ((TextView) findViewById(R.id.to_line_name)).setText(avayaCall.getCalledName());
        ((TextView) findViewById(R.id.to_line_number)).setText(avayaCall.getCalledNumber());
        TextView accept = findViewById(R.id.txtAccpetCall);
        accept.setText(R.string.zm_btn_accept);
        accept.setOnClickListener(v -> {
            CmmAvayaServiceHelper.getInstance().pickupCall();
            finish();
        });
        TextView ignore = findViewById(R.id.txtEndCall);
        ignore.setText(R.string.zm_sip_income_ignore_phone8);
        ignore.setOnClickListener(v -> finish());
    }
}
