package us.zoom.zmsg.message.core;

/**
 * MessageSaveActions completes codes 123 to 125 itself and forwards any other code.
 */
public interface PermissionResultListener {

    /**
     * @param requestCode 请求码
     * @param permissions 需要的请求权限
     * @param grantResults 结果
     */
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

}
