package com.belrozo.videobox.fragment.marketnotice;

/**
 * The ways a market notice is shown, as a notice's display entry names them (its display type).
 */
public class MarketNoticeMgr {

    private MarketNoticeMgr() {
    }

    /** A notice page: full screen, a centred dialog or a bottom sheet. */
    public enum DisplayType {
        SHOW_TYPE_FRAGMENT("fragment"),
        SHOW_TYPE_DIALOG("dialog"),
        SHOW_TYPE_BOTTOMSHEET("bottomsheet");

        private final String strValue;

        DisplayType(String strValue) {
            this.strValue = strValue;
        }

        /** The name a display entry gives this way. */
        public String getStrValue() {
            return strValue;
        }
    }
}
