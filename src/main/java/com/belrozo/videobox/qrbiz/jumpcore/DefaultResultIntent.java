/*
 * Allows only "0", so the base logic accepts any non-empty URL whatever its parsed action type,
 * and logs under "DefaultResultIntent".
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * default case
 */
public final class DefaultResultIntent extends BaseResultIntent {

    @Override
    public String[] getAllowedActionTypes() {
        return new String[] {"0"};
    }

    @Override
    public String getIntentName() {
        return "DefaultResultIntent";
    }

    public static DefaultResultIntent create() {
        return new DefaultResultIntent();
    }


}
