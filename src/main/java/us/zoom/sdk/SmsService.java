package us.zoom.sdk;

/**
 * Phone number verification by SMS. Handed out by ZoomSDK.getSmsService() while the SDK is
 * initialized.
 */
public interface SmsService {
}
