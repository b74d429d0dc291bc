package us.zoom.core.model;

/** The main board (process) a module is created for. */
public enum ZmMainboardType {
    zVideoApp,
    zChatApp
}
