package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

/**
 * A request to show a compose panel: the observers may change the panel before it is shown (a
 * processor may ask for the more-options panel instead).
 */
public class ViewPanelRequest {

    @NonNull
    private ViewPanel viewPanel;

    public ViewPanelRequest(@NonNull ViewPanel viewPanel) {
        this.viewPanel = viewPanel;
    }

    @NonNull
    public ViewPanel getViewPanel() {
        return viewPanel;
    }

    public void setViewPanel(@NonNull ViewPanel viewPanel) {
        this.viewPanel = viewPanel;
    }
}
