/*
 * Renders two Prism-themed button composables, an icon toggle button and a click button, plus a
 * preview for each that wraps a stored lambda in ZMPrismTheme with the Style2.Default style. Each
 * button first builds dirty flags from its changed and defaults masks. It then fills in any
 * defaulted argument, some of them from the current Prism colors, and skips drawing when every
 * flag field passes the skip test. Otherwise it joins a string resource and optional extra text
 * into one accessibility label, chains size, semantics and click modifiers, and shows the icon at
 * half the button size. Each function ends by storing a restart lambda that calls the same
 * function again with its resolved arguments and original masks.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.BiasAlignment;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.cl0;
import androidx.compose.material3.IconKt;
import unnamed.SizeModifierKt;
import unnamed.BoxKt;
import unnamed.gx7;
import unnamed.hk7;
import androidx.compose.runtime.ComposerImpl;
import unnamed.RecomposeScope;
import unnamed.MeasurePolicy;
import unnamed.Alignment;
import unnamed.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;
import unnamed.ButtonShapes;
import unnamed.Shape;
import unnamed.mb8;
import unnamed.ComposeContent;
import unnamed.StringResourcesKt;
import unnamed.SemanticsModifierKt;
import unnamed.ModifierCompanion;
import unnamed.RectangleShapeKt;
import unnamed.ThemedModifierFactory;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.ClipKt;
import unnamed.BuilderUtils;
import unnamed.Role;
import unnamed.ImageVectorResolver;
import unnamed.u88;
import unnamed.BuilderFlagHelper;
import unnamed.ComposeUiNode;
import unnamed.CompositionLocalMap;
import unnamed.BackgroundKt;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AlphaKt;
import unnamed.OverridableQuad;
import unnamed.zo7;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.theme.PrismThemeStyle;

/**
 * Holds only static composable functions with no fields, so no state is shared between calls and
 * each result depends only on the arguments and the composer.
 */
public final class BaseButtonKt {
    /**
     * IconToggleButton通用实现，使用PrismTheme。
     *
     * @param icon             按钮图标
     * @param textId           用于生成无障碍文字
     * @param size             按钮尺寸
     * @param enabled          是否可用
     * @param backgroundColor  背景色
     * @param tintColor        图标颜色
     * @param checked          是否选中
     */
    public static final void zmIconToggleButton(Modifier modifier, ImageVector icon, int textId, float size, boolean enabled, long backgroundColor, long tintColor, Shape shape, boolean checked, Function1 onCheckedChange, Function0 onClick, String text, Composer composer, int changed, int changed1, int defaults) {
        // getClass on icon and onCheckedChange throws NullPointerException for a null value before
        // any composer work starts, even when the defaults mask marks that argument as defaulted.
        icon.getClass();
        onCheckedChange.getClass();
        // The cast means any Composer that is not a ComposerImpl fails here with
        // ClassCastException.
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Z(2131464475);
        // Each bit of defaults marks one argument as defaulted, in parameter order from bit 0 for
        // modifier up to bit 11 for text; for example defaults 1032 (1024 + 8) leaves onClick null
        // and size at 48.
        int modifierDefault = defaults & 1;
        int dirty;
        // Every parameter owns a 3-bit field in dirty, starting at bit 1 and moving up three bits
        // per parameter. A defaulted argument forces its field to binary 11. Otherwise a field the
        // caller left at zero takes the result of a composer check, 4 or 2 at the first field's
        // position, and a nonzero caller field is kept as given.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.f(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.d(textId) ? 256 : 128;
        }
        int sizeDefault = defaults & 8;
        if (sizeDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.c(size) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 16;
        if (enabledDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= startRestartGroup.g(enabled) ? 16384 : 8192;
        }
        // backgroundColor has no forced value: when defaulted it gets 65536, and its field is
        // cleared in the defaults branch below once the theme color has been read.
        if ((changed & 458752) == 0) {
            dirty |= (defaults & 32) == 0 && startRestartGroup.e(backgroundColor) ? 131072 : 65536;
        }
        int tintDefault = defaults & 64;
        if (tintDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= startRestartGroup.e(tintColor) ? 1048576 : 524288;
        }
        // shape follows the same pattern as backgroundColor: 4194304 when defaulted, with the
        // field cleared once ButtonShapes.defaultShape is put in its place.
        if ((changed & 29360128) == 0) {
            dirty |= (defaults & 128) == 0 && startRestartGroup.f(shape) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= startRestartGroup.g(checked) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= startRestartGroup.h(onCheckedChange) ? 536870912 : 268435456;
        }
        // Twelve arguments need more fields than one int holds (ten 3-bit fields above bit 0), so
        // onClick and text are tracked in dirty1 with the same layout, starting again at bit 1.
        int onClickDefault = defaults & 1024;
        int dirty1;
        if (onClickDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (startRestartGroup.h(onClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int textDefault = defaults & 2048;
        if (textDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            dirty1 |= startRestartGroup.f(text) ? 32 : 16;
        }
        Shape shape2;
        Function0 onClick2;
        Modifier modifier2;
        String text2;
        // Skip test: 1533916891 is bit 0 plus binary 101 in each of the ten fields, and 306783378
        // is 010 in each, so bit 0 must be clear and every field must read 1 or 3. At the first
        // field, the values 2 and 6 pass because 2 & 10 = 2 and 6 & 10 = 2, while 4 gives 0 and
        // forces a full draw. dirty1 uses 91 and 18 the same way for its two fields.
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 91) == 18 && startRestartGroup.A()) {
            startRestartGroup.R();
            shape2 = shape;
            onClick2 = onClick;
            modifier2 = modifier;
            text2 = text;
        } else {
            startRestartGroup.T();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // When bit 0 of changed is set and the composer check fails, defaults are not
            // recomputed and the passed values are reused. The backgroundColor and shape fields
            // are still cleared when those arguments are marked as defaulted.
            if ((changed & 1) != 0 && !startRestartGroup.y()) {
                startRestartGroup.R();
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
                modifier2 = modifier;
                dirty = (defaults & 128) != 0 ? dirty & -29360129 : dirty;
                shape2 = shape;
                onClick2 = onClick;
                text2 = text;
            } else {
                // Otherwise each defaulted argument is replaced: modifier by the empty companion,
                // size by 48, enabled by true, and onClick and text by null.
                modifier2 = modifierDefault != 0 ? companion : modifier;
                if (sizeDefault != 0) {
                    size = 48.0f;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 32) != 0) {
                    // The default background comes from the Prism colors read through
                    // LocalZMPrismColors, so it follows the enclosing theme; its field is then
                    // cleared because the value was unknown while the flags were built.
                    backgroundColor = ((PrismColors2) startRestartGroup.j(ZMPrismThemeKt.getLocalZMPrismColors())).getBackgroundColor();
                    dirty &= -458753;
                }
                if (tintDefault != 0) {
                    tintColor = cl0.l;
                }
                if ((defaults & 128) != 0) {
                    shape2 = ButtonShapes.defaultShape;
                    dirty &= -29360129;
                } else {
                    shape2 = shape;
                }
                if (onClickDefault != 0) {
                    onClick2 = null;
                } else {
                    onClick2 = onClick;
                }
                if (textDefault != 0) {
                    text2 = null;
                } else {
                    text2 = text;
                }
            }
            startRestartGroup.q();
            // The label starts with the string for textId and gets ", " plus text appended only
            // when text is non-null; a resource reading "Camera" with text "off" gives "Camera,
            // off".
            StringBuilder sb = BuilderFlagHelper.createStringBuilder(StringResourcesKt.stringResource(startRestartGroup, textId));
            if (text2 != null) {
                sb.append(", ".concat(text2));
            }
            // Sets the accumulated accessibility text as content description
            final class ContentDescriptionSetter extends Lambda implements Function1 {
                final StringBuilder accTextBuilder;

                public ContentDescriptionSetter(StringBuilder accTextBuilder) {
                    super(1);
                    this.accTextBuilder = accTextBuilder;
                }

                /**
                 * The builder is read with toString when this runs, not when the setter is
                 * created, so the label is whatever the builder holds at that moment.
                 */
                public final void invoke(SemanticsPropertyReceiver receiver) {
                    receiver.getClass();
                    SemanticsPropertiesKt.c(receiver, accTextBuilder.toString());
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SemanticsPropertyReceiver) o);
                    return Unit.INSTANCE;
                }
            }
            // Modifier order: size first, then a clip to shape2, then the background drawn with a
            // rectangle shape after that clip, then the semantics block that sets the label.
            Modifier semantics = SemanticsModifierKt.b(BackgroundKt.b(ClipKt.b(SizeModifierKt.h(modifier2, size), shape2), backgroundColor, RectangleShapeKt.a), true, new ContentDescriptionSetter(sb));
            Role role = new Role(2);
            // Toggle behaviour comes from a ThemedModifierFactory holding checked, enabled, the
            // role and onCheckedChange. This function never changes checked itself, so a new state
            // only arrives through the checked argument on a later call.
            Modifier toggleable = mb8.b(semantics, new ThemedModifierFactory(checked, enabled, role, onCheckedChange));
            Modifier clickable;
            // A click modifier is added only when onClick2 is non-null. When onClick2 is null, or
            // hk7.c yields null, the empty companion takes its place so the chain below stays
            // valid.
            if (onClick2 == null || (clickable = hk7.c(7, companion, onClick2, false)) == null) {
                clickable = companion;
            }
            // The click modifier is chained after the toggle modifier, so a non-null onClick adds
            // to the toggle handling rather than replacing it.
            Modifier then = toggleable.d(clickable);
            // The remaining steps build one layout node by hand: a box measure policy centred with
            // Alignment.K, the current composition locals, the materialized modifier chain, and
            // the icon as its only child.
            BiasAlignment center = Alignment.K;
            startRestartGroup.Y(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.e(center, startRestartGroup, 6);
            startRestartGroup.Y(-1323940314);
            // compoundKeyHash comes from the composer's T value through Long.hashCode, which folds
            // its 64 bits into an int.
            int compoundKeyHash = Long.hashCode(startRestartGroup.T);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.l();
            ComposeUi.Companion.getClass();
            ComposeUiFactory constructor = ComposeUiNode.b;
            ComposableLambda modifierMaterializerOf = gx7.b(then);
            startRestartGroup.b0();
            // Branches on the composer flag S: when it is set a new node is made from
            // ComposeUiNode.b, and otherwise k0 is called instead.
            if (startRestartGroup.S) {
                startRestartGroup.k(constructor);
            } else {
                startRestartGroup.k0();
            }
            hk7.h(startRestartGroup, rememberBoxMeasurePolicy, ComposeUiNode.f);
            hk7.h(startRestartGroup, currentCompositionLocalMap, ComposeUiNode.e);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.g;
            // The key hash is applied when S is set or when the value from L() differs from
            // compoundKeyHash, so an unchanged hash is not applied again.
            if (startRestartGroup.S || !Intrinsics.areEqual(startRestartGroup.L(), compoundKeyHash)) {
                BuilderUtils.applyCompositeKeyHash(compoundKeyHash, startRestartGroup, compoundKeyHash, setCompositeKeyHash);
            }
            modifierMaterializerOf.invoke(new ComposeContent(startRestartGroup), startRestartGroup, Integer.valueOf(0));
            startRestartGroup.Y(2058660585);
            // The icon is half the button size, so the default 48 gives 24. The flags move icon's
            // field (bits 4 to 6) down 3 into the first slot and tint's field (bits 19 to 21) down
            // 9 into the fourth slot (bits 10 to 12). 48 sets the second slot, the null
            // description, to binary 11.
            IconKt.b(icon, null, SizeModifierKt.h(companion, size / 2.0f), tintColor, startRestartGroup, ((dirty >> 3) & 14) | 48 | ((dirty >> 9) & 7168), 0);
            BuilderFlagHelper.endNode(startRestartGroup, false, true, false, false);
        }
        // Reached on both the skip path and the full path, so a restart lambda is stored whenever
        // r() returns a scope.
        RecomposeScope endRestartGroup = startRestartGroup.r();
        if (endRestartGroup != null) {
            // Captures the resolved arguments (modifier2, shape2, onClick2, text2) together with
            // the original changed and defaults masks, so a restart replays the call with the
            // values used this time.
            final class ZmIconToggleButtonRestart extends Lambda implements Function2 {
                final Modifier modifier;
                final ImageVector icon;
                final int textId;
                final float size;
                final boolean enabled;
                final long backgroundColor;
                final long tintColor;
                final Shape shape;
                final boolean checked;
                final Function1 onCheckedChange;
                final Function0 onClick;
                final String text;
                final int changed;
                final int changed1;
                final int defaults;

                public ZmIconToggleButtonRestart(Modifier modifier, ImageVector icon, int textId, float size, boolean enabled,
                        long backgroundColor, long tintColor, Shape shape, boolean checked, Function1 onCheckedChange,
                        Function0 onClick, String text, int changed, int changed1, int defaults) {
                    super(2);
                    this.modifier = modifier;
                    this.icon = icon;
                    this.textId = textId;
                    this.size = size;
                    this.enabled = enabled;
                    this.backgroundColor = backgroundColor;
                    this.tintColor = tintColor;
                    this.shape = shape;
                    this.checked = checked;
                    this.onCheckedChange = onCheckedChange;
                    this.onClick = onClick;
                    this.text = text;
                    this.changed = changed;
                    this.changed1 = changed1;
                    this.defaults = defaults;
                }

                /**
                 * ORs bit 0 into the stored changed mask before passing it through u88.b; changed1
                 * goes through u88.b without that bit, and force is not used.
                 */
                public final void invoke(Composer composer, int force) {
                    BaseButtonKt.zmIconToggleButton(modifier, icon, textId, size, enabled, backgroundColor, tintColor, shape, checked,
                            onCheckedChange, onClick, text, composer, u88.b(changed | 1), u88.b(changed1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // backgroundColor and tintColor hold their resolved values here, but defaults keeps
            // its original bits, so a full re-run on the defaults branch replaces them again from
            // the theme.
            endRestartGroup.d = new ZmIconToggleButtonRestart(modifier2, icon, textId, size, enabled, backgroundColor, tintColor, shape2, checked,
                    onCheckedChange, onClick2, text2, changed, changed1, defaults);
        }
    }

    public static final void previewZmToggleButton(Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Z(-1370453909);
        // Skips the preview only when changed is 0 and the composer check A() passes.
        if (changed == 0 && startRestartGroup.A()) {
            startRestartGroup.R();
        } else {
            // 54 sets the first two 3-bit fields of the changed mask, for the style and the
            // content lambda, to binary 11, and defaults 0 marks no argument as defaulted.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Style2.Default, ComposableSingletons$BaseButtonKt.INSTANCE.getLambda0$compose_common_ui_release(), startRestartGroup, 54, 0);
        }
        RecomposeScope endRestartGroup = startRestartGroup.r();
        if (endRestartGroup != null) {
            final class PreviewZmToggleButtonRestart extends Lambda implements Function2 {
                final int changed;

                public PreviewZmToggleButtonRestart(int changed) {
                    super(2);
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int force) {
                    // Re-enters the preview with bit 0 added to changed, in the same way as the
                    // button restart lambdas.
                    BaseButtonKt.previewZmToggleButton(composer, u88.b(changed | 1));
                }
            }
            endRestartGroup.d = new PreviewZmToggleButtonRestart(changed);
        }
    }

    /**
     * Draws a click button through zo7.c and loads its icon from iconId inside the content lambda;
     * its defaults bits run in parameter order from modifier at bit 0 to text at bit 8.
     */
    public static final void circleButton(Modifier modifier, float size, int iconId, int textId, long backgroundColor, long tintColor, boolean enabled, Function0 onClick, String text, Composer composer, int changed, int defaults) {
        // onClick is required: getClass throws for null, and although defaults bit 128 can mark it
        // as defaulted, no branch ever assigns it a default.
        onClick.getClass();
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Z(-39661080);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int sizeDefault = defaults & 2;
        if (sizeDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.c(size) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.d(iconId) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.d(textId) ? 2048 : 1024;
        }
        // backgroundColor and tintColor take 8192 and 65536 when defaulted, and both fields are
        // cleared after their theme colors are read below.
        if ((57344 & changed) == 0) {
            int flag;
            if ((defaults & 16) == 0 && startRestartGroup.e(backgroundColor)) {
                flag = 16384;
            } else {
                flag = 8192;
            }
            dirty |= flag;
        }
        if ((458752 & changed) == 0) {
            int flag;
            if ((defaults & 32) == 0 && startRestartGroup.e(tintColor)) {
                flag = 131072;
            } else {
                flag = 65536;
            }
            dirty |= flag;
        }
        int enabledDefault = defaults & 64;
        if (enabledDefault != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= startRestartGroup.g(enabled) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= startRestartGroup.h(onClick) ? 8388608 : 4194304;
        }
        int textDefault = defaults & 256;
        if (textDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= startRestartGroup.f(text) ? 67108864 : 33554432;
        }
        Modifier modifier2;
        String text2;
        // Same skip test as the toggle button over nine fields: 191739611 is bit 0 plus binary 101
        // in each field and 38347922 is 010 in each, so bit 0 must be clear and every field must
        // read 1 or 3.
        if ((dirty & 191739611) == 38347922 && startRestartGroup.A()) {
            startRestartGroup.R();
            modifier2 = modifier;
            text2 = text;
        } else {
            startRestartGroup.T();
            // With bit 0 of changed set and the composer check failing, the passed values are kept
            // and only the two color fields are cleared if those colors were defaulted.
            if ((changed & 1) != 0 && !startRestartGroup.y()) {
                startRestartGroup.R();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                modifier2 = modifier;
                text2 = text;
                dirty = (defaults & 32) != 0 ? dirty & -458753 : dirty;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                } else {
                    modifier2 = modifier;
                }
                if (sizeDefault != 0) {
                    // A defaulted size is Float.NaN and reaches SizeModifierKt.h unchanged; the
                    // icon also gets NaN, since NaN / 2 stays NaN.
                    size = Float.NaN;
                }
                if ((defaults & 16) != 0) {
                    backgroundColor = ((PrismColors2) startRestartGroup.j(ZMPrismThemeKt.getLocalZMPrismColors())).getBackgroundColor();
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    // Both default colors come from the same LocalZMPrismColors value: the
                    // background from getBackgroundColor and the tint from getTintColor.
                    tintColor = ((PrismColors2) startRestartGroup.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTintColor();
                    dirty &= -458753;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (textDefault != 0) {
                    text2 = null;
                } else {
                    text2 = text;
                }
            }
            startRestartGroup.q();
            // The label is built as in the toggle button: the string for textId, then ", " and
            // text only when text is non-null.
            StringBuilder sb = BuilderFlagHelper.createStringBuilder(StringResourcesKt.stringResource(startRestartGroup, textId));
            if (text2 != null) {
                sb.append(", ".concat(text2));
            }
            // The background and tint pair fills both halves of the quad, so the two pairs it
            // holds are always equal.
            OverridableQuad colors = new OverridableQuad(backgroundColor, tintColor, backgroundColor, tintColor);
            // Sets the accumulated accessibility text as content description
            final class ContentDescriptionSetter extends Lambda implements Function1 {
                final StringBuilder accTextBuilder;

                public ContentDescriptionSetter(StringBuilder accTextBuilder) {
                    super(1);
                    this.accTextBuilder = accTextBuilder;
                }

                public final void invoke(SemanticsPropertyReceiver receiver) {
                    receiver.getClass();
                    SemanticsPropertiesKt.c(receiver, accTextBuilder.toString());
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SemanticsPropertyReceiver) o);
                    return Unit.INSTANCE;
                }
            }
            // Button content: half-size icon, dimmed when disabled
            final class CircleButtonIcon extends Lambda implements Function2 {
                final float size;
                final boolean enabled;
                final int iconId;

                public CircleButtonIcon(float size, boolean enabled, int iconId) {
                    super(2);
                    this.size = size;
                    this.enabled = enabled;
                    this.iconId = iconId;
                }

                public final void invoke(Composer composer, int changed) {
                    // 11 covers bit 0 and the first field's bits 1 and 3. The early return needs
                    // bit 0 clear, bit 1 set and bit 3 clear, and the composer check A() must
                    // pass; otherwise the icon is drawn.
                    if ((changed & 11) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    // Half of the size captured when the lambda was built, so a button of 40 gets
                    // a 20 icon.
                    float iconSize = size / 2.0f;
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // When disabled, the icon gets its own 0.5 alpha in addition to the 0.5 alpha
                    // that the outer modifier gives the whole button.
                    Modifier iconModifier = SizeModifierKt.h(companion, iconSize).d(AlphaKt.a(companion, enabled ? 1.0f : 0.5f));
                    // The vector is looked up from iconId on each draw. With the bit layout of
                    // this file's own defaults masks, 8 marks the fourth argument, the 0L tint, as
                    // defaulted.
                    IconKt.b(ImageVectorResolver.vectorResource(iconId, composer, 8), null, iconModifier, 0L, composer, 48, 8);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The outer modifier is size, then alpha 0.5 when disabled or 1.0 otherwise, then the
            // label semantics. In the flags, onClick's field (bits 22 to 24) shifts down 21 into
            // the first slot. enabled's field (bits 19 to 21) shifts down 12 into the third slot
            // (bits 7 to 9), matching the argument order onClick, modifier, enabled.
            zo7.c(onClick, SemanticsModifierKt.b(AlphaKt.a(SizeModifierKt.h(modifier2, size), enabled ? 1.0f : 0.5f), true, new ContentDescriptionSetter(sb)), enabled,
                    colors, ComposableLambdaKt.b(startRestartGroup, -1213734037, new CircleButtonIcon(size, enabled, iconId)), startRestartGroup,
                    ((dirty >> 21) & 14) | 196608 | ((dirty >> 12) & 896), 16);
        }
        RecomposeScope endRestartGroup = startRestartGroup.r();
        if (endRestartGroup != null) {
            final class CircleButtonRestart extends Lambda implements Function2 {
                final Modifier modifier;
                final float size;
                final int iconId;
                final int textId;
                final long backgroundColor;
                final long tintColor;
                final boolean enabled;
                final Function0 onClick;
                final String text;
                final int changed;
                final int defaults;

                public CircleButtonRestart(Modifier modifier, float size, int iconId, int textId, long backgroundColor, long tintColor, boolean enabled,
                        Function0 onClick, String text, int changed, int defaults) {
                    super(2);
                    this.modifier = modifier;
                    this.size = size;
                    this.iconId = iconId;
                    this.textId = textId;
                    this.backgroundColor = backgroundColor;
                    this.tintColor = tintColor;
                    this.enabled = enabled;
                    this.onClick = onClick;
                    this.text = text;
                    this.changed = changed;
                    this.defaults = defaults;
                }

                public final void invoke(Composer composer, int force) {
                    BaseButtonKt.circleButton(modifier, size, iconId, textId, backgroundColor, tintColor, enabled, onClick,
                            text, composer, u88.b(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // As in the toggle button, the restart keeps the resolved size and colors alongside
            // the original defaults mask, while onClick is the passed function because it never
            // receives a default.
            endRestartGroup.d = new CircleButtonRestart(modifier2, size, iconId, textId, backgroundColor, tintColor, enabled, onClick, text2, changed, defaults);
        }
    }

    /**
     * Same preview pattern as previewZmToggleButton, using the second stored lambda and its own
     * group key.
     */
    public static final void previewCircleButton(Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Z(921989652);
        if (changed == 0 && startRestartGroup.A()) {
            startRestartGroup.R();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Style2.Default, ComposableSingletons$BaseButtonKt.INSTANCE.getLambda1$compose_common_ui_release(), startRestartGroup, 54, 0);
        }
        RecomposeScope endRestartGroup = startRestartGroup.r();
        if (endRestartGroup != null) {
            final class PreviewCircleButtonRestart extends Lambda implements Function2 {
                final int changed;

                public PreviewCircleButtonRestart(int changed) {
                    super(2);
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int force) {
                    BaseButtonKt.previewCircleButton(composer, u88.b(changed | 1));
                }
            }
            endRestartGroup.d = new PreviewCircleButtonRestart(changed);
        }
    }
}
