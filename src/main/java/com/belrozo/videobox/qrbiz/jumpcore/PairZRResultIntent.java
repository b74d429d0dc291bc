/*
 * Accepts action types "3" and "11"; with both present, a URL the base logic does not accept also
 * triggers a new QR scan.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * pair ZR
 */
public final class PairZRResultIntent extends BaseResultIntent {

     @Override
    public String[] getAllowedActionTypes() {
        return new String[] {"3", "11", };
    }

    @Override
    public String getIntentName() {
        return "PairZRResultIntent";
    }

    public static PairZRResultIntent create() {
        return new PairZRResultIntent();
    }


}
