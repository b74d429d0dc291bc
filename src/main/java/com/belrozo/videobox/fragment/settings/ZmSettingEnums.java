package com.belrozo.videobox.fragment.settings;

/**
 * Names shared by the settings screen and its menus: the row layouts, the sections rows are grouped in, and
 * one name per menu (the screen looks a menu up by it, e.g. to run it after a PIN check).
 */
public final class ZmSettingEnums {

    private ZmSettingEnums() {
    }

    /**
     * Row layouts; a menu's getViewType() returns the ordinal.
     */
    public enum ZmSettingViewType {
        VIEW_TYPE_OPTION_TITLE,
        VIEW_TYPE_OPTION_MENU,
        VIEW_TYPE_OPTION_PROFILE,
        VIEW_TYPE_OPTION_SUBSCRIPTION,
        VIEW_TYPE_SETING_ABOUT_ITEM,
        VIEW_TYPE_SETING_ABOUT_VERSION,
        VIEW_TYPE_SETING_OPEN_SOURCE_SOFTWARE,
        VIEW_TYPE_SETING_OPEN_CLEAR_LOG,
        VIEW_TYPE_COPYRIGHT
    }

    /**
     * Sections of the settings screen, top to bottom.
     */
    public enum SettingSection {
        SECTION_HEADER,
        SECTION_SETTINGS,
        SECTION_ADDED_FEATURES,
        SECTION_OTHER,
        SECTION_SETTING_ABOUT
    }

    public enum MenuName {
        HEADER_PROFILE,
        HEADER_SUBSCRIPTION,
        TITLE_SETTINGS,
        SETTINGS_GENERAL,
        SETTINGS_NOTIFICATION,
        SETTINGS_AUDIO,
        SETTINGS_ACCESSIBILITY,
        SETTINGS_MEETINGS,
        SETTINGS_TEAM_CHAT,
        SETTINGS_PHONE,
        SETTINGS_ACTIVATION_CODE,
        TITLE_ADDED_FEATURE,
        ADDED_FEATURE_CONTACTS,
        ADDED_FEATURE_CALENDAR,
        ADDED_FEATURE_EVENTS,
        ADDED_FEATURE_CLIPS,
        ADDED_FEATURE_FAX,
        ADDED_FEATURE_APPS,
        ADDED_FEATURE_DOCS,
        ADDED_FEATURE_NOTES,
        ADDED_FEATURE_TASKS,
        ADDED_FEATURE_CLINICAL_NOTES,
        ADDED_FEATURE_ZRA,
        TITLE_OTHER,
        OTHER_TAP_HOT_DESK,
        OTHER_SCAN_QR_CODE,
        OTHER_MY_QR_CODE,
        OTHER_SIGN_IN_AS_GUEST,
        OTHER_ABOUT,
        TITLE_SETTING_ABOUT,
        SETTING_ABOUT_VERSION,
        SETTING_ABOUT_SEND_LOG,
        SETTING_ABOUT_CLEAR_LOG,
        SETTING_ABOUT_DIAGNOSTIC_NETWORK_TEST,
        SETTING_ABOUT_RATE,
        SETTING_ABOUT_RECOMMEND,
        SETTING_ABOUT_PRIVACY,
        SETTING_ABOUT_SERVICES,
        SETTING_ABOUT_OPEN_SOURCE_SOFTWARE,
        SETTING_ABOUT_COMMUNITY_STANDARDS,
        SETTING_ABOUT_GRIEVANCE_OFFICER,
        FOOTER_COPYRIGHT,
        LOGIN_OUT,
        SETTINGS_VIDEO_EFFECTS
    }
}
