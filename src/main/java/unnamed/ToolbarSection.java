package unnamed;

/**
 * Lists three toolbar section kinds: tabs, a divider and an indicator.
 */
public enum ToolbarSection {
    Tabs,
    Divider,
    Indicator,
}
