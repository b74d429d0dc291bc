/*
 * Adapts the event title bar for joining by email: the resize button is hidden, the title is
 * replaced, and back closes the hosting activity.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;

public class EmailJoinTitleBar extends EventTitleBar{

    @Override
    public void bindView() {
        super.bindView();
        // Runs after the inherited binding, which may have made the resize button visible, so
        // hiding it here wins.
        hideChevronAndSetEmailTitle();
    }

    @Override
    public EmailJoinExitViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, EmailJoinExitViewModel.class);
    }

    private void hideChevronAndSetEmailTitle() {
        if (resizeView != null){
            resizeView.setVisibility(View.GONE);
        }
        if (titleView != null){
            titleView.setText(R.string.zm_ze_join_via_email_title_523701);
        }
    }

    public static class EmailJoinExitViewModel extends EventTitleBarViewModel {
        @Override
        public void onBack(Fragment fragment) {
            // Does nothing if the fragment is no longer attached to an activity.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
