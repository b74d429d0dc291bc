package com.belrozo.videobox.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * The view model of the user's status pages, on the messaging context whose user they show
 * (the profile's MyProfileViewModel adds the user's own chat link to it).
 */
open class CustomStatusViewModel(
    application: Application,
    protected val messengerInst: MessengerInstance
) : AndroidViewModel(application)
