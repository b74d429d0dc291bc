/*
 * Callbacks for a search bar: begin, text changes, done, cancel, and a visibility check.
 */
package us.zoom.android.navigation;

public interface SearchBarListener {
    void onSearchBegin();

    void onSearchCancel();

    void onSearchDone(CharSequence charSequence);

    void onSearchTextChanged(CharSequence charSequence);

    boolean shouldShowSearchBar();
}
