/*
 * Reacts to changes of the conference view mode. Every meeting UI layer view model in
 * ViewModelRegistry receives each new mode. Entering SILENT_VIEW also closes the AIC Plus
 * disclaimer dialogs and hides the AIC Plus page on the view models found through HashUtils.
 */
package us.zoom.aicplus.conf.sink;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import java.util.Iterator;

import unnamed.HashUtils;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.interfaces.ConfViewModeListener;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;

public final class ViewModeSink implements ConfViewModeListener {
    public static final ViewModeSink INSTANCE = new ViewModeSink();
    public static final int DEFAULT_MODE = 0;

    private ViewModeSink() {}

    @Override
    public void onViewModeChanged(ZmConfViewMode viewMode) {
        // The layer update runs for every mode, including SILENT_VIEW, before any dialog or page
        // is closed.
        Iterator uiLayerIterator = ViewModelRegistry.getInstance().getViewModels(AicPlusMeetingUiLayerViewModel.class).iterator();

        while (uiLayerIterator.hasNext()) {
            AicPlusMeetingUiLayerViewModel uiLayerViewModel = (AicPlusMeetingUiLayerViewModel) uiLayerIterator.next();
            uiLayerViewModel.onModeViewChanged(viewMode);
        }

        // Only SILENT_VIEW closes anything; any other mode leaves the dialogs and the page as they
        // are.
        if (viewMode == ZmConfViewMode.SILENT_VIEW) {
            Iterator<AicPlusDisclaimerViewModel> disclaimerVmIterator = HashUtils.iterateInstances(AicPlusDisclaimerViewModel.class);
            while (disclaimerVmIterator.hasNext()) {
                AicPlusDisclaimerViewModel disclaimerViewModel = disclaimerVmIterator.next();
                // Both the live notes disclaimer and the customized audio/video disclaimer are
                // dismissed on each disclaimer view model.
                disclaimerViewModel.showLiveNotesDisclaimerDialog(false);
                disclaimerViewModel.showAicCustomizedDisclaimerDialogInAudioVideoCase(false);
            }

            Iterator<AicPlusUniversalUiViewModel> uiVmIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
            while (uiVmIterator.hasNext()) {
                AicPlusUniversalUiViewModel uiViewModel = uiVmIterator.next();
                uiViewModel.showOrHideAicPlusPage(false);
            }
        }

    }
}
