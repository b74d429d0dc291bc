/*
 * Maps principle scenes to pager positions and keeps their accessibility descriptions, with the
 * sign-language page present or absent depending on a flag held in the local data source.
 * refreshPrincipleSceneCollection reloads that flag and rebuilds the description list. Position
 * lookups and scene counts read the flag, so they change only after a refresh. canShow queries go
 * through a PrincipleSceneStrategyChain of a normal and a view-only strategy, and the switch
 * checks combine the scene lock with the share edit and remote-control modes.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.ShareDataSource;
import us.zoom.switchscene.repository.strategy.PrincipleSceneDisplayNormalStrategy;
import us.zoom.switchscene.repository.strategy.PrincipleSceneDisplayViewOnlyStrategy;
import us.zoom.switchscene.repository.strategy.PrincipleSceneInfoStrategy;
import us.zoom.switchscene.repository.strategy.PrincipleSceneStrategyChain;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

public class PrincipleSceneInfoRepository extends PrincipleSceneInfoStrategy {

    private static final String TAG = "PrincipleSceneInfoRepository";

    /**
     * Returned for a scene that has no page, such as the sign-language scene when it is disabled.
     */
    public static final int INVALID_POSITION = -1;

    private final PrincipleSceneInfoLocalDataSource localDataSource;

    private final PrincipleSceneInfoDataSource principleSceneDataSource;

    private final ShareDataSource shareModeDataSource;

    private final ConfSceneStatusDataSource sceneStatusDataSource;

    private final PrincipleSceneStrategyChain compositeStrategy;

    public PrincipleSceneInfoRepository(PrincipleSceneInfoLocalDataSource localDataSource, PrincipleSceneInfoDataSource principleSceneDataSource,
                                        ConfSceneStatusDataSource sceneStatusDataSource, ShareDataSource shareModeDataSource, GalleryDataSource galleryDataSource,
                                        @NonNull ConfStatusInfoDataSource confStatusDataSource) {
        this.localDataSource = localDataSource;
        this.principleSceneDataSource = principleSceneDataSource;
        this.shareModeDataSource = shareModeDataSource;
        this.sceneStatusDataSource = sceneStatusDataSource;
        PrincipleSceneDisplayNormalStrategy normalStrategy = new PrincipleSceneDisplayNormalStrategy(localDataSource, principleSceneDataSource, galleryDataSource);
        PrincipleSceneDisplayViewOnlyStrategy viewOnlyStrategy = new PrincipleSceneDisplayViewOnlyStrategy(sceneStatusDataSource, galleryDataSource, confStatusDataSource);
        // The chain is built once here from the normal and view-only strategies, and every canShow
        // call asks it for the strategy that answers.
        this.compositeStrategy = new PrincipleSceneStrategyChain(normalStrategy, viewOnlyStrategy);
    }

    private void updateSceneList() {
        // The list is rebuilt in place, so the object returned by getSceneList stays the same and
        // holders of it see the new contents.
        List<String> descriptionList = localDataSource.sceneDescriptionList;
        descriptionList.clear();
        // The order is drive, main, sign language if enabled, then gallery. This must match
        // getPrincipleScenePosition, so that the description at index i belongs to the page at
        // position i.
        descriptionList.add(localDataSource.driveSceneDescription);
        descriptionList.add(localDataSource.mainSceneDescription);
        if (isSignLanguageEnabled()) {
            descriptionList.add(localDataSource.signLanguageSceneDescription);
        }
        descriptionList.add(localDataSource.gallerySceneDescription);
    }
    
    public void updateSceneContentDescription(@NonNull InsideScene insideScene) {
        // Only the stored description for the scene's own subtype is replaced, and the list is
        // rebuilt only when it actually changed. Objects.equals treats two nulls as equal. Inside
        // scenes of any other subtype are ignored.
        String sceneDescription = insideScene.getContentDescription();
        boolean needUpdate = false;
        if (insideScene instanceof DriveInsideScene) {
            if (!Objects.equals(sceneDescription, localDataSource.driveSceneDescription)) {
                localDataSource.driveSceneDescription = sceneDescription;
                needUpdate = true;
            }
        } else if (insideScene instanceof MainInsideScene) {
            if (!Objects.equals(sceneDescription, localDataSource.mainSceneDescription)) {
                localDataSource.mainSceneDescription = sceneDescription;
                needUpdate = true;
            }
        } else if (insideScene instanceof SignLanguageInsideScene) {
            if (!Objects.equals(sceneDescription, localDataSource.signLanguageSceneDescription)) {
                localDataSource.signLanguageSceneDescription = sceneDescription;
                needUpdate = true;
            }
        } else if (insideScene instanceof GalleryInsideScene) {
            if (!Objects.equals(sceneDescription, localDataSource.gallerySceneDescription)) {
                localDataSource.gallerySceneDescription = sceneDescription;
                needUpdate = true;
            }
        }
        if (needUpdate) {
            updateSceneList();
        }
    }

    @Override
    public boolean canShowDriveScene() {
        return compositeStrategy.getChainedStrategy().canShowDriveScene();
    }

    @Override
    public boolean canShowMainScene() {
        return compositeStrategy.getChainedStrategy().canShowMainScene();
    }

    @Override
    public boolean canShowSignLanguageScene() {
        return compositeStrategy.getChainedStrategy().canShowSignLanguageScene();
    }

    @Override
    public boolean canShowGalleryViewScene() {
        return compositeStrategy.getChainedStrategy().canShowGalleryScene();
    }

    public boolean canSwitchScene() {
        // This is the same as isSceneSwitchAllowed with one addition: it also refuses while the
        // scene is locked.
        return !sceneStatusDataSource.isSceneLocked() && !shareModeDataSource.isInEditMode() && !shareModeDataSource.isInRemoteControlMode();
    }

    public boolean isSceneSwitchAllowed() {
        // The scene lock is not considered here, only the share edit and remote-control modes.
        return !shareModeDataSource.isInEditMode() && !shareModeDataSource.isInRemoteControlMode();
    }

    public int getPrincipleSceneCount() {
        // There are four pages with sign language and three without, matching the list built in
        // updateSceneList.
        if (isSignLanguageEnabled()) {
            return 4;
        }
        LogHelper.debug(TAG, "[getPrincipleSceneCount] count:3");
        return 3;
    }

    public List<String> getSceneList() {
        return localDataSource.sceneDescriptionList;
    }

    public boolean isSignLanguageEnabled() {
        return localDataSource.signLanguageEnabled;
    }

    public void refreshPrincipleSceneCollection() {
        LogHelper.info(TAG, "[refreshPrincipleSceneCollection]");
        // The flag is copied into the local data source, and positions, counts and the list all
        // read it from there.
        localDataSource.signLanguageEnabled = principleSceneDataSource.isSignLanguageSceneEnabled();
        updateSceneList();
    }

    public int getPrincipleScenePosition(PrincipleScene scene) {
        int position = INVALID_POSITION;
        // With sign language enabled the positions are drive 0, main 1, sign 2 and gallery 3. With
        // it disabled, gallery moves to 2 and sign becomes INVALID_POSITION.
        switch (scene) {
            case DriveScene:
                position = 0;
                break;
            case MainScene:
                position = 1;
                break;
            case SignLanguageScene:
                position = isSignLanguageEnabled() ? 2 : INVALID_POSITION;
                break;
            case GalleryViewScene:
                if (isSignLanguageEnabled()) {
                    position = 3;
                } else {
                    position = 2;
                }
                break;
        }
        LogHelper.debug(TAG, "[getPrincipleScenePosition] scene:" + scene + ", position:" + position);
        return position;
    }

    public PrincipleScene getPrincipleSceneByPosition(int position) {
        PrincipleScene scene = null;
        // This is the inverse of getPrincipleScenePosition. Position 3 without sign language, a
        // negative position, or a position above 3 leaves the result null.
        switch (position) {
            case 0:
                scene = PrincipleScene.DriveScene;
                break;
            case 1:
                scene = PrincipleScene.MainScene;
                break;
            case 2:
                if (isSignLanguageEnabled()) {
                    scene = PrincipleScene.SignLanguageScene;
                } else {
                    scene = PrincipleScene.GalleryViewScene;
                }
                break;
            case 3:
                if (isSignLanguageEnabled()) {
                    scene = PrincipleScene.GalleryViewScene;
                }
                break;
        }
        LogHelper.debug(TAG, "[getPrincipleSceneByPosition] position:" + position + ", scene:" + scene);
        return scene;
    }

    public void attachActivity(FragmentActivity activity) {
        // Both sources that need the activity get it. The share and scene status sources are not
        // attached here.
        principleSceneDataSource.attachActivity(activity);
        localDataSource.attachActivity(activity);
    }
}
