/*
 * Keeps a single shared instance, reached through InstanceHolder, that reads the digital signage
 * ZAK, its validity and its session-id state from the common app config. It also fans out refresh
 * and failure events to registered ZakListeners. The three getters query the config anew on each
 * call and cache nothing.
 */
package us.zoom.business;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.common.CommonConfigManager;

/**
 * 用于处理有关数字标牌 ZAK 的事情
 */
public final class DigitalSignageZakManager {

    private final List<ZakListener> listeners = new ArrayList<>();

    private DigitalSignageZakManager() {

    }

    public static class InstanceHolder {
        private static final DigitalSignageZakManager INSTANCE = new DigitalSignageZakManager();

        public static DigitalSignageZakManager getInstance() {
            return INSTANCE;
        }
    }

    public boolean isDigitalSignageZakValid() {
        return CommonConfigManager.getInstance().getCommonApp().isCurrentDigitalSignageZakValid();
    }

    public String getDigitalSignageZak() {
        return CommonConfigManager.getInstance().getCommonApp().getDigitalSignageZak();
    }

    public int getZoomSessionIdStateForZak() {
        return CommonConfigManager.getInstance().getCommonApp().getZoomSessionIDStateForZak();
    }

    /**
     * 当未成功获取到 Zak 时触发
     */
    public void notifyFailed(int errorCode) {
        // Iterates over a copy so a listener may add or remove listeners inside its callback
        // without disturbing this loop; such changes take effect from the next notification.
        for (ZakListener listener : new ArrayList<>(listeners)) {
            listener.onFailed(errorCode);
        }
    }

    /**
     * 当 Zak 被刷新时触发
     */
    public void notifyRefreshed(String newZak) {
        for (ZakListener listener : new ArrayList<>(listeners)) {
            listener.onRefreshed(newZak);
        }
    }

    public void removeListener(ZakListener listener) {
        listeners.remove(listener);
    }

    public void addListener(ZakListener listener) {
        // Adding a listener that is already registered is ignored, so each listener gets one
        // callback per event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public interface ZakListener {
        void onRefreshed(String newZak);

        void onFailed(int errorCode);
    }
}
