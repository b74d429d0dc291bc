package us.zoom.meeting.share.controller.viewmodel

/**
 * The meeting screen's share controller as its parts talk to it
 * (ShareControllerHelper.getShareControllerCommunicator). No file calls a member of it.
 */
interface ShareControllerCommunicator
