/*
 * Contract for the ZRA tab. It supplies the tab's fragment, tests whether a nullable URL belongs
 * to it, and opens it from such a URL. Nested keys and an enum describe where a jump came from.
 */
package us.zoom.module.api.zra;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

@Keep
public interface IZRAService extends IZmService {
    //获取ZRA的Fragment
    Fragment getZRATabFragment();
    //判断为ZRA的Url
    boolean isZRAUrlLink(@Nullable String url);
    //直接跳转到ZRA的Fragment
    void jumpToZRAFragmentWithUrl(@Nullable String url);

    //ZRA 参数的键
    public interface ZRAKeys {
        String KEY_SOURCE_TYPE = "ZRA_SourceType";
        String KEY_SOURCE_URL = "ZRA_SourceUrl";
    }
    //ZRA 跳转来源
    public enum SourceType{
        Settings,MainTab,Chat
    }
}
