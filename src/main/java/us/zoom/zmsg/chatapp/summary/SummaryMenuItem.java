/*
 * Menu item whose default action null-checks the host fragment, then passes getAction() to the
 * default handler of SummaryMenuActions.
 */
package us.zoom.zmsg.chatapp.summary;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.model.ActionItem;

public abstract interface SummaryMenuItem extends ActionItem {

  public abstract String getAction();

  @Override
  public default void performAction(Fragment host) {
      host.getClass();
      SummaryMenuActions.INSTANCE.getDefaultHandler().accept(getAction());
   }

}
