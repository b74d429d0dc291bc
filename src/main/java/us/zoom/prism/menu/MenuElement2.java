package us.zoom.prism.menu;

/** An entry of a prism menu: a selectable item ({@link MenuItem2}) or a group title ({@link MenuTitleItem}). */
public interface MenuElement2 {
}
