package us.zoom.android.navigation;

/**
 * A link in a chain of identifiers: each one names the identifier that follows it.
 */
public interface NavigationItem {
    void setNext(TabIdentifier next);

    TabIdentifier getNext();
}
