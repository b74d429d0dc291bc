package us.zoom.module;

/** The modules that bridge messages are addressed to, by ordinal. */
public enum ZmModules {
    MODULE_MEETING,
    MODULE_BO,
    MODULE_ZAPP_INTERNAL
}
