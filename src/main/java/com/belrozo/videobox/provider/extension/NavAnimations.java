/*
 * Applies one of four enter and exit animation pairs to a navigation Fiche, chosen by an integer
 * type, so callers only name the animation they want.
 */
package com.belrozo.videobox.provider.extension;

import us.zoom.bridge.core.Fiche;
import us.zoom.videomeetings.R;

/**
 * 这个类的作用主要是对一些动画做了封装，上层调用的时候只需要告诉接口你需要的是哪一种动画。
 */
public final class NavAnimations {

    /**
     * Types 0 to 3 each pick a pair, and any other value, such as -1, leaves the animations as
     * they were. In every case the fiche gets useAnimTypeField set to false and is returned for
     * chaining.
     */
    public static final Fiche applyAnimation(Fiche fiche, int animType) {
        switch(animType){
            default:
                //do nothing.
                break;

            case 0:
                fiche.setEnterAnim(R.anim.zm_slide_in_right).setExitAnim(R.anim.zm_slide_out_left);
                break;

            case 1:
                fiche.setEnterAnim(R.anim.zm_slide_in_bottom).setExitAnim(R.anim.zm_fade_out);
                break;

            case 2:
                fiche.setEnterAnim(R.anim.zm_fade_in).setExitAnim(R.anim.zm_fade_out);
                break;

            case 3:
                fiche.setEnterAnim(R.anim.zm_enlarge_in).setExitAnim(R.anim.zm_enlarge_out);
                break;

        };

        fiche.withBoolean("useAnimTypeField", false);
        return fiche;
    }

}
