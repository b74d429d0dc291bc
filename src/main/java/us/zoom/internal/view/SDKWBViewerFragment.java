/*
 * Whiteboard canvas fragment that reloads its web content when the shared view model reports
 * status type 2 during a meeting. The activity constructor subscribes an observer to the view
 * model's status data. onDestroy removes that observer and drops both references.
 */
package us.zoom.internal.view;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class SDKWBViewerFragment extends ZMWbCanvasFragmentKt {
    private static final String TAG = "SDKWBViewerFragment";
    private WebWbViewModel mStatusViewModel;
    private Observer<Pair<Integer, String>> mStatusObserver;

    /**
     * This constructor attaches no observer, so a fragment built through it never reloads on
     * status changes.
     */
    public SDKWBViewerFragment() {
    }

    /**
     * If the manager has no view model yet, no observer is attached and onDestroy has nothing to
     * remove.
     */
    public SDKWBViewerFragment(FragmentActivity activity) {
        WebWbViewModel webViewModel = WebWbManager.getInstance().getViewModel();
        if (webViewModel != null) {
            // The observer follows the activity's lifecycle, not the fragment's, so it is
            // removed explicitly when the fragment is destroyed.
            mStatusViewModel = webViewModel;
            mStatusObserver = new Observer<Pair<Integer, String>>() {
                @Override
                public void onChanged(Pair<Integer, String> s) {
                    // Updates outside a meeting are ignored entirely, null ones included.
                    if (MeetingStateHelper.isInMeeting()) {
                        if (s == null) {
                            ErrorReporter.reportNullPointer("getLoadUrl");
                            return;
                        }
                        int type = s.first;
                        String url = s.second;
                        // hashCode here is the anonymous observer's, not the fragment's.
                        LogHelper.info(SDKWBViewerFragment.TAG, "this hashcode=%s, getLoadUrl onChanged:type=%s,url=%s ", hashCode(), type, url);
                        // Only type 2 triggers a reload; other types are only logged. Exceptions
                        // from getLogic or loadUrl are caught and logged, so a failed reload
                        // cannot escape the observer callback.
                        if (type == 2) {
                            try {
                                SDKWBViewerFragment.this.getLogic().loadUrl(true);
                            } catch (Exception e) {
                                LogHelper.error(SDKWBViewerFragment.TAG, "loadUrl error for exception ", e);
                            }
                        }
                    }
                }
            };
            webViewModel.getStatusData().observe(activity, mStatusObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both fields keeps a second onDestroy from removing the observer twice, and the
        // activity's live data no longer holds this fragment through the observer.
        if (mStatusViewModel != null && mStatusObserver != null) {
            mStatusViewModel.getStatusData().removeObserver(mStatusObserver);
            mStatusObserver = null;
            mStatusViewModel = null;
        }
    }

}
