package us.zoom.zphone.zpbx;

/**
 * A voicemail of the phone tab. An encrypted voicemail carries its encrypted data, which the
 * crypto manager sends to ask whether this device can decrypt it.
 */
public class CmmSIPVoiceMailItemBean {
    private final String id;
    private final boolean encrypted;
    private final String encryptedData;

    public CmmSIPVoiceMailItemBean(String id, boolean encrypted, String encryptedData) {
        this.id = id;
        this.encrypted = encrypted;
        this.encryptedData = encryptedData;
    }

    public String getId() {
        return this.id;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public String getEncryptedData() {
        return this.encryptedData;
    }
}
