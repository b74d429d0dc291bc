/*
 * Returns to the main session through BOController unless ignore was called first; after that,
 * returnToMainSession returns false without calling BOController.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.ReturnToMainSessionHandler;

class MainSessionReturnHandler implements ReturnToMainSessionHandler {
    private boolean ignored;

    public MainSessionReturnHandler() {
    }

    @Override
    public void ignore() {
        this.ignored = true;
    }

    @Override
    public boolean returnToMainSession() {
        if (this.ignored) {
            return false;
        }
        return BOController.getInstance().returnToMainSession();
    }
}
