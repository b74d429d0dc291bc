package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxNfcSignDeviceBinding;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Signs the user in to a desk phone (hot desking): while this page is open, the phone reads the
 * desk phone's NFC tag and hands it to the phone service, which signs the desk phone in.
 */
public class PbxNfcSignDeviceActivity extends ZMActivity implements NfcAdapter.ReaderCallback {

    @Nullable
    private ZmFragmentPbxNfcSignDeviceBinding binding;

    public static void show(Context context) {
        Intent intent = new Intent(context, PbxNfcSignDeviceActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZmFragmentPbxNfcSignDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtNfcSignTitle.setText(R.string.zm_pbx_nfc_sign_ip_device_512724);
        binding.txtNfcSignContent.setText(R.string.zm_pbx_nfc_sign_ip_device_hold_shellset);
        binding.btnCancel.setText(R.string.cancel);
        binding.btnCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableReaderMode(this);
        }
    }

    /** A tag was read: the phone service signs the desk phone in; the page says how it went. */
    @Override
    public void onTagDiscovered(Tag tag) {
        boolean signedIn = CmmSIPCallManager.getInstance().signInDeskPhone(tag.getId());
        runOnUiThread(() -> {
            if (binding == null) {
                return;
            }
            binding.txtNfcSignContent.setText(signedIn ? R.string.zm_pbx_nfc_sign_ip_device_done_shellset
                    : R.string.zm_pbx_nfc_sign_ip_device_failed_shellset);
        });
    }
}
