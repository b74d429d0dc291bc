package us.zoom.zphone.zpbx.ui.sms.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the group member picker's view model; the session it lists is set on it after.
 */
class SMSGroupMemberViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(SMSGroupMemberViewModel::class.java)) { "unknown view model $modelClass" }
        return SMSGroupMemberViewModel() as T
    }
}
