// Stand-in for the native phone engine's call forwarding API (IPBXCallForwardingAPI), which the PBX module
// hands out: the user's forwarding config on the phone servers. It keeps the config the code sets and
// reports each request's result through CmmPBXCallForwardingEventSinkUI, as the engine does; the
// account's policy (forwarding allowed or locked by a membership) isn't known without the servers: off.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.CallForwardingConfig;

public class IPBXCallForwardingAPI {
    private PhoneProtos.CmmPBXCallForwardingConfigDataProto config;

    /** The stored config, null when none is set. */
    public CallForwardingConfig getConfig() {
        return config == null ? null : new CallForwardingConfig(config);
    }

    public boolean isForwardingAllowed() {
        return false;
    }

    public boolean isForwardingLocked() {
        return false;
    }

    /** Stores the config; 0 when the request started (its result follows through the sink). */
    public int updateConfig(CallForwardingConfig newConfig) {
        config = newConfig.toProto().toBuilder().setIsForwardingInActive(true).build();
        CmmPBXCallForwardingEventSinkUI.getInstance().OnUpdateForwardingConfigDone(0, config);
        return 0;
    }

    /** Turns forwarding off: the stored config goes. */
    public int disable() {
        config = null;
        CmmPBXCallForwardingEventSinkUI.getInstance().OnTurnOffCallForwardingDone(0);
        return 0;
    }

    /** Asks for the current config (the engine waits delayMs when delay is set; here it answers at once) through the sink. */
    public int query(boolean delay, int delayMs, int action) {
        CmmPBXCallForwardingEventSinkUI.getInstance().OnQueryForwardingConfigDone(0, config);
        return 0;
    }

    /** Ends the forwarding in force, as when its time is up; the config stays. */
    public void stop() {
        if (config != null) {
            config = config.toBuilder().setIsForwardingInActive(false).build();
        }
    }

    /** Drops the session's state (the stand-in keeps none); the stored config stays. */
    public void reset() {
    }
}
