/*
 * Declares the reaction to a click on a message option view, given the view, the option id and its
 * checked state.
 */
package us.zoom.zmsg.message.handler.itf.opt;

import android.view.View;

import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.FloatingTextActionData;

/**
 * Handles clicks on message option views.
 */
public interface MessageOptionHandler extends MessageActionProvider<FloatingTextActionData> {
   void handleOptionClick(View view, int optionId, boolean checked);
}
