package us.zoom.presentmode.common.api;

import androidx.fragment.app.Fragment;

import kotlin.Pair;

import us.zoom.presentmode.common.api.provider.TemplateProvider;
import us.zoom.presentmode.common.api.provider.RenderProvider;
import us.zoom.presentmode.common.api.provider.TouchHandlerProvider;
import us.zoom.presentmode.common.api.provider.ViewCollector;
import us.zoom.presentmode.common.api.provider.ViewportProvider;

/**
 * Links a controller to its fragment side. Each side reaches the other only through getHost(), so
 * neither keeps its own reference to the other.
 */
public interface PresentModeHost {

    PresentModeController getController();

    FragmentSide getFragmentSide();

    interface FragmentSide {

        void addLayoutListener(LayoutListener l);

        void removeLayoutListener(LayoutListener l);

        Pair toLocalPoint(float px, float py);

        long getTimestamp();

        PresentModeHost getHost();

        Fragment getFragment();

        boolean hitTest(float px, float py);

        boolean isScrollable(float touchX);

        /**
         * The viewer reports zoom changes and its ready state to these listeners until they are
         * removed.
         */
        void addViewerStatusListener(PresentModeViewerStatusListener l);

        void removeViewerStatusListener(PresentModeViewerStatusListener l);

        /**
         * Resolves through the host on every call, so this returns whatever controller the host
         * gives back at that moment.
         */
        default PresentModeController getController() {
            return getHost().getController();
        }
    }

    /**
     * Receives page and scroll changes for a session, plus the providers it uses.
     */
    interface PresentModeController {
        void onStart();
        void onPageChanged(int pageIndex, long sessionId);
        void onScrollChanged(int fromPage, long sessionId, float progress, float scrollX);
        void setWallpaperUrl(String url);
        void setTitleAndSubtitle(String title, String subtitle);
        void setTouchHandler(TouchHandlerProvider handler);
        void setViewCollector(ViewCollector collector);
        void setRenderProvider(RenderProvider provider);
        void setTemplateProvider(TemplateProvider provider);
        void setViewportProvider(ViewportProvider provider);
        void setVisible(boolean visible);
        void onDestroy();

        /**
         * An enabled viewer renders: enabling starts it, disabling stops its rendering (a viewer that
         * has not started yet stays as it is until its providers start it).
         */
        default void setEnabled(boolean enabled) {
            if (enabled) {
                onStart();
            } else {
                onDestroy();
            }
        }

        /**
         * A presenter wallpaper finished downloading: its id and local path.
         */
        void updateWallpaper(String wallpaperId, String path);

        /**
         * The presenter's layout changed for the share source of this conf instance type.
         */
        void updatePresentLayout(int confInstType, long layout);

        /**
         * The shared content's size, and the size it is shown at on this screen.
         */
        void updateShareContentSize(int width, int height, int displayWidth, int displayHeight);

        /**
         * The selected share source changed: subscribe to what is shown now.
         */
        void refreshShareSubscription();

        PresentModeHost getHost();

        /**
         * Mirrors FragmentSide.getController: both sides resolve through the same host.
         */
        default FragmentSide getFragmentSide() {
            return getHost().getFragmentSide();
        }
    }
}
