package us.zoom.zphone.zpbx.ui.p2t;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.PttChannelDetailFragment;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Shows a push-to-talk channel's page (PttChannelDetailFragment) on its own screen. The
 * arguments (the channel under "channel_id") go to the page; the page finishes the screen when
 * it closes.
 */
public class PTTChannelDetailActivity extends ZMActivity {
    private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";

    public static void show(ZMActivity activity, Bundle arguments) {
        Intent intent = new Intent(activity, PTTChannelDetailActivity.class);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            PttChannelDetailFragment fragment = new PttChannelDetailFragment();
            fragment.setArguments(getIntent().getBundleExtra(ARG_FRAGMENT_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, PttChannelDetailFragment.class.getName())
                    .commit();
        }
    }
}
