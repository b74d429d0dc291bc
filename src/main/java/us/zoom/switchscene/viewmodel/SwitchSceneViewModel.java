/*
 * Keeps the meeting UI's current scene as a principle scene plus one inside scene per principle
 * scene, each held in its own LiveData, and turns UI intents into validated state changes. Intents
 * enter through sendUiIntent and are routed by type to handlers. The handlers consult the scene
 * info and switching use cases and end in the apply methods, which set LiveData values and report
 * the current scene pair to the notification use case. A mediator recomputes the view pager
 * indicator whenever a scene state passes its distinct filter. When a requested scene is not
 * allowed, the recover paths fall back to whatever the use cases report as proper.
 */
package us.zoom.switchscene.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import unnamed.BundleFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.HashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.communicator.SceneCommunicator;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.RefreshViewPagerIndicatorReason;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.external.BaseUiSwitchSceneEventHandler;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.GalleryInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneConfigIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.PrincipleSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.RefreshViewPagerIndicatorIntent;
import us.zoom.switchscene.ui.intent.ShareExtraStateIntent;
import us.zoom.switchscene.ui.intent.SignLanguageInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.SwitchGallerySceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.ui.intent.UserChangeIntent;
import us.zoom.switchscene.ui.intent.ViewPagerIndicatorChangedIntent;
import us.zoom.switchscene.ui.state.DriveSceneState;
import us.zoom.switchscene.ui.state.GallerySceneState;
import us.zoom.switchscene.ui.state.IndicatorState;
import us.zoom.switchscene.ui.state.InsideSceneState;
import us.zoom.switchscene.ui.state.MainSceneState;
import us.zoom.switchscene.ui.state.PrincipleSceneState;
import us.zoom.switchscene.ui.state.SignLanguageSceneState;
import us.zoom.switchscene.usecase.ConfStatusInfoUseCase;
import us.zoom.switchscene.usecase.ExternalUiEventUseCase;
import us.zoom.switchscene.usecase.ViewPagerIndicatorInfoUseCase;
import us.zoom.switchscene.usecase.ViewPagerScrollUseCase;
import us.zoom.switchscene.usecase.sceneinfo.GalleryInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.MainInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.PrincipleSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.SignLanguageInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceType;
import us.zoom.switchscene.usecase.switching.MainInsideSceneSwitchUseCase;
import us.zoom.switchscene.usecase.switching.PrincipleSceneSwitchUseCase;
import us.zoom.switchscene.usecase.switching.SceneSwitchNotificationUseCase;

/**
 * All scene state lives in the five scene MutableLiveData fields and the indicator mediator, and
 * the use cases are assigned once in the constructor. Every path ends in LiveData.setValue, which
 * asserts the main thread, so the constructor and every intent must run on the main thread.
 */
public class SwitchSceneViewModel extends ViewModel {
    private static final String TAG = "SwitchSceneViewModel";
    /**
     * Set from outside and, within this class, used only to forward onCleared; it is dropped when
     * the view model is cleared.
     */
    @Nullable
    private BaseUiSwitchSceneEventHandler externalCallback;

    /**
     * Receives the current principle scene and each reported scene pair, forwards main inside
     * scene UI status changes, and holds the scene switched listeners registered through this
     * class.
     */
    @NonNull
    private final SceneSwitchNotificationUseCase sceneSwitchHub;

    /**
     * Supplies the last shown scene data read by the last-shown queries. It also records principle
     * switches that the UI confirms, the sign language recreate case, and toggles made between the
     * main and gallery scenes.
     */
    @NonNull
    private final PrincipleSceneSwitchUseCase switchingState;
    /**
     * Released and nulled in onCleared; not otherwise used in this class.
     */
    @Nullable
    private SceneCommunicator communicator;

    /**
     * Answers whether a principle scene is allowed, which principle scene is proper, and how
     * scenes map to positions; it also records compound switch intents and principle scene
     * descriptions.
     */
    @NonNull
    private final PrincipleSceneInfoUseCase sceneInfoProvider;

    /**
     * Decides the proper main inside scene and whether a given one may show with priority; it also
     * receives share edit and remote control updates and answers the matching queries.
     */
    @NonNull
    private final MainInsideSceneInfoUseCase mainInsideSceneUseCase;

    /**
     * Used only to pass on user list or role changes while the sign language scene is current.
     */
    @NonNull
    private final SignLanguageInfoUseCase shareSceneUseCase;

    /**
     * Decides the proper gallery inside scene and whether a given gallery inside scene can show.
     */
    @NonNull
    private final GalleryInsideSceneInfoUseCase gallerySceneUseCase;
    /**
     * Told about each main inside scene switch that the UI reports, but only after the reported
     * scene passes the priority check.
     */
    private final MainInsideSceneSwitchUseCase mainInsideSwitchTracker;

    /**
     * Maps a principle scene to an indicator state, maps an indicator index back to a principle
     * scene, and decides whether the indicator may show for a scene pair.
     */
    @NonNull
    private final ViewPagerIndicatorInfoUseCase viewPagerIndicatorUseCase;

    /**
     * Receives the activity, the drive flag for the attendees waiting tip, and share focus
     * whitelist changes.
     */
    @NonNull
    private final ExternalUiEventUseCase attendeeControlUseCase;

    /**
     * Consulted for drive fail-over and its block flag, attendee control refreshes, host,
     * privilege and audio source changes, and user UI events; most calls pass the current scene
     * pair.
     */
    @NonNull
    private final ConfStatusInfoUseCase sceneIntentDispatcher;

    /**
     * Receives the activity and is asked whether a view pager scroll should be intercepted for a
     * requested gallery mode.
     */
    @NonNull
    private final ViewPagerScrollUseCase galleryModeUseCase;
    /**
     * Raw holders written only by the apply methods. getCurrentPrincipleScene and
     * getCurrentInsideScene read these directly, so they see the last applied value even when
     * nothing observes the filtered LiveData.
     */
    private final MutableLiveData principleSceneState = new MutableLiveData();
    private final MutableLiveData driveSceneState = new MutableLiveData();
    private final MutableLiveData mainSceneState = new MutableLiveData();
    private final MutableLiveData signLanguageSceneState = new MutableLiveData();
    private final MutableLiveData gallerySceneState = new MutableLiveData();
    /**
     * Indicator holder fed both by the five scene sources added in initViewModelState and by
     * direct setValue calls from the indicator methods.
     */
    private final MediatorLiveData viewPagerIndicatorState = new MediatorLiveData();
    /**
     * Public views drop a value equal to the previous one, so re-applying an equal state reaches
     * neither UI observers nor the indicator mediator. Being built on MediatorLiveData, they
     * forward values only while something observes them.
     */
    public final LiveData principleSceneLiveData = Transformations.distinctUntilChanged(this.principleSceneState);
    public final LiveData driveSceneLiveData = Transformations.distinctUntilChanged(this.driveSceneState);
    public final LiveData mainSceneLiveData = Transformations.distinctUntilChanged(this.mainSceneState);
    public final LiveData signLanguageSceneLiveData = Transformations.distinctUntilChanged(this.signLanguageSceneState);
    public final LiveData gallerySceneLiveData = Transformations.distinctUntilChanged(this.gallerySceneState);
    public final LiveData viewPagerIndicatorLiveData = Transformations.distinctUntilChanged(this.viewPagerIndicatorState);

    /**
     * Stores the use cases and then builds the initial state at once, so each use case must
     * already answer scene queries when it is passed in.
     */
    public SwitchSceneViewModel(@NonNull PrincipleSceneInfoUseCase sceneInfo, @NonNull MainInsideSceneInfoUseCase mainScene, @NonNull SignLanguageInfoUseCase shareScene, @NonNull GalleryInsideSceneInfoUseCase gallerySceneInfoUseCase, @NonNull PrincipleSceneSwitchUseCase switchingState, @NonNull MainInsideSceneSwitchUseCase mainInsideSceneSwitchUseCase, @NonNull ViewPagerIndicatorInfoUseCase viewPagerIndicator, @NonNull SceneSwitchNotificationUseCase switchNotification, @NonNull ExternalUiEventUseCase attendeeControl, @NonNull ConfStatusInfoUseCase driveScene, @NonNull ViewPagerScrollUseCase galleryMode) {
        this.sceneInfoProvider = sceneInfo;
        this.mainInsideSceneUseCase = mainScene;
        this.shareSceneUseCase = shareScene;
        this.gallerySceneUseCase = gallerySceneInfoUseCase;
        this.switchingState = switchingState;
        this.mainInsideSwitchTracker = mainInsideSceneSwitchUseCase;
        this.viewPagerIndicatorUseCase = viewPagerIndicator;
        this.sceneSwitchHub = switchNotification;
        this.attendeeControlUseCase = attendeeControl;
        this.sceneIntentDispatcher = driveScene;
        this.galleryModeUseCase = galleryMode;
        initViewModelState();
    }

    private void initViewModelState() {
        PrincipleScene initialPrincipleScene = this.sceneInfoProvider.getProperPrincipleScene(true);
        // Trace for a proper scene of MainScene: this call finds no main inside state yet, so its
        // notifyCurrentSceneChanged does nothing. The first scene pair is reported once
        // applyMainSceneState runs below. A proper scene of GalleryViewScene fills the gallery
        // holder here instead.
        applyPrincipleSceneState(new PrincipleSceneState(initialPrincipleScene));
        // Drive and sign language start from their default inside scene, while main and gallery
        // ask their use cases for the proper one.
        applyDriveSceneState(new DriveSceneState(DriveInsideScene.DefaultScene));
        applyMainSceneState(new MainSceneState(this.mainInsideSceneUseCase.getProperMainInsideScene()));
        applySignLanguageSceneState(new SignLanguageSceneState(SignLanguageInsideScene.DefaultScene));
        applyGallerySceneState(new GallerySceneState(this.gallerySceneUseCase.getProperGalleryInsideScene()));
        // Every scene state change recomputes the view pager indicator.
        this.viewPagerIndicatorState.addSource(this.principleSceneLiveData, new Observer() {
            @Override
            public void onChanged(Object principleSceneState) {
                onPrincipleSceneStateChanged((PrincipleSceneState) principleSceneState);
            }

            // Principle changes look up the indicator for the scene carried by the emitted state
            // rather than re-reading the current scene.
            public void onPrincipleSceneStateChanged(@NonNull PrincipleSceneState principleSceneState) {
                IndicatorState indicatorState = SwitchSceneViewModel.this.getViewPagerIndicatorUiStateByScene(principleSceneState.scene);
                SwitchSceneViewModel.this.applyIndicatorUiState(indicatorState);
            }
        });
        this.viewPagerIndicatorState.addSource(this.driveSceneLiveData, new Observer() {
            @Override
            public void onChanged(Object driveSceneState) {
                onDriveSceneStateChanged((DriveSceneState) driveSceneState);
            }

            // Inside scene changes first update the principle scene description with the new
            // inside scene. The indicator then comes from whatever principle scene is current,
            // which need not be the one this inside scene belongs to.
            public void onDriveSceneStateChanged(@NonNull DriveSceneState driveSceneState) {
                SwitchSceneViewModel.this.sceneInfoProvider.updatePrincipleSceneDescription(driveSceneState.insideScene);
                IndicatorState indicatorState = SwitchSceneViewModel.this.getProperViewPagerIndicatorUiState();
                SwitchSceneViewModel.this.applyIndicatorUiState(indicatorState);
            }
        });
        this.viewPagerIndicatorState.addSource(this.mainSceneLiveData, new Observer() {
            @Override
            public void onChanged(Object mainSceneState) {
                onMainSceneStateChanged((MainSceneState) mainSceneState);
            }

            public void onMainSceneStateChanged(@NonNull MainSceneState mainSceneState) {
                SwitchSceneViewModel.this.sceneInfoProvider.updatePrincipleSceneDescription(mainSceneState.insideScene);
                IndicatorState indicatorState = SwitchSceneViewModel.this.getProperViewPagerIndicatorUiState();
                SwitchSceneViewModel.this.applyIndicatorUiState(indicatorState);
            }
        });
        this.viewPagerIndicatorState.addSource(this.signLanguageSceneLiveData, new Observer() {
            @Override
            public void onChanged(Object signLanguageSceneState) {
                onSignLanguageSceneStateChanged((SignLanguageSceneState) signLanguageSceneState);
            }

            public void onSignLanguageSceneStateChanged(@NonNull SignLanguageSceneState signLanguageSceneState) {
                SwitchSceneViewModel.this.sceneInfoProvider.updatePrincipleSceneDescription(signLanguageSceneState.insideScene);
                IndicatorState indicatorState = SwitchSceneViewModel.this.getProperViewPagerIndicatorUiState();
                SwitchSceneViewModel.this.applyIndicatorUiState(indicatorState);
            }
        });
        this.viewPagerIndicatorState.addSource(this.gallerySceneLiveData, new Observer() {
            @Override
            public void onChanged(Object gallerySceneState) {
                onGallerySceneStateChanged((GallerySceneState) gallerySceneState);
            }

            public void onGallerySceneStateChanged(@NonNull GallerySceneState gallerySceneState) {
                SwitchSceneViewModel.this.sceneInfoProvider.updatePrincipleSceneDescription(gallerySceneState.insideScene);
                IndicatorState indicatorState = SwitchSceneViewModel.this.getProperViewPagerIndicatorUiState();
                SwitchSceneViewModel.this.applyIndicatorUiState(indicatorState);
            }
        });
        // Set directly because the mediator sources deliver only while the indicator LiveData is
        // observed, which cannot yet be the case inside the constructor. This also reports the
        // initial scene pair now that all five states exist.
        IndicatorState indicatorState = getViewPagerIndicatorUiStateByScene(initialPrincipleScene);
        applyIndicatorUiState(indicatorState);
    }

    /**
     * Checks the principle scene only; inside scenes are not considered here.
     */
    private boolean canSwitchPrincipleScene(@NonNull PrincipleScene scene) {
        return this.sceneInfoProvider.canSwitchToPrincipleScene(scene);
    }

    /**
     * The inside scene must have the type that belongs to the principle scene, and that is checked
     * before any use case is called. For example, MainScene with GalleryInsideScene.NormalScene
     * returns false at once. MainScene with a MainInsideScene also needs the main scene allowed
     * and the inside scene passing the priority check. Sign language and drive check only the type
     * and the principle scene.
     */
    private boolean couldSwitchSceneImpl(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        boolean result;
        switch (principleScene) {
            case MainScene:
                result = (insideScene instanceof MainInsideScene) && this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.MainScene);
                if (result) {
                    result = this.mainInsideSceneUseCase.canMainInsideSceneShowWithPriority((MainInsideScene) insideScene);
                    break;
                }
                break;
            case GalleryViewScene:
                result = (insideScene instanceof GalleryInsideScene) && this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene);
                if (result) {
                    result = this.gallerySceneUseCase.canShowGalleryInsideScene((GalleryInsideScene) insideScene);
                    break;
                }
                break;
            case SignLanguageScene:
                result = insideScene instanceof SignLanguageInsideScene;
                if (result) {
                    result = this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
                    break;
                }
                break;
            case DriveScene:
                result = insideScene instanceof DriveInsideScene;
                if (result) {
                    result = this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.DriveScene);
                    break;
                }
                break;
            default:
                result = false;
                break;
        }
        LogHelper.debug(TAG, "[couldSwitchSceneImpl] result:" + result, new Object[0]);
        return result;
    }

    /**
     * Compares against the live principle state, not the last shown scene data; false when no
     * principle state has been set.
     */
    private boolean isSceneShowingImpl(@NonNull PrincipleScene principleScene) {
        PrincipleScene scene = getCurrentPrincipleScene();
        if (scene == null) {
            LogHelper.warn(TAG, "[isSceneShowingImpl] current principle scene is null");
            return false;
        }
        boolean result = scene == principleScene;
        LogHelper.info(TAG, "[isSceneShowingImpl] result:" + result);
        return result;
    }

    /**
     * Both halves are compared by identity with the live state; false when the principle state or
     * its inside state is missing.
     */
    private boolean isSceneShowingImpl(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current == null) {
            LogHelper.warn(TAG, "[isSceneShowingImpl] current scene is null");
            return false;
        }
        boolean result = current.first == principleScene && current.second == insideScene;
        LogHelper.info(TAG, "[isSceneShowingImpl] result:" + result);
        return result;
    }

    /**
     * Delegates the current pair to the scene info use case's phone check; false without a current
     * pair.
     */
    private boolean canSwitchSignLanguageSceneImpl() {
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current == null) {
            return false;
        }
        boolean result = this.sceneInfoProvider.canSwitchSceneInPhone(current);
        LogHelper.debug(TAG, "[canSwitchSignLanguageSceneImpl] result:" + result, new Object[0]);
        return result;
    }

    /**
     * Same shape as the phone check above, delegating instead to the tablet check.
     */
    private boolean canSwitchSceneInTabletImpl() {
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current == null) {
            return false;
        }
        boolean result = this.sceneInfoProvider.canSwitchSceneInTablet(current);
        LogHelper.debug(TAG, "[canSwitchSceneInTabletImpl] result:" + result, new Object[0]);
        return result;
    }

    /**
     * Returns true only when drive switching is not blocked and fail-over recovery yields an
     * intent. That intent is dispatched synchronously through sendUiIntent before returning.
     */
    private boolean checkSwitchDrivingSceneOnConfReadyImpl() {
        LogHelper.info(TAG, "[checkSwitchDrivingSceneOnConfReadyImpl]");
        boolean isBlocked = this.sceneIntentDispatcher.isSwitchDriveSceneBlocked();
        if (isBlocked) {
            return false;
        }
        ISwitchSceneIntent intent = this.sceneIntentDispatcher.recoverByFailOver();
        if (intent == null) {
            return false;
        }
        sendUiIntent(intent);
        return true;
    }

    /**
     * The waiting tip check is told only whether the current principle scene is the drive scene;
     * with no principle state nothing is checked.
     */
    private void checkToShowAttendeesWaitingTip() {
        LogHelper.info(TAG, "[checkToShowAttendeesWaitingTip]");
        PrincipleScene scene = getCurrentPrincipleScene();
        if (scene == null) {
            return;
        }
        boolean isDriving = false;
        if (scene == PrincipleScene.DriveScene) {
            isDriving = true;
        }
        this.attendeeControlUseCase.checkToShowAttendeesWaitingTip(isDriving);
    }

    /**
     * Only the gallery scene is revalidated; any other current scene counts as valid and just
     * refreshes the indicator. Example: the current pair is GalleryViewScene while the gallery is
     * no longer allowed, so valid becomes false and showProperPrincipleScene runs with
     * GallerySceneStateChanged.
     */
    private void checkGallerySceneValidation() {
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current == null) {
            return;
        }
        LogHelper.info(TAG, "[checkGallerySceneValidation] current scene:" + current);
        boolean valid = true;
        if (current.first == PrincipleScene.GalleryViewScene) {
            valid = canSwitchPrincipleScene(PrincipleScene.GalleryViewScene);
        }
        if (valid) {
            sendUiIntent(new RefreshViewPagerIndicatorIntent(RefreshViewPagerIndicatorReason.CheckGallerySceneState));
            return;
        }
        SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.GallerySceneStateChanged;
        showProperPrincipleScene(reason);
    }

    /**
     * The host-will-be-back tip scene is requested every time; when it may not show,
     * switchMainInsideScene falls back to the proper main inside scene. The sign language use case
     * hears about the change only while its scene is current.
     */
    private void onUserListOrRoleChanged() {
        LogHelper.info(TAG, "[OnUserListOrRoleChanged]");
        checkToShowAttendeesWaitingTip();
        MainInsideScene mainInsideScene = MainInsideScene.HostWillBeBackTipScene;
        SwitchMainInsideSceneReason switchMainInsideSceneReason = SwitchMainInsideSceneReason.OnUserListOrRoleChanged;
        switchMainInsideScene(mainInsideScene, switchMainInsideSceneReason);
        PrincipleScene currentScene = getCurrentPrincipleScene();
        if (currentScene != null && currentScene == PrincipleScene.SignLanguageScene) {
            this.shareSceneUseCase.onUserListOrRoleChanged();
        }
    }

    /**
     * Membership and host role changes run the user list handling and then revalidate the gallery.
     * Visibility and immersive changes only revalidate the gallery. Types not listed are ignored.
     */
    private void handleUserChangeIntent(@NonNull UserChangeIntent intent) {
        switch (intent.type) {
            case HostChanged:
            case UserJoin:
            case UserLeft:
            case UserGrStatusChanged:
                onUserListOrRoleChanged();
                checkGallerySceneValidation();
                return;
            case AttendeeUserListChanged:
                checkToShowAttendeesWaitingTip();
                return;
            case RefreshPresentingAndWatchWebinar:
                handleRefreshPresentingAndWatchWebinar();
                return;
            // Both practice session cases request the off-air scene and differ only in the reason
            // recorded with it.
            case ParcticeSessionStatusChanged:
                MainInsideScene mainInsideScene = MainInsideScene.OffAirScene;
                switchMainInsideScene(mainInsideScene, SwitchMainInsideSceneReason.ParcticeSessionStatusChanged);
                return;
            case ConfParcticeSessionChangedForAttendee:
                MainInsideScene mainInsideScene2 = MainInsideScene.OffAirScene;
                switchMainInsideScene(mainInsideScene2, SwitchMainInsideSceneReason.ConfParcticeSessionChangedForAttendee);
                return;
            case OnUserUIEventReceived:
                handleUserUIEventReceived();
                return;
            case OnHostChanged:
                handleOnHostChanged();
                return;
            case OnUserVideoOrderChanged:
                handleUserVideoOrderChanged();
                return;
            case OnReceiveVideoPrivilegeChanged:
                handleReceiveVideoPrivilegeChanged();
                return;
            case OnMyAudioSourceTypeChanged:
                handleMyAudioSourceTypeChanged();
                return;
            case OnVideoStatusChanged:
                handleVideoStatusChanged();
                return;
            case RefreshAttendeeControl:
                refreshAttendeeControl(false);
                return;
            case ShowOrHideMyself:
            case ShowOrHideParticipantVideo:
            case UpdateImmesiveMode:
            case ReloadImmersiveMode:
                checkGallerySceneValidation();
                return;
            case OnShareFocusWhitelistChanged:
                handleShareFocusWhitelistChanged();
                return;
            default:
                return;
        }
    }

    /**
     * Recomputes the proper main inside scene even when the main scene is not the current
     * principle scene.
     */
    private void handleUserVideoOrderChanged() {
        LogHelper.debug(TAG, "[handleHostChanged]", new Object[0]);
        SwitchMainInsideSceneReason reason = SwitchMainInsideSceneReason.OnUserVideoOrderChanged;
        showProperMainInsideScene(reason);
    }

    /**
     * Outside the gallery only the indicator is refreshed. Inside it, the gallery is left when
     * gallery view is no longer allowed. Attendee control is refreshed in every case, even when
     * there is no current pair.
     */
    private void handleVideoStatusChanged() {
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentSceneAndInsideScene();
        if (currentScene != null) {
            if (currentScene.first == PrincipleScene.GalleryViewScene) {
                if (!this.sceneInfoProvider.canSwitchToGalleryView()) {
                    SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.CanNotStayInGalleryScene;
                    showProperPrincipleScene(reason);
                }
            } else {
                sendUiIntent(new RefreshViewPagerIndicatorIntent(RefreshViewPagerIndicatorReason.OnVideoStatusChanged));
            }
        }
        refreshAttendeeControl(false);
    }

    /**
     * Works in priority order. First comes the host-will-be-back tip if it may show. Next comes a
     * principle change when the current scene differs from the proper one. Otherwise the main
     * inside scene is reset. Example: current GalleryViewScene while the proper scene is MainScene
     * ends in showProperPrincipleScene, and the main inside scene is left as it is.
     */
    private void handleRefreshPresentingAndWatchWebinar() {
        LogHelper.debug(TAG, "[handleRefreshPresentingAndWatchWebinar]", new Object[0]);
        if (this.mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(MainInsideScene.HostWillBeBackTipScene)) {
            switchMainInsideScene(MainInsideScene.HostWillBeBackTipScene, SwitchMainInsideSceneReason.RefreshPresentingAndWatchWebinar);
            return;
        }
        PrincipleScene currentPrincipleScene = getCurrentPrincipleScene();
        boolean isValid = isCurrentShownSceneValid();
        if (currentPrincipleScene != this.sceneInfoProvider.getProperPrincipleScene(isValid)) {
            SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.RefreshPresentingAndWatchWebinar;
            showProperPrincipleScene(reason);
            return;
        }
        recoverToProperMainInsideScene();
    }

    /**
     * Delegates the current pair to the conf status use case; nothing happens without a pair.
     */
    private void handleMyAudioSourceTypeChanged() {
        LogHelper.debug(TAG, "[handleReceiveVideoPrivilegeChanged]", new Object[0]);
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentSceneAndInsideScene();
        if (currentScene == null) {
            return;
        }
        this.sceneIntentDispatcher.onMyAudioSourceTypeChanged(currentScene);
    }

    private void handleReceiveVideoPrivilegeChanged() {
        LogHelper.debug(TAG, "[handleReceiveVideoPrivilegeChanged]", new Object[0]);
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentSceneAndInsideScene();
        if (currentScene == null) {
            return;
        }
        this.sceneIntentDispatcher.onReceiveVideoPrivilegeChanged(currentScene);
    }

    /**
     * Passes the two halves of the current pair separately, unlike the neighbouring delegations,
     * which pass the pair itself.
     */
    private void handleOnHostChanged() {
        LogHelper.debug(TAG, "[handleHostChanged]", new Object[0]);
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentSceneAndInsideScene();
        if (currentScene == null) {
            return;
        }
        this.sceneIntentDispatcher.onHostChanged(currentScene.first, currentScene.second);
    }

    private void handleShareFocusWhitelistChanged() {
        LogHelper.debug(TAG, "[handleShareFocusWhitelistChanged]", new Object[0]);
        this.attendeeControlUseCase.handleShareFocusWhitelistChanged();
    }

    /**
     * The result pair holds a Boolean saying whether attendee control needs refreshing and an
     * optional follow-up intent. Whether the normal gallery inside scene can show is computed here
     * and passed in. The refresh runs before the follow-up intent is dispatched.
     */
    private void handleUserUIEventReceived() {
        LogHelper.debug(TAG, "[handleUserUIEventReceived]", new Object[0]);
        Pair<PrincipleScene, InsideScene> currentPair = getCurrentSceneAndInsideScene();
        if (currentPair == null) {
            return;
        }
        boolean canShowGalleryInsideScene = this.gallerySceneUseCase.canShowGalleryInsideScene(GalleryInsideScene.NormalScene);
        Pair pair = this.sceneIntentDispatcher.onUserUiEventReceived(currentPair.first, currentPair.second, canShowGalleryInsideScene);
        boolean needRefreshAttendeeControl = (Boolean) pair.first;
        if (needRefreshAttendeeControl) {
            LogHelper.debug(TAG, "[handleUserUIEventReceived] need check attendee control", new Object[0]);
            refreshAttendeeControl(false);
        }
        ISwitchSceneIntent nextIntent = (ISwitchSceneIntent) pair.second;
        if (nextIntent == null) {
            return;
        }
        sendUiIntent(nextIntent);
        // This reason is not a special case in handleRefreshSceneIntent. It therefore ends in
        // refreshScene for the current principle scene, or in the proper principle scene if the
        // current one is no longer allowed.
        sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.OnUserUIEventReceived));
    }

    /**
     * Returns true when the conf status use case produced at least one intent.
     * recoverToProperPrincipleScene reads that as attendee control having taken over. The intents
     * are dispatched in list order, each running to completion before the next.
     */
    private boolean refreshAttendeeControl(boolean isRecoverMode) {
        LogHelper.info(TAG, "[refreshAttendeeControl] isRecover:" + isRecoverMode);
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current == null) {
            return false;
        }
        List<ISwitchSceneIntent> list = this.sceneIntentDispatcher.refreshAttendeeControl(current);
        if (list.isEmpty()) {
            return false;
        }
        for (ISwitchSceneIntent switchSceneIntent : list) {
            // In recover mode a principle switch with a target is re-issued with the Recover
            // reason, and one without a target is sent unchanged. Example:
            // SwitchPrincipleSceneIntent(DriveScene, any reason) becomes
            // SwitchPrincipleSceneIntent(DriveScene, Recover).
            if (isRecoverMode && (switchSceneIntent instanceof SwitchPrincipleSceneIntent)) {
                SwitchPrincipleSceneIntent switchIntent = (SwitchPrincipleSceneIntent) switchSceneIntent;
                PrincipleScene targetScene = switchIntent.scene;
                if (targetScene == null) {
                    sendUiIntent(switchSceneIntent);
                } else {
                    sendUiIntent(new SwitchPrincipleSceneIntent(targetScene, SwitchPrincipleSceneReason.Recover));
                }
            } else {
                sendUiIntent(switchSceneIntent);
            }
        }
        return true;
    }

    /**
     * Answers from the switching use case's last shown scene data, not from the LiveData state,
     * and is false when no data exists.
     */
    private boolean isSceneShowingState(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        SceneData sceneData = this.switchingState.getLastShownSceneData();
        return sceneData != null && sceneData.principleScene == principleScene && sceneData.insideScene == insideScene;
    }

    private boolean isPrincipleSceneLast(@NonNull PrincipleScene targetScene) {
        SceneData sceneData = this.switchingState.getLastShownSceneData();
        return sceneData != null && sceneData.principleScene == targetScene;
    }

    private boolean isLastSceneShowedWithScene(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        LogHelper.debug(TAG, "[isLastSceneShwoed] principle scene:" + principleScene + ", insideScene:" + insideScene, new Object[0]);
        return isSceneShowingState(principleScene, insideScene);
    }

    /**
     * Checks the principle scene first and then the inside scene against its use case, while drive
     * and sign language inside scenes are accepted as they are. Example: MainScene paired with a
     * main inside scene that fails the priority check returns false, even though the main scene
     * itself is allowed.
     */
    private boolean isCurrentShownSceneValid() {
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentSceneAndInsideScene();
        if (currentScene == null) {
            LogHelper.info(TAG, "[isCurrentShownSceneValid] currentScene is null");
            return false;
        }
        PrincipleScene currentPrincipleScene = currentScene.first;
        boolean validPrinciple = this.sceneInfoProvider.canSwitchToPrincipleScene(currentPrincipleScene);
        if (!validPrinciple) {
            LogHelper.info(TAG, "[isCurrentShownSceneValid] invalid principle scene:" + currentPrincipleScene);
            return false;
        }
        boolean validInsideScene = true;
        InsideScene currentInsideScene = currentScene.second;
        switch (currentScene.first) {
            case MainScene:
                validInsideScene = (currentInsideScene instanceof MainInsideScene) && this.mainInsideSceneUseCase.canMainInsideSceneShowWithPriority((MainInsideScene) currentInsideScene);
                break;
            case GalleryViewScene:
                validInsideScene = (currentInsideScene instanceof GalleryInsideScene) && this.gallerySceneUseCase.canShowGalleryInsideScene((GalleryInsideScene) currentInsideScene);
                break;
            case DriveScene:
            case SignLanguageScene:
                break;
            default:
                validInsideScene = false;
                break;
        }
        LogHelper.info(TAG, "[isCurrentShownSceneValid] current shown scene:" + currentScene + ", is valid:" + validInsideScene);
        return validInsideScene;
    }

    private boolean dispatchUserChangeIntentIfMatch(ISwitchSceneIntent intent) {
        if (intent instanceof UserChangeIntent) {
            handleUserChangeIntent((UserChangeIntent) intent);
            return true;
        }
        return false;
    }

    /**
     * Handles the four switched reports that come from the UI; each branch returns true once its
     * handler has run, whatever the handler decided.
     */
    private boolean dispatchSceneIntent(ISwitchSceneIntent intent) {
        if (intent instanceof PrincipleSceneSwitchedIntent) {
            PrincipleSceneSwitchedIntent switchedIntent = (PrincipleSceneSwitchedIntent) intent;
            handlePrincipleSceneSwitched(switchedIntent);
            return true;
        } else if (intent instanceof MainInsideSceneSwitchedIntent) {
            MainInsideSceneSwitchedIntent switchedIntent2 = (MainInsideSceneSwitchedIntent) intent;
            handleMainInsideSceneSwitched(switchedIntent2);
            return true;
        } else if (intent instanceof SignLanguageInsideSceneSwitchedIntent) {
            SignLanguageInsideSceneSwitchedIntent switchedIntent3 = (SignLanguageInsideSceneSwitchedIntent) intent;
            handleSignLanguageSceneSwitched(switchedIntent3);
            return true;
        } else if (!(intent instanceof GalleryInsideSceneSwitchedIntent)) {
            return false;
        } else {
            GalleryInsideSceneSwitchedIntent switchedIntent4 = (GalleryInsideSceneSwitchedIntent) intent;
            handleGalleryInsideSceneSwitched(switchedIntent4);
            return true;
        }
    }

    /**
     * Only a real pause is forwarded, as an OnRealPaused UI status change for the reported main
     * inside scene. Other reasons are still consumed by sendUiIntent and have no effect.
     */
    private void handleMainInsideSceneLeavedIntent(@NonNull MainInsideSceneLeavedIntent intent) {
        LogHelper.info(TAG, "[handleMainInsideSceneLeavedIntentImpl] intent:" + intent);
        switch (intent.reason) {
            case OnRealPause:
                this.sceneSwitchHub.onMainInsideSceneUiStateChanged(intent.scene, MainInsideSceneUiStatusChangedReason.OnRealPaused);
                return;
            default:
                return;
        }
    }

    private boolean dispatchRefreshIndicatorIntent(ISwitchSceneIntent intent) {
        if (intent instanceof RefreshViewPagerIndicatorIntent) {
            handleRefreshViewPagerIndicator((RefreshViewPagerIndicatorIntent) intent);
            return true;
        }
        return false;
    }

    private boolean handleRefreshSceneIntentIfMatch(ISwitchSceneIntent intent) {
        if (intent instanceof RefreshSceneIntent) {
            handleRefreshSceneIntent((RefreshSceneIntent) intent);
            return true;
        }
        return false;
    }

    private boolean dispatchViewPagerIntent(ISwitchSceneIntent intent) {
        if (intent instanceof ViewPagerIndicatorChangedIntent) {
            handleViewPagerIndicatorChanged((ViewPagerIndicatorChangedIntent) intent);
            return true;
        }
        return false;
    }

    private boolean couldShowViewPagerIndicatorImpl() {
        Pair<PrincipleScene, InsideScene> currentPair = getCurrentSceneAndInsideScene();
        if (currentPair == null) {
            LogHelper.warn(TAG, "[couldShowViewPagerIndicatorImpl] currentScene is null");
            return false;
        }
        return this.viewPagerIndicatorUseCase.couldShowViewPagerIndicator(currentPair);
    }

    /**
     * The value is untyped, so anything other than a Boolean is dropped without effect, as is any
     * state that is not listed.
     */
    private void handleShareExtraStateIntent(@NonNull ShareExtraStateIntent intent) {
        Object value = intent.value;
        switch (intent.state) {
            case ShareExtralStateForEdit:
                if (value instanceof Boolean) {
                    this.mainInsideSceneUseCase.updateShareExtralStateForEdit(((Boolean) value).booleanValue());
                    return;
                }
                return;
            case ShareExtralStateForRemoteControl:
                if (value instanceof Boolean) {
                    this.mainInsideSceneUseCase.updateShareExtralStateForRemoteControl(((Boolean) value).booleanValue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void handleRefreshViewPagerIndicator(@NonNull RefreshViewPagerIndicatorIntent intent) {
        LogHelper.debug(TAG, "[handleRefreshViewPagerIndicator] resaon:" + intent.reason, new Object[0]);
        refreshViewPagerIndicatorUiState();
    }

    /**
     * Unlike applyIndicatorUiState, this writes the indicator only when it differs by equals and
     * does not report the current scene pair.
     */
    private void refreshViewPagerIndicatorUiState() {
        LogHelper.info(TAG, "[refreshViewPagerIndicatorUiState]");
        IndicatorState oldUiState = (IndicatorState) this.viewPagerIndicatorState.getValue();
        IndicatorState newUiState = getProperViewPagerIndicatorUiState();
        if (!newUiState.equals(oldUiState)) {
            LogHelper.debug(TAG, "[refreshViewPagerIndicatorUiState] indicator changed, new:" + newUiState, new Object[0]);
            this.viewPagerIndicatorState.setValue(newUiState);
        }
    }

    /**
     * Falls back to the proper principle scene, asked with the flag true, when no principle state
     * exists, so a scene is always available for the indicator lookup.
     */
    private IndicatorState getProperViewPagerIndicatorUiState() {
        PrincipleScene currentScene = getCurrentPrincipleScene();
        if (currentScene == null) {
            LogHelper.warn(TAG, "[getProperViewPagerIndicatorUiState] currentPrincipleScene is null.");
            currentScene = this.sceneInfoProvider.getProperPrincipleScene(true);
        }
        return getViewPagerIndicatorUiStateByScene(currentScene);
    }

    private IndicatorState getViewPagerIndicatorUiStateByScene(@NonNull PrincipleScene scene) {
        IndicatorState uiState = this.viewPagerIndicatorUseCase.getIndicatorState(scene);
        LogHelper.debug(TAG, "[getViewPagerIndicatorUiStateByPrincipleScene] uiState:" + uiState, new Object[0]);
        return uiState;
    }

    /**
     * Every indicator write made through here also reports the current scene pair, which is how
     * each scene state change reaching the mediator ends in a scene pair notification.
     */
    private void applyIndicatorUiState(@NonNull IndicatorState indicatorState) {
        this.viewPagerIndicatorState.setValue(indicatorState);
        notifyCurrentSceneChanged();
    }

    /**
     * Runs before the compound intent's parts, so the principle scene recorded is the one current
     * before any switch the compound carries.
     */
    private void handleCompoundSwitchIntent(@NonNull CompoundSwitchIntent intent) {
        PrincipleScene sceneWhenShowShareView = getCurrentPrincipleScene();
        this.sceneInfoProvider.markAutoSwitchToShareIntent(intent, sceneWhenShowShareView);
    }

    // A gallery inside scene switch is handled but not reported as consumed.
    private boolean handleCompoundIntent(ISwitchSceneIntent intent) {
        if (!(intent instanceof CompoundSwitchIntent)) {
            if (intent instanceof SwitchPrincipleSceneIntent) {
                SwitchPrincipleSceneIntent switchSceneIntent = (SwitchPrincipleSceneIntent) intent;
                handleSwitchPrincipleSceneIntent(switchSceneIntent);
                return true;
            } else if (intent instanceof MainInsideSceneConfigIntent) {
                MainInsideSceneConfigIntent configIntent = (MainInsideSceneConfigIntent) intent;
                handleMainInsideSceneConfigIntent(configIntent);
                return true;
            } else if (!(intent instanceof SwitchGallerySceneIntent)) {
                return false;
            } else {
                SwitchGallerySceneIntent switchIntent = (SwitchGallerySceneIntent) intent;
                handleSwitchGalleryInsideSceneIntent(switchIntent);
                return false;
            }
        }
        // The principle part runs before the remaining part. Both go back through
        // handleCompoundIntent rather than sendUiIntent, so a remaining intent takes effect only
        // if it is a kind this method recognizes. The compound intent is reported as consumed
        // either way.
        CompoundSwitchIntent compoundSwitchIntent = (CompoundSwitchIntent) intent;
        handleCompoundSwitchIntent(compoundSwitchIntent);
        SwitchPrincipleSceneIntent principleIntent = compoundSwitchIntent.getPrincipleSceneIntent();
        ISwitchSceneIntent secondIntent = compoundSwitchIntent.getRemainingIntent();
        if (principleIntent != null) {
            handleCompoundIntent(principleIntent);
        }
        if (secondIntent != null) {
            handleCompoundIntent(secondIntent);
        }
        return true;
    }

    /**
     * An explicit scene wins. Without one, only OnMainSceneConfigurationChanged acts, by
     * recomputing the proper main inside scene with that reason.
     */
    private void handleMainInsideSceneConfigIntent(@NonNull MainInsideSceneConfigIntent intent) {
        if (intent.scene != null) {
            switchMainInsideScene(intent.scene, intent.reason);
            return;
        }
        switch (intent.reason) {
            case OnMainSceneConfigurationChanged:
                showProperMainInsideScene(intent.reason);
                return;
            default:
                return;
        }
    }

    /**
     * An explicit target goes through switchPrincipleScene's validation. Without one, the reason
     * picks the action: the main and gallery toggle, or the main scene when sign language cannot
     * show. Other reasons do nothing.
     */
    private void handleSwitchPrincipleSceneIntent(@NonNull SwitchPrincipleSceneIntent intent) {
        if (intent.scene != null) {
            switchPrincipleScene(intent.scene, intent.reason);
            return;
        }
        SwitchPrincipleSceneReason reason = intent.reason;
        switch (reason) {
            case SwitchBetweenMainSceneAndGalleryScene:
                switchPrincipleSceneBetweenMainSceneAndGalleryScene();
                return;
            case OnSignLanguageSceneCannotShow:
                PrincipleScene principleScene = PrincipleScene.MainScene;
                switchPrincipleScene(principleScene, intent.reason);
                return;
            default:
                return;
        }
    }

    /**
     * Decision order: no principle state stops; an immersive mode change takes its own path; a
     * closed share view moves to the proper scene when that differs from the current one.
     * Otherwise an allowed scene is refreshed and a disallowed one replaced. Example:
     * OnViewPagerShowContent with MainScene allowed re-applies MainScene with ForceRefresh instead
     * of recomputing its inside scene.
     */
    private void handleRefreshSceneIntent(@NonNull RefreshSceneIntent intent) {
        PrincipleScene currentScene = getCurrentPrincipleScene();
        if (currentScene == null) {
            return;
        }
        if (intent.reason == RefreshSceneReason.ImmersiveModeChanged) {
            refreshImmersiveSceneWhenModeChanged();
            return;
        }
        boolean couldSwitchToProperScene = false;
        if (intent.reason == RefreshSceneReason.OnShareViewClosed) {
            boolean canSwitchToPrincipleScene = isCurrentShownSceneValid();
            couldSwitchToProperScene = currentScene != this.sceneInfoProvider.getProperPrincipleScene(canSwitchToPrincipleScene);
        }
        if (couldSwitchToProperScene) {
            SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.RecoverWhenCloseShareView;
            showProperPrincipleScene(reason);
        } else if (canSwitchPrincipleScene(currentScene)) {
            switch (intent.reason) {
                case OnViewPagerShowContent:
                    forceRefreshPrincipleScene(currentScene);
                    return;
                default:
                    refreshScene(currentScene);
                    return;
            }
        } else {
            SwitchPrincipleSceneReason reason2 = SwitchPrincipleSceneReason.Refresh;
            showProperPrincipleScene(reason2);
        }
    }

    /**
     * Only the main and gallery scenes recompute their inside scene here; drive and sign language
     * have nothing to refresh.
     */
    private void refreshScene(@NonNull PrincipleScene currentScene) {
        switch (currentScene) {
            case MainScene:
                showProperMainInsideScene(SwitchMainInsideSceneReason.Refresh);
                return;
            case GalleryViewScene:
                showProperGalleryInsideScene(SwitchGalleryInsideSceneReason.Refresh);
                return;
            default:
                return;
        }
    }

    /**
     * Compares with the value last delivered by the filtered main LiveData; when it has none,
     * nothing happens, and the gallery is not left either. The main inside scene is corrected
     * first. A gallery principle scene is then switched to the main scene whether or not the
     * inside scene changed.
     */
    private void refreshImmersiveSceneWhenModeChanged() {
        MainSceneState lastMainSceneState = (MainSceneState) this.mainSceneLiveData.getValue();
        if (lastMainSceneState == null) {
            return;
        }
        MainInsideScene lastScene = (MainInsideScene) lastMainSceneState.insideScene;
        MainInsideScene properScene = this.mainInsideSceneUseCase.getProperMainInsideScene();
        LogHelper.info(TAG, "[refreshImmersiveSceneWhenModeChanged] currentInsideScene:" + lastScene + ", properInsideScene:" + properScene);
        if (lastScene != properScene) {
            LogHelper.warn(TAG, "[refreshImmersiveSceneWhenModeChanged] switch to proper scene.");
            MainSceneState mainSceneState = new MainSceneState(properScene);
            mainSceneState.reason = SwitchMainInsideSceneReason.CurrentSceneIsOutdate;
            applyMainSceneState(mainSceneState);
        }
        Pair<PrincipleScene, InsideScene> current = getCurrentSceneAndInsideScene();
        if (current != null && current.first == PrincipleScene.GalleryViewScene) {
            PrincipleScene principleScene = PrincipleScene.MainScene;
            SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.ImmsieveTemplateReloadWhileStayInGalleryScene;
            switchPrincipleScene(principleScene, reason);
        }
    }

    /**
     * Any scene other than the gallery, including drive or sign language, toggles to the gallery.
     * The switch is tracked after switchPrincipleScene returns, even when that call fell back to
     * recovery.
     */
    private void switchPrincipleSceneBetweenMainSceneAndGalleryScene() {
        LogHelper.debug(TAG, "[switchPrincipleSceneBetweenMainSceneAndGalleryScene]", new Object[0]);
        PrincipleScene currentPrincipleScene = getCurrentPrincipleScene();
        if (currentPrincipleScene == null) {
            LogHelper.error(TAG, "[switchPrincipleSceneBetweenMainSceneAndGalleryScene] principleScene is null");
        } else if (currentPrincipleScene == PrincipleScene.GalleryViewScene) {
            PrincipleScene targetScene = PrincipleScene.MainScene;
            SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene;
            switchPrincipleScene(targetScene, reason);
            this.switchingState.trackInMeetingSwitch(targetScene, reason);
        } else {
            PrincipleScene targetScene2 = PrincipleScene.GalleryViewScene;
            SwitchPrincipleSceneReason reason2 = SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene;
            switchPrincipleScene(targetScene2, reason2);
            this.switchingState.trackInMeetingSwitch(targetScene2, reason2);
        }
    }

    /**
     * On success the new state carries the caller's reason, and the sign language recreate case is
     * reported. On failure the recover path picks the scene, possibly through attendee control
     * intents.
     */
    private void switchPrincipleScene(@NonNull PrincipleScene targetScene, @NonNull SwitchPrincipleSceneReason reason) {
        LogHelper.debug(TAG, "[switchPrincipleScene] target scene:" + targetScene + ", reson:" + reason, new Object[0]);
        boolean canSwitch = this.sceneInfoProvider.canSwitchToPrincipleScene(targetScene);
        LogHelper.debug(TAG, "[switchPrincipleScene] can switch to target scene:" + canSwitch, new Object[0]);
        if (canSwitch) {
            PrincipleSceneState nextScene = new PrincipleSceneState(targetScene);
            nextScene.reason = reason;
            applyPrincipleSceneState(nextScene);
            notifyPrincipleSceneSwitched(targetScene, reason);
            return;
        }
        recoverToProperPrincipleScene();
    }

    /**
     * The notification use case learns the new principle scene before observers see it. Entering
     * the gallery recomputes its inside scene, so the scene pair reported at the end is built from
     * a fresh gallery state.
     */
    private void applyPrincipleSceneState(@NonNull PrincipleSceneState scene) {
        notifyPrincipleSceneStateChanged(scene);
        this.principleSceneState.setValue(scene);
        if (scene.scene == PrincipleScene.GalleryViewScene) {
            SwitchGalleryInsideSceneReason reason = SwitchGalleryInsideSceneReason.PrincipleSceneSwitchingToGalleryScene;
            showProperGalleryInsideScene(reason);
        }
        notifyCurrentSceneChanged();
    }

    private void notifyPrincipleSceneStateChanged(@NonNull PrincipleSceneState newState) {
        this.sceneSwitchHub.updateCurrentPrincipleScene(newState.scene);
    }

    /**
     * Applies the proper scene without the canSwitchToPrincipleScene check that
     * switchPrincipleScene makes, passing whether the scene shown now is still valid.
     */
    private void showProperPrincipleScene(@NonNull SwitchPrincipleSceneReason reason) {
        PrincipleScene principleScene = this.sceneInfoProvider.getProperPrincipleScene(isCurrentShownSceneValid());
        LogHelper.warn(TAG, "[showProperPrincipleScene] proper scene:" + principleScene + ", reason:" + reason);
        PrincipleSceneState nextScene = new PrincipleSceneState(principleScene);
        nextScene.reason = reason;
        applyPrincipleSceneState(nextScene);
    }

    /**
     * Only the pairing of the sign language scene with RecreateViewPagerAdapter is recorded, as an
     * Init switch; other switches are recorded when the UI confirms them through
     * handlePrincipleSceneSwitched.
     */
    private void notifyPrincipleSceneSwitched(@NonNull PrincipleScene targetScene, @NonNull SwitchPrincipleSceneReason reason) {
        if (targetScene == PrincipleScene.SignLanguageScene && reason == SwitchPrincipleSceneReason.RecreateViewPagerAdapter) {
            PrincipleSceneSwitchedReason reason2 = PrincipleSceneSwitchedReason.Init;
            this.switchingState.onPrincipleSceneSwitched(targetScene, reason2);
        }
    }

    // A resumed drive scene is ignored while the sign language scene is being recreated by the view pager adapter.
    private boolean shouldIgnorePrincipleSceneSwitched(@NonNull PrincipleSceneSwitchedIntent intent) {
        if (intent.scene == PrincipleScene.DriveScene && intent.reason == PrincipleSceneSwitchedReason.OnRealResumed) {
            PrincipleSceneState state = (PrincipleSceneState) this.principleSceneState.getValue();
            if (state != null && state.scene == PrincipleScene.SignLanguageScene
                    && state.reason == SwitchPrincipleSceneReason.RecreateViewPagerAdapter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when the UI reports a principle scene switch. A valid report is recorded with the
     * switching use case and re-applied with SwitchedDone, while an invalid one starts recovery
     * instead.
     */
    private void handlePrincipleSceneSwitched(@NonNull PrincipleSceneSwitchedIntent intent) {
        if (shouldIgnorePrincipleSceneSwitched(intent)) {
            LogHelper.warn(TAG, "[onPrincipleSceneSwitched] ignore:" + intent);
            return;
        }
        PrincipleScene principleScene = intent.scene;
        PrincipleSceneSwitchedReason reason = intent.reason;
        boolean validFlag = this.sceneInfoProvider.canSwitchToPrincipleScene(principleScene);
        LogHelper.debug(TAG, "[onPrincipleSceneSwitched] scene validation:" + validFlag, new Object[0]);
        if (validFlag) {
            this.switchingState.onPrincipleSceneSwitched(principleScene, reason);
            PrincipleSceneState nextScene = new PrincipleSceneState(principleScene);
            nextScene.reason = SwitchPrincipleSceneReason.SwitchedDone;
            applyPrincipleSceneState(nextScene);
            return;
        }
        recoverToProperPrincipleScene();
    }

    /**
     * Uses the same priority check as the other main inside paths. A refused scene falls back to
     * the proper main inside scene with the Recover reason rather than keeping the current one.
     */
    private void switchMainInsideScene(@NonNull MainInsideScene nextScene, @NonNull SwitchMainInsideSceneReason reason) {
        LogHelper.debug(TAG, "[MainInsideScene] target scene:" + nextScene + ", reson:" + reason, new Object[0]);
        boolean canSwitch = this.mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(nextScene);
        LogHelper.debug(TAG, "[MainInsideScene] can switch to target scene:" + canSwitch, new Object[0]);
        if (canSwitch) {
            MainSceneState mainSceneState = new MainSceneState(nextScene);
            mainSceneState.reason = reason;
            applyMainSceneState(mainSceneState);
            return;
        }
        recoverToProperMainInsideScene();
    }

    /**
     * Attendee control intents take precedence and are sent in recover mode; only when there are
     * none is the proper principle scene applied with the Recover reason.
     */
    private void recoverToProperPrincipleScene() {
        LogHelper.warn(TAG, "[recoverToProperPrincipleScene]");
        boolean hit = refreshAttendeeControl(true);
        if (hit) {
            LogHelper.debug(TAG, "[recoverToProperPrincipleScene] should under attendee control", new Object[0]);
            return;
        }
        SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.Recover;
        showProperPrincipleScene(reason);
    }

    /**
     * Always applies the proper scene without a priority check, tagged with the caller's reason.
     */
    private void showProperMainInsideScene(@NonNull SwitchMainInsideSceneReason reason) {
        MainInsideScene proper = this.mainInsideSceneUseCase.getProperMainInsideScene();
        LogHelper.debug(TAG, "[showProperMainInsideScene] proper scene:" + proper + ", reason:" + reason, new Object[0]);
        MainSceneState mainSceneState = new MainSceneState(proper);
        mainSceneState.reason = reason;
        applyMainSceneState(mainSceneState);
    }

    private void recoverToProperMainInsideScene() {
        LogHelper.warn(TAG, "[recoverToProperMainInsideScene]");
        SwitchMainInsideSceneReason reason = SwitchMainInsideSceneReason.Recover;
        showProperMainInsideScene(reason);
    }

    /**
     * Each inside scene apply writes its holder and then reports the current pair; the report
     * reflects the new value only when this scene's principle scene is current.
     */
    private void applyDriveSceneState(@NonNull DriveSceneState scene) {
        this.driveSceneState.setValue(scene);
        notifyCurrentSceneChanged();
    }

    private void applyMainSceneState(@NonNull MainSceneState scene) {
        this.mainSceneState.setValue(scene);
        notifyCurrentSceneChanged();
    }

    /**
     * A valid UI report first brings the main state in line with the reported scene and then
     * informs the tracker. An invalid report resets to the proper main inside scene and is not
     * tracked.
     */
    private void handleMainInsideSceneSwitched(@NonNull MainInsideSceneSwitchedIntent intent) {
        MainInsideScene mainInsideScene = intent.scene;
        MainInsideSceneSwitchedReason reason = intent.reason;
        boolean validFlag = this.mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(mainInsideScene);
        LogHelper.debug(TAG, "[onMainInsideSceneSwitched] scene validation:" + validFlag, new Object[0]);
        if (validFlag) {
            updateSwitchedSceneIfNecessary(mainInsideScene);
            this.mainInsideSwitchTracker.onMainInsideSceneSwitched(mainInsideScene, reason);
            return;
        }
        recoverToProperMainInsideScene();
    }

    /**
     * Skipped while the current principle scene has no inside state, as happens partway through
     * initViewModelState.
     */
    private void notifyCurrentSceneChanged() {
        Pair<PrincipleScene, InsideScene> currentPair = getCurrentSceneAndInsideScene();
        if (currentPair == null) {
            return;
        }
        this.sceneSwitchHub.onSceneChanged(currentPair);
    }

    /**
     * Compares with the filtered main LiveData. A missing value counts as a change, so the
     * reported scene is then applied with UpdateSwitchedScene.
     */
    private void updateSwitchedSceneIfNecessary(@NonNull MainInsideScene mainInsideScene) {
        MainInsideScene currentScene;
        MainSceneState state = (MainSceneState) this.mainSceneLiveData.getValue();
        if (state != null) {
            currentScene = (MainInsideScene) state.insideScene;
        } else {
            currentScene = null;
        }
        boolean changed = currentScene != mainInsideScene;
        if (changed) {
            LogHelper.warn(TAG, "[updateSwitchedSceneIfNecessary] current:" + currentScene + ", switched:" + mainInsideScene);
            MainSceneState scene = new MainSceneState(mainInsideScene);
            scene.reason = SwitchMainInsideSceneReason.UpdateSwitchedScene;
            applyMainSceneState(scene);
        }
    }

    private void applySignLanguageSceneState(@NonNull SignLanguageSceneState scene) {
        this.signLanguageSceneState.setValue(scene);
        notifyCurrentSceneChanged();
    }

    /**
     * Only whether the sign language principle scene is still allowed is checked; the reported
     * inside scene is not examined and nothing changes when it is allowed.
     */
    private void handleSignLanguageSceneSwitched(@NonNull SignLanguageInsideSceneSwitchedIntent intent) {
        boolean canSwitch = this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
        LogHelper.debug(TAG, "[onSignLanguageInsideSceneSwitched] sign language scene validation:" + canSwitch, new Object[0]);
        if (!canSwitch) {
            recoverToProperPrincipleScene();
        }
    }

    private void applyGallerySceneState(@NonNull GallerySceneState scene) {
        this.gallerySceneState.setValue(scene);
        notifyCurrentSceneChanged();
    }

    /**
     * Two-level check. A disallowed gallery principle scene triggers principle recovery and stops.
     * Otherwise a disallowed gallery inside scene is replaced by the proper one.
     */
    private void handleGalleryInsideSceneSwitched(@NonNull GalleryInsideSceneSwitchedIntent intent) {
        boolean canSwitch = this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene);
        LogHelper.debug(TAG, "[onGalleryInsideSceneSwitched] gallery scene validation:" + canSwitch, new Object[0]);
        if (!canSwitch) {
            recoverToProperPrincipleScene();
            return;
        }
        GalleryInsideScene galleryInsideScene = intent.scene;
        boolean canSwitchGalleryScene = this.gallerySceneUseCase.canShowGalleryInsideScene(galleryInsideScene);
        LogHelper.debug(TAG, "[onGalleryInsideSceneSwitched] gallery inside scene validation:" + canSwitchGalleryScene, new Object[0]);
        if (!canSwitchGalleryScene) {
            recoverGalleryInsideScene();
        }
    }

    private void recoverGalleryInsideScene() {
        SwitchGalleryInsideSceneReason reason = SwitchGalleryInsideSceneReason.Recover;
        showProperGalleryInsideScene(reason);
    }

    private void handleSwitchGalleryInsideSceneIntent(@NonNull SwitchGallerySceneIntent intent) {
        LogHelper.debug(TAG, "[handleSwitchGalleryInsideSceneIntent] intent" + intent, new Object[0]);
        switchGalleryInsideScene(intent.scene, intent.reason);
    }

    /**
     * A refused target falls back to the proper gallery inside scene with the Recover reason.
     */
    private void switchGalleryInsideScene(@NonNull GalleryInsideScene targetScene, @NonNull SwitchGalleryInsideSceneReason reason) {
        LogHelper.debug(TAG, "[switchGalleryInsideScene] target scene:" + targetScene + ", reson:" + reason, new Object[0]);
        boolean canSwitch = this.gallerySceneUseCase.canShowGalleryInsideScene(targetScene);
        LogHelper.debug(TAG, "[switchGalleryInsideScene] can switch to target scene:" + canSwitch, new Object[0]);
        if (canSwitch) {
            GallerySceneState gallerySceneState = new GallerySceneState(targetScene);
            gallerySceneState.reason = reason;
            applyGallerySceneState(gallerySceneState);
            return;
        }
        recoverGalleryInsideScene();
    }

    private void showProperGalleryInsideScene(@NonNull SwitchGalleryInsideSceneReason reason) {
        GalleryInsideScene proper = this.gallerySceneUseCase.getProperGalleryInsideScene();
        LogHelper.debug(TAG, "[showProperGalleryInsideScene] proper scene:" + proper + ", reason:" + reason, new Object[0]);
        GallerySceneState gallerySceneState = new GallerySceneState(proper);
        gallerySceneState.reason = reason;
        applyGallerySceneState(gallerySceneState);
    }

    /**
     * Maps the indicator index to a principle scene. An index with no scene is ignored, and a
     * mapped scene still passes through switchPrincipleScene's validation.
     */
    private void handleViewPagerIndicatorChanged(@NonNull ViewPagerIndicatorChangedIntent intent) {
        PrincipleScene targetScene = this.viewPagerIndicatorUseCase.getMatchedSceneByIndex(intent.indicator);
        LogHelper.debug(TAG, "[handleViewPagerIndicatorChanged] targetScene:" + targetScene, new Object[0]);
        if (targetScene != null) {
            switchPrincipleScene(targetScene, SwitchPrincipleSceneReason.ViewPagerIndicatorChanged);
        }
    }

    /**
     * Skips every check and re-applies the current scene with ForceRefresh; when the current scene
     * is the gallery, applyPrincipleSceneState also recomputes the gallery inside scene.
     */
    private void forceRefreshPrincipleScene(@NonNull PrincipleScene currentScene) {
        LogHelper.debug(TAG, "[forceRefreshPrincipleScene]", new Object[0]);
        PrincipleSceneState nextScene = new PrincipleSceneState(currentScene);
        nextScene.reason = SwitchPrincipleSceneReason.ForceRefresh;
        applyPrincipleSceneState(nextScene);
    }

    /**
     * Reads the raw holders, not the filtered LiveData, so it returns the last applied inside
     * scene for that principle scene, or null before one was set.
     */
    @Nullable
    private InsideScene getCurrentInsideScene(@NonNull PrincipleScene principleScene) {
        InsideSceneState state;
        switch (principleScene) {
            case DriveScene:
                state = (InsideSceneState) this.driveSceneState.getValue();
                break;
            case MainScene:
                state = (InsideSceneState) this.mainSceneState.getValue();
                break;
            case SignLanguageScene:
                state = (InsideSceneState) this.signLanguageSceneState.getValue();
                break;
            case GalleryViewScene:
                state = (InsideSceneState) this.gallerySceneState.getValue();
                break;
            default:
                state = null;
                break;
        }
        if (state != null) {
            return state.insideScene;
        }
        return null;
    }

    private boolean dispatchMainInsideSceneLeavedIntent(ISwitchSceneIntent intent) {
        if (intent instanceof MainInsideSceneLeavedIntent) {
            MainInsideSceneLeavedIntent leavedIntent = (MainInsideSceneLeavedIntent) intent;
            handleMainInsideSceneLeavedIntent(leavedIntent);
            return true;
        }
        return false;
    }

    private boolean dispatchShareExtraIntent(ISwitchSceneIntent intent) {
        if (intent instanceof ShareExtraStateIntent) {
            handleShareExtraStateIntent((ShareExtraStateIntent) intent);
            return true;
        }
        return false;
    }

    public boolean isInShareEditMode() {
        LogHelper.info(TAG, "[isInShareEditMode]");
        return this.mainInsideSceneUseCase.isInShareEditMode();
    }

    public boolean isInShareRemoteControlMode() {
        LogHelper.info(TAG, "[isInShareRemoteControlMode]");
        return this.mainInsideSceneUseCase.isInShareRemoteControlMode();
    }

    public boolean checkSwitchDrivingSceneOnConfReady() {
        LogHelper.info(TAG, "[checkSwitchDrivingSceneOnConfReady]");
        return checkSwitchDrivingSceneOnConfReadyImpl();
    }

    /**
     * Position lookup is delegated entirely to the scene info use case.
     */
    public int getPrincipleScenePosition(@NonNull PrincipleScene targetScene) {
        LogHelper.info(TAG, "[getPrincipleScenePosition]");
        int position = this.sceneInfoProvider.getPositionByPrincipleScene(targetScene);
        LogHelper.debug(TAG, "[getPrincipleScenePosition] scene:" + targetScene + ", position:" + position, new Object[0]);
        return position;
    }

    public boolean isSceneShowing(@NonNull PrincipleScene principleScene) {
        LogHelper.info(TAG, "[isSceneShowing] request principle scene:" + principleScene);
        return isSceneShowingImpl(principleScene);
    }

    public boolean isSceneShowing(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        LogHelper.info(TAG, "[isSceneShowing] request principle scene:" + principleScene + ", insideScene:" + insideScene);
        return isSceneShowingImpl(principleScene, insideScene);
    }

    public boolean canSwitchSignLanguageScene() {
        LogHelper.info(TAG, "[canSwitchSignLanguageScene]");
        return canSwitchSignLanguageSceneImpl();
    }

    public boolean canSwitchSceneInTablet() {
        LogHelper.info(TAG, "[canSwitchSceneInTablet]");
        return canSwitchSceneInTabletImpl();
    }

    public boolean couldShowViewPagerIndicator() {
        LogHelper.info(TAG, "[couldShowViewPagerIndicator]");
        boolean result = couldShowViewPagerIndicatorImpl();
        LogHelper.debug(TAG, "[couldShowViewPagerIndicator] result:" + result, new Object[0]);
        return result;
    }

    /**
     * Answers from the last shown scene data, not from the live principle state.
     */
    public boolean isLastSceneShowed(@NonNull PrincipleScene principleScene) {
        LogHelper.debug(TAG, "[isLastSceneShowed] principle scene:" + principleScene, new Object[0]);
        return isPrincipleSceneLast(principleScene);
    }

    // Each dispatcher consumes the intent when it matches; share extra state intents are tried last.
    public void sendUiIntent(@NonNull ISwitchSceneIntent intent) {
        LogHelper.debug(TAG, "[sendUiIntent] intent:" + intent, new Object[0]);
        // The compound handler runs first because it also takes plain principle switches, main
        // inside config and gallery switch intents. All handling is synchronous, so follow-up
        // intents sent by handlers finish before this call returns.
        if (handleCompoundIntent(intent)) {
            return;
        }
        if (dispatchSceneIntent(intent) || handleRefreshSceneIntentIfMatch(intent) || dispatchViewPagerIntent(intent) || dispatchRefreshIndicatorIntent(intent) || dispatchUserChangeIntentIfMatch(intent) || dispatchMainInsideSceneLeavedIntent(intent)) {
            return;
        }
        dispatchShareExtraIntent(intent);
    }

    public boolean couldSwitchScene(@NonNull PrincipleScene targetScene) {
        LogHelper.debug(TAG, "[couldSwitchScene] request principle scene:" + targetScene, new Object[0]);
        return canSwitchPrincipleScene(targetScene);
    }

    /**
     * Unlike the one-argument overload, this also requires the inside scene to belong to the
     * principle scene and to be allowed to show.
     */
    public boolean couldSwitchScene(@NonNull PrincipleScene targetScene, @NonNull InsideScene targetInsideScene) {
        LogHelper.debug(TAG, "[couldSwitchScene] request principle scene:" + targetScene + ", insideScene:" + targetInsideScene, new Object[0]);
        return couldSwitchSceneImpl(targetScene, targetInsideScene);
    }

    /**
     * Passes the activity to the five use cases that take one; the other use cases never receive
     * it.
     */
    public void bindActivity(@NonNull FragmentActivity activity) {
        this.sceneInfoProvider.setActivity(activity);
        this.sceneSwitchHub.bindActivity(activity);
        this.attendeeControlUseCase.setActivity(activity);
        this.sceneIntentDispatcher.setActivity(activity);
        this.galleryModeUseCase.setActivity(activity);
    }

    public void setExternalCallback(@Nullable BaseUiSwitchSceneEventHandler externalCallback) {
        this.externalCallback = externalCallback;
    }

    public void setCommunicator(@Nullable SceneCommunicator communicator) {
        this.communicator = communicator;
    }

    public int getCurrentGalleryMode() {
        int mode = getCurrentGalleryModeImpl();
        LogHelper.debug(TAG, BundleFactory.concat(mode, "[getCurrentGalleryMode] mode:"), new Object[0]);
        return mode;
    }

    public boolean isSignLanguageSceneSwitchable() {
        return this.sceneInfoProvider.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
    }

    @NonNull
    public PrincipleScene getDefaultPrincipleScene() {
        LogHelper.info(TAG, "[getDefaultPrincipleScene]");
        return this.sceneInfoProvider.getDefaultPrincipleScene();
    }

    @Nullable
    public SceneData getLastShownSceneData() {
        return this.switchingState.getLastShownSceneData();
    }

    /**
     * The count comes from the scene info use case's getPositionWithRefresh, with the refresh flag
     * passed straight through.
     */
    public int getPrincipleSceneCount(boolean refresh) {
        LogHelper.info(TAG, "[getPrincipleSceneCount]");
        int count = this.sceneInfoProvider.getPositionWithRefresh(refresh);
        LogHelper.debug(TAG, HashUtils.concat(count, "[getPrincipleSceneCount] need refresh:", ", count:", refresh), new Object[0]);
        return count;
    }

    @Nullable
    public PrincipleScene getPrincipleSceneByPosition(int position) {
        LogHelper.info(TAG, "[getPrincipleSceneByPosition]");
        PrincipleScene principleScene = this.sceneInfoProvider.getPrincipleSceneByPosition(position);
        LogHelper.debug(TAG, "[getPrincipleSceneByPosition] position:" + position + ", scene:" + principleScene, new Object[0]);
        return principleScene;
    }

    /**
     * The main inside scene use case is updated with the new instance type before the proper main
     * inside scene is recomputed, so the recomputation runs after the update.
     */
    public void onInstanceTypeChanged(InstanceType instanceType) {
        LogHelper.info(TAG, "[onInstanceTypeChanged]");
        onInstanceTypeChangedImpl(instanceType);
    }

    private void onInstanceTypeChangedImpl(@NonNull InstanceType instanceType) {
        LogHelper.debug(TAG, "[onInstanceTypeChangedImpl] instanceType:" + instanceType, new Object[0]);
        this.mainInsideSceneUseCase.onInstanceTypeChanged(instanceType);
        SwitchMainInsideSceneReason reason = SwitchMainInsideSceneReason.OnInstanceTypeChanged;
        showProperMainInsideScene(reason);
    }

    @Nullable
    public Pair<PrincipleScene, InsideScene> getCurrentScenePair() {
        return getCurrentSceneAndInsideScene();
    }

    /**
     * Null when there is no principle state or the current principle scene has no inside state
     * yet; most callers in this class stop or return false on null.
     */
    @Nullable
    public Pair<PrincipleScene, InsideScene> getCurrentSceneAndInsideScene() {
        PrincipleScene currentPrinciple = getCurrentPrincipleScene();
        if (currentPrinciple == null) {
            return null;
        }
        InsideScene currentScene = getCurrentInsideScene(currentPrinciple);
        if (currentScene == null) {
            return null;
        }
        return new Pair<>(currentPrinciple, currentScene);
    }

    public void registerSceneSwitchedListener(@NonNull LifecycleOwner lifecycleOwner, @NonNull SceneSwitchedListener listener) {
        LogHelper.info(TAG, "[registerSceneSwitchedListener]");
        this.sceneSwitchHub.registerSceneSwitchedListener(lifecycleOwner, listener);
    }

    /**
     * Clears the notification use case, then forwards clearing to the external callback and
     * releases the communicator. Both are nulled before the base class clears.
     */
    @Override
    public void onCleared() {
        this.sceneSwitchHub.onCleared();
        BaseUiSwitchSceneEventHandler baseUiSwitchSceneEventHandler = this.externalCallback;
        if (baseUiSwitchSceneEventHandler != null) {
            baseUiSwitchSceneEventHandler.onCleared();
        }
        this.externalCallback = null;
        SceneCommunicator sceneCommunicator = this.communicator;
        if (sceneCommunicator != null) {
            sceneCommunicator.release();
        }
        this.communicator = null;
        super.onCleared();
    }

    /**
     * Traced cases: no pair returns 0, and MainScene with SpotlightScene returns 3. MainScene with
     * ProctoringModeViewerScene, or GalleryViewScene with NormalScene, returns 1, and
     * GalleryViewScene with ImmersiveScene returns 2. Every other pair, such as DriveScene with
     * any inside scene, logs a warning and returns 1.
     */
    private int getCurrentGalleryModeImpl() {
        Pair<PrincipleScene, InsideScene> currentPair = getCurrentSceneAndInsideScene();
        if (currentPair == null) {
            return 0;
        }
        if (currentPair.first == PrincipleScene.MainScene) {
            InsideScene currentInsideScene = currentPair.second;
            if (currentInsideScene == MainInsideScene.SpotlightScene) {
                return 3;
            }
            if (currentInsideScene == MainInsideScene.ProctoringModeViewerScene) {
                return 1;
            }
        } else if (currentPair.first == PrincipleScene.GalleryViewScene) {
            InsideScene currentInsideScene2 = currentPair.second;
            if (currentInsideScene2 == GalleryInsideScene.NormalScene) {
                return 1;
            }
            if (currentInsideScene2 == GalleryInsideScene.ImmersiveScene) {
                return 2;
            }
        }
        LogHelper.warn(TAG, "[getCurrentGalleryModeImpl] Incorrect state! Use default mode: NORMAL_GALLERY_VIEW.");
        return 1;
    }

    /**
     * Reads the raw principle holder and returns null only when it holds no state.
     */
    @Nullable
    private PrincipleScene getCurrentPrincipleScene() {
        PrincipleSceneState currentSceneState = (PrincipleSceneState) this.principleSceneState.getValue();
        if (currentSceneState == null) {
            return null;
        }
        return currentSceneState.scene;
    }

    /**
     * Returns true when there is no current pair; otherwise the answer is whatever
     * shouldInterceptViewPagerScroll reports for the current pair and the requested value.
     */
    public boolean canSwitchGalleryMode(int desSceneScene) {
        Pair<PrincipleScene, InsideScene> currentPair = getCurrentSceneAndInsideScene();
        if (currentPair == null) {
            return true;
        }
        return this.galleryModeUseCase.shouldInterceptViewPagerScroll(currentPair, desSceneScene);
    }
}
