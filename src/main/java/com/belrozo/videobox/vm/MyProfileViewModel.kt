/*
 * Copies a link for a one-to-one chat to the clipboard and reports the result through LiveData.
 * The copy method first checks that the messenger has a deep link manager and that chat is not
 * disabled. It then registers a one-shot listener on the shared deep link UI callback hub and asks
 * the manager to make the link. When the callback arrives, the listener writes the link to the
 * clipboard. Listeners still waiting are kept in a list so that onCleared can detach them from the
 * hub.
 */
package com.belrozo.videobox.vm

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.viewmodel.CustomStatusViewModel
import kotlinx.coroutines.launch
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

class MyProfileViewModel(
    application: Application,
    messengerInst: MessengerInstance
) : CustomStatusViewModel(application, messengerInst) {
    val loadingState: LiveDataCompat<Boolean> = LiveDataCompat()
    val linkCopiedEvent: LiveDataCompat<Unit> = LiveDataCompat()
    /**
     * Holds each listener from the moment it is registered until its callback runs or the view
     * model is cleared. onCleared uses this list to detach listeners whose callback never came.
     */
    private val pendingLinkListeners = mutableListOf<DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener>()

    fun copyMyDirectChatLinkToClipboard(context: Context) = viewModelScope.launch {
        val deepLinkManager =
            MessengerModule.getInstance().zoomMessenger
                ?.deepLinkManager ?: return@launch Unit.also {
                loadingState.postValue(false)
            }

        if (MessengerModule.getInstance().isIMDisabled) {
            return@launch Unit.also { loadingState.postValue(false) }
        }

        // The listener can run after this call returns, so it keeps the application context rather
        // than the context that was passed in.
        val appContext = context.applicationContext
        DeepLinkV2ManagerUI.getInstance().addListener(object: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onMake1to1LinkCallback(link: String?, resultCode: Int) {
                link?.let {
                    val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(it, it)
                    clipboard.setPrimaryClip(clip)

                    linkCopiedEvent.postValue(Unit)
                }
                // This runs even when link is null, so each listener handles only the first
                // callback the hub delivers after it was registered.
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                pendingLinkListeners.remove(this)
            }
        }.also { pendingLinkListeners.add(it) })
        deepLinkManager.make1to1Link()
    }

    override fun onCleared() {
        super.onCleared()
        pendingLinkListeners.forEach { DeepLinkV2ManagerUI.getInstance().removeListener(it) }
        pendingLinkListeners.clear()
    }
}
