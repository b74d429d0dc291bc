/*
 * Turns clicks on add-on parts of a message into either a browser link or a pick-list of add-on
 * actions. handleItemAction sends label clicks to openAddonLink and both add-on action kinds to
 * showAddonMenu. showAddonMenu builds a CommonAlertDialog on the host activity, with one
 * AddonMenuItem row per action node. When a row is tapped, the session id captured at build time
 * and the row's action key go to the subclass through onAddonSelected. Subclasses supply only that
 * callback; the dialog and link handling stay here.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.AddonActionData;
import us.zoom.zmsg.view.mm.MMAddonMessage;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * 处理附加功能（Addon）动作的 Handler <p>
 * 使用方式：继承该类，实现 [onAddonSelected] </p>
 */
public abstract class AddonActionHandler extends MMFragmentModule implements MessageActionProvider<AddonActionData> {
  /**
   * A new list is built on every call, naming the three actions this handler claims: the "more"
   * action, the label click and the plain add-on action.
   */
  @Override
  public List<MessageItemAction> getSupportedActions() {
    List<MessageItemAction> list = new ArrayList<>();
    list.add(MessageItemAction.MessageItemOnAddOnActionMore);
    list.add(MessageItemAction.MessageItemClickAddonLabel);
    list.add(MessageItemAction.MessageItemOnAddOnAction);
    return list;
  }

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager, @NonNull AbsMessageView.OnMessageActionListener viewHolder,
                              @NonNull MessageItemAction action, @NonNull AddonActionData data) {
    // The "more" action and the plain add-on action open the same menu and differ only in which
    // node list of the data fills it. Every path returns false.
    if (action == MessageItemAction.MessageItemOnAddOnActionMore) {
      showAddonMenu(data.getSessionId(), data.getMoreActionNodes());
    } else if (action == MessageItemAction.MessageItemClickAddonLabel) {
      openAddonLink(data.getLabel());
    } else if (action == MessageItemAction.MessageItemOnAddOnAction) {
      showAddonMenu(data.getSessionId(), data.getActionNodes());
    }
    return false;
  }

  private void openAddonLink(@Nullable MMAddonMessage.Label label) {
    // A null label or an empty URL does nothing. Any exception from parsing the URL or starting
    // the activity is swallowed, so a bad link leaves the chat as it was.
    if (label != null && !StringUtils.isEmptyOrNull(label.getUrl())) {
      try {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(label.getUrl()) );
        ActivityUtils.startActivity(getHostActivity(), intent);
      } catch (Exception e) {
      }

    }
  }

  private void showAddonMenu(String sessionId, List<MMAddonMessage.Node> addonNodes) {
    // The menu needs a host activity and at least one node; a null or empty list shows nothing.
    if (getHostActivity() != null && addonNodes != null && addonNodes.size() != 0) {
      // The nodes are copied first, so removing the first entry below never changes the caller's
      // list.
      List<MMAddonMessage.Node> addonNodes2 = new ArrayList();
      addonNodes2.addAll(addonNodes);
      // The first node never becomes a row. Example: nodes [A, B, C] give a menu of B and C; a
      // one-node list gives a dialog with no rows.
      addonNodes2.remove(0);
      final ListAdapter2<AddonMenuItem> adapter = new ListAdapter2<>(getHostActivity());
      Iterator<MMAddonMessage.Node> iterator = addonNodes2.iterator();

      while (iterator.hasNext()) {
        MMAddonMessage.Node node = iterator.next();
        // Only ActionNode entries become rows, and other node types are skipped. Each row shows
        // the node's value and keeps its key for the callback.
        if (node instanceof MMAddonMessage.ActionNode) {
          MMAddonMessage.ActionNode actionNode = (MMAddonMessage.ActionNode) node;
          adapter.addItem(new AddonMenuItem(actionNode.getKey(), actionNode.getValue()));
        }
      }

      CommonAlertDialog dialog = (new CommonAlertDialog.Builder(this.getHostActivity())).setAdapter(adapter, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialogInterface, int which) {
          // The index that was clicked is looked up in the adapter, and only a non-null item
          // triggers onAddonSelected. The dialog is dismissed either way.
          AddonActionHandler.AddonMenuItem item = (AddonActionHandler.AddonMenuItem) adapter.getItem(which);
          if (item != null) {
            onAddonSelected(sessionId, item.getActionKey());
          }

          dialogInterface.dismiss();
        }
      })).create();
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
    }
  }

  /**
   * A list row that holds the add-on action key beside the text it displays. The text goes to
   * BaseListItem as its second argument; the key and the optional value stay in this class.
   */
  private static class AddonMenuItem extends BaseListItem {
    private String actionKey;
    private String actionValue;

    public AddonMenuItem(String actionKey, String value) {
      super(0, value);
      this.setActionKey(actionKey);
    }

    public final String getActionKey() {
      return this.actionKey;
    }

    public final String getActionValue() {
      return this.actionValue;
    }

    public final void setActionKey(String actionKey) {
      this.actionKey = actionKey;
    }

    public final void setActionValue(String actionValue) {
      this.actionValue = actionValue;
    }

    public AddonMenuItem(String actionKey, String label, String actionValue, boolean checked) {
      super(0, label);
      this.setActionKey(actionKey);
      this.setActionValue(actionValue);
      this.setChecked(checked);
    }
  }

  /**
   * Called from the menu's click listener with the session id of the message whose menu was opened
   * and the key of the chosen row.
   */
  public abstract void onAddonSelected(String sessionId, String aid);
}
