package us.zoom.zmsg.eventbus;

/**
 * Posted once the user deleted all drafts and the engine's draft count stopped falling, so that
 * the pages that show drafts reload.
 */
public class DeleteAllDraftsEvent {
}
