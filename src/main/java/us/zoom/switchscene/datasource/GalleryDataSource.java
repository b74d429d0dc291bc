package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;

import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.bridge.ServiceBridge;

/**
 * The gallery view's state, asked of the meeting screen: whether it can show in a layout (1
 * normal gallery, 2 speaker gallery), which layouts it supports, and the immersive gallery.
 */
public class GalleryDataSource {

    @Nullable
    private static ISwitchSceneHost host() {
        return ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
    }

    public boolean canShowGallery(int layoutType) {
        ISwitchSceneHost host = host();
        return host != null && host.canShowGallery(layoutType);
    }

    public boolean isLayoutSupported(int layoutType) {
        ISwitchSceneHost host = host();
        return host != null && host.isGalleryLayoutSupported(layoutType);
    }

    public boolean prefersSpeakerGallery() {
        ISwitchSceneHost host = host();
        return host != null && host.prefersSpeakerGallery();
    }

    public boolean isImmersiveOn() {
        ISwitchSceneHost host = host();
        return host != null && host.isImmersiveModeEnabled();
    }
}
