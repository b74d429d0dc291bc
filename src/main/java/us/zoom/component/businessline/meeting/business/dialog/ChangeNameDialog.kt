/*
 * Lets the user edit a display name and submits it through the meeting SDK's participant list UI.
 * The text lives in nameState, seeded with dialogParams.oriName; the field writes it through
 * setName and both the field and the dialog read it through getName, so every edit recomposes the
 * field state and the confirm button. OK builds a proto holding the current text, sends it with
 * confirmActionOnUser for dialogParams.nodeKey and closes the dialog; Cancel only closes it. The
 * companion functions just forward button and field events to the instance.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.belrozo.videobox.confapp.ConfAppProtos
import androidx.compose.runtime.mutableStateOf
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Edits a name, starting from dialogParams.oriName, and sends it for the user identified by
 * dialogParams.nodeKey.
 */
class ChangeNameDialog(
    private val pageController: ZmMeetingAlertPageController,
    private val dialogParams: ChangeNameParam
): MeetingDialog {

    companion object {
        private const val TAG = "ChangeNameDialog"

        private fun onConfirmClicked(dialog: ChangeNameDialog){
            dialog.confirmName()
        }

        private fun updateName(dialog: ChangeNameDialog, value: String) {
            dialog.setName(value)
        }

        @Composable
        private fun renderNameField(dialog: ChangeNameDialog) {
            dialog.nameTextField()
        }

        private fun onDismissClicked(dialog: ChangeNameDialog) {
            dialog.dismissDialog()
        }
    }


    /**
     * Compose state, so a write from setName triggers recomposition of every composable that read
     * it through getName.
     */
    private val nameState: MutableState<String> = mutableStateOf(dialogParams.oriName)

     @Composable
     private fun nameTextField() {
         val keyboardController = LocalSoftwareKeyboardController.current
         // Clearing sets the name to empty, which shows the Error state here and disables OK in
         // composeDialog. For typed or pasted input, "Ann\nLee" becomes "AnnLee" and a
         // 60-character string keeps only its first 50 characters.
         ZMTextField(
             value = getName(),
             onValueChange = {
                 // Line breaks are dropped and the length is limited to 50
                 updateName(this, it.replace("\n", "", false).take(50))
             },
             onClickClear = { updateName(this, "") },
             hintStr = stringResource(
                 id = R.string.zm_hint_screen_name
             ),
             modifier = Modifier
                 .fillMaxWidth(1f)
                 .padding(top = 10.dp),
             size = TextFieldDimens.LargeTextFieldDimens,
             state = if (getName().isEmpty()) TextFieldState.Error
             else TextFieldState.Normal,
             variation = TextFieldVariation.Outlined,
             keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
             keyboardActions = KeyboardActions(onDone = {
                 keyboardController?.hide()
             }),
             singleLine = true,
             maxLines = 1,
             minLines = 1
         )
     }

    /**
     * The name that is logged and sent is read from nameState at click time; because OK is
     * disabled while the name is empty, this normally runs with at least one character.
     */
    private fun confirmName() {
        LogHelper.log(TAG,"onConfirm called, name=${getName()}")
        val param = ConfAppProtos.UuiCommonParamProto.newBuilder()
            .setStrParam(getName())
            .build()
        // The result of confirmActionOnUser is not checked. The dialog closes afterwards whether
        // the action succeeds or fails.
        MeetingSdkMgr.INSTANCE.getServiceContainer().universalUi.getPlistUi()
            .confirmActionOnUser(dialogParams.nodeKey, 47,param)

        pageController.dismissDialog(this)
    }

    /**
     * Closes without sending anything; nameState keeps whatever was typed.
     */
    private fun dismissDialog() {
        LogHelper.log(TAG, "onDismiss called")
        pageController.dismissDialog(this)
    }


    @Composable
    override fun composeDialog() {
        // confirmBtnEnabled is checked on each recomposition, so OK is enabled only while the name
        // has at least one character and an emptied field cannot be submitted.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_btn_ok),
            dismissText = stringResource(R.string.zm_btn_cancel),
            confirmBtnEnabled = getName().isNotEmpty(),
            onConfirmBtnClicked = { onConfirmClicked(this) },
            onDismissBtnClicked = { onDismissClicked(this) },
            text = stringResource(id = R.string.zm_msg_change_screen_name_instructions),
            content = {
                renderNameField(this)
            }
        )
    }


    /**
     * No trimming happens, so a name made only of spaces still counts as non-empty and can be
     * confirmed.
     */
    private fun setName(value: String) {
        nameState.value = value
    }

    private fun getName(): String {
        return nameState.value
    }
}
