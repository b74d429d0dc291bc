package us.zoom.docs.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.bottomsheet.ActionSheetItem;
import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.prism.common.IconTextItem;
import us.zoom.uicommon.widget.ZMToastHelper;

/**
 * The native menu a docs page asks for: one row per menu item, with the item's icon from
 * DocsIconRegistry. Tapping an item hands its data to the click callback; an item that carries a
 * disabled toast shows that toast instead.
 */
public final class ZmDocActionSheet {
    private static final String TAG = "ZmDocActionSheet";
    public static final Companion Companion = new Companion();

    @NonNull
    private final ZMPrismActionSheet sheet;
    @Nullable
    private Function1<String, Unit> mClickActionCallback;

    private ZmDocActionSheet(@NonNull List<MenuItem> menuItems) {
        List<ActionSheetItem> items = new ArrayList<>();
        for (MenuItem menuItem : menuItems) {
            ActionSheetItem item = new ActionSheetItem(menuItem.getName());
            Integer iconRes = DocsIconRegistry.INSTANCE.getIconMap().get(menuItem.getIcon());
            if (iconRes != null) {
                item.setIcon(new IconTextItem(iconRes));
            }
            item.setIndex(menuItem.getId());
            item.setTag(menuItem);
            items.add(item);
        }
        sheet = new ZMPrismActionSheet.Builder(ZmBaseApplication.getAppContext())
                .setItems(items)
                .setListener(this::onItemClick)
                .build();
    }

    private void onItemClick(ActionSheetItem item) {
        MenuItem menuItem = (MenuItem) item.getTag();
        if (menuItem == null) {
            return;
        }
        if (!menuItem.getDisabledToast().isEmpty()) {
            ZMToastHelper.Companion.show(sheet.getContext(), menuItem.getDisabledToast(), 1);
            return;
        }
        if (mClickActionCallback != null) {
            mClickActionCallback.invoke(menuItem.getData());
        }
    }

    @Nullable
    public Function1<String, Unit> getMClickActionCallback() {
        return mClickActionCallback;
    }

    public void setMClickActionCallback(@Nullable Function1<String, Unit> callback) {
        mClickActionCallback = callback;
    }

    public void dismiss() {
        sheet.dismissAllowingStateLoss();
    }

    public static final class Companion {
        private Companion() {
        }

        /** Shows the items as an action sheet; null when the fragment manager can't show one now. */
        @Nullable
        public ZmDocActionSheet show(@NonNull FragmentManager fragmentManager, @NonNull List<MenuItem> items) {
            if (fragmentManager.isStateSaved()) {
                return null;
            }
            ZmDocActionSheet actionSheet = new ZmDocActionSheet(items);
            actionSheet.sheet.show(fragmentManager, TAG);
            return actionSheet;
        }
    }

    /** One item of a page's native menu: its position, label, icon name, data handed back, type and disabled toast. */
    public static final class MenuItem {
        private final int id;
        @NonNull
        private final String name;
        @NonNull
        private final String icon;
        @NonNull
        private final String data;
        private final int type;
        @NonNull
        private final String disabledToast;

        public MenuItem(int id, @NonNull String name, @NonNull String icon, @NonNull String data, int type,
                        @NonNull String disabledToast) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.data = data;
            this.type = type;
            this.disabledToast = disabledToast;
        }

        public int getId() {
            return id;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public String getIcon() {
            return icon;
        }

        @NonNull
        public String getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        @NonNull
        public String getDisabledToast() {
            return disabledToast;
        }
    }
}
