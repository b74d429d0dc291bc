package us.zoom.business.interfaces;

/**
 * Told when the account's encryption keys have been provisioned on this device, so that
 * encrypted items can be checked again.
 */
public interface ProvisionedListener {

    void onProvisioned();
}
