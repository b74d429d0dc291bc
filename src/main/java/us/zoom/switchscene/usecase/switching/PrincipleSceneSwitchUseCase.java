/*
 * Forwards principle-scene switching events to the switching repository. trackInMeetingSwitch
 * turns a switch between the main and gallery scenes into one of two repository notifications.
 * onPrincipleSceneSwitched stores the newly shown principle scene, and getLastShownSceneData reads
 * back what the repository holds. Every method logs its inputs or result, and only
 * trackInMeetingSwitch branches on the reason.
 */
package us.zoom.switchscene.usecase.switching;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class PrincipleSceneSwitchUseCase {
    private static final String TAG = "SwitchPrincipleSceneUseCase";

    private final SwitchSceneProcessRepository repository;

    public PrincipleSceneSwitchUseCase(SwitchSceneProcessRepository currentScene) {
        this.repository = currentScene;
    }

    /**
     * 跟踪会中界面切换
     *
     * @param principleSceneToSwitch 需要切换到的主场景
     * @param reason 切换原因
     */
    public void trackInMeetingSwitch(PrincipleScene principleSceneToSwitch, SwitchPrincipleSceneReason reason) {
        LogHelper.log(TAG, "[trackInMeetingSwitchScence] scene:" + principleSceneToSwitch
                        + ", reason:" + reason);

        //主场景和画廊主场景之间切换需要更新界面状态记录相关类
        if (reason == SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene) {
            // Only MainScene and GalleryViewScene lead to a notification: MainScene with this
            // reason calls notifyEventOne and GalleryViewScene calls notifyEventTwo. Any other
            // target, or any other reason, is only logged.
            if (principleSceneToSwitch == PrincipleScene.MainScene) {
                //切换到主场景
                repository.notifyEventOne();
            }else if(principleSceneToSwitch == PrincipleScene.GalleryViewScene){
                //切换到画廊场景
                repository.notifyEventTwo();
            }
        }
    }

    /**
     * 主场景发生切换时调用
     *
     * @param principleSceneInfo 主场景信息
     * @param reason 切换原因
     */
    public void onPrincipleSceneSwitched(
            PrincipleScene principleSceneInfo,
            PrincipleSceneSwitchedReason reason) {
        LogHelper.log(TAG, "[onPrincipleSceneSwitched] scene:" + principleSceneInfo
                + ", reason:" + reason);
        //更新场景信息维护类的对应主场景状态
                repository.updateCurrentShownScene(principleSceneInfo);

    }

    /**
     * 获取截至上次获取到的本地维护的当前场景对
     *
     * @return 上次显示的场景数据
     */
    public SceneData getLastShownSceneData() {
        // The repository's value is returned unchanged after it is logged.
        SceneData currentScene = repository.getLastShownSceneData();

        LogHelper.log(TAG, "[getLastShownSceneData] data:" + currentScene);
        return currentScene;
    }
}
