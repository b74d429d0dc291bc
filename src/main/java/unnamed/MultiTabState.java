package unnamed;

/**
 * The key type of a page whose content is split into tabs (each tab a page of its own), as the
 * page's data-flow items are keyed.
 */
public interface MultiTabState {
}
