/*
 * Decides whether an avatar element can be customized. The facial feature, color, clothing and
 * accessory elements plus AGE and Body answer true, and the remaining listed elements fall through
 * to false.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config;

import unnamed.WhenBranchHelper;

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement;

public final class AvatarElementFlags {
    public static final boolean supportsCustomization(ZmCustomized3DAvatarElement zmCustomized3DAvatarElement) {
        switch (zmCustomized3DAvatarElement) {
            case EYE_COLOR:
            case AGE:
            case Body:
            case CLOTHING:
            case EYE:
            case EYEBROW:
            case EYEBROW_COLOR:
            case EYELASH:
            case EYELASH_COLOR:
            case FACE:
            case GLASSES:
            case HAIR:
            case HAIR_COLOR:
            case HAT:
            case LIP:
            case MOUTH:
            case MUSTACHE:
            case MUSTACHE_COLOR:
            case NOSE:
            case SKIN:
                return true;
            case ANIMATION:
            case HEAD:
            case SKIN_NOT_SHOW:
            case EFFECT_CONFIG:
            case _AGE:
            case _BODY:
                // ANIMATION, HEAD, SKIN_NOT_SHOW, EFFECT_CONFIG, _AGE and _BODY are not
                // customizable; breaking out reaches the shared false return.
                break;
            default:
                WhenBranchHelper.noBranchMatched();
                break;
        }
        // Common exit for the non-customizable cases and for any unlisted constant whose helper
        // call returns.
        return false;
    }
}
