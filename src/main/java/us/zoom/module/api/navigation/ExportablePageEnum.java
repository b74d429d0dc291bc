package us.zoom.module.api.navigation;

/**
 * The main-screen pages that other modules and deep links may open by name. Each page's name
 * ({@link #getUiVal()}) is the path that navigation requests and path-replace interceptors use.
 */
public enum ExportablePageEnum {
    HOME("/home"),
    MEETINGS("/meetings"),
    CONTACTS("/contacts"),
    CALENDAR("/calendar"),
    DOCS("/docs"),
    CLIPS("/clips"),
    FAX("/fax"),
    APPS("/apps"),
    TASKS("/tasks"),
    WORKSPACES("/workspaces"),
    CLINICAL_NOTES("/clinicalnotes"),
    ZRA("/zra"),
    TODAY("/today"),
    SHIFTS("/shifts"),
    AVAYA_PHONE_CALL("/avayaphonecall"),
    MITEL_PHONE_CALL("/mitelphonecall");

    public static final Companion Companion = new Companion();

    private final String uiVal;

    ExportablePageEnum(String uiVal) {
        this.uiVal = uiVal;
    }

    public String getUiVal() {
        return uiVal;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Whether path names one of the exportable pages. */
        public boolean isExportable(String path) {
            for (ExportablePageEnum page : values()) {
                if (page.uiVal.equals(path)) {
                    return true;
                }
            }
            return false;
        }
    }
}
