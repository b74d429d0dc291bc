package unnamed;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;

/**
 * Forwards LiveData values to the meeting control container; kind picks the handler: 0 the AI
 * companion's meeting status query setting, 1 its notice, 2 the docs share icon refresh, 3 the docs
 * toolbar refresh, 4 the sidecar's calls-to-action list changed, 5 and 6 a sidecar resource's or page's
 * address came back.
 */
public final class ControlContainerObserver implements Observer {
    public final byte kind;
    public final BaseMeetingControlContainer container;

    public ControlContainerObserver(BaseMeetingControlContainer container, byte b) {
        this.kind = b;
        this.container = container;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 2 and 3 take a Boolean; a value of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                BaseMeetingControlContainer.callRefreshAicPlusConf(this.container);
                return;
            case 1:
                BaseMeetingControlContainer.callRelaySidecarObject(this.container, obj);
                return;
            case 2:
                BaseMeetingControlContainer.callRefreshOnBooleanChange(this.container, (Boolean) obj);
                return;
            case 3:
                BaseMeetingControlContainer.callOnRefreshRequested(this.container, (Boolean) obj);
                return;
            case 4:
                BaseMeetingControlContainer.callRelaySidecarObject(this.container, obj);
                return;
            default:
                BaseMeetingControlContainer.callForwardToSidecar(this.container, obj);
                return;
        }
    }
}
