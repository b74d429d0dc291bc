package us.zoom.feature.videoeffects.ui.avatar.customized

/**
 * The elements of a customized 3D avatar the editor knows. The _AGE and _BODY variants are
 * grouped with the default elements, unlike AGE and Body (see the config mappers).
 */
enum class ZmCustomized3DAvatarElement {
    ANIMATION,
    HEAD,
    FACE,
    SKIN,
    SKIN_NOT_SHOW,
    EYE,
    EYE_COLOR,
    EYEBROW,
    EYEBROW_COLOR,
    EYELASH,
    EYELASH_COLOR,
    NOSE,
    MOUTH,
    LIP,
    MUSTACHE,
    MUSTACHE_COLOR,
    HAIR,
    HAIR_COLOR,
    HAT,
    GLASSES,
    CLOTHING,
    AGE,
    Body,
    _AGE,
    _BODY,
    EFFECT_CONFIG
}
