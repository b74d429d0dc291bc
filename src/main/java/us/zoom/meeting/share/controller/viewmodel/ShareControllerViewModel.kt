package us.zoom.meeting.share.controller.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The activity's share controller: one per activity, handed out by ShareControllerHelper both as the
 * service and as the communicator.
 */
class ShareControllerViewModel : ViewModel(), ShareControllerService, ShareControllerCommunicator
