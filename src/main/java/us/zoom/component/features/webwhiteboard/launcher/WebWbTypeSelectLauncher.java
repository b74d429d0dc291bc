/*
 * Singleton launcher that lets the user choose how the whiteboard opens when the API allows type
 * selection. With selection on, launch shows an action sheet and attaches a TypeSheetListener, and
 * sharing stops only once a choice arrives. With selection off, it stops all sharing and starts
 * the whiteboard at once. The listener sends each choice back through the same INSTANCE, so both
 * paths reuse its stop, start and restart steps.
 */
package us.zoom.component.features.webwhiteboard.launcher;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;

public final class WebWbTypeSelectLauncher extends WebWbLauncherIntent {

    public static final WebWbTypeSelectLauncher INSTANCE = new WebWbTypeSelectLauncher();

    private WebWbTypeSelectLauncher() {
        super();
    }

    @Override
    public void launch(boolean stopAllShareIfNeeds, FragmentActivity activity) {
        if (WebWbManager.instance.getDiContainer().getWbApi().isWbTypeSelectEnabled()) {
            ZmOpenWbTypeActionSheet show = ZmOpenWbTypeActionSheet.show(activity.getSupportFragmentManager());
            // If the sheet could not be shown, no listener is attached and nothing further
            // happens.
            if (show != null) {
                show.setmListener(new TypeSheetListener(activity));
            }
        } else {
            stopAllShare();
            startWhiteboard(activity);
        }
    }

    public static final class TypeSheetListener implements ZmOpenWbTypeActionSheet.OnActionListener {

        final FragmentActivity activity;

        public TypeSheetListener(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        @Override
        public void onActionSelected(int i) {
            // Sharing stops for every selected value, including values that neither branch below
            // matches.
            WebWbTypeSelectLauncher.INSTANCE.stopAllShare();
            // 154 restarts and 155 starts the whiteboard; any other value only stops sharing.
            if (i == 154) {
                WebWbTypeSelectLauncher.INSTANCE.restartWhiteboard(this.activity);
            } else if (i != 155) {
            } else {
                WebWbTypeSelectLauncher.INSTANCE.startWhiteboard(this.activity);
            }
        }
    }
}
