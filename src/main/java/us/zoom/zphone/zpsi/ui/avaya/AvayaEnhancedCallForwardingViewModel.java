/*
 * Loads and saves the form fields of the button with code 7 for the enhanced call forwarding
 * screen. loadFields copies that button's data items into a map of field id to text and publishes
 * it; saveFields reads current values back from the form's views and hands them to the same
 * button. While registered between onCreate and onDestroy, a listener turns submit results for
 * that button into update events.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.Map;

import kotlin.Triple;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI;

public final class AvayaEnhancedCallForwardingViewModel extends ViewModel implements DefaultLifecycleObserver {
    public static final int $stable = 8;
    /**
     * Kept across loads: entries are overwritten or added, never removed, so a field missing from
     * a later load keeps its old value.
     */
    private final HashMap<Integer, String> fieldValues = new HashMap<>();
    private final IFNUButtonUniversalListenerUI.Listener listener = new IFNUButtonUniversalListenerUI.Listener() {
        @Override
        public void onSubmitResult(String buttonId, boolean z, int i, Map<Integer, Integer> unSyncList) {
            AvayaEnhancedCallForwardingViewModel.this.handleButtonUpdate(buttonId, z, i, unSyncList);
        }
    };
    private final MutableLiveData mutableFields = new MutableLiveData(this.fieldValues);
    private final LiveData<HashMap<Integer, String>> fields = this.mutableFields;
    /**
     * Each event is a Triple of success flag, code and, only on failure, the map of unsynced
     * items.
     */
    private final MutableLiveData updateEvents = new MutableLiveData();

    @Override
    public void onCreate(LifecycleOwner owner) {
        IFNUButtonUniversalListenerUI.Companion.getInstance().addListener(this.listener);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        IFNUButtonUniversalListenerUI.Companion.getInstance().removeListener(this.listener);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public final LiveData<Triple<Boolean, Integer, Map<Integer, Integer>>> getUpdates() {
        return this.updateEvents;
    }

    public final LiveData<HashMap<Integer, String>> getFields() {
        return this.fields;
    }

    public final void loadFields() {
        // With no button or no data items nothing is published, and the fields LiveData keeps its
        // earlier value.
        IFNUButton findButtonByCode = CmmAvayaServiceHelper.Companion.getInstance().findButtonByCode(7);
        if (findButtonByCode != null) {
            Map<Integer, PhoneProtos.FNUDataItemProto> dataItems = findButtonByCode.getDataItems();
            if (dataItems != null) {
                for (Map.Entry<Integer, PhoneProtos.FNUDataItemProto> entry : dataItems.entrySet()) {
                    this.fieldValues.put(entry.getKey(), entry.getValue().getValue());
                }
                // setValue must run on the main thread, unlike the postValue used for update
                // events.
                this.mutableFields.setValue(this.fieldValues);
            }
        }
    }

    public final void saveFields(Map<Integer, View> views) {
        HashMap hashMap = new HashMap();
        // Views other than an edit text or a switch are skipped, so their keys are not saved.
        for (Map.Entry next : views.entrySet()) {
            Object obj = (View) next.getValue();
            if (obj instanceof ZMPrismEditText) {
                ZMPrismEditText zMPrismEditText = (ZMPrismEditText) obj;
                // String.valueOf turns a null text into the four-letter string null.
                hashMap.put(next.getKey(), String.valueOf(zMPrismEditText.getText()));
            } else if (obj instanceof ZMPrismSwitch) {
                ZMPrismSwitch zMPrismSwitch = (ZMPrismSwitch) obj;
                // A switch is saved as on or off; for example a checked switch under key 3 becomes
                // 3 to on.
                hashMap.put(next.getKey(), zMPrismSwitch.isChecked() ? "on" : "off");
            }
        }
        IFNUButton findButtonByCode = CmmAvayaServiceHelper.Companion.getInstance().findButtonByCode(7);
        if (findButtonByCode != null) {
            findButtonByCode.saveDataItems(hashMap);
        }
    }

    public final void handleButtonUpdate(String buttonId, boolean z, int i, Map<Integer, Integer> map) {
        IFNUButton findButtonById = CmmAvayaServiceHelper.Companion.getInstance().findButtonById(buttonId);
        // Results for any other button, or an id the service does not find, are ignored.
        if (findButtonById != null && findButtonById.getButtonCode() == 7) {
            // On success the map is replaced by null, so observers get the unsynced list only
            // after a failed submit.
            this.updateEvents.postValue(new Triple<>(z, i, z ? null : map));
        }
    }
}
