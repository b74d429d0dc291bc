package com.belrozo.videobox.model;

/**
 * The meeting screen's normal message tips; a tip's fragment tag is its name.
 */
public enum ZmNormalTipMessageType {
    TIP_INVITATIONS_SENT
}
