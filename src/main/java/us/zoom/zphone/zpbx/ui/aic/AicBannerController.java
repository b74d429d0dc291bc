package us.zoom.zphone.zpbx.ui.aic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.IChatAicService;

/**
 * The AI companion's entry on a phone page (tablets): while the page is shown the companion is
 * told that it is opened from the phone, and it lets go of that when the page's view goes.
 */
public class AicBannerController {
    private static final String CONTEXT_NAME = "phone";

    @NonNull
    private final View rootView;
    @NonNull
    private final FragmentActivity activity;

    public AicBannerController(@NonNull View rootView, @NonNull FragmentActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /** The page is shown (again): the companion's context is the phone. */
    public void resume() {
        IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (service == null || activity.isFinishing() || !rootView.isAttachedToWindow()) {
            return;
        }
        service.registerAicUIContext(new AicUIContext() {
            @Override
            public String getContextName() {
                return CONTEXT_NAME;
            }
        });
        service.notifyTabChanged();
    }

    public void release() {
        IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (service != null) {
            service.unregisterAicUIContext();
        }
    }
}
