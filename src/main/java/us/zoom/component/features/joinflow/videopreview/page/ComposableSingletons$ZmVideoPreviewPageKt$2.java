/*
 * Composable sample of the edit-name dialog. It creates a ResultHolder seeded with a sample name
 * and wraps the content lambda around that holder. It then passes that lambda to ZMAlertDialog
 * together with resource texts, the Standard variant and two no-op callbacks.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposableLambdaKt;
import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ResultHolder;
import unnamed.StringResources;
import kotlin.Unit;

import us.zoom.prism.compose.widgets.dialog.DialogStyle;
import us.zoom.prism.compose.widgets.dialog.ZMPrismDialogKt;
import us.zoom.videomeetings.R$string;

final class ComposableSingletons$ZmVideoPreviewPageKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$2 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$2();

    public ComposableSingletons$ZmVideoPreviewPageKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // A new holder is made on every run of this body, so the value goes back to the sample
        // text on each run.
        ResultHolder displayName = new ResultHolder();
        displayName.value = "displayName";
        ComposableLambda contentLambda = ComposableLambdaKt.b(composer, 41690870, new ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1(displayName));
        DialogStyle.Variant style = DialogStyle.Variant.Standard;
        // Computed once from the seeded value: "displayName" has 11 characters, so enabled is
        // true, and later writes by the text callback do not change this local. A null value would
        // throw NullPointerException here.
        boolean enabled = ((CharSequence) displayName.value).length() > 0;
        String okText = StringResources.c(composer, R$string.zm_btn_ok);
        String cancelText = StringResources.c(composer, R$string.zm_btn_cancel);
        String title = StringResources.c(composer, R$string.zm_video_preview_edit_name_title_874220);
        // The two no-op singletons are the seventh and eighth arguments, the title is the ninth
        // and the content lambda is the eleventh.
        ZMPrismDialogKt.ZMAlertDialog(null, style, okText, cancelText, enabled, false, ComposableSingletons$ZmVideoPreviewPageKt$2$1.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$2$2.INSTANCE, title, null, contentLambda, false, false, composer, 14155824, 6, 6689);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
