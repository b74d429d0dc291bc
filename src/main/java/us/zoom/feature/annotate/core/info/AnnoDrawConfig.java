package us.zoom.feature.annotate.core.info;

import us.zoom.libtools.ZmBaseApplication;

/**
 * 绘制配置
 */
public record AnnoDrawConfig(AnnoDrawType drawType, boolean enabled, AnnoPlatform platform, String tag,
        String label, int count) {

    /** Whether this side presents (draws) the annotation; viewers only watch it. */
    public boolean isPresenter() {
        return enabled;
    }

    /** The name of the annotated document: the folder its saved pages go to. */
    public String getDocumentName() {
        return label;
    }

    /** The app's cache folder, under which pages are written before they are saved. */
    public String getCachePath() {
        return ZmBaseApplication.getAppContext().getCacheDir().getAbsolutePath();
    }

    //标注所属的内容类型
    public enum AnnoDrawType {
        OLD_WB,//传统wb
        SHAER_SCREEN, //共享
        OTHER //其他类型
    }

    //标注的平台
    public enum AnnoPlatform {
        CLINET,
        ZR,
        PZR,
        CLIENT_DEMO
    }
}
