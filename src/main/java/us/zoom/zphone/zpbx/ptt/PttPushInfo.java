package us.zoom.zphone.zpbx.ptt;

/**
 * The push registration handed to the push-to-talk service: the device's push token and the type
 * of device (push channel) the token belongs to.
 */
public final class PttPushInfo {
    private final String token;
    private final long deviceType;

    public PttPushInfo(String token, long deviceType) {
        this.token = token;
        this.deviceType = deviceType;
    }

    public String getToken() {
        return token;
    }

    public long getDeviceType() {
        return deviceType;
    }
}
