/*
 * Maps each customized 3D avatar element to a singleton AvatarConfig variant. AGE and Body each
 * get their own type. Every other listed element gets the default config, including the
 * underscore-prefixed _AGE and _BODY.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config;

import unnamed.WhenBranchHelper;

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement;

public final class AvatarConfigFactory {
    public static final AvatarConfig configFor(ZmCustomized3DAvatarElement zmCustomized3DAvatarElement) {
        switch (zmCustomized3DAvatarElement) {
            case ANIMATION:
            case CLOTHING:
            case EYE:
            case EYEBROW:
            case EYEBROW_COLOR:
            case EYELASH:
            case EYELASH_COLOR:
            case EYE_COLOR:
            case FACE:
            case GLASSES:
            case HAIR:
            case HAIR_COLOR:
            case HAT:
            case HEAD:
            case LIP:
            case MOUTH:
            case MUSTACHE:
            case MUSTACHE_COLOR:
            case NOSE:
            case SKIN:
            case SKIN_NOT_SHOW:
            case EFFECT_CONFIG:
            case _AGE:
            case _BODY:
                // The underscore-prefixed _AGE and _BODY share the default config, while plain AGE
                // and Body below get dedicated ones.
                return AvatarConfig.AvatarConfigTypeDefault.INSTANCE;
            case AGE:
                return AvatarConfig.AvatarConfigTypeAge.INSTANCE;
            case Body:
                return AvatarConfig.AvatarConfigTypeBody.INSTANCE;
            default:
                // Reached only for a constant not listed above; if the helper returns, the method
                // yields null. A null element instead throws NullPointerException at the switch.
                WhenBranchHelper.noBranchMatched();
                return null;
        }
    }
}
