/*
 * Sorts avatar elements into three groups. The four hair and facial-hair color elements go to the
 * color group, AGE and Body go to the effect group, and the rest go to the default group.
 * EYE_COLOR sits in the default group here, not with the other colors, although AvatarElementFlags
 * still marks it customizable.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config;

import unnamed.WhenBranchHelper;

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement;

public final class AvatarElementGroupMapper {
    public static final AvatarElementGroup groupFor(ZmCustomized3DAvatarElement zmCustomized3DAvatarElement) {
        switch (zmCustomized3DAvatarElement) {
            case ANIMATION:
            case CLOTHING:
            case EYE:
            case EYEBROW:
            case EYELASH:
            case FACE:
            case GLASSES:
            case HAIR:
            case HAT:
            case HEAD:
            case LIP:
            case MOUTH:
            case MUSTACHE:
            case NOSE:
            case SKIN:
            case SKIN_NOT_SHOW:
            case EYE_COLOR:
            case EFFECT_CONFIG:
            case _AGE:
            case _BODY:
                return AvatarElementGroup.DefaultItemType.INSTANCE;
            case EYELASH_COLOR:
            case HAIR_COLOR:
            case MUSTACHE_COLOR:
            case EYEBROW_COLOR:
                // EYELASH_COLOR, HAIR_COLOR, MUSTACHE_COLOR and EYEBROW_COLOR are the only
                // elements sent to the color group.
                return ((AvatarElementGroup.ColorNativeType) null).INSTANCE;
            case AGE:
            case Body:
                // The same two elements that AvatarConfigFactory gives dedicated configs form the
                // effect group.
                return AvatarElementGroup.EffectNativeType.INSTANCE;
            default:
                // Only an unlisted constant gets here; a null element throws NullPointerException
                // at the switch instead.
                WhenBranchHelper.noBranchMatched();
                return null;
        }
    }
}
