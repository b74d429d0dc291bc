/*
 * Event task that carries one permission result from PermissionRequestHelper. When run, it passes
 * the stored request code, permissions and grant results back to the helper, but only if the
 * receiving event data is the requesting fragment.
 */
package us.zoom.zphone.zpbx.ui.util;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public final class PermissionResultEvent
extends EventTask {
    /**
     * Simple class name of the requesting fragment. It is compared with the class of the receiving
     * event data, so any fragment of the same class matches.
     */
    final String simpleName;
    final PermissionRequestHelper helper;
    final int requestCode;
    final String[] permissions;
    final int[] grantResults;

    public PermissionResultEvent(String simpleName, PermissionRequestHelper helper, int requestCode, String[] permissions, int[] grantResults, String taskName) {
        super(taskName);
        this.simpleName = simpleName;
        this.helper = helper;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void run(EventData eventData) {
        // Only the fragment that requested the permissions handles the result, and only while it is attached
        if (eventData.getClass().getSimpleName().equals(this.simpleName) && eventData instanceof ZMDialogFragment && ((ZMDialogFragment)eventData).isAdded()) {
            PermissionRequestHelper.dispatchPermissionResult(this.helper, this.requestCode, this.permissions, this.grantResults);
        }
    }
}
