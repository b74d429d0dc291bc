/*
 * Builds one palette of color tokens in a PrismColors2 object, once, when the class is first
 * initialized, and hands that same object to every caller of getScheme on the INSTANCE singleton.
 * The static initializer fills the palette group by group: background, overlay, state layer, text,
 * icon, border, state, shadow, surface, divider and misc. It publishes the palette to the scheme
 * field only after the last setter runs. Some tokens are given as one packed long through
 * ColorFactory.fromArgb, others as four separate components through ColorFactory.fromRgba. Many
 * tokens repeat another token's exact number as a separate literal, so changing one value does not
 * carry over to its twins and each occurrence must be edited where it appears.
 */
package us.zoom.prism.compose.autogen;

import unnamed.ColorFactory;

public final class PrismColors
{
    /**
     * The only PrismColors object, because the constructor is private; callers reach getScheme
     * through this field.
     */
    public static final PrismColors INSTANCE;
    public static final int Variant = 0;
    /**
     * Shared by every caller of getScheme, which returns this same object each time. Since
     * PrismColors2 exposes setters, a set call made on the returned scheme changes the colors that
     * every later caller reads.
     */
    private static final PrismColors2 scheme;

    /**
     * Runs once, when the JVM first initializes this class, so the palette is complete before code
     * outside this class can see INSTANCE or the scheme.
     */
    static
    {
        INSTANCE = new PrismColors();
        // Filled through a local variable and assigned to scheme only at the end, so the field is
        // never set to a half-populated palette.
        PrismColors2 colorScheme = new PrismColors2();
        // The values passed to fromArgb are long literals because they exceed Integer.MAX_VALUE
        // (2147483647); without the L suffix they would not compile as int literals.
        colorScheme.setBackgroundDefault(ColorFactory.fromArgb(4294967295L));
        colorScheme.setBackgroundSubtle(ColorFactory.fromArgb(4294770173L));
        colorScheme.setBackgroundMuted(ColorFactory.fromArgb(4294046966L));
        // Takes the same number as BackgroundDefault, and BackgroundMuted above takes the same
        // number as BackgroundNeutralPressed below; each pair is two separate literals, not a
        // link.
        colorScheme.setBackgroundNeutralBase(ColorFactory.fromArgb(4294967295L));
        colorScheme.setBackgroundNeutralHover(ColorFactory.fromArgb(4294441466L));
        colorScheme.setBackgroundNeutralPressed(ColorFactory.fromArgb(4294046966L));
        colorScheme.setBackgroundNeutralStrong(ColorFactory.fromArgb(4285034361L));
        colorScheme.setBackgroundNeutralStronger(ColorFactory.fromArgb(4283784034L));
        colorScheme.setBackgroundBlueLight(ColorFactory.fromArgb(4294113535L));
        // Blue, Red, Amber, Green, Purple and Teal each set their base and Strong background
        // tokens to the same value. Orange is the only hue here whose Strong value differs from
        // its base.
        colorScheme.setBackgroundBlue(ColorFactory.fromArgb(4279069662L));
        colorScheme.setBackgroundBlueStrong(ColorFactory.fromArgb(4279069662L));
        colorScheme.setBackgroundRedLight(ColorFactory.fromArgb(4294963957L));
        colorScheme.setBackgroundRed(ColorFactory.fromArgb(4292482617L));
        colorScheme.setBackgroundRedStrong(ColorFactory.fromArgb(4292482617L));
        colorScheme.setBackgroundAmberLight(ColorFactory.fromArgb(4294965746L));
        colorScheme.setBackgroundAmber(ColorFactory.fromArgb(4289946112L));
        colorScheme.setBackgroundAmberStrong(ColorFactory.fromArgb(4289946112L));
        colorScheme.setBackgroundGreenLight(ColorFactory.fromArgb(4294115318L));
        colorScheme.setBackgroundGreen(ColorFactory.fromArgb(4280581952L));
        colorScheme.setBackgroundGreenStrong(ColorFactory.fromArgb(4280581952L));
        colorScheme.setBackgroundOrangeLight(ColorFactory.fromArgb(4294965234L));
        colorScheme.setBackgroundOrange(ColorFactory.fromArgb(4294926095L));
        colorScheme.setBackgroundOrangeStrong(ColorFactory.fromArgb(4288494351L));
        colorScheme.setBackgroundPurpleLight(ColorFactory.fromArgb(4294439675L));
        colorScheme.setBackgroundPurple(ColorFactory.fromArgb(4287648706L));
        colorScheme.setBackgroundPurpleStrong(ColorFactory.fromArgb(4287648706L));
        colorScheme.setBackgroundTealLight(ColorFactory.fromArgb(4292148475L));
        colorScheme.setBackgroundTeal(ColorFactory.fromArgb(4278221948L));
        colorScheme.setBackgroundTealStrong(ColorFactory.fromArgb(4278221948L));
        colorScheme.setBackgroundBlueDeep(ColorFactory.fromArgb(4280906920L));
        // Overlay tokens use only components (0,0,0) or (255,255,255), and only the last argument
        // varies: from 10 to 143 for black and from 26 to 122 for white.
        colorScheme.setOverlayBlack10(ColorFactory.fromRgba(0, 0, 0, 10)); // Color(0,0,0,10)
        colorScheme.setOverlayBlack31(ColorFactory.fromRgba(0, 0, 0, 31)); // Color(0,0,0,31)
        colorScheme.setOverlayBlack107(ColorFactory.fromRgba(0, 0, 0, 107)); // Color(0,0,0,107)
        colorScheme.setOverlayBlack143(ColorFactory.fromRgba(0, 0, 0, 143)); // Color(0,0,0,143)
        colorScheme.setOverlayWhite26(ColorFactory.fromRgba(255, 255, 255, 26)); // Color(255,255,255,26)
        colorScheme.setOverlayWhite84(ColorFactory.fromRgba(255, 255, 255, 84)); // Color(255,255,255,84)
        colorScheme.setOverlayWhite122(ColorFactory.fromRgba(255, 255, 255, 122)); // Color(255,255,255,122)
        // The state-layer tokens repeat the overlay components exactly but have no black 10 entry.
        // They are set independently, so editing an overlay value leaves its state-layer twin
        // unchanged.
        colorScheme.setStateLayerBlack31(ColorFactory.fromRgba(0, 0, 0, 31)); // Color(0,0,0,31)
        colorScheme.setStateLayerBlack107(ColorFactory.fromRgba(0, 0, 0, 107)); // Color(0,0,0,107)
        colorScheme.setStateLayerBlack143(ColorFactory.fromRgba(0, 0, 0, 143)); // Color(0,0,0,143)
        colorScheme.setStateLayerWhite26(ColorFactory.fromRgba(255, 255, 255, 26)); // Color(255,255,255,26)
        colorScheme.setStateLayerWhite84(ColorFactory.fromRgba(255, 255, 255, 84)); // Color(255,255,255,84)
        colorScheme.setStateLayerWhite122(ColorFactory.fromRgba(255, 255, 255, 122)); // Color(255,255,255,122)
        // Text tokens reuse several background values. TextNeutral equals BackgroundNeutralStrong,
        // TextNeutralStrong equals BackgroundNeutralStronger, and each hue's base text value
        // equals its base background, except for orange.
        colorScheme.setTextNeutral(ColorFactory.fromArgb(4285034361L));
        colorScheme.setTextNeutralStrong(ColorFactory.fromArgb(4283784034L));
        colorScheme.setTextNeutralStrongest(ColorFactory.fromArgb(4280953645L));
        colorScheme.setTextBlue(ColorFactory.fromArgb(4279069662L));
        colorScheme.setTextBlueBright(ColorFactory.fromArgb(4278934783L));
        colorScheme.setTextBlueStrong(ColorFactory.fromArgb(4280309681L));
        colorScheme.setTextBlueStrongest(ColorFactory.fromArgb(4279904850L));
        colorScheme.setTextRed(ColorFactory.fromArgb(4292482617L));
        // TextRedAlt duplicates TextRed, while TextAmberAlt below duplicates TextAmberStrong
        // rather than TextAmber.
        colorScheme.setTextRedAlt(ColorFactory.fromArgb(4292482617L));
        colorScheme.setTextRedBright(ColorFactory.fromArgb(4292547641L));
        colorScheme.setTextRedStrong(ColorFactory.fromArgb(4289666608L));
        colorScheme.setTextRedStrongest(ColorFactory.fromArgb(4283701018L));
        colorScheme.setTextAmber(ColorFactory.fromArgb(4289946112L));
        colorScheme.setTextAmberStrong(ColorFactory.fromArgb(4287122186L));
        colorScheme.setTextAmberStrongest(ColorFactory.fromArgb(4283247886L));
        colorScheme.setTextAmberAlt(ColorFactory.fromArgb(4287122186L));
        colorScheme.setTextGreen(ColorFactory.fromArgb(4280581952L));
        colorScheme.setTextGreenStrong(ColorFactory.fromArgb(4279855152L));
        colorScheme.setTextGreenStrongest(ColorFactory.fromArgb(4279382041L));
        // Unlike the other hues, TextOrange does not reuse BackgroundOrange; TextOrangeStrong on
        // the next line does reuse BackgroundOrangeStrong.
        colorScheme.setTextOrange(ColorFactory.fromArgb(4291775242L));
        colorScheme.setTextOrangeStrong(ColorFactory.fromArgb(4288494351L));
        colorScheme.setTextOrangeStrongest(ColorFactory.fromArgb(4284032527L));
        colorScheme.setTextPurple(ColorFactory.fromArgb(4287648706L));
        colorScheme.setTextPurpleStrong(ColorFactory.fromArgb(4285744026L));
        colorScheme.setTextPurpleStrongest(ColorFactory.fromArgb(4280686389L));
        colorScheme.setTextTeal(ColorFactory.fromArgb(4278221948L));
        colorScheme.setTextTealStrong(ColorFactory.fromArgb(4278215778L));
        colorScheme.setTextTealStrongest(ColorFactory.fromArgb(4278199074L));
        // Icon tokens mostly carry their own values. IconNeutralStrong and IconNeutralStrongest
        // repeat the matching text tokens, and IconPurple and IconTeal repeat BorderPurple and
        // BorderTeal. The warm hue here is Yellow, and there is no Amber icon token.
        colorScheme.setIconNeutral(ColorFactory.fromArgb(4287533460L));
        colorScheme.setIconNeutralStrong(ColorFactory.fromArgb(4283784034L));
        colorScheme.setIconNeutralStrongest(ColorFactory.fromArgb(4280953645L));
        colorScheme.setIconBlue(ColorFactory.fromArgb(4282093815L));
        colorScheme.setIconRed(ColorFactory.fromArgb(4294911544L));
        colorScheme.setIconYellow(ColorFactory.fromArgb(4294956800L));
        colorScheme.setIconGreen(ColorFactory.fromArgb(4278822457L));
        colorScheme.setIconOrange(ColorFactory.fromArgb(4294923520L));
        colorScheme.setIconPurple(ColorFactory.fromArgb(4289557978L));
        colorScheme.setIconTeal(ColorFactory.fromArgb(4278230682L));
        // BorderNeutralLight shares its value with MiscGrayLight, and BorderNeutralStrong shares
        // its value with TextNeutralStrong.
        colorScheme.setBorderNeutralLight(ColorFactory.fromArgb(4292862952L));
        colorScheme.setBorderNeutral(ColorFactory.fromArgb(4287863716L));
        colorScheme.setBorderNeutralStrong(ColorFactory.fromArgb(4283784034L));
        colorScheme.setBorderBlueLight(ColorFactory.fromArgb(4289252600L));
        colorScheme.setBorderBlue(ColorFactory.fromArgb(4284063474L));
        // Every Strong border token, from blue through teal, reuses the value of the matching
        // Strong text token. The two families stay aligned only while both literals are edited
        // together.
        colorScheme.setBorderBlueStrong(ColorFactory.fromArgb(4280309681L));
        colorScheme.setBorderRedLight(ColorFactory.fromArgb(4294355640L));
        colorScheme.setBorderRed(ColorFactory.fromArgb(4294928002L));
        colorScheme.setBorderRedStrong(ColorFactory.fromArgb(4289666608L));
        colorScheme.setBorderAmberLight(ColorFactory.fromArgb(4292984211L));
        colorScheme.setBorderAmber(ColorFactory.fromArgb(4290936880L));
        colorScheme.setBorderAmberStrong(ColorFactory.fromArgb(4287122186L));
        colorScheme.setBorderGreenLight(ColorFactory.fromArgb(4288597677L));
        colorScheme.setBorderGreen(ColorFactory.fromArgb(4282953063L));
        colorScheme.setBorderGreenStrong(ColorFactory.fromArgb(4279855152L));
        colorScheme.setBorderOrangeLight(ColorFactory.fromArgb(4294945665L));
        // Repeats BackgroundOrange's value.
        colorScheme.setBorderOrange(ColorFactory.fromArgb(4294926095L));
        colorScheme.setBorderOrangeStrong(ColorFactory.fromArgb(4288494351L));
        colorScheme.setBorderPurpleLight(ColorFactory.fromArgb(4293647862L));
        colorScheme.setBorderPurple(ColorFactory.fromArgb(4289557978L));
        colorScheme.setBorderPurpleStrong(ColorFactory.fromArgb(4285744026L));
        colorScheme.setBorderTealLight(ColorFactory.fromArgb(4284610290L));
        colorScheme.setBorderTeal(ColorFactory.fromArgb(4278230682L));
        colorScheme.setBorderTealStrong(ColorFactory.fromArgb(4278215778L));
        // Each hue's interaction states follow one pattern. Hover and Pressed keep identical RGB
        // components and differ only in the last argument, 31 for hover and 107 for pressed. The
        // HoverSolid and PressedSolid variants are separate packed values.
        colorScheme.setStateNeutralHover(ColorFactory.fromRgba(110, 118, 128, 31)); // Color(110,118,128,31)
        colorScheme.setStateNeutralPressed(ColorFactory.fromRgba(110, 118, 128, 107)); // Color(110,118,128,107)
        colorScheme.setStateNeutralHoverSolid(ColorFactory.fromArgb(4284376173L));
        colorScheme.setStateNeutralPressedSolid(ColorFactory.fromArgb(4282270537L));
        // Only neutral, blue and red have a Disabled token; amber, green, orange, purple and teal
        // define hover and pressed states only.
        colorScheme.setStateNeutralDisabled(ColorFactory.fromArgb(4293323759L));
        colorScheme.setStateNeutralDisabledStrong(ColorFactory.fromArgb(4289573304L));
        // These repeat StateLayerBlack31 and StateLayerBlack107 as separate literals.
        colorScheme.setStateOnLightHover(ColorFactory.fromRgba(0, 0, 0, 31)); // Color(0,0,0,31)
        colorScheme.setStateOnLightPressed(ColorFactory.fromRgba(0, 0, 0, 107)); // Color(0,0,0,107)
        // A single token with last argument 153, not a hover/pressed pair like the StateOnLight
        // tokens.
        colorScheme.setStateOnDark(ColorFactory.fromRgba(255, 255, 255, 153)); // Color(255,255,255,153)
        // Same value as StateNeutralDisabledStrong.
        colorScheme.setStateDisabledContent(ColorFactory.fromArgb(4289573304L));
        colorScheme.setStateBlueHover(ColorFactory.fromRgba(14, 114, 237, 31)); // Color(14,114,237,31)
        colorScheme.setStateBluePressed(ColorFactory.fromRgba(14, 114, 237, 107)); // Color(14,114,237,107)
        colorScheme.setStateBlueHoverSolid(ColorFactory.fromArgb(4279001288L));
        colorScheme.setStateBluePressedSolid(ColorFactory.fromArgb(4278730885L));
        colorScheme.setStateBlueDisabled(ColorFactory.fromArgb(4289383928L));
        colorScheme.setStateRedHover(ColorFactory.fromRgba(232, 23, 61, 31)); // Color(232,23,61,31)
        colorScheme.setStateRedPressed(ColorFactory.fromRgba(232, 23, 61, 107)); // Color(232,23,61,107)
        colorScheme.setStateRedHoverSolid(ColorFactory.fromArgb(4291040308L));
        colorScheme.setStateRedPressedSolid(ColorFactory.fromArgb(4286778659L));
        colorScheme.setStateRedDisabled(ColorFactory.fromArgb(4294425286L));
        colorScheme.setStateAmberHover(ColorFactory.fromRgba(179, 98, 0, 31)); // Color(179,98,0,31)
        colorScheme.setStateAmberPressed(ColorFactory.fromRgba(179, 98, 0, 107)); // Color(179,98,0,107)
        colorScheme.setStateAmberHoverSolid(ColorFactory.fromArgb(4288763904L));
        colorScheme.setStateAmberPressedSolid(ColorFactory.fromArgb(4285283072L));
        colorScheme.setStateGreenHover(ColorFactory.fromRgba(38, 133, 67, 31)); // Color(38,133,67,31)
        colorScheme.setStateGreenPressed(ColorFactory.fromRgba(38, 133, 67, 107)); // Color(38,133,67,107)
        colorScheme.setStateGreenHoverSolid(ColorFactory.fromArgb(4280316473L));
        colorScheme.setStateGreenPressedSolid(ColorFactory.fromArgb(4279651366L));
        colorScheme.setStateOrangeHover(ColorFactory.fromRgba(207, 75, 10, 31)); // Color(207,75,10,31)
        colorScheme.setStateOrangePressed(ColorFactory.fromRgba(207, 75, 10, 107)); // Color(207,75,10,107)
        colorScheme.setStateOrangeHoverSolid(ColorFactory.fromArgb(4290397193L));
        colorScheme.setStateOrangePressedSolid(ColorFactory.fromArgb(4286328070L));
        colorScheme.setStatePurpleHover(ColorFactory.fromRgba(144, 83, 194, 31)); // Color(144,83,194,31)
        colorScheme.setStatePurplePressed(ColorFactory.fromRgba(144, 83, 194, 107)); // Color(144,83,194,107)
        colorScheme.setStatePurpleHoverSolid(ColorFactory.fromArgb(4286792120L));
        colorScheme.setStatePurplePressedSolid(ColorFactory.fromArgb(4283903099L));
        colorScheme.setStateTealHover(ColorFactory.fromRgba(0, 124, 124, 31)); // Color(0,124,124,31)
        colorScheme.setStateTealPressed(ColorFactory.fromRgba(0, 124, 124, 107)); // Color(0,124,124,107)
        colorScheme.setStateTealHoverSolid(ColorFactory.fromArgb(4278218864L));
        colorScheme.setStateTealPressedSolid(ColorFactory.fromArgb(4278209098L));
        // Each shadow size has a Primary and a Secondary color, and the Secondary always has the
        // larger last argument. For example, extra-small uses 20 then 61, and small uses 61 then
        // 122.
        colorScheme.setShadowXsmallPrimary(ColorFactory.fromRgba(0, 0, 0, 20)); // Color(0,0,0,20)
        colorScheme.setShadowXsmallSecondary(ColorFactory.fromRgba(0, 0, 0, 61)); // Color(0,0,0,61)
        colorScheme.setShadowSmallPrimary(ColorFactory.fromRgba(0, 0, 0, 61)); // Color(0,0,0,61)
        colorScheme.setShadowSmallSecondary(ColorFactory.fromRgba(0, 0, 0, 122)); // Color(0,0,0,122)
        colorScheme.setShadowMediumPrimary(ColorFactory.fromRgba(0, 0, 0, 122)); // Color(0,0,0,122)
        colorScheme.setShadowMediumSecondary(ColorFactory.fromRgba(0, 0, 0, 204)); // Color(0,0,0,204)
        colorScheme.setShadowLargePrimary(ColorFactory.fromRgba(0, 0, 0, 163)); // Color(0,0,0,163)
        colorScheme.setShadowLargeSecondary(ColorFactory.fromRgba(0, 0, 0, 245)); // Color(0,0,0,245)
        // The Alt shadows for small, medium and large copy the plain shadow values exactly
        // (61/122, 122/204, 163/245), and there is no Alt extra-small token.
        colorScheme.setShadowAltSmallPrimary(ColorFactory.fromRgba(0, 0, 0, 61)); // Color(0,0,0,61)
        colorScheme.setShadowAltSmallSecondary(ColorFactory.fromRgba(0, 0, 0, 122)); // Color(0,0,0,122)
        colorScheme.setShadowAltMediumPrimary(ColorFactory.fromRgba(0, 0, 0, 122)); // Color(0,0,0,122)
        colorScheme.setShadowAltMediumSecondary(ColorFactory.fromRgba(0, 0, 0, 204)); // Color(0,0,0,204)
        colorScheme.setShadowAltLargePrimary(ColorFactory.fromRgba(0, 0, 0, 163)); // Color(0,0,0,163)
        colorScheme.setShadowAltLargeSecondary(ColorFactory.fromRgba(0, 0, 0, 245)); // Color(0,0,0,245)
        // Inverse shadows pair a white Primary with a black Secondary. The white last argument
        // rises with size (122, 163, 204), while the black one falls (82, 61, 41).
        colorScheme.setShadowInverseSmallPrimary(ColorFactory.fromRgba(255, 255, 255, 122)); // Color(255,255,255,122)
        colorScheme.setShadowInverseSmallSecondary(ColorFactory.fromRgba(0, 0, 0, 82)); // Color(0,0,0,82)
        colorScheme.setShadowInverseMediumPrimary(ColorFactory.fromRgba(255, 255, 255, 163)); // Color(255,255,255,163)
        colorScheme.setShadowInverseMediumSecondary(ColorFactory.fromRgba(0, 0, 0, 61)); // Color(0,0,0,61)
        colorScheme.setShadowInverseLargePrimary(ColorFactory.fromRgba(255, 255, 255, 204)); // Color(255,255,255,204)
        colorScheme.setShadowInverseLargeSecondary(ColorFactory.fromRgba(0, 0, 0, 41)); // Color(0,0,0,41)
        // SurfaceRaised and SurfaceOverlay reuse BackgroundDefault's value, and SurfaceSunken
        // reuses BackgroundNeutralHover's value.
        colorScheme.setSurfaceRaised(ColorFactory.fromArgb(4294967295L));
        colorScheme.setSurfaceSunken(ColorFactory.fromArgb(4294441466L));
        colorScheme.setSurfaceOverlay(ColorFactory.fromArgb(4294967295L));
        colorScheme.setDividerStrong(ColorFactory.fromRgba(0, 0, 0, 51)); // Color(0,0,0,51)
        // DividerDefault and DividerSubtle are identical (last argument 20), the same value as
        // ShadowXsmallPrimary; only DividerStrong differs, at 51.
        colorScheme.setDividerDefault(ColorFactory.fromRgba(0, 0, 0, 20)); // Color(0,0,0,20)
        colorScheme.setDividerSubtle(ColorFactory.fromRgba(0, 0, 0, 20)); // Color(0,0,0,20)
        // Misc tokens are standalone named colors. MiscBlue below repeats BackgroundBlue and
        // TextBlue, and the two translucent blues reuse the (14,114,237) components of the blue
        // state tokens with last arguments 102 and 143.
        colorScheme.setMiscGray(ColorFactory.fromArgb(4290889422L));
        colorScheme.setMiscYellowLight(ColorFactory.fromArgb(4294964677L));
        colorScheme.setMiscNavy(ColorFactory.fromArgb(4279514500L));
        colorScheme.setMiscDarkTeal(ColorFactory.fromArgb(4279326298L));
        colorScheme.setMiscMaroon(ColorFactory.fromArgb(4286847279L));
        colorScheme.setMiscNearBlack(ColorFactory.fromArgb(4279045389L));
        colorScheme.setMiscGrayLight(ColorFactory.fromArgb(4292862952L));
        colorScheme.setMiscBlueLight(ColorFactory.fromArgb(4293390845L));
        colorScheme.setMiscLavenderLight(ColorFactory.fromArgb(4293914611L));
        colorScheme.setMiscAmberLight(ColorFactory.fromArgb(4294898655L));
        colorScheme.setMiscGreenLight(ColorFactory.fromArgb(4293326316L));
        colorScheme.setMiscBlueLighter(ColorFactory.fromArgb(4293719293L));
        colorScheme.setMiscBlueTranslucent(ColorFactory.fromRgba(14, 114, 237, 102)); // Color(14,114,237,102)
        colorScheme.setMiscBlueTranslucentStrong(ColorFactory.fromRgba(14, 114, 237, 143)); // Color(14,114,237,143)
        colorScheme.setMiscBlue(ColorFactory.fromArgb(4279069662L));
        colorScheme.setMiscBlack(ColorFactory.fromArgb(4278190080L));
        colorScheme.setMiscWhiteTranslucent(ColorFactory.fromRgba(255, 255, 255, 230)); // Color(255,255,255,230)
        // The one assignment to the final scheme field, so its contents come entirely from the
        // setter calls above.
        scheme = colorScheme;
    }

    /**
     * Private so that INSTANCE stays the only PrismColors object; the class holds no per-instance
     * state.
     */
    private PrismColors()
    {
    }

    /**
     * Returns the palette built by the static initializer. It is the same object on every call,
     * not a copy, and it is never null once the class has initialized.
     */
    public final PrismColors2 getScheme()
    {
        return scheme;
    }
}
