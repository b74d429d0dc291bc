/*
 * Restyles the email-join title bar for verification. Binding runs the inherited chain first and
 * then sets a dark back button and the verification title, which replaces the email title because
 * it runs last. Back publishes a new value on a LiveData instead of finishing the activity.
 */
package us.zoom.zapp.onzoom.titlebar;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.videomeetings.R;

public class VerificationTitleBar extends EmailJoinTitleBar {

    @Override
    public void bindView() {
        super.bindView();
        applyVerificationStyle();
    }

    @Override
    public VerificationTitleBarViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, VerificationTitleBarViewModel.class);
    }

    private void applyVerificationStyle() {
        if (backButton != null) {
            backButton.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_dark);
            backButton.setImageResource(R.drawable.zm_ic_btn_back_white);
        }
        if (titleView != null) {
            titleView.setText(R.string.zm_ze_verification_title_523701);
        }
    }

    public static class VerificationTitleBarViewModel extends EmailJoinExitViewModel {
        private final LiveDataCompat<Object> verificationLiveData = new LiveDataCompat<>();

        @Override
        public void onBack(Fragment fragment) {
            // Each press sets a fresh Object, so active observers are notified on every press;
            // they must observe the instance stored for the same fragment, since a fragment that
            // is not added gets a new unstored one.
            verificationLiveData.setValue(new Object());
        }

        public LiveDataCompat<Object> getVerificationLiveData() {
            return verificationLiveData;
        }
    }
}
