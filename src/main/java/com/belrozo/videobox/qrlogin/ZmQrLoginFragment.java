/*
 * Dialog fragment that hosts the QR login page. It forwards its lifecycle, activity results,
 * permission results and back presses to a QrLoginLogic created in the constructor. launch puts
 * the URL into the arguments under KEY_URL and shows the fragment through SimpleActivity; the
 * logic reads that URL when the view is created. The dialog's back key goes to the same back
 * handling as BackPressListener.
 */
package com.belrozo.videobox.qrlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import unnamed.BundleFactory;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.BackPressListener;

public class ZmQrLoginFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener, BackPressListener {

    private static final String TAG = "ZmQrLoginFragment";
    /**
     * Argument key under which the logic reads the page URL.
     */
    public static final String KEY_URL = "key_url";
    @NonNull
    private QrLoginLogic logic;

    public ZmQrLoginFragment() {
        // Created in the constructor, so the logic exists before any lifecycle callback is
        // forwarded to it.
        this.logic = new QrLoginLogic(this);
    }

    public static void launch(@Nullable ZMActivity activity, @Nullable String url) {
        // A null activity or url is passed on as given. With an empty URL the logic returns before
        // navigating.
        Bundle bundle = BundleFactory.createWithString(KEY_URL, url);
        SimpleActivity.show(activity, ZmQrLoginFragment.class.getName(), bundle, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logic.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // getDialog can return null, and then no key listener is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The logic is told before super.onDestroyView, the reverse of the other forwarded
        // callbacks, which call super first.
        logic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and up events of the back key are consumed, but the logic acts only on
        // ACTION_UP, so one press steps back once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                logic.onbackpressed();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        logic.onResume();
    }

    @Override
    public void onStop() {
        // onStop is not forwarded to the logic.
        super.onStop();
    }

    @Override
    public boolean onbackpressed() {
        return logic.onbackpressed();
    }

}
