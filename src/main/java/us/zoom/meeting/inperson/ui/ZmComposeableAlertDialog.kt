@file:JvmName("ZmComposeableAlertDialogKt")

package us.zoom.meeting.inperson.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

/**
 * An alert dialog of the in-person meeting page built from the given title, body and buttons.
 */
@Composable
fun ZmComposeableAlertDialog(
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = title,
        text = text
    )
}

/**
 * Asks to end the recording: "end recording" in the error colour, and cancel.
 */
@Composable
fun ZmEndMeetingAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.zm_meeting_end_recording_893176),
                    color = colorResource(R.color.text_text_error),
                    fontSize = 17.sp
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(R.string.zm_btn_cancel),
                    color = colorResource(R.color.text_text_alternative_primary),
                    fontSize = 17.sp
                )
            }
        }
    )
}

/**
 * Asks to delete the recording: "delete" in the error colour, and cancel.
 */
@Composable
fun ZmDeleteMeetingAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.zm_meeting_voice_recording_delete_dlg_delete_864878),
                    color = colorResource(R.color.text_text_error),
                    fontSize = 17.sp
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = stringResource(R.string.zm_btn_cancel),
                    color = colorResource(R.color.text_text_alternative_primary),
                    fontSize = 17.sp
                )
            }
        }
    )
}
