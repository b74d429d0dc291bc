package com.belrozo.videobox.model;

/**
 * The meeting screen's normal message tips; a tip's fragment tag is its name.
 */
public enum ZmNormalTipMessageType {
    TIP_INVITATIONS_SENT,
    /** A message tip of its own text, shown through NormalTipHelper.showTip. */
    TIP_NORMAL_MESSAGE
}
