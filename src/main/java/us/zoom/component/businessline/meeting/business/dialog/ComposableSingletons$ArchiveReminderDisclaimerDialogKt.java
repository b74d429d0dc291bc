/*
 * Holds one shared composable lambda that wraps ArchiveReminderDisclaimerContent; it is created
 * once as a static field and passed by the dialog as the theme content.
 */
package us.zoom.component.businessline.meeting.business.dialog;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ArchiveReminderDisclaimerDialogKt {
    public static final ComposableSingletons$ArchiveReminderDisclaimerDialogKt INSTANCE = new ComposableSingletons$ArchiveReminderDisclaimerDialogKt();
    public static Function2 lambda$1926040870 = new ComposableLambdaImpl(1926040870, false, ArchiveReminderDisclaimerContent.INSTANCE);

    public final Function2 getLambda$1926040870() {
        return lambda$1926040870;
    }
}
