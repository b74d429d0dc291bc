/*
 * Contract for a navigation search field: setters push state, hint and query into it, and the
 * on-methods report user search events back.
 */
package us.zoom.unite.navigation;

public interface NavigationSearchCallback {

    /**
     * Sets visibility, hint text and selected state in one call.
     */
    void setSearchState(boolean show, String hint, boolean selected);

    /**
     * 设置搜索内容
     */
    void setQuery(String text);

    /**
     * 清除搜索内容
     */
    void clearSearch();

    /**
     * 搜索关掉
     */
    void onSearchCancel();

    /**
     * 开始搜索
     */
    void onSearchBegin();

    /**
     * 搜索输入的内容
     */
    void onSearchTextChanged(CharSequence text);

    /**
     * 搜索点击提交按钮
     */
    void onSearchDone(CharSequence text);

    /**
     * 设置搜索 hint
     */
    void setHint(String hintText);

    /**
     * search 控制展示隐藏
     */
    boolean isSearchEnabled();

    /**
     * 正在进行搜索
     */
    boolean isSearching();
}
