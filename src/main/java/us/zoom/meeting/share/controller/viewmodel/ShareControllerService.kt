package us.zoom.meeting.share.controller.viewmodel

/**
 * The meeting screen's share controller as a service (ShareControllerHelper.getShareControllerViewModel).
 * No file calls a member of it.
 */
interface ShareControllerService
