package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.marketnotice.MarketNoticeBottomSheetFragment;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeDialogFragment;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeFullScreenFragment;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeMgr;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Shows a market notice on its own screen: the notice page of the extras' "display_type" (full
 * screen, a centred dialog or a bottom sheet), with the extras as its arguments ("location",
 * "offlineHtmlUrl", "notice_id"). The screen closes with the notice.
 */
public class ZMMarketCommonActivity extends ZMActivity {

    public static void show(@NonNull Activity activity, @NonNull Bundle bundle) {
        Intent intent = new Intent(activity, ZMMarketCommonActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                // A notice closed by the user (not one rebuilt with the screen) closes the screen.
                boolean isNotice = fragment instanceof MarketNoticeFullScreenFragment
                        || fragment instanceof MarketNoticeDialogFragment || fragment instanceof MarketNoticeBottomSheetFragment;
                if (isNotice && !isChangingConfigurations() && !isFinishing()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState != null) {
            return;
        }
        Bundle data = getIntent().getExtras();
        String displayType = data == null ? null : data.getString("display_type");
        if (data == null || displayType == null) {
            finish();
            return;
        }
        if (MarketNoticeMgr.DisplayType.SHOW_TYPE_FRAGMENT.getStrValue().equals(displayType)) {
            MarketNoticeFullScreenFragment fragment = new MarketNoticeFullScreenFragment();
            fragment.setArguments(data);
            fragment.showNow(fm, data.getString("location"));
        } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_DIALOG.getStrValue().equals(displayType)) {
            MarketNoticeDialogFragment fragment = new MarketNoticeDialogFragment();
            fragment.setArguments(data);
            fragment.showNow(fm, data.getString("location"));
        } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_BOTTOMSHEET.getStrValue().equals(displayType)) {
            MarketNoticeBottomSheetFragment.show(fm, data);
        } else {
            finish();
        }
    }
}
