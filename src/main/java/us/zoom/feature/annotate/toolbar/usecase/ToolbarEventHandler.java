/*
 * Turns engine callbacks into LiveData posts. Each method fetches a notifier from the
 * ToolbarManager singleton and posts a value when a notifier is set; when none is set, the event
 * is dropped. Because setValue is used rather than postValue, every callback must arrive on the
 * main thread.
 */
package us.zoom.feature.annotate.toolbar.usecase;

import androidx.annotation.NonNull;

import com.belrozo.annotate.protos.AnnotationProtos;

import kotlin.Pair;

import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarNotifiers;

public class ToolbarEventHandler implements ToolbarUseCase {
    @Override
    public void onPageSizeChanged(int x, long annoId, int pageWidth, int pageHeight) {
        ToolbarNotifiers uiNotifier = ToolbarManager.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            // The Pair holds the width first and the height second, so observers of getSizeData
            // read first as width.
            Pair<Integer, Integer> paramCredentials = new Pair<>(pageWidth, pageHeight);
            uiNotifier.getSizeData().setValue(paramCredentials);
        }
    }

    @Override
    public void onDataChanged(@NonNull AnnoStateKey param) {
        ToolbarDataNotifiers ownerUiNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (ownerUiNotifier != null) {
            // The tool type of the changed state goes to the owner notifier's selectData.
            ownerUiNotifier.getSelectData().setValue(param.getToolType());
        }
    }

    @Override
    public void onClearRequested(int bitmap, long toolManager) {
        ToolbarNotifiers uiNotifier = ToolbarManager.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            // Posting null still notifies active observers, so the post itself serves as the clear
            // request.
            uiNotifier.getClearData().setValue(null);
        }
    }

    @Override
    public void onEventReceived(int x, long annoId, AnnotationProtos.AnnoEventInfo eventInfo) {
        ToolbarDataNotifiers ownerUiNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (ownerUiNotifier != null) {
            ownerUiNotifier.getLayerData().setValue(eventInfo);
        }
    }
}
