/*
 * Wires the scene-switching stack for one activity by hand: it builds data sources, then
 * repositories over them, then use cases over the repositories, and finally passes every use case
 * to a new SwitchSceneViewModel. Many lower objects are shared, so several repositories hold the
 * same data source instances and several use cases hold the same repository. All objects are built
 * once in the constructor; createViewModel only assembles and binds.
 */
package us.zoom.switchscene.viewmodel;

import androidx.fragment.app.FragmentActivity;

import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ExternalUiInfoDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.datasource.IndicatorDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.SceneEventDataSource;
import us.zoom.switchscene.datasource.SceneListDataSource;
import us.zoom.switchscene.datasource.SceneStateDataSource;
import us.zoom.switchscene.datasource.ShareDataSource;
import us.zoom.switchscene.datasource.SwitchSceneNotificationDataSource;
import us.zoom.switchscene.datasource.ViewPagerScrollDataSource;
import us.zoom.switchscene.external.ExternalUiSwitchSceneEventHandler;
import us.zoom.switchscene.repository.ConfStatusInfoRepository;
import us.zoom.switchscene.repository.ExternalUiRepository;
import us.zoom.switchscene.repository.GalleryInsideSceneInfoRepository;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.SwitchSceneNotificationRepository;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.repository.UserRepository;
import us.zoom.switchscene.repository.ViewPagerIndicatorInfoRepository;
import us.zoom.switchscene.repository.ViewPagerScrollRepository;
import us.zoom.switchscene.usecase.ConfStatusInfoUseCase;
import us.zoom.switchscene.usecase.ExternalUiEventUseCase;
import us.zoom.switchscene.usecase.ViewPagerIndicatorInfoUseCase;
import us.zoom.switchscene.usecase.ViewPagerScrollUseCase;
import us.zoom.switchscene.usecase.sceneinfo.GalleryInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.MainInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.PrincipleSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.SignLanguageInfoUseCase;
import us.zoom.switchscene.usecase.switching.MainInsideSceneSwitchUseCase;
import us.zoom.switchscene.usecase.switching.PrincipleSceneSwitchUseCase;
import us.zoom.switchscene.usecase.switching.SceneSwitchNotificationUseCase;

public class SwitchSceneViewModelDelegate {
    private static final String TAG = "SwitchSceneViewModelLazyDelegate";

    //数据层（datasource）
    private final PrincipleSceneInfoDataSource principleSceneInfo;
    /**
     * Shared by the principle scene info and main inside scene info repositories.
     */
    private final PrincipleSceneInfoLocalDataSource principleSceneLocalInfo;
    /**
     * Shared by four repositories: principle scene info, main inside scene info, conf status and
     * view pager scroll.
     */
    private final ConfSceneStatusDataSource sceneDataSource;
    private final SwitchSceneNotificationDataSource sceneNotificationDataSource;
    private final ExternalUiInfoDataSource externalUiInfoSource;
    /**
     * Takes the activity and is shared by the principle scene info, main inside scene info and
     * conf status repositories.
     */
    private final ConfStatusInfoDataSource confStatusInfoSource;
    private final ViewPagerScrollDataSource viewPagerScrollSource;
    /**
     * Whatever the field name suggests, this holds the ShareDataSource, which the principle scene
     * info, main inside scene info and view pager scroll repositories all receive.
     */
    private final ShareDataSource sceneTopDataSource;
    private final SceneListDataSource sceneListDataSource;
    /**
     * Holds the GalleryDataSource, which backs four repositories, among them the gallery inside
     * scene info repository.
     */
    private final GalleryDataSource appStateDataSource;
    /**
     * This source and the SceneEventDataSource below feed only the switching repository.
     */
    private final SceneStateDataSource mainSceneDataSource;
    private final SceneEventDataSource sceneSwitchDataSource;
    private final IndicatorDataSource principleSceneDataSource;
    //仓库类（repository）
    private final PrincipleSceneInfoRepository sceneRepository;
    private final MainInsideSceneInfoRepository principleSceneRepository;
    private final SwitchSceneNotificationRepository notificationRepository;
    private final ExternalUiRepository externalUiRepository;
    private final ConfStatusInfoRepository confStatusRepository;
    private final ViewPagerScrollRepository viewPagerRepository;
    private final UserRepository sceneInfoRepository;
    private final GalleryInsideSceneInfoRepository mainSceneRepository;
    /**
     * One SwitchSceneProcessRepository is passed to PrincipleSceneInfoUseCase and to both
     * switching use cases, so scenes recorded by a switch use case land in the repository the info
     * use case holds.
     */
    private final SwitchSceneProcessRepository switchingRepository;
    private final ViewPagerIndicatorInfoRepository lazySwitchRepository;
    /**
     * Use case field names do not follow their types; for example sceneUseCase holds the
     * ViewPagerIndicatorInfoUseCase. Go by the declared type.
     */
    private final PrincipleSceneInfoUseCase sceneInfoMainUseCase;
    private final MainInsideSceneInfoUseCase principleSceneInfoUseCase;
    private final ViewPagerIndicatorInfoUseCase sceneUseCase;
    private final SignLanguageInfoUseCase sceneInfoUseCase;
    private final GalleryInsideSceneInfoUseCase sceneInfoOverviewUseCase;
    private final PrincipleSceneSwitchUseCase principleSceneSwitchUseCase;
    private final MainInsideSceneSwitchUseCase mainInsideSceneSwitchUseCase;
    private final SceneSwitchNotificationUseCase sceneNotificationUseCase;
    private final ExternalUiEventUseCase externalUiUseCase;
    private final ConfStatusInfoUseCase confStatusUseCase;
    private final ViewPagerScrollUseCase viewPagerUseCase;
    /**
     * Not passed to the view model; instead createViewModel binds it to each view model it makes.
     */
    private final ExternalUiSwitchSceneEventHandler sceneListenerRegistry;

    /**
     * Six data sources receive the activity and the other seven are built without it. Each final
     * field must be assigned once here, and the compiler rejects reading one before its
     * assignment, which fixes the order: data sources, then repositories, then use cases.
     */
    public SwitchSceneViewModelDelegate(final FragmentActivity activity) {
        //data source field init
        principleSceneInfo = new PrincipleSceneInfoDataSource(activity);
        principleSceneLocalInfo = new PrincipleSceneInfoLocalDataSource(activity);
        sceneDataSource = new ConfSceneStatusDataSource();
        sceneNotificationDataSource = new SwitchSceneNotificationDataSource(activity);
        externalUiInfoSource = new ExternalUiInfoDataSource(activity);
        confStatusInfoSource = new ConfStatusInfoDataSource(activity);
        viewPagerScrollSource = new ViewPagerScrollDataSource(activity);
        sceneTopDataSource = new ShareDataSource();
        sceneListDataSource = new SceneListDataSource();
        appStateDataSource = new GalleryDataSource();
        mainSceneDataSource = new SceneStateDataSource();
        sceneSwitchDataSource = new SceneEventDataSource();
        principleSceneDataSource = new IndicatorDataSource();
        //repository field init
        sceneRepository = new PrincipleSceneInfoRepository(principleSceneLocalInfo,principleSceneInfo,sceneDataSource, sceneTopDataSource, appStateDataSource,confStatusInfoSource);
        // Takes the same sources as PrincipleSceneInfoRepository except
        // PrincipleSceneInfoDataSource, and in a different argument order.
        principleSceneRepository = new MainInsideSceneInfoRepository(sceneDataSource, sceneTopDataSource,principleSceneLocalInfo,appStateDataSource,confStatusInfoSource);
        notificationRepository = new SwitchSceneNotificationRepository(sceneNotificationDataSource);
        externalUiRepository = new ExternalUiRepository(externalUiInfoSource);
        confStatusRepository = new ConfStatusInfoRepository(confStatusInfoSource,principleSceneInfo,sceneDataSource);
        viewPagerRepository = new ViewPagerScrollRepository(viewPagerScrollSource,principleSceneInfo,sceneDataSource,sceneTopDataSource,appStateDataSource);
        sceneInfoRepository = new UserRepository(sceneListDataSource);
        mainSceneRepository = new GalleryInsideSceneInfoRepository(appStateDataSource);
        switchingRepository = new SwitchSceneProcessRepository(mainSceneDataSource, sceneSwitchDataSource);
        lazySwitchRepository = new ViewPagerIndicatorInfoRepository(principleSceneDataSource);
        //use case field init
        sceneInfoMainUseCase = new PrincipleSceneInfoUseCase(switchingRepository,sceneRepository);
        principleSceneInfoUseCase = new MainInsideSceneInfoUseCase(principleSceneRepository);
        // Receives the indicator repository plus both scene info repositories, the same instances
        // other use cases hold.
        sceneUseCase = new ViewPagerIndicatorInfoUseCase(lazySwitchRepository,sceneRepository,principleSceneRepository);
        sceneInfoUseCase = new SignLanguageInfoUseCase(sceneInfoRepository);
        sceneInfoOverviewUseCase = new GalleryInsideSceneInfoUseCase(mainSceneRepository);
        principleSceneSwitchUseCase = new PrincipleSceneSwitchUseCase(switchingRepository);
        mainInsideSceneSwitchUseCase = new MainInsideSceneSwitchUseCase(switchingRepository);
        sceneNotificationUseCase = new SceneSwitchNotificationUseCase(notificationRepository);
        externalUiUseCase = new ExternalUiEventUseCase(externalUiRepository);
        // Shares sceneRepository with PrincipleSceneInfoUseCase and the indicator use case.
        confStatusUseCase = new ConfStatusInfoUseCase(confStatusRepository,sceneRepository);
        viewPagerUseCase = new ViewPagerScrollUseCase(viewPagerRepository);
        sceneListenerRegistry = new ExternalUiSwitchSceneEventHandler();
    }

    /**
     * Each call makes a new view model around the same use case instances, so two view models from
     * one delegate share all their state.
     */
    public SwitchSceneViewModel createViewModel() {
        // Arguments are positional and not in field order; the indicator use case goes seventh,
        // after the two switching use cases. All eleven use cases are passed.
        SwitchSceneViewModel viewModel = new SwitchSceneViewModel(
                sceneInfoMainUseCase,
                principleSceneInfoUseCase,
                sceneInfoUseCase,
                sceneInfoOverviewUseCase,
                principleSceneSwitchUseCase,
                mainInsideSceneSwitchUseCase,
                sceneUseCase,
                sceneNotificationUseCase,
                externalUiUseCase,
                confStatusUseCase,
                viewPagerUseCase
        );
        // The handler is bound to the finished view model before it is returned, so it is in place
        // before any caller can use the view model.
        sceneListenerRegistry.bindSwitchSceneViewModel(viewModel);
        return viewModel;
    }

}
