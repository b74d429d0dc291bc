/*
 * Draws a round-free avatar box for a person as a Jetpack Compose function: when an image payload
 * is given it hands that to fb8.a, otherwise it shows up to two uppercase initials on a colored
 * background. Initials and color are both computed from the display name and stored in the
 * composer's slot table, so they are only recomputed when the name changes. The function uses the
 * Compose calling convention of changed/defaults bitmasks, and at the end registers a restart
 * block that re-invokes it with the same arguments when recomposition is requested.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;

import unnamed.bq0;
import unnamed.cl0;
import unnamed.fb8;
import unnamed.fk0;
import unnamed.fs5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.in4;
import unnamed.iu4;
import unnamed.j40;
import unnamed.ki1;
import unnamed.l40;
import unnamed.lk2;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.nw5;
import unnamed.ol0;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qg;
import unnamed.r88;
import unnamed.s45;
import unnamed.s90;
import unnamed.sj5;
import unnamed.tu0;
import unnamed.tx5;
import unnamed.tz1;
import unnamed.u88;
import unnamed.ud4;
import unnamed.vk0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wa8;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import unnamed.xl4;
import kotlin.jvm.internal.Intrinsics;
import unnamed.z30;

public final class BaseAvatarKt {
    /**
     * The defaults bitmask selects which parameters take their defaults: bit 1 modifier, bit 2
     * fontSize, bit 4 data, bit 8 name; dirty accumulates per-parameter change flags from changed
     * or from composer comparisons.
     */
    public static final void BaseAvatar(Modifier modifier, long fontSize, Object data, String name, Composer composer, int changed, int defaults) {
        int dirty;
        long backgroundColor;
        Modifier resolvedModifier;
        Object resolvedData;
        String resolvedName;
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-1446085275);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int fontSizeDefault = defaults & 2;
        if (fontSizeDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.e(fontSize) ? 32 : 16;
        }
        // Data has no comparison branch, so unless it is defaulted its slot in dirty stays
        // whatever changed supplied.
        int dataDefault = defaults & 4;
        if (dataDefault != 0) {
            dirty |= 128;
        }
        int nameDefault = defaults & 8;
        if (nameDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.f(name) ? 2048 : 1024;
        }
        // Skipping is only possible when the data parameter took its default value
        if (dataDefault != 4 || (dirty & 5851) != 1170 || !composerImpl.A()) {
            Modifier modifierCompanion = pm3.p;
            resolvedModifier = modifierDefault != 0 ? modifierCompanion : modifier;
            if (fontSizeDefault != 0) {
                // Default text size when the caller omits fontSize; this resolved value is also
                // what the restart block later captures.
                fontSize = z30.e(16);
            }
            resolvedData = dataDefault != 0 ? null : data;
            resolvedName = nameDefault != 0 ? null : name;
            if (resolvedData != null) {
                composerImpl.Y(770953138);
                // Shifting dirty left by six moves the modifier's flag bits (2 or 4) to 128 or
                // 256, inside the 896 mask passed on for the image call's modifier argument.
                fb8.a(resolvedData, null, resolvedModifier, tu0.a, composerImpl, ((dirty << 6) & 896) | 1572920);
                composerImpl.p(false);
            } else {
                composerImpl.Y(771174788);
                // Null and empty names both collapse to "?", so the initials and color blocks
                // always work on a non-empty string.
                String displayName = resolvedName;
                if (displayName != null) {
                    if (displayName.length() <= 0) {
                        displayName = null;
                    }
                    if (displayName == null) {
                        displayName = "?";
                    }
                } else {
                    displayName = "?";
                }
                // Initials: first character of the first one or two words, upper-cased
                composerImpl.Y(24878574);
                boolean nameChanged = composerImpl.f(displayName);
                Object rememberedValue = composerImpl.L();
                Object emptyMarker = bq0.a;
                if (nameChanged || rememberedValue == emptyMarker) {
                    // Splits on runs of whitespace; a leading or trailing run yields an empty
                    // word, which the later filter drops, e.g. "  ada " gives "", "ada", "".
                    Pattern compile = Pattern.compile("\\s+");
                    compile.getClass();
                    String input = displayName.toString();
                    sj5.I(0);
                    Matcher matcher = compile.matcher(input);
                    Iterable words;
                    if (matcher.find()) {
                        ArrayList arrayList = new ArrayList(10);
                        int start = 0;
                        do {
                            arrayList.add(displayName.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        arrayList.add(displayName.subSequence(start, displayName.length()).toString());
                        words = arrayList;
                    } else {
                        // With no whitespace match the whole name becomes a single-element word
                        // list.
                        words = vk0.j(displayName.toString());
                    }
                    ArrayList arrayList2 = new ArrayList(vk0.f(words, 10));
                    Iterator it = words.iterator();
                    while (it.hasNext()) {
                        String word = (String) it.next();
                        StringBuilder sb = new StringBuilder();
                        int length = word.length();
                        // Keeps only letters and digits, so "Jean-Luc Picard" becomes "JeanLuc"
                        // and "Picard", giving "JP".
                        for (int index = 0; index < length; index++) {
                            char charAt = word.charAt(index);
                            if (Character.isLetterOrDigit(charAt)) {
                                sb.append(charAt);
                            }
                        }
                        arrayList2.add(sb.toString());
                    }
                    // Words that were all punctuation or empty are discarded here; for the
                    // fallback name "?" nothing survives, so the result stays "?".
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (((String) next).length() > 0) {
                            arrayList3.add(next);
                        }
                    }
                    String computedInitials = "?";
                    if (arrayList3.size() != 0) {
                        // One surviving word gives a single letter; two or more use only the first
                        // two words, so "Mary Ann Smith" yields "MA".
                        if (arrayList3.size() == 1) {
                            String upperCase = String.valueOf(sj5.s((CharSequence) arrayList3.get(0))).toUpperCase(Locale.ROOT);
                            upperCase.getClass();
                            computedInitials = upperCase;
                        } else {
                            String upperCase2 = ("" + sj5.s((CharSequence) arrayList3.get(0)) + sj5.s((CharSequence) arrayList3.get(1))).toUpperCase(Locale.ROOT);
                            upperCase2.getClass();
                            computedInitials = upperCase2;
                        }
                    }
                    // Storing the new string in the slot makes later compositions with the same
                    // name take the reuse path instead of splitting again.
                    composerImpl.h0(computedInitials);
                    rememberedValue = computedInitials;
                }
                String initials = (String) rememberedValue;
                composerImpl.p(false);
                // Background color derived deterministically from the name's hash
                composerImpl.Y(24893223);
                boolean nameChanged2 = composerImpl.f(displayName);
                Object rememberedValue2 = composerImpl.L();
                if (nameChanged2 || rememberedValue2 == emptyMarker) {
                    // The generator is seeded from the name's hashCode, so equal names produce the
                    // same three draws and the same color across compositions.
                    xl4 random = r88.f(displayName.hashCode());
                    // Each draw is scaled into its own band; a draw of 0.4 for all three gives hue
                    // 144, saturation 0.7 and lightness 0.38.
                    float hue = random.b() * 360.0f;
                    float saturation = (random.b() * 0.5f) + 0.5f;
                    float lightness = (random.b() * 0.2f) + 0.3f;
                    iu4 colorSpace = ol0.e;
                    // Guards the HSL inputs before conversion; out-of-range values are reported
                    // through lk2.a with the offending triple in the message.
                    if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f) || !(0.0f <= lightness)
                            || !(lightness <= 1.0f)) {
                        lk2.a(fk0.o("HSL (", hue, ", ", saturation, ", ").append(lightness)
                                .append(") must be in range (0..360, 0..1, 0..1)").toString());
                    }
                    backgroundColor = s45.a(wa8.b(0, hue, saturation, lightness), wa8.b(8, hue, saturation, lightness), wa8.b(4, hue, saturation, lightness), 1.0f, colorSpace);
                    // The color is wrapped in cl0 for storage and unwrapped via its a field on the
                    // reuse path below.
                    composerImpl.h0(new cl0(backgroundColor));
                } else {
                    backgroundColor = ((cl0) rememberedValue2).a;
                }
                composerImpl.p(false);
                // Box with the initials centered on the colored background
                Modifier background = resolvedModifier.d(wj7.b(modifierCompanion, backgroundColor, py7.a));
                composerImpl.Y(733328855);
                j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
                composerImpl.Y(-1323940314);
                int compositeKeyHash = Long.hashCode(composerImpl.T);
                w94 localMap = composerImpl.l();
                wp0.F5.getClass();
                wq0 nodeFactory = vp0.b;
                ComposableLambdaImpl content = gx7.b(background);
                composerImpl.b0();
                // The composer's S flag decides between creating a new layout node from the
                // factory and reusing the existing one.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                hk7.h(composerImpl, measurePolicy, vp0.f);
                hk7.h(composerImpl, localMap, vp0.e);
                qg setKeyHash = vp0.g;
                // The key hash is written only on node creation or when the stored value differs,
                // avoiding a redundant write on every recomposition.
                if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), Integer.valueOf(compositeKeyHash))) {
                    s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                }
                ud4.z(0, content, new nc5(composerImpl), composerImpl, 2058660585);
                Modifier textModifier = l40.a.a(modifierCompanion, ki1.K);
                z30.b(fontSize);
                // The line height is 1.2 times the number tx5.c reads from fontSize; shifting
                // dirty by six moves fontSize's flag bits 16 or 32 to 1024 or 2048, inside the
                // 7168 mask for the text call's size argument.
                nw5.b(initials, textModifier, cl0.f, fontSize, tz1.I, 0L, new fs5(5), z30.g(fontSize & 1095216660480L, (float) (((double) tx5.c(fontSize)) * 1.2d)), 2, false, 0, 0, null, composerImpl, ((dirty << 6) & 7168) | 196992, 48, 127440);
                ud4.B(composerImpl, false, true, false, false);
                composerImpl.p(false);
            }
        } else {
            // On the skip path nothing is drawn, and the incoming arguments are kept unchanged for
            // the restart block.
            composerImpl.R();
            resolvedModifier = modifier;
            resolvedData = data;
            resolvedName = name;
        }
        // A null result means no restart scope was recorded, so no block is attached.
        in4 endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            final class RestartBlock extends Lambda implements Function2 {
                final Modifier modifier;
                final long fontSize;
                final Object data;
                final String name;
                final int changed;
                final int defaults;

                RestartBlock(Modifier modifier, long fontSize, Object data, String name, int changed, int defaults) {
                    super(2);
                    this.modifier = modifier;
                    this.fontSize = fontSize;
                    this.data = data;
                    this.name = name;
                    this.changed = changed;
                    this.defaults = defaults;
                }

                public final void invoke(Composer composer, int ignoredChanged) {
                    // Re-entry passes the original changed with bit 1 set through u88.b and the
                    // original defaults, so defaulted parameters are resolved again on each
                    // restart.
                    BaseAvatarKt.BaseAvatar(modifier, fontSize, data, name, composer, u88.b(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composer, Object changedFlags) {
                    invoke((Composer) composer, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures the resolved values, including the defaulted fontSize, together with the
            // caller's original changed and defaults masks.
            endRestartGroup.d = new RestartBlock(resolvedModifier, fontSize, resolvedData, resolvedName, changed, defaults);
        }
    }
}
