/*
 * Picks the gallery inside scene by asking the repository whether each candidate is supported. It
 * tries ImmersiveScene first, then NormalScene, and falls back to None.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.GalleryInsideSceneInfoRepository;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

public class GalleryInsideSceneInfoUseCase {
	private final static String LOG_TAG = "GalleryInsideSceneInfoUseCase";
	
	private final GalleryInsideSceneInfoRepository repository;
	
	public GalleryInsideSceneInfoUseCase(GalleryInsideSceneInfoRepository repository) {
		this.repository = repository;
	}
	
	/**
	 * The order of the checks is the priority, so immersive wins whenever both are supported. None
	 * is returned without asking the repository.
	 */
	public GalleryInsideScene getProperGalleryInsideScene() {
		GalleryInsideScene scene = GalleryInsideScene.ImmersiveScene;
		if (canShowGalleryInsideScene(scene)) {
			LogHelper.debug(LOG_TAG, "[getProperGalleryInsideScene] scene:" + scene);
			return scene;
		}
		scene = GalleryInsideScene.NormalScene;
		if (canShowGalleryInsideScene(scene)) {
			LogHelper.debug(LOG_TAG, "[getProperGalleryInsideScene] scene:" + scene);
			return scene;
		}
		scene = GalleryInsideScene.None;
		LogHelper.warn(LOG_TAG, "[getProperGalleryInsideScene] scene:" + scene);
		return scene;
	}
	
	public boolean canShowGalleryInsideScene(GalleryInsideScene scene) {
		LogHelper.debug(LOG_TAG, "[canShowGalleryInsideScene]:" + scene);
		return repository.isSceneSupported(scene);
	}
}
