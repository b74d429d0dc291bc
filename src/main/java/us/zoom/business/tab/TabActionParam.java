package us.zoom.business.tab;

/**
 * The data that comes with a tab action (a scheduled meeting, a frontline page's params, ...).
 */
public interface TabActionParam {
}
