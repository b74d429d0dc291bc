package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipInCallBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.SipCallStateNotifier;
import us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog;

/**
 * The phone's in-call screen: the current call's peer, whether the call is still being placed or
 * connected, and the button that ends it. The phone service opens it when it asks for the call's in-call
 * screen; it closes once the call ends. Its action panel mutes the call, shows the keypad (each key pressed
 * is sent to the call), switches the speaker and holds or resumes the call; More offers the call's dialogs.
 * Its dialogs tell it what became of the call: the switch-to-carrier dialog (CallToCarrierFragment) and the
 * room handoff panel (PBXHandoffRoomInfoFragment).
 */
public class PBXInCallActivity extends ZMActivity {

    /** The hang-up reason of a call the user ends on this screen: none in particular. */
    private static final int REASON_END_BY_USER = 0;

    /** The panel's actions: 0 the mute item (SipInCallPanelBaseAdapter's mute view), the others plain items. */
    private static final int ACTION_MUTE = 0;
    private static final int ACTION_KEYPAD = 1;
    private static final int ACTION_SPEAKER = 2;
    private static final int ACTION_HOLD = 3;

    /** The rows of the More menu. */
    private static final int MENU_SWITCH_TO_CARRIER = 0;
    private static final int MENU_PARK = 1;
    private static final int MENU_MERGE = 2;

    @Nullable
    private ZmSipInCallBinding binding;
    /** The call the screen shows: the current call when it opened. */
    @Nullable
    private String callId;
    @Nullable
    private SipInCallPanelBaseAdapter<SipInCallPanelView.PanelItem> panelAdapter;

    private final SipCallStateNotifier.SimpleStateListener callStateListener = new SipCallStateNotifier.SimpleStateListener() {
        @Override
        public void onCallStateChanged() {
            refreshCall();
        }
    };

    /** Opens the in-call screen on the phone's current call. */
    public static void show(@NonNull Context context) {
        Intent intent = new Intent(context, PBXInCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZmSipInCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        binding.btnEndCall.setOnClickListener(v -> onClickEndCall(callId, REASON_END_BY_USER));
        SipInCallPanelBaseAdapter<SipInCallPanelView.PanelItem> adapter = new SipInCallPanelBaseAdapter<>(this);
        adapter.setOnRecyclerViewListener((view, position) -> {
            SipInCallPanelView.PanelItem item = adapter.getItem(position);
            if (item != null) {
                onPanelItemClick(item.getAction());
            }
        });
        panelAdapter = adapter;
        binding.panelInCall.setAdapter(adapter);
        binding.keyboard.setOnKeyDialListener(this::onKeyDial);
        binding.btnHideKeyboard.setOnClickListener(v -> showKeyboard(false));
        binding.btnMore.setOnClickListener(v -> showMoreMenu());
        CmmSIPCallManager.getInstance().addStateListener(callStateListener);
        refreshCall();
    }

    @Override
    protected void onDestroy() {
        CmmSIPCallManager.getInstance().removeStateListener(callStateListener);
        super.onDestroy();
    }

    /**
     * Shows the call's peer (its name, else its number; while the keypad shows, the keys sent to the call)
     * and state, and its actions; the screen closes once the phone no longer holds the call.
     */
    private void refreshCall() {
        SipCall call = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (call == null) {
            finish();
            return;
        }
        if (binding == null) {
            return;
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        String keysSent = manager.getDTMFSent(callId);
        if (binding.keyboard.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(keysSent)) {
            binding.txtOneBuddyName.setText(keysSent);
        } else {
            binding.txtOneBuddyName.setText(TextUtils.isEmpty(call.getPeerName()) ? call.getPeerNumber() : call.getPeerName());
        }
        boolean onHold = manager.isCallOnHold(callId);
        binding.txtOneDialState.setText(onHold ? R.string.zm_sip_in_call_on_hold
                : call.isActive() ? R.string.zm_sip_in_call_connected : R.string.zm_sip_in_call_calling);
        if (panelAdapter == null) {
            return;
        }
        List<SipInCallPanelView.PanelItem> items = new ArrayList<>();
        boolean muted = manager.isCallMuted();
        SipInCallPanelView.PanelItem mute = new SipInCallPanelView.PanelItem(ACTION_MUTE,
                getString(muted ? R.string.zm_btn_unmute : R.string.zm_btn_mute), 0);
        mute.setSelected(muted);
        items.add(mute);
        items.add(new SipInCallPanelView.PanelItem(ACTION_KEYPAD, getString(R.string.zm_sip_keypad_btn), 0));
        SipInCallPanelView.PanelItem speaker = new SipInCallPanelView.PanelItem(ACTION_SPEAKER, getString(R.string.zm_lbl_speaker), 0);
        speaker.setSelected(SipConnectionAudioManager.INSTANCE.isSpeakerOn());
        items.add(speaker);
        // A call is held once connected; held, the item resumes it.
        SipInCallPanelView.PanelItem hold = new SipInCallPanelView.PanelItem(ACTION_HOLD, getString(R.string.zm_sip_in_call_hold), 0);
        hold.setSelected(onHold);
        hold.setDisable(!onHold && !manager.isCallHoldable(callId));
        items.add(hold);
        panelAdapter.setData(items);
    }

    /** A panel action was tapped (action: which): mute or unmute, the keypad, the speaker, hold or resume. */
    public void onPanelItemClick(int action) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (action == ACTION_MUTE) {
            manager.muteCall(!manager.isCallMuted(), true);
        } else if (action == ACTION_KEYPAD) {
            showKeyboard(true);
        } else if (action == ACTION_SPEAKER) {
            SipConnectionAudioManager.INSTANCE.toggleAudioRoute();
        } else if (action == ACTION_HOLD) {
            if (manager.isCallOnHold(callId)) {
                manager.resumeCall(callId);
            } else {
                manager.holdCall(callId);
            }
        }
        refreshCall();
    }

    /** Shows the keypad in place of the action panel, or hides it again. */
    private void showKeyboard(boolean show) {
        if (binding == null) {
            return;
        }
        binding.keyboard.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnHideKeyboard.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.panelInCall.setVisibility(show ? View.GONE : View.VISIBLE);
        refreshCall();
    }

    /** A key of the keypad was pressed: it is sent to the call as a tone. */
    private void onKeyDial(String key) {
        CmmSIPCallManager.getInstance().sendDTMF(callId, key);
        refreshCall();
    }

    /** More: the call's dialogs (switch to the carrier; park, where the phone offers a place; merge, with another call). */
    private void showMoreMenu() {
        ListAdapter2<ContextMenuItem> menuAdapter = new ListAdapter2<>(this);
        menuAdapter.addItem(new ContextMenuItem(getString(R.string.zm_pbx_switch_to_carrier_title_102668), MENU_SWITCH_TO_CARRIER));
        if (PhoneConfig.isParkToMySiteEnabled() || PhoneConfig.isParkToGroupEnabled()) {
            menuAdapter.addItem(new ContextMenuItem(getString(R.string.zm_sip_in_call_park), MENU_PARK));
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager.isCallMergeEnabled() && manager.callCount() > 1) {
            menuAdapter.addItem(new ContextMenuItem(getString(R.string.zm_sip_in_call_merge), MENU_MERGE));
        }
        SimpleContextMenuDialog.builder(this)
                .setAdapter(menuAdapter, (view, position) -> onContextItemClick(this, menuAdapter, callId, view, position))
                .build()
                .show(getSupportFragmentManager());
    }

    /** A row of the More menu was picked for the call callId: its dialog opens. */
    public static void onContextItemClick(PBXInCallActivity activity, ListAdapter2<ContextMenuItem> adapter, String callId, View view, int position) {
        ContextMenuItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getAction() == MENU_SWITCH_TO_CARRIER) {
            CallToCarrierFragment.show(activity, callId);
        } else if (item.getAction() == MENU_PARK) {
            ParkContextMenuDialog.Companion.newInstance(activity, activity.getSupportFragmentManager());
        } else if (item.getAction() == MENU_MERGE) {
            new PbxMergeSelectDialog(activity, callId, true).show();
        }
    }

    /** Ends the call (reason: why) and closes the screen; false when the phone holds no such call. */
    public boolean onClickEndCall(@Nullable String callId, int reason) {
        boolean ended = CmmSIPCallManager.getInstance().hangupCall(callId, reason);
        finish();
        return ended;
    }

    /**
     * The room handoff panel closed. A call handed off to the room is no longer held by the phone,
     * so the screen closes with it; while a call goes on the screen stays.
     */
    public void onZRInfoPanelDismiss() {
        if (!CmmSIPCallManager.getInstance().isInCall()) {
            finish();
        }
    }

    /** The call's switch to the carrier number was sent: the call goes on over the carrier, so the screen closes. */
    public void switchToCarrierSendSuccess() {
        finish();
    }
}
