/*
 * Routes one CompoundButton checked-change callback to one of several handlers, chosen by the
 * switchCase byte fixed at construction. The stored target is cast to the type that case expects,
 * so the byte and target must be paired correctly or the first toggle throws ClassCastException.
 * Cases 0, 2, 3 and 4 forward the target, button and new state to a static handler on the target's
 * class. Case 5 goes to a not-show-again handler. Case 1 calls the Chip target directly.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseSpotlightVideoDialog;

import us.zoom.aicplus.conf.dialog.turnoff.ZmCheckStopAICDialogFragment;
import us.zoom.prism.tablelist.TableLeadingRenderer;
import us.zoom.prism.tablelist.TableListCell;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaEnhancedCallForwardingFragment;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final byte switchCase;
    public final Object target;

    /**
     * The target comes first in the argument list and the case byte second; neither field changes
     * after construction.
     */
    public SwitchCheckedListener(Object obj, byte b) {
        this.switchCase = b;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.switchCase) {
            case 0:
                AvayaEnhancedCallForwardingFragment.handleCheckedChange((AvayaEnhancedCallForwardingFragment) this.target, compoundButton, isChecked);
                return;
            case 1:
                Chip chip = (Chip) this.target;
                int i = Chip.a0;
                chip.b(compoundButton, isChecked);
                return;
            case 2:
                PhotoPagerFragment.handleCheckedChange((PhotoPagerFragment) this.target, compoundButton, isChecked);
                return;
            case 3:
                PhotoPickerFragment.handleCheckedChange((PhotoPickerFragment) this.target, compoundButton, isChecked);
                return;
            case 4:
                ZmBaseSpotlightVideoDialog.handleCheckedChange((ZmBaseSpotlightVideoDialog) this.target, compoundButton, isChecked);
                return;
            case 5:
                ZmCheckStopAICDialogFragment.handleNotShowAgainChanged((ZmCheckStopAICDialogFragment) this.target, compoundButton, isChecked);
                return;
            default:
                ((TableLeadingRenderer.CheckHandler) null).onCheckedChanged((TableListCell) this.target, compoundButton, isChecked);
                return;
        }
    }
}
