package us.zoom.zmsg.viewmodel;

/**
 * The kinds of error that a chat file action (a file in a third-party storage, a shared file)
 * ends with; FileIntegrationErrorMapper gives each its message.
 */
public enum CommonErrorType {
    NO_ERROR,
    UNKNOWN_ERROR,
    NO_NETWORK,
    NO_PERMISSION,
    APP_DISABLED_BY_ADMIN,
    APP_DISABLED_BY_ZOOM,
    APP_NOT_FOUND,
    RESOURCE_NOT_EXIST,
    RESOURCE_CONFLICTS,
    SYSTEM_BUSY,
    DELETE_ERROR,
    FILE_INTEGRATION_ERROR_APP_IS_DISABLED,
    FILE_INTEGRATION_ERROR_FILE_NOT_FOUND,
    FILE_INTEGRATION_ERROR_NAME_EXISTED,
    FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY,
    FILE_INTEGRATION_ERROR_FILE_IS_OPENING,
    FILE_INTEGRATION_ERROR_NEED_OAUTH;

    /** The type of an engine result code, which counts the types in this order; an unknown code is UNKNOWN_ERROR. */
    public static CommonErrorType fromErrorCode(int code) {
        CommonErrorType[] types = values();
        return code >= 0 && code < types.length ? types[code] : UNKNOWN_ERROR;
    }
}
