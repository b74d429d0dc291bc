package us.zoom.zapp;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.jni.common.CommonZapp;
import us.zoom.zapp.module.ZappModule;

/**
 * The web apps' UI bound to each app instance (outside meetings, in a meeting): the pages waiting
 * for the engine's answer to an app context they asked for, by callback id. The SDK unbinds the
 * meeting instance's UI when its meeting UI goes, and clears every instance at its cleanup.
 */
public final class ZappRegistry {

    /** The UI bound to one app instance. */
    public static final class InstUI {
        private final Map<String, Object> pendingCallbackUIs = new HashMap<>();
        private final ZappAppInst inst;

        InstUI(ZappAppInst inst) {
            this.inst = inst;
        }

        /** The apps module of this instance: the meeting's for the meeting instance, else the client's; null when none. */
        public ZappModule zappModule() {
            return inst == ZappAppInst.CONF_INST ? ZappInternalUtils.getConfModule() : ZappInternalUtils.getPtModule();
        }

        /** The engine's common apps service of this instance; null without its module. */
        public CommonZapp commonZappService() {
            ZappModule module = zappModule();
            return module == null ? null : module.commonZapp();
        }

        /** Parks a page's view model under the callback id it waits for; a later one replaces it. */
        public synchronized void addPendingCallbackUI(String callbackId, Object ui) {
            pendingCallbackUIs.put(callbackId, ui);
        }

        /** Drops every page bound to this instance; their answers then find no page. */
        public synchronized void unbindZappUI() {
            pendingCallbackUIs.clear();
        }
    }

    private static final ZappRegistry INSTANCE = new ZappRegistry();

    private final Map<ZappAppInst, InstUI> instances = new EnumMap<>(ZappAppInst.class);

    private ZappRegistry() {
    }

    public static ZappRegistry getInstance() {
        return INSTANCE;
    }

    /** The UI bound to the given instance, made on first use. */
    public static InstUI forInst(ZappAppInst inst) {
        synchronized (INSTANCE.instances) {
            InstUI ui = INSTANCE.instances.get(inst);
            if (ui == null) {
                ui = new InstUI(inst);
                INSTANCE.instances.put(inst, ui);
            }
            return ui;
        }
    }

    /** The apps module of this process: the meeting's in the meeting process, else the client's; null when none. */
    public ZappModule getModule() {
        return CommonConfigManager.getInstance().isConfProcess()
                ? ZappInternalUtils.getConfModule() : ZappInternalUtils.getPtModule();
    }

    /** Unbinds the UI of every instance and forgets them. */
    public void clearApps() {
        synchronized (instances) {
            for (InstUI ui : instances.values()) {
                ui.unbindZappUI();
            }
            instances.clear();
        }
    }
}
