package us.zoom.zmsg.fragment.composebox;

/**
 * A chat's compose box (its text input with the panels under it), as the panels and action handlers
 * that belong to it hold it. The panels brought in so far ask nothing of it; the others will add what
 * they read (its page, session, messenger).
 */
public abstract class ComposeBox {
}
