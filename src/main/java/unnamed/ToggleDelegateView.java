package unnamed;

import android.content.Context;

public final class ToggleDelegateView extends NestedMenu {
   /** Applies the mode here and to the parent menu. */
   @Override
   public final void applyMode(boolean enabled) {
      super.applyMode(enabled);
      // The parent is updated after this menu, so both end in the same mode.
      parent.applyMode(enabled);
   }

   public ToggleDelegateView(Context context, MenuContainer menuContainer, MenuItemData menuItemData) {
      super(context, menuContainer, menuItemData);
   }
}
