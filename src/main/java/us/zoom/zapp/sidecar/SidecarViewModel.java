/*
 * Holds three LiveDataCompat streams for the sidecar UI: confirm dialog infos, CTA status lists
 * wrapped with their action, and string messages. Each post method overwrites the current value
 * with setValue. onSidecarEvent feeds the same message stream as postMessage, so observers of
 * getMessages can tell the sources apart only by the action set on the holder.
 */
package us.zoom.zapp.sidecar;

import androidx.lifecycle.ViewModel;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.internal.ZappEvents;
import us.zoom.zapp.protos.ZappProtos;

public class SidecarViewModel extends ViewModel {
    private final LiveDataCompat<ZappProtos.ZappSidecarConfirmInfo> confirmInfos = new LiveDataCompat<>();
    private final LiveDataCompat<SidecarStatusHolder<ZappProtos.CTAStatusList>> ctaStatuses = new LiveDataCompat<>();
    private final LiveDataCompat<SidecarStatusHolder<String>> messages = new LiveDataCompat<>();

    /**
     * Guava EventBus subscriber. Only events of type 1 become messages, with the action set to
     * openReqIdSidecar and the event data carried unchanged; other types are ignored.
     */
    @Subscribe
    public void onSidecarEvent(ZappEvents.SidecarEvent evt) {
        if (evt.type == 1) {
            SidecarStatusHolder<String> message = new SidecarStatusHolder<>();
            message.setAction(SidecarCtaController.SidecarActionUtils.OPEN_REQ_ID_SIDECAR);
            message.setData(evt.data);
            messages.setValue(message);
        }
    }

    public void postMessage(SidecarStatusHolder<String> message) {
        messages.setValue(message);
    }
    
    public LiveDataCompat<SidecarStatusHolder<String>> getMessages() {
        return messages;
    }

    public LiveDataCompat<ZappProtos.ZappSidecarConfirmInfo> getConfirmInfos() {
        return confirmInfos;
    }

    public LiveDataCompat<SidecarStatusHolder<ZappProtos.CTAStatusList>> getCtaStatuses() {
        return ctaStatuses;
    }

    public void postCtaStatus(SidecarStatusHolder<ZappProtos.CTAStatusList> status) {
        ctaStatuses.setValue(status);
    }

    public void postConfirmInfo(ZappProtos.ZappSidecarConfirmInfo confirmInfo) {
        confirmInfos.setValue(confirmInfo);
    }
}
