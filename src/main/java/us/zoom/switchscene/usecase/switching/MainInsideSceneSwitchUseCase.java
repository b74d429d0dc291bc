/*
 * Records which inside view the main scene now shows by writing it to the switching repository
 * under PrincipleScene.MainScene. The reason is only logged and does not change what is stored.
 */
package us.zoom.switchscene.usecase.switching;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class MainInsideSceneSwitchUseCase {
    private static final String TAG = "SwitchMainInsideSceneUseCase";

    /**
     * The delegate hands this same SwitchSceneProcessRepository instance to the principle-scene
     * use cases too, so they all share one store.
     */
    private final SwitchSceneProcessRepository repository;

    public MainInsideSceneSwitchUseCase(SwitchSceneProcessRepository repository) {
        this.repository = repository;
    }

    /**
     * 主场景内部状态发生切换时调用
     *
     * @param mainSceneInfo 主场景对应的子场景内部数据
     * @param reason 切换原因
     */
    public void onMainInsideSceneSwitched(MainInsideScene mainSceneInfo, MainInsideSceneSwitchedReason reason) {
        LogHelper.log(TAG, "[onMainInsideSceneSwitched] scene:" + mainSceneInfo
                        + ", reason:" + reason);
        //更新场景信息维护类的对应状态
        repository.updateCurrentShownScene(PrincipleScene.MainScene, mainSceneInfo);
    }
}
