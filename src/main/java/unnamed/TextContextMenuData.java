package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Data used to display the text context menu.
 *
 * @param components The context menu components.
 */
public final class TextContextMenuData {

  /**
   * Shared instance with no components.
   */
  public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());

  public final List components;

  public TextContextMenuData(List components) {
    this.components = components;
  }

  @Override public final String toString() {
    // Each component follows a newline and a tab.
    return "TextContextMenuData(components=" +
        JoinUtils.join(components, "\n\t", null, 56) +
        ")";
  }
}
