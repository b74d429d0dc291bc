/*
 * Builds one fixed set of theme colors once, during class initialization, and gives access to it
 * through the INSTANCE singleton. The static block creates a PrismColors2, fills each named slot
 * through its setter with a color made by ColorFactory from either one long value or four separate
 * numbers, and stores the finished object in the static scheme field. getScheme returns that same
 * object to every caller, so all readers share one palette. Many slots share literal values, yet
 * each is a separate call: changing one shade means editing every line that repeats it.
 */
package us.zoom.prism.compose.autogen;

import unnamed.ColorFactory;

public final class ColorPalette {
    public static final int STABILITY_FLAG = 0;

    /**
     * Assigned only once, at the end of the static block, and reachable only through getScheme.
     */
    private static final PrismColors2 scheme;

    /**
     * Java runs static initializers in source order, so this runs before the static block; the
     * empty constructor does not read scheme, which is still null at that point, and constructor
     * code added later that reads it would get null.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();

    static {
        // Class initialization is guarded by the JVM, so no thread can reach getScheme before this
        // block has filled and stored the whole object.
        PrismColors2 prismColors2 = new PrismColors2();
        // Values such as 4279440921 exceed Integer.MAX_VALUE (2147483647), so each is written as a
        // long literal with the L suffix; without it the literal would not compile.
        prismColors2.setBackgroundDefault(ColorFactory.fromArgb(4279440921L));
        prismColors2.setBackgroundSecondary(ColorFactory.fromArgb(4280098336L));
        // Same literal as backgroundDefault above and surfaceDefault below.
        prismColors2.setBackgroundCanvas(ColorFactory.fromArgb(4279440921L));
        // Same value as tagNeutralSurface.
        prismColors2.setBackgroundNeutralSubtle(ColorFactory.fromArgb(4280427301L));
        prismColors2.setBackgroundNeutralMedium(ColorFactory.fromArgb(4280953645L));
        // Same value as borderNeutralSubtle.
        prismColors2.setBackgroundNeutralStrong(ColorFactory.fromArgb(4281414197L));
        // Same value as textNeutralMuted.
        prismColors2.setBackgroundNeutralInverse(ColorFactory.fromArgb(4287863716L));
        // Same value as componentNeutral and componentNeutralAlt.
        prismColors2.setBackgroundNeutralMuted(ColorFactory.fromArgb(4283784034L));
        prismColors2.setBackgroundBlueSubtle(ColorFactory.fromArgb(4279904850L));
        // Several Light backgrounds reuse a text color: blue light equals textBlue and
        // componentBlueLight, and the red, amber, green, orange, purple and teal Light entries
        // equal textRed, textAmber, textGreen, textOrange, textPurple and textTeal.
        prismColors2.setBackgroundBlueLight(ColorFactory.fromArgb(4284063474L));
        // backgroundBlue, backgroundRed, backgroundAmber and backgroundGreen equal borderBlue,
        // borderRed, borderAmber and borderGreen, and backgroundRed also equals textRedDeep; the
        // orange, purple and teal backgrounds match no border.
        prismColors2.setBackgroundBlue(ColorFactory.fromArgb(4279069662L));
        prismColors2.setBackgroundRedSubtle(ColorFactory.fromArgb(4283701018L));
        prismColors2.setBackgroundRedLight(ColorFactory.fromArgb(4294928002L));
        prismColors2.setBackgroundRed(ColorFactory.fromArgb(4292482617L));
        prismColors2.setBackgroundAmberSubtle(ColorFactory.fromArgb(4283247886L));
        prismColors2.setBackgroundAmberLight(ColorFactory.fromArgb(4290936880L));
        prismColors2.setBackgroundAmber(ColorFactory.fromArgb(4289946112L));
        prismColors2.setBackgroundGreenSubtle(ColorFactory.fromArgb(4279382041L));
        prismColors2.setBackgroundGreenLight(ColorFactory.fromArgb(4282953063L));
        prismColors2.setBackgroundGreen(ColorFactory.fromArgb(4280581952L));
        prismColors2.setBackgroundOrangeSubtle(ColorFactory.fromArgb(4284032527L));
        prismColors2.setBackgroundOrangeLight(ColorFactory.fromArgb(4294926095L));
        prismColors2.setBackgroundOrange(ColorFactory.fromArgb(4288494351L));
        prismColors2.setBackgroundPurpleSubtle(ColorFactory.fromArgb(4280686389L));
        prismColors2.setBackgroundPurpleLight(ColorFactory.fromArgb(4289096663L));
        prismColors2.setBackgroundPurple(ColorFactory.fromArgb(4287648706L));
        prismColors2.setBackgroundTealSubtle(ColorFactory.fromArgb(4278199074L));
        prismColors2.setBackgroundTealLight(ColorFactory.fromArgb(4278228369L));
        prismColors2.setBackgroundTeal(ColorFactory.fromArgb(4278221948L));
        prismColors2.setBackgroundSteel(ColorFactory.fromArgb(4280906920L));
        // Every light entry in this overlay and scrim group passes 255, 255, 255 and every dark
        // entry 0, 0, 0; only the fourth number changes, rising from Faint or Soft to Strong (10,
        // 26, 84, 122 for light; 31, 107, 143 for dark).
        prismColors2.setOverlayLightFaint(ColorFactory.fromRgba(255, 255, 255, 10));
        prismColors2.setOverlayLightSoft(ColorFactory.fromRgba(255, 255, 255, 26));
        prismColors2.setOverlayLightMedium(ColorFactory.fromRgba(255, 255, 255, 84));
        prismColors2.setOverlayLightStrong(ColorFactory.fromRgba(255, 255, 255, 122));
        prismColors2.setOverlayDarkSoft(ColorFactory.fromRgba(0, 0, 0, 31));
        prismColors2.setOverlayDarkMedium(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setOverlayDarkStrong(ColorFactory.fromRgba(0, 0, 0, 143));
        // The scrim dark entries repeat overlayDarkSoft, Medium and Strong exactly.
        prismColors2.setScrimDarkSoft(ColorFactory.fromRgba(0, 0, 0, 31));
        prismColors2.setScrimDarkMedium(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setScrimDarkStrong(ColorFactory.fromRgba(0, 0, 0, 143));
        // Scrim light repeats overlayLightSoft, Medium and Strong; overlayLightFaint, with 10, has
        // no scrim counterpart.
        prismColors2.setScrimLightSoft(ColorFactory.fromRgba(255, 255, 255, 26));
        prismColors2.setScrimLightMedium(ColorFactory.fromRgba(255, 255, 255, 84));
        prismColors2.setScrimLightStrong(ColorFactory.fromRgba(255, 255, 255, 122));
        prismColors2.setTextNeutralMuted(ColorFactory.fromArgb(4287863716L));
        // Same value as iconNeutral; textNeutralBright likewise equals iconNeutralBright.
        prismColors2.setTextNeutral(ColorFactory.fromArgb(4292862952L));
        prismColors2.setTextNeutralBright(ColorFactory.fromArgb(4294441466L));
        prismColors2.setTextBlue(ColorFactory.fromArgb(4284063474L));
        prismColors2.setTextBlueMedium(ColorFactory.fromArgb(4285902837L));
        prismColors2.setTextBlueLight(ColorFactory.fromArgb(4289252600L));
        prismColors2.setTextBlueBright(ColorFactory.fromArgb(4294113535L));
        prismColors2.setTextRed(ColorFactory.fromArgb(4294928002L));
        prismColors2.setTextRedDeep(ColorFactory.fromArgb(4292482617L));
        prismColors2.setTextRedMedium(ColorFactory.fromArgb(4294216350L));
        prismColors2.setTextRedLight(ColorFactory.fromArgb(4294355640L));
        prismColors2.setTextRedBright(ColorFactory.fromArgb(4294963957L));
        prismColors2.setTextAmber(ColorFactory.fromArgb(4290936880L));
        prismColors2.setTextAmberLight(ColorFactory.fromArgb(4292984211L));
        prismColors2.setTextAmberBright(ColorFactory.fromArgb(4294965746L));
        prismColors2.setTextAmberDeep(ColorFactory.fromArgb(4287122186L));
        prismColors2.setTextGreen(ColorFactory.fromArgb(4282953063L));
        prismColors2.setTextGreenLight(ColorFactory.fromArgb(4288597677L));
        prismColors2.setTextGreenBright(ColorFactory.fromArgb(4294115318L));
        prismColors2.setTextOrange(ColorFactory.fromArgb(4294926095L));
        prismColors2.setTextOrangeLight(ColorFactory.fromArgb(4294945665L));
        prismColors2.setTextOrangeBright(ColorFactory.fromArgb(4294965234L));
        prismColors2.setTextPurple(ColorFactory.fromArgb(4289096663L));
        // Same value as borderPurpleStrong, and textTealLight below equals borderTealStrong.
        prismColors2.setTextPurpleLight(ColorFactory.fromArgb(4290481376L));
        prismColors2.setTextPurpleBright(ColorFactory.fromArgb(4294439675L));
        prismColors2.setTextTeal(ColorFactory.fromArgb(4278228369L));
        prismColors2.setTextTealLight(ColorFactory.fromArgb(4278235822L));
        prismColors2.setTextTealBright(ColorFactory.fromArgb(4292148475L));
        // Most icon colors appear only here; iconNeutral, iconNeutralBright, iconPurple and
        // iconTeal repeat textNeutral, textNeutralBright, borderPurple and borderTeal.
        prismColors2.setIconNeutralMuted(ColorFactory.fromArgb(4287533460L));
        prismColors2.setIconNeutral(ColorFactory.fromArgb(4292862952L));
        prismColors2.setIconNeutralBright(ColorFactory.fromArgb(4294441466L));
        prismColors2.setIconBlue(ColorFactory.fromArgb(4282093815L));
        prismColors2.setIconRed(ColorFactory.fromArgb(4294911544L));
        prismColors2.setIconYellow(ColorFactory.fromArgb(4294956800L));
        prismColors2.setIconGreen(ColorFactory.fromArgb(4278822457L));
        prismColors2.setIconOrange(ColorFactory.fromArgb(4294923520L));
        prismColors2.setIconPurple(ColorFactory.fromArgb(4286992053L));
        prismColors2.setIconTeal(ColorFactory.fromArgb(4278220147L));
        // Each hue gets Subtle, plain and Strong borders.
        prismColors2.setBorderNeutralSubtle(ColorFactory.fromArgb(4281414197L));
        prismColors2.setBorderNeutral(ColorFactory.fromArgb(4285034361L));
        prismColors2.setBorderNeutralStrong(ColorFactory.fromArgb(4290889422L));
        prismColors2.setBorderBlueSubtle(ColorFactory.fromArgb(4280368247L));
        prismColors2.setBorderBlue(ColorFactory.fromArgb(4279069662L));
        prismColors2.setBorderBlueStrong(ColorFactory.fromArgb(4286231028L));
        prismColors2.setBorderRedSubtle(ColorFactory.fromArgb(4285996323L));
        prismColors2.setBorderRed(ColorFactory.fromArgb(4292482617L));
        prismColors2.setBorderRedStrong(ColorFactory.fromArgb(4294016659L));
        prismColors2.setBorderAmberSubtle(ColorFactory.fromArgb(4284298510L));
        prismColors2.setBorderAmber(ColorFactory.fromArgb(4289946112L));
        prismColors2.setBorderAmberStrong(ColorFactory.fromArgb(4291927905L));
        prismColors2.setBorderGreenSubtle(ColorFactory.fromArgb(4279715875L));
        prismColors2.setBorderGreen(ColorFactory.fromArgb(4280581952L));
        prismColors2.setBorderGreenStrong(ColorFactory.fromArgb(4285838984L));
        prismColors2.setBorderOrangeSubtle(ColorFactory.fromArgb(4285213711L));
        prismColors2.setBorderOrange(ColorFactory.fromArgb(4291775242L));
        prismColors2.setBorderOrangeStrong(ColorFactory.fromArgb(4294935880L));
        prismColors2.setBorderPurpleSubtle(ColorFactory.fromArgb(4281868620L));
        prismColors2.setBorderPurple(ColorFactory.fromArgb(4286992053L));
        prismColors2.setBorderPurpleStrong(ColorFactory.fromArgb(4290481376L));
        prismColors2.setBorderTealSubtle(ColorFactory.fromArgb(4278202672L));
        prismColors2.setBorderTeal(ColorFactory.fromArgb(4278220147L));
        prismColors2.setBorderTealStrong(ColorFactory.fromArgb(4278235822L));
        // Every tag Fill passes 84 as its fourth number and every tag Shade passes 0, 0, 0, 107,
        // the same as overlayDarkMedium; only the neutral tag adds Surface, FillLight,
        // ShadeMedium, ShadeStrong and TextLight, and only neutral, blue and red tags get a
        // Border.
        prismColors2.setTagNeutralFill(ColorFactory.fromRgba(110, 118, 128, 84));
        prismColors2.setTagNeutralShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagNeutralText(ColorFactory.fromArgb(4290165440L));
        prismColors2.setTagNeutralTextDark(ColorFactory.fromArgb(4282270537L));
        prismColors2.setTagNeutralSurface(ColorFactory.fromArgb(4280427301L));
        prismColors2.setTagNeutralBorder(ColorFactory.fromArgb(4284047465L));
        // Same four numbers as overlayLightMedium.
        prismColors2.setTagNeutralFillLight(ColorFactory.fromRgba(255, 255, 255, 84));
        prismColors2.setTagNeutralShadeMedium(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagNeutralShadeStrong(ColorFactory.fromRgba(0, 0, 0, 166));
        prismColors2.setTagNeutralTextLight(ColorFactory.fromArgb(4289573304L));
        // Same first three numbers as componentBlueTranslucent, which differs only in its fourth
        // number, 122 instead of 84.
        prismColors2.setTagBlueFill(ColorFactory.fromRgba(14, 114, 237, 84));
        prismColors2.setTagBlueShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagBlueText(ColorFactory.fromArgb(4286428407L));
        prismColors2.setTagBlueTextDark(ColorFactory.fromArgb(4278730885L));
        prismColors2.setTagBlueBorder(ColorFactory.fromArgb(4281025928L));
        prismColors2.setTagRedFill(ColorFactory.fromRgba(232, 23, 61, 84));
        prismColors2.setTagRedShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagRedText(ColorFactory.fromArgb(4294149272L));
        prismColors2.setTagRedTextDark(ColorFactory.fromArgb(4286778659L));
        prismColors2.setTagRedBorder(ColorFactory.fromArgb(4286199867L));
        prismColors2.setTagAmberFill(ColorFactory.fromRgba(179, 98, 0, 84));
        prismColors2.setTagAmberShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagAmberText(ColorFactory.fromArgb(4294947929L));
        prismColors2.setTagAmberTextDark(ColorFactory.fromArgb(4285283072L));
        prismColors2.setTagGreenFill(ColorFactory.fromRgba(38, 133, 67, 84));
        prismColors2.setTagGreenShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagGreenText(ColorFactory.fromArgb(4286110101L));
        prismColors2.setTagGreenTextDark(ColorFactory.fromArgb(4279651366L));
        prismColors2.setTagOrangeFill(ColorFactory.fromRgba(207, 75, 10, 84));
        prismColors2.setTagOrangeShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagOrangeText(ColorFactory.fromArgb(4294483827L));
        prismColors2.setTagOrangeTextDark(ColorFactory.fromArgb(4286328070L));
        prismColors2.setTagPurpleFill(ColorFactory.fromRgba(144, 83, 194, 84));
        prismColors2.setTagPurpleShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagPurpleText(ColorFactory.fromArgb(4291340769L));
        prismColors2.setTagPurpleTextDark(ColorFactory.fromArgb(4283903099L));
        prismColors2.setTagTealFill(ColorFactory.fromRgba(0, 124, 124, 84));
        prismColors2.setTagTealShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setTagTealText(ColorFactory.fromArgb(4282318847L));
        prismColors2.setTagTealTextDark(ColorFactory.fromArgb(4278209098L));
        // Each Light and Dark pair mirrors the other: from Weak to Max the light fourth number
        // rises (82, 122, 163, 204) while the dark one falls (122, 82, 61, 41).
        prismColors2.setContrastWeakLight(ColorFactory.fromRgba(255, 255, 255, 82));
        prismColors2.setContrastWeakDark(ColorFactory.fromRgba(0, 0, 0, 122));
        prismColors2.setContrastMediumLight(ColorFactory.fromRgba(255, 255, 255, 122));
        prismColors2.setContrastMediumDark(ColorFactory.fromRgba(0, 0, 0, 82));
        prismColors2.setContrastStrongLight(ColorFactory.fromRgba(255, 255, 255, 163));
        prismColors2.setContrastStrongDark(ColorFactory.fromRgba(0, 0, 0, 61));
        prismColors2.setContrastMaxLight(ColorFactory.fromRgba(255, 255, 255, 204));
        prismColors2.setContrastMaxDark(ColorFactory.fromRgba(0, 0, 0, 41));
        // Each Pressed shade keeps 0, 0, 0 and raises its base's fourth number: Weak 61 to 122,
        // Medium 122 to 204, Strong 163 to 245; shadeWeakPressed and shadeMedium therefore match.
        prismColors2.setShadeWeak(ColorFactory.fromRgba(0, 0, 0, 61));
        prismColors2.setShadeWeakPressed(ColorFactory.fromRgba(0, 0, 0, 122));
        prismColors2.setShadeMedium(ColorFactory.fromRgba(0, 0, 0, 122));
        prismColors2.setShadeMediumPressed(ColorFactory.fromRgba(0, 0, 0, 204));
        prismColors2.setShadeStrong(ColorFactory.fromRgba(0, 0, 0, 163));
        prismColors2.setShadeStrongPressed(ColorFactory.fromRgba(0, 0, 0, 245));
        // The inverse entries repeat the Medium, Strong and Max contrast values exactly and have
        // no Weak pair.
        prismColors2.setInverseContrastMediumLight(ColorFactory.fromRgba(255, 255, 255, 122));
        prismColors2.setInverseContrastMediumDark(ColorFactory.fromRgba(0, 0, 0, 82));
        prismColors2.setInverseContrastStrongLight(ColorFactory.fromRgba(255, 255, 255, 163));
        prismColors2.setInverseContrastStrongDark(ColorFactory.fromRgba(0, 0, 0, 61));
        prismColors2.setInverseContrastMaxLight(ColorFactory.fromRgba(255, 255, 255, 204));
        prismColors2.setInverseContrastMaxDark(ColorFactory.fromRgba(0, 0, 0, 41));
        // surfaceDefault equals backgroundDefault and surfaceRaised equals backgroundSecondary.
        prismColors2.setSurfaceDefault(ColorFactory.fromArgb(4279440921L));
        prismColors2.setSurfaceRaised(ColorFactory.fromArgb(4280098336L));
        // Same value as componentWhite.
        prismColors2.setSurfaceInverse(ColorFactory.fromArgb(4294967295L));
        // Fourth numbers fall from Strong to Soft (133, 122, 20); shadowMedium matches
        // shadeMedium.
        prismColors2.setShadowStrong(ColorFactory.fromRgba(0, 0, 0, 133));
        prismColors2.setShadowMedium(ColorFactory.fromRgba(0, 0, 0, 122));
        prismColors2.setShadowSoft(ColorFactory.fromRgba(0, 0, 0, 20));
        prismColors2.setComponentNeutral(ColorFactory.fromArgb(4283784034L));
        prismColors2.setComponentOlive(ColorFactory.fromArgb(4286078987L));
        prismColors2.setComponentNavy(ColorFactory.fromArgb(4279514500L));
        prismColors2.setComponentDarkTeal(ColorFactory.fromArgb(4279326298L));
        prismColors2.setComponentMaroon(ColorFactory.fromArgb(4286847279L));
        prismColors2.setComponentBlack(ColorFactory.fromArgb(4279045389L));
        prismColors2.setComponentNeutralAlt(ColorFactory.fromArgb(4283784034L));
        prismColors2.setComponentSlate(ColorFactory.fromArgb(4280889143L));
        prismColors2.setComponentCharcoal(ColorFactory.fromArgb(4281216558L));
        prismColors2.setComponentBronze(ColorFactory.fromArgb(4282529830L));
        prismColors2.setComponentMoss(ColorFactory.fromArgb(4281021995L));
        prismColors2.setComponentIndigo(ColorFactory.fromArgb(4279969609L));
        prismColors2.setComponentBlueTranslucent(ColorFactory.fromRgba(14, 114, 237, 122));
        // Same four numbers as every tag Shade and overlayDarkMedium.
        prismColors2.setComponentShade(ColorFactory.fromRgba(0, 0, 0, 107));
        prismColors2.setComponentBlueLight(ColorFactory.fromArgb(4284063474L));
        prismColors2.setComponentWhite(ColorFactory.fromArgb(4294967295L));
        prismColors2.setComponentSurfaceTranslucent(ColorFactory.fromRgba(49, 50, 53, 230));
        // The only assignment to scheme; the field is final, so it keeps pointing at this one
        // object.
        scheme = prismColors2;
    }

    /**
     * Private, so INSTANCE is the only ColorPalette; it holds no state of its own.
     */
    private ColorPalette() {
    }

    /**
     * Returns the stored reference rather than a new object, so every call on any path yields the
     * same PrismColors2.
     */
    public final PrismColors2 getScheme() {
        return scheme;
    }
}
