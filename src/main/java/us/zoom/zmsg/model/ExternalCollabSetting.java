package us.zoom.zmsg.model;

/**
 * A channel owner's account setting for external collaboration, as the engine reports it for a
 * channel: 0 lets external users be added, other values restrict it.
 */
public class ExternalCollabSetting {

    private final int accountSetting;

    public ExternalCollabSetting(int accountSetting) {
        this.accountSetting = accountSetting;
    }

    public int getAccountSetting() {
        return accountSetting;
    }
}
