// Stand-in for the native phone engine's Avaya feature button (IFNUButton): one button of the
// user's Avaya button module (pickup, hunt group, forwarding, ...), as the engine reports it in
// IAvayaFeatureButtonServiceListenerUI.OnButtonsUpdated. It keeps the title/status changes the
// code asks for; without the engine no pickup can be placed.
package us.zoom.zphone.zpsi.server.avaya;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.Map;

public class IFNUButton {
    private final String buttonId;
    private final int buttonCode;
    private int state;
    private final String description;
    private final Map<Integer, String> requestedInfo = new HashMap<>();
    private final Map<Integer, PhoneProtos.FNUDataItemProto> dataItems = new HashMap<>();

    public IFNUButton(String buttonId, int buttonCode, int state, String description) {
        this.buttonId = buttonId;
        this.buttonCode = buttonCode;
        this.state = state;
        this.description = description;
    }

    public String getButtonId() {
        return buttonId;
    }

    public int getButtonCode() {
        return buttonCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    /** Asks the engine to change the button (request code -> title, menu code -> "on"/"off"). */
    public synchronized boolean updateFNUButton(Map<Integer, String> info) {
        if (info == null || info.isEmpty()) {
            return false;
        }
        requestedInfo.putAll(info);
        return true;
    }

    /** Picks up the group call this button shows; no call reaches this device without the engine. */
    public boolean fnuPickupCall(PhoneProtos.FNUPickupInfoProto info) {
        return false;
    }

    /** Asks the engine for the button's call log; it reports the items through its sink. */
    public void getFNUCallLogItems() {
    }

    /** The button's data items (field key -> value), as last saved. */
    public synchronized Map<Integer, PhoneProtos.FNUDataItemProto> getDataItems() {
        return new HashMap<>(dataItems);
    }

    /** Sends the button's data items (field key -> value) to the engine; the button keeps them. */
    public synchronized void saveDataItems(Map<Integer, String> items) {
        for (Map.Entry<Integer, String> item : items.entrySet()) {
            dataItems.put(item.getKey(), PhoneProtos.FNUDataItemProto.newBuilder().setValue(item.getValue()).build());
        }
    }

    /** The button's parameter by request code (0: its number or title), as last set through updateFNUButton. */
    public synchronized String getParameter(int index) {
        return requestedInfo.get(index);
    }
}
