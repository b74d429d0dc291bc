package us.zoom.zphone.zpsi.ui.mitel;

import us.zoom.uicommon.model.BaseListItem;

/**
 * A row of the Mitel option lists: a labelled list item that can be marked selected.
 */
public class SelectableItem extends BaseListItem {
   public SelectableItem(int action, String label) {
      super(action, label);
   }

   public SelectableItem(int action, String label, boolean selected) {
      super(action, label);
      setSelected(selected);
   }
}
