/*
 * Describes a menu row layout as an ordered list of four elements. Three shared singletons put the
 * leading icon, the title or the trailing icon first. Items refer to them through MenuItemState,
 * so one instance can serve any number of items.
 */
package us.zoom.prism.menu;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

/**
 * Menu layout
 */
public class MenuLayout {
    private final List<MenuElement> elements;

    public MenuLayout(
            @NonNull MenuElement first,
            @NonNull MenuElement second,
            @NonNull MenuElement third,
            @NonNull MenuElement fourth
    ) {
        // Kept in the order given; nothing checks that the four elements differ.
        this.elements = CollectionsKt.listOf(first, second, third, fourth);
    }

    public static final class LeadingIconLayout extends MenuLayout {
        public static final LeadingIconLayout INSTANCE = new LeadingIconLayout();

        /**
         * Private constructors limit each subclass to its single INSTANCE.
         */
        private LeadingIconLayout() {
            super(MenuElement.LEADING_ICON,
                    MenuElement.TITLE,
                    MenuElement.SUBTITLE,
                    MenuElement.TRAILING_ICON);
        }
    }

    public static final class TitleLayout extends MenuLayout {
        public static final TitleLayout INSTANCE = new TitleLayout();

        private TitleLayout() {
            super(MenuElement.TITLE,
                    MenuElement.SUBTITLE,
                    MenuElement.LEADING_ICON,
                    MenuElement.TRAILING_ICON);
        }
    }

    public static final class TrailingIconLayout extends MenuLayout {
        public static final TrailingIconLayout INSTANCE = new TrailingIconLayout();

        private TrailingIconLayout() {
            super(MenuElement.TRAILING_ICON,
                    MenuElement.TITLE,
                    MenuElement.SUBTITLE,
                    MenuElement.LEADING_ICON);
        }
    }

    @NonNull
    public final List<MenuElement> getElements() {
        return this.elements;
    }
}
