package com.belrozo.videobox.view;

/** What the meeting of the paired room lets this device do, as the room's service hub reports it. */
public class ZrConfOptions {

    /** The switch and companion options; ZMServiceHubHelper.getPairedZRConfAction writes those the room reports. */
    public static class Params {
        private boolean supportSwitchComputerOnly;
        private boolean supportConnectCompanionMode;
        private boolean supportSwitchComputer;

        public void setSupportSwitchComputerOnly(boolean supportSwitchComputerOnly) {
            this.supportSwitchComputerOnly = supportSwitchComputerOnly;
        }

        public void setSupportConnectCompanionMode(boolean supportConnectCompanionMode) {
            this.supportConnectCompanionMode = supportConnectCompanionMode;
        }

        public void setSupportSwitchComputer(boolean supportSwitchComputer) {
            this.supportSwitchComputer = supportSwitchComputer;
        }
    }
}
