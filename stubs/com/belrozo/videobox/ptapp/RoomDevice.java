/*
 * Stand-in for the native client engine's room device (JNI bean; the engine and the room systems
 * can't be had): a room system that a meeting can call out to, by IP address or by E.164 number.
 */
package com.belrozo.videobox.ptapp;

public class RoomDevice {

    private final String name;
    private final String ip;
    private final String e164num;
    private final int deviceType;
    private final int encrypt;

    public RoomDevice(String name, String ip, String e164num, int deviceType, int encrypt) {
        this.name = name;
        this.ip = ip;
        this.e164num = e164num;
        this.deviceType = deviceType;
        this.encrypt = encrypt;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getE164num() {
        return e164num;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEncrypt() {
        return encrypt;
    }
}
