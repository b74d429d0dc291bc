package us.zoom.meeting.toolbar.controller.intent

/**
 * A request sent to the meeting screen's toolbar controller (through ToolbarControllerHelper.sendIntent): the
 * toolbar observes these and shows, hides or updates itself.
 */
interface IToolbarControllerIntent
