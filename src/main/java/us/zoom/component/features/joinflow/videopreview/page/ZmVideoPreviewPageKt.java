/*
 * Renders two parts of the video preview page in Compose: a name text field and a title bar with a
 * close action. It also has two preview entry points that wrap supplied content in ZMPrismTheme.
 * Each composable opens a restart group and merges the caller's flags with the composer's own
 * change checks. It skips its body when nothing changed and the composer allows skipping;
 * otherwise it emits its widget. On exit it registers an update-scope lambda that calls the public
 * entry again with the stored arguments, so restarts come back in through NameTextField,
 * VideoPreviewTitleBar or the preview method itself. Callbacks built in a body are remembered and
 * rebuilt only when the value they capture changes.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeValue;
import unnamed.ComposerImpl;
import unnamed.CompositionLocals;
import unnamed.CompositionMarkers;
import unnamed.KeyboardActionScope;
import unnamed.KeyboardActions;
import unnamed.KeyboardOptions;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.ScopeUpdateScope;
import unnamed.SizeModifierKt;
import unnamed.SoftwareKeyboardController;
import unnamed.SoftwareKeyboardControllerImpl;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.UpdateChangedFlagsKt;

import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.outlined.CloseSmallIcon;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens;
import us.zoom.prism.compose.widgets.textfield.TextFieldState;
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation;
import us.zoom.prism.compose.widgets.textfield.ZMPrismTextFieldKt;
import us.zoom.uinova.compose.CommonElementsKt;
import us.zoom.videomeetings.R$string;

public final class ZmVideoPreviewPageKt {
    /**
     * Shows the field for the name. Its state is Empty or Filled depending on whether str has
     * characters, its clear action reports an empty string through function1, and its keyboard
     * action hides the soft keyboard. In i7, the bits under mask 14 describe str and the bits
     * under mask 112 describe function1; when a group is zero, the method asks the composer
     * instead.
     */
    private static final void NameTextFieldContent(final String str, final Function1 function1, Composer composer, final int i7) {
        int i10;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(331858700);
        // No flag bits were given for str, so the composer compares it with the last value: 4
        // means it differs and 2 means it is equal, OR-ed into the caller's flags.
        if ((i7 & 14) == 0) {
            i10 = (composerImpl.changed(str) ? 4 : 2) | i7;
        } else {
            i10 = i7;
        }
        // The same check for function1, one bit group higher: 32 for a new instance, 16 for the
        // same one.
        if ((i7 & 112) == 0) {
            i10 |= composerImpl.changedInstance(function1) ? 32 : 16;
        }
        // Example: i7 = 0 with both values unchanged gives i10 = 2 | 16 = 18, and 18 & 91 = 18, so
        // the body is skipped if the composer is skipping. With the low bit set, i7 = 1 gives i10
        // = 19 and 19 & 91 = 19, so the body always runs.
        if ((i10 & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Captured by the keyboard action below, which checks it for null before calling hide.
            SoftwareKeyboardController current = (SoftwareKeyboardController) composerImpl.consume(CompositionLocals.localSoftwareKeyboardController);
            // Example: an empty name gives TextFieldState.Empty, and any non-empty name such as
            // "Ann" gives Filled.
            TextFieldState textFieldState = str.length() == 0 ? TextFieldState.Empty.INSTANCE : TextFieldState.Filled.INSTANCE;
            Modifier modifier = PaddingKt.paddingWithDefaults(SizeModifierKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 10.0f, 0.0f, 0.0f, 13);
            KeyboardOptions keyboardOptions = new KeyboardOptions(1, 19);
            composerImpl.startReplaceableGroup(-1262718659);
            // The keyboard action is rebuilt when the controller differs from the last
            // composition, or on first composition when the slot still holds the EMPTY marker.
            // Otherwise the remembered lambda is reused, so KeyboardActions receives the same
            // callback object.
            boolean changed = composerImpl.changed(current);
            Object rememberedValue = composerImpl.rememberedValue();
            ComposeValue empty = CompositionMarkers.EMPTY;
            if (changed || rememberedValue == empty) {
                // Hides the soft keyboard when the IME action fires.
                final class NameTextFieldKeyboardAction extends Lambda implements Function1 {
                    final SoftwareKeyboardController keyboardController;

                    public NameTextFieldKeyboardAction(SoftwareKeyboardController keyboardController) {
                        super(1);
                        this.keyboardController = keyboardController;
                    }

                    /**
                     * The scope argument is ignored; with a null controller the action does
                     * nothing.
                     */
                    public final void invoke(KeyboardActionScope scope) {
                        SoftwareKeyboardController controller = keyboardController;
                        if (controller != null) {
                            ((SoftwareKeyboardControllerImpl) controller).hide();
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        // Bridge for the generic Function1 call: it casts the argument and returns
                        // Unit.
                        invoke((KeyboardActionScope) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new NameTextFieldKeyboardAction(current);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 onKeyboardAction = (Function1) rememberedValue;
            // Closes the replaceable group opened for this remember; each remember block here sits
            // in its own start/end pair.
            composerImpl.end(false);
            KeyboardActions keyboardActions = new KeyboardActions(onKeyboardAction, 62);
            TextFieldDimens.Default dimens = TextFieldDimens.Default.INSTANCE;
            TextFieldVariation.Default variation = TextFieldVariation.Default.INSTANCE;
            composerImpl.startReplaceableGroup(-1262714445);
            // True only when function1's flag bits equal 32, the value set when the composer
            // reported a new instance. A new callback therefore gets a new clear lambda bound to
            // it; any other value keeps the remembered one unless the slot is EMPTY.
            boolean onValueChangeChanged = (i10 & 112) == 32;
            Object rememberedClear = composerImpl.rememberedValue();
            if (onValueChangeChanged || rememberedClear == empty) {
                // Clears the field by reporting an empty value.
                final class NameTextFieldOnClear extends Lambda implements Function0 {
                    final Function1 onValueChange;

                    public NameTextFieldOnClear(Function1 onValueChange) {
                        super(0);
                        this.onValueChange = onValueChange;
                    }

                    public final void clear() {
                        // Sends "" through the caller's callback instead of changing str. The
                        // field empties only once the caller passes the new value back in, and
                        // that same value then switches the state to Empty.
                        onValueChange.invoke("");
                    }

                    @Override
                    public Object invoke() {
                        clear();
                        return Unit.INSTANCE;
                    }
                }
                rememberedClear = new NameTextFieldOnClear(function1);
                composerImpl.updateRememberedValue(rememberedClear);
            }
            Function0 onClear = (Function0) rememberedClear;
            composerImpl.end(false);
            // Shifts the flag bits by three so they line up with ZMTextField's second and third
            // arguments. Example: i10 = 36 (4 | 32) gives i6 = 288; 288 & 0x70 = 32 carries str's
            // changed bit, and 288 & 0x380 = 256 carries function1's.
            int i6 = i10 << 3;
            ZMPrismTextFieldKt.ZMTextField(modifier, str, function1, onClear, null, null, null, dimens, textFieldState, variation, false, null, null, null, null, null, keyboardOptions, keyboardActions, true, 1, 1, null, composerImpl, i6 & 0x70 | 0x30c00006 | i6 & 0x380, 907542528, 6, 2161776);
        }
        // A null scope means nothing needs restarting, so no callback is registered.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Restart callback: it keeps the arguments of this call and re-enters through
        // NameTextField, which delegates straight back to NameTextFieldContent.
        final class NameTextFieldContentUpdate extends Lambda implements Function2 {
            final String name;
            final Function1 onValueChange;
            final int changed;

            public NameTextFieldContentUpdate(String name, Function1 onValueChange, int changed) {
                super(2);
                this.name = name;
                this.onValueChange = onValueChange;
                this.changed = changed;
            }

            public final void invoke(Composer composer, int i) {
                // Sets the low bit on the stored flags before passing them through
                // updateChangedFlags.
                ZmVideoPreviewPageKt.NameTextField(name, onValueChange, composer, UpdateChangedFlagsKt.updateChangedFlags(changed | 1));
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }
        // Stores the caller's original i7, not the merged i10.
        endRestartGroup.updateScope = new NameTextFieldContentUpdate(str, function1, i7);
    }

    /**
     * Preview entry that wraps the content from getEditNameDialogContent in ZMPrismTheme with the
     * field style. It takes no arguments, so its body is skipped only when i is 0 and the composer
     * is skipping; any non-zero flag makes it run.
     */
    public static final void PreviewNameTextField(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-442597414);
        if (i == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Function2 editNameDialogContent = ComposableSingletons$ZmVideoPreviewPageKt.instance.getEditNameDialogContent();
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.FieldStyle.INSTANCE, editNameDialogContent, composerImpl, 54, 0);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Re-enters PreviewNameTextField with the stored flags plus the low bit.
        final class PreviewNameTextFieldUpdate extends Lambda implements Function2 {
            final int changed;

            public PreviewNameTextFieldUpdate(int changed) {
                super(2);
                this.changed = changed;
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                ZmVideoPreviewPageKt.PreviewNameTextField(composer, UpdateChangedFlagsKt.updateChangedFlags(changed | 1));
            }
        }
        endRestartGroup.updateScope = new PreviewNameTextFieldUpdate(i);
    }

    /**
     * Same structure as PreviewNameTextField, but it uses the page style and the content from
     * getPageContent.
     */
    public static final void PreviewVideoPreview(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(100902267);
        if (i == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Function2 pageContent = ComposableSingletons$ZmVideoPreviewPageKt.instance.getPageContent();
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.PageStyle.INSTANCE, pageContent, composerImpl, 54, 0);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        final class PreviewVideoPreviewUpdate extends Lambda implements Function2 {
            final int changed;

            public PreviewVideoPreviewUpdate(int changed) {
                super(2);
                this.changed = changed;
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                ZmVideoPreviewPageKt.PreviewVideoPreview(composer, UpdateChangedFlagsKt.updateChangedFlags(changed | 1));
            }
        }
        endRestartGroup.updateScope = new PreviewVideoPreviewUpdate(i);
    }

    /**
     * Draws the title bar, whose close-small icon runs function0 and whose text comes from the
     * zm_btn_leave_conf string resource. The bits of i under mask 14 describe function0.
     */
    private static final void VideoPreviewTitleBarContent(final Function0 function0, Composer composer, final int i) {
        int i7;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2102794688);
        // With no flags for function0, the composer is asked: 4 for a new instance, 2 for the same
        // one.
        if ((i & 14) == 0) {
            i7 = (composerImpl.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i7 = i;
        }
        // Example: i = 0 with the same callback gives i7 = 2, and 2 & 11 = 2, so the body is
        // skipped if the composer allows it. A new callback gives i7 = 4, and 4 & 11 = 0, so the
        // bar is drawn.
        if ((i7 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // (i7 << 6) & 896 moves function0's bits to the slot of titleBar's third argument,
            // where the callback is passed; for example, i7 = 4 gives 256.
            CommonElementsKt.titleBar(null, 0L, function0, CloseSmallIcon.getCloseSmall(PrismIcons.Outlined.INSTANCE), StringResources.stringResource(composerImpl, R$string.zm_btn_leave_conf), null, false, null, null, null, null, composerImpl, (i7 << 6) & 896, 0, 2019);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Restart callback holding the click callback and flags; it re-enters through
        // VideoPreviewTitleBar.
        final class VideoPreviewTitleBarUpdate extends Lambda implements Function2 {
            final Function0 onClickLeaveMeeting;
            final int changed;

            public VideoPreviewTitleBarUpdate(Function0 onClickLeaveMeeting, int changed) {
                super(2);
                this.onClickLeaveMeeting = onClickLeaveMeeting;
                this.changed = changed;
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                ZmVideoPreviewPageKt.VideoPreviewTitleBar(onClickLeaveMeeting, composer, UpdateChangedFlagsKt.updateChangedFlags(changed | 1));
            }
        }
        endRestartGroup.updateScope = new VideoPreviewTitleBarUpdate(function0, i);
    }

    /**
     * Public entry, also used by the restart scope; it passes the flags through unchanged.
     */
    public static final void NameTextField(final String name, final Function1 onValueChange, Composer composer, int i) {
        NameTextFieldContent(name, onValueChange, composer, i);
    }

    /**
     * Public entry that delegates with the same flags; restarts return here.
     */
    public static final void VideoPreviewTitleBar(final Function0 onClickLeaveMeeting, Composer composer, final int i) {
        VideoPreviewTitleBarContent(onClickLeaveMeeting, composer, i);
    }
}
