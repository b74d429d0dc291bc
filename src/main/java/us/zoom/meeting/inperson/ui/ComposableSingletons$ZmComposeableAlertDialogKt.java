/*
 * Keeps eleven composable lambda wrappers in public static fields and exposes each one through a
 * getter on the shared INSTANCE. Three of the wrappers read others during composition:
 * nameTextField reads defaultNameText, cancelButton reads cancelLabel, and okButton reads okLabel,
 * each through INSTANCE's getter.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

/**
 * Holds one ComposableLambdaImpl wrapper per lambda singleton. The fields are public and non-final, so each getter
 * returns whatever is currently assigned, which may not be the initial wrapper.
 */
public final class ComposableSingletons$ZmComposeableAlertDialogKt {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt();

    /**
     * Each wrapper is built as ComposableLambdaImpl(key, false, block). The int is the group key,
     * and each field has a distinct key. False marks the lambda as untracked.
     */
    public static Function2 titleText = new ComposableLambdaImpl(1797596260, false, ComposableSingletons$ZmComposeableAlertDialogKt$1.INSTANCE);

    /**
     * The $5 body reads this field through its getter rather than capturing it, so a new value
     * here reaches nameTextField.
     */
    public static Function2 defaultNameText = new ComposableLambdaImpl(1762903849, false, ComposableSingletons$ZmComposeableAlertDialogKt$4.INSTANCE);

    public static Function2 nameTextField = new ComposableLambdaImpl(-1417828989, false, ComposableSingletons$ZmComposeableAlertDialogKt$5.INSTANCE);

    /**
     * Typed Function3 because the block it wraps, $6, also takes a vv4 scope. The $7 body passes
     * it to o98.b.
     */
    public static Function3 cancelLabel = new ComposableLambdaImpl(-745930811, false, ComposableSingletons$ZmComposeableAlertDialogKt$6.INSTANCE);

    public static Function2 cancelButton = new ComposableLambdaImpl(-338286942, false, ComposableSingletons$ZmComposeableAlertDialogKt$7.INSTANCE);

    /**
     * Same shape as cancelLabel. The $9 body reads it through getOkLabel.
     */
    public static Function3 okLabel = new ComposableLambdaImpl(333611236, false, ComposableSingletons$ZmComposeableAlertDialogKt$8.INSTANCE);

    public static Function2 okButton = new ComposableLambdaImpl(741255105, false, ComposableSingletons$ZmComposeableAlertDialogKt$9.INSTANCE);

    public static Function3 endRecordingText = new ComposableLambdaImpl(1634856264, false, ComposableSingletons$ZmComposeableAlertDialogKt$10.INSTANCE);

    public static Function3 endRecordingCancelText = new ComposableLambdaImpl(669846655, false, ComposableSingletons$ZmComposeableAlertDialogKt$11.INSTANCE);

    /**
     * $2 and $3 follow the same pattern as $10 and $11: the same skip test and z30.e(17), but
     * different strings.
     */
    public static Function3 deleteText = new ComposableLambdaImpl(-1388288541, false, ComposableSingletons$ZmComposeableAlertDialogKt$2.INSTANCE);

    public static Function3 deleteCancelText = new ComposableLambdaImpl(-509996596, false, ComposableSingletons$ZmComposeableAlertDialogKt$3.INSTANCE);

    public final Function2 getTitleText() {
        return titleText;
    }

    public final Function3 getDeleteText() {
        return deleteText;
    }

    public final Function3 getDeleteCancelText() {
        return deleteCancelText;
    }

    public final Function2 getDefaultNameText() {
        return defaultNameText;
    }

    public final Function2 getNameTextField() {
        return nameTextField;
    }

    public final Function3 getCancelLabel() {
        return cancelLabel;
    }

    public final Function2 getCancelButton() {
        return cancelButton;
    }

    public final Function3 getOkLabel() {
        return okLabel;
    }

    public final Function2 getOkButton() {
        return okButton;
    }

    public final Function3 getEndRecordingText() {
        return endRecordingText;
    }

    public final Function3 getEndRecordingCancelText() {
        return endRecordingCancelText;
    }
}
