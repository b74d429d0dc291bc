package us.zoom.sdk;

public enum EncryptionType {

    E2EE,
    Enhanced,
    NONE
}
