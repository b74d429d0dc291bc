/*
 * Adapts HybridUniteLogic to DialogFragment pages. It builds a DefaultUniteUi from the same
 * fragment when no UI is given, and it returns null for the allowed domains, home URL and user
 * agent so subclasses must supply them.
 */
package us.zoom.unite.logic;

import java.util.List;

// 继承自HybridUniteLogic，完成初始化工作
public abstract class FragmentHybridUniteLogic<K extends androidx.fragment.app.DialogFragment> extends HybridUniteLogic<K> {

    // 初始化构造函数，指定Fragment，完成逻辑
    // 使用DefaultUniteUi，根据新的Fragment和新的UiBuilder来初始化
    public FragmentHybridUniteLogic(K fragment) {
        this(fragment, new DefaultUniteUi(fragment, new BaseUniteUi.UiBuilder<>(fragment)));
    }
    public FragmentHybridUniteLogic(K fragment, UniteUi ui) {
        super(fragment, ui);
    }

    // 获取允许的域名列表
    @Override
    public List<String> getAllowDomainList() {
        return null;
    }

    // 获取主页的URL
    @Override
    public String getHomeUrl() {
        return null;
    }

    // 获取用户代理字符串
    @Override
    public String getUserAgentStr() {
        return null;
    }
}
