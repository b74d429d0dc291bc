package us.zoom.zmsg.ptapp;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Stand-in for the native messaging engine's notification settings callback sink (one per
 * process): the listeners that the code adds are kept and can be read back; the settings
 * stand-in reports its do-not-disturb and snooze changes through it, no other event arrives.
 */
public class NotificationSettingUI {
    private static NotificationSettingUI instance;

    private final ListenerRegistry listeners = new ListenerRegistry();

    /** Receives the engine's notification settings events. */
    public interface INotificationSettingUIListener extends ListenerArrayProvider {
        /** The unread badge setting changed. */
        void OnUnreadBadgeSettingUpdated();

        /** The notification settings of these channels changed. */
        void OnMUCSettingUpdated(List<String> groupIds);

        /** The unread badge setting of group chats changed. */
        void OnCMCUnreadBadgeSettingUpdated();

        /** The "unread on top" setting changed. */
        void OnUnreadOnTopSettingUpdated();

        /** The unread badge setting of these channels changed. */
        void OnChannelsUnreadBadgeSettingUpdated(List<String> groupIds);

        /** The "hide the status message banner" setting changed. */
        void OnHideUserSignatureBannerUpdated();

        /** The do-not-disturb schedule changed. */
        void OnDNDSettingsUpdated();

        /** The notifications' snooze changed. */
        void OnSnoozeSettingsUpdated();
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleNotificationSettingUIListener implements INotificationSettingUIListener {
        @Override
        public void OnUnreadBadgeSettingUpdated() {
        }

        @Override
        public void OnMUCSettingUpdated(List<String> groupIds) {
        }

        @Override
        public void OnCMCUnreadBadgeSettingUpdated() {
        }

        @Override
        public void OnUnreadOnTopSettingUpdated() {
        }

        @Override
        public void OnChannelsUnreadBadgeSettingUpdated(List<String> groupIds) {
        }

        @Override
        public void OnHideUserSignatureBannerUpdated() {
        }

        @Override
        public void OnDNDSettingsUpdated() {
        }

        @Override
        public void OnSnoozeSettingsUpdated() {
        }
    }

    public static synchronized NotificationSettingUI getInstance() {
        if (instance == null) {
            instance = new NotificationSettingUI();
        }
        return instance;
    }

    public void addListener(INotificationSettingUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(INotificationSettingUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    /** The engine applied a new do-not-disturb schedule. */
    public void dispatchDNDSettingsUpdated() {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((INotificationSettingUIListener) listener).OnDNDSettingsUpdated();
        }
    }

    /** The engine applied a new snooze. */
    public void dispatchSnoozeSettingsUpdated() {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((INotificationSettingUIListener) listener).OnSnoozeSettingsUpdated();
        }
    }
}
