package com.belrozo.videobox.confapp;

/**
 * The meeting screen's message tips; a tip's fragment tag is its name, so a tip of a type is shown
 * once and found again by that name.
 */
public enum TipMessageType {
    TIP_ACCESS_APPS_DES,
    TIP_ARCHIVE_DES,
    TIP_BACKSTAGE,
    TIP_BO_JOIN_BREAKOUT_SESSION,
    TIP_END_WEBINAR_FOR_ATTENDEES,
    TIP_GOV_MEETING,
    TIP_HOLDING_AUDIO,
    TIP_MUlTI_SHARE_DES,
    TIP_SIMULIVE
}
