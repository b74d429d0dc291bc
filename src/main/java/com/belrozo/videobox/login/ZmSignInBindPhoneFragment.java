package com.belrozo.videobox.login;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The page of ZmSignInBindPhoneActivity: a sign-in (of the sns type in "login_sns_type", 102 when
 * absent) that the server holds until a phone number is bound to the account. The host hands it
 * the back key; backing out gives up the binding and closes the screen, as the login page's back
 * button does (ZmPhoneEmailLoginFragment).
 */
public class ZmSignInBindPhoneFragment extends ZMFragment {
    private static final String TAG = "ZmSignInBindPhoneFragment";

    private int snsType = 102;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            snsType = bundle.getInt("login_sns_type", 102);
        }
    }

    public int getSnsType() {
        return snsType;
    }

    /** The back key: the binding is given up and the screen closes. */
    public void onBackPressed() {
        LogHelper.info(TAG, "onBackPressed snsType=" + snsType);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SoftInputUtils.hideSoftInput(activity, getView());
            activity.finish();
        }
    }
}
