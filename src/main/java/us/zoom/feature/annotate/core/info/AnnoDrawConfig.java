package us.zoom.feature.annotate.core.info;

/**
 * 绘制配置
 */
public record AnnoDrawConfig(AnnoDrawType drawType, boolean enabled, AnnoPlatform platform, String tag,
        String label, int count) {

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
