/*
 * Hybrid logic for any Fragment. It defaults to a DefaultUniteUi built from the same fragment, can
 * pass a withProgress flag on to the base logic, and returns null for the allowed domains, home
 * URL and user agent.
 */
package us.zoom.unite.logic;

import androidx.fragment.app.Fragment;

import java.util.List;

// 基于HybridUniteLogic的抽象逻辑，默认配置均为空
public abstract class FragmentUniteLogic<K extends Fragment> extends HybridUniteLogic<K> {

    // 最简单的一个构造函数，页面本身的构造函数，不传入其他信息
    // 默认使用DefaultUniteUi这个类来维护页面
    public FragmentUniteLogic(K fragment) {
        this(fragment, new DefaultUniteUi(fragment, new BaseUniteUi.UiBuilder<>(fragment)));
    }

    // 传入自定义ui的构造函数
    public FragmentUniteLogic(K fragment, UniteUi ui) {
        super(fragment, ui);
    }

    /**
     * withProgress goes unchanged to the three-argument HybridUniteLogic constructor and from
     * there to UniteBaseLogic.
     */
    public FragmentUniteLogic(K fragment, UniteUi ui, boolean withProgress) {
        super(fragment, ui, withProgress);
    }

    // 允许访问的域名列表
    @Override
    public List<String> getAllowDomainList() {
        return null;
    }

    // 获取主页URL
    @Override
    public String getHomeUrl() {
        return null;
    }

    // 获取UA字符串
    @Override
    public String getUserAgentStr() {
        return null;
    }
}
