// Stand-in for the native phone engine's location manager sink (ISIPLocationMgrEventSinkUI). The
// engine reports the countries its emergency and call-out services know to the listeners kept here;
// without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPLocationMgrEventSinkUI extends ISIPBaseListenerUI {
    private static ISIPLocationMgrEventSinkUI instance;

    public static synchronized ISIPLocationMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPLocationMgrEventSinkUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    /** The location manager events the engine reports; each has an empty default. */
    public interface LocationEventListener extends IListener {
        /** The country list was fetched (errorCode 0) after startLocation. */
        default void onCountryListUpdated(PhoneProtos.CmmSIPCountryListProto list, int errorCode) {}

        /** The states of the country isoCode were fetched (errorCode 0). */
        default void onStateListUpdated(String isoCode, java.util.List<PhoneProtos.CmmSIPStateProto> states, int errorCode) {}

        /** The cities of the country isoCode and its state stateId were fetched (errorCode 0). */
        default void onCityListUpdated(String isoCode, String stateId, java.util.List<PhoneProtos.CmmSIPCityProto> cities, int errorCode) {}

        /**
         * The answer to a new emergency address: result is an EmergencyCallLocCreateResult value
         * (1 a suggested address comes with it, 2 created); errorCode 0 when the request went through.
         */
        default void onEmergencyAddressCreated(int result, PhoneProtos.CmmSIPAddressDetailProto suggestion, int errorCode) {}
    }

    public void onCountryListUpdated(PhoneProtos.CmmSIPCountryListProto list, int errorCode) {
        for (us.zoom.core.interfaces.ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof LocationEventListener) {
                ((LocationEventListener) l).onCountryListUpdated(list, errorCode);
            }
        }
    }

    public void onStateListUpdated(String isoCode, java.util.List<PhoneProtos.CmmSIPStateProto> states, int errorCode) {
        for (us.zoom.core.interfaces.ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof LocationEventListener) {
                ((LocationEventListener) l).onStateListUpdated(isoCode, states, errorCode);
            }
        }
    }

    public void onCityListUpdated(String isoCode, String stateId, java.util.List<PhoneProtos.CmmSIPCityProto> cities, int errorCode) {
        for (us.zoom.core.interfaces.ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof LocationEventListener) {
                ((LocationEventListener) l).onCityListUpdated(isoCode, stateId, cities, errorCode);
            }
        }
    }

    public void onEmergencyAddressCreated(int result, PhoneProtos.CmmSIPAddressDetailProto suggestion, int errorCode) {
        for (us.zoom.core.interfaces.ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof LocationEventListener) {
                ((LocationEventListener) l).onEmergencyAddressCreated(result, suggestion, errorCode);
            }
        }
    }

    /** A listener that handles only the events it overrides. */
    public static class LocationEventAdapter implements LocationEventListener {
    }
}
