/*
 * Hosts a docs page in a ZoomDocsConfFragment loaded from the URL that ZoomMeetingSDKDocsHelper
 * reports. The activity closes itself when the fragment's close button is tapped or when the docs
 * share live data emits any value.
 */
package us.zoom.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.utils.ZoomDocsUtils;

import java.util.List;

import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SDKDocsHomeActivity extends ZMActivity {

    private void initZoomDocsShareViewModel() {
        LiveData shareActionData = ZoomDocsUtils.DocsShareLiveData.getStartData(this);
        if (shareActionData != null) {
            // Observing with this activity as owner ties the subscription to its lifecycle.
            shareActionData.observe(this, value -> finishOnDocsEvent((String) value));
        }
    }

    /**
     * The emitted value is ignored; every emission finishes the activity.
     */
    private void finishOnDocsEvent(String path2DelShareAction) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdkdocs_home);
        Bundle args = new Bundle();
        String url = ZoomMeetingSDKDocsHelper.getInstance().getDocsUrl();
        // With no URL the layout stays empty: no fragment is shown and the share observer is never
        // attached.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        args.putString("url", url);
        args.putInt("module_type", 9);
        args.putInt("process", 1);
        args.putInt("from", 0);
        ZoomDocsConfFragment.showWithArgs(this, args);
        initZoomDocsShareViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the close button on each resume; a docs fragment whose view does not exist yet
        // is skipped until a later resume.
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZoomDocsConfFragment && fragment.getView() != null) {
                View btnClose = fragment.getView().findViewById(R.id.zm_docs_btn_close);
                if (btnClose != null) {
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }
    }
}
