package us.zoom.sdk;

/**
 * The signed-in user's account. Handed out by ZoomSDK.getAccountService() while the SDK is
 * initialized and the user is signed in; its presence tells that a user is signed in.
 */
public interface AccountService {
}
