package us.zoom.meeting.share.controller.intent

/**
 * A request to the share controller, carried to it in ShareControllerData.IntentData.
 */
interface ShareIntent
