/*
 * Page UI for a shared doc, built on the general docs UI. No title bar is used: the title mode is
 * set to NONE when the view is created and again after an error page is shown. adjustPadding fits
 * the web container between the meeting's top bar and toolbar on tablets, and removes all padding
 * on other devices.
 */
package us.zoom.docs.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.docs.ui.ZoomDocsUniteUI;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unite.logic.BaseUniteUi;

public class ZoomDocsShareUI extends ZoomDocsUniteUI {

    public ZoomDocsShareUI(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ZoomDocsShareUI(@NonNull Fragment fragment, @NonNull BaseUniteUi.UiBuilder<Fragment> builder) {
        super(fragment, builder);
    }

    @Override
    public View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);
        // Applied after super builds the view, so it overrides whatever title mode the base UI
        // set.
        applyTitleMode(DocsDefaultTitleUI.NONE);
        return v;
    }

    /**
     * Does nothing when webContainer is null. On a tablet the top padding equals the meeting top
     * bar height and the bottom padding equals the conference toolbar height, with zero on the
     * sides. On a phone all four sides are set to 0, which also clears padding left from an
     * earlier tablet layout.
     */
    public void adjustPadding() {
        if (webContainer == null) {
            return;
        }
        boolean isPad = ZmDeviceUtils.isTabletNew();
        View darkContentLayout = webContainer;
        if (isPad) {
            FragmentActivity activity = UiUtils.getFragmentActivity(darkContentLayout);
            int paddingTop = MeetingCommonUtils.getTopBarHeight(activity);
            int paddingHorizontal = 0;
            int paddingBottom = MeetingCommonUtils.getConfToolbarHeight(activity);
            webContainer.setPadding(paddingHorizontal, paddingTop, paddingHorizontal,
                    paddingBottom);
        } else {
            darkContentLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param,
                              Runnable needTryAgainAction) {
        super.showErrorPage(param, needTryAgainAction);
        LogHelper.debug("ZoomDocsUniteUI", "ZoomDocsShareUI showErrorPage");
        // Set again after the base error page is shown, so the share page still has no title bar
        // in the error state.
        applyTitleMode(DocsDefaultTitleUI.NONE);
    }
}
