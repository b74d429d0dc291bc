package us.zoom.business.interfaces;

/**
 * Receives the sign-in service's request that the account bind a phone number before it goes on.
 */
public interface INotifyNeedBindPhoneListener {

    void onNotifyNeedBindPhone();
}
