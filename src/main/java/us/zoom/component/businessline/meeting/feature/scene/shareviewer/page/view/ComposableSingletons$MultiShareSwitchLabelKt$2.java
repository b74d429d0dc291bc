/*
 * Composable lambda body, held as lambda2 by ComposableSingletons$MultiShareSwitchLabelKt, that
 * shows MultiShareSwitcher with fixed sample data. After Y is called with a constant, it reads a
 * remembered value through L(). Only when that value equals bq0.a does it do the following: build
 * a MultiShareChooserUiState from one sample name and five senders of three SenderName kinds, wrap
 * the state with qb8.c, and store it through h0. Later calls therefore reuse the same MutableState
 * instead of rebuilding the sample. p(false) is called before the switcher is drawn from the
 * state's current value.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import unnamed.bq0;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.vk0;

import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName;

final class ComposableSingletons$MultiShareSwitchLabelKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$MultiShareSwitchLabelKt$2 INSTANCE = new ComposableSingletons$MultiShareSwitchLabelKt$2();

    public ComposableSingletons$MultiShareSwitchLabelKt$2() {
        super(2);
    }

    /**
     * Casts the held value, so anything other than a MultiShareChooserUiState stored in this state
     * would throw ClassCastException.
     */
    private static final MultiShareChooserUiState getUiState(MutableState mutableState) {
        return (MultiShareChooserUiState) mutableState.getValue();
    }

    private static final void setUiState(MutableState mutableState, MultiShareChooserUiState multiShareChooserUiState) {
        mutableState.setValue(multiShareChooserUiState);
    }

    public final void invoke(Composer composer, int i) {
        // Skip when the composer reports nothing to recompose
        if ((i & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-1294227496);
        Object rememberedValue = composerImpl.L();
        if (rememberedValue == bq0.a) {
            SenderName.NormalName normalName = new SenderName.NormalName("Jordan Doe");
            ArrayList senders = vk0.m(new SenderName[]{new SenderName.NormalName("User 1"), new SenderName.DocName("User 2"), new SenderName.WhiteBoardName("User 3"), new SenderName.NormalName("User 4"), new SenderName.NormalName("User 5")});
            Object multiShareChooserUiState = new MultiShareChooserUiState(false, normalName, 5, senders, 1, null, null, null, 224, null);
            rememberedValue = qb8.c(multiShareChooserUiState);
            composerImpl.h0(rememberedValue);
        }
        // The cast depends on the remembered slot holding the MutableState stored above on the
        // first pass.
        MutableState mutableState = (MutableState) rememberedValue;
        composerImpl.p(false);
        MultiShareSwitchLabelKt.MultiShareSwitcher(getUiState(mutableState), composerImpl, 8);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic entry point: unboxes the int argument, delegates, and always returns Unit.INSTANCE.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
