package us.zoom.zmsg.tempbean;

import java.io.IOException;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Each feature check tests one bit of a long bitmask. Example: features = 66 (64 + 2) passes
 * isLinkFeature and isExtFeature but fails isDefaultFeature and isHideFeature.
 */
public class AppLinkBean {
    private static final long FEATURE_DEFALUT = 1;
    private static final long FEATURE_EXT = 64;
    private static final long FEATURE_HIDE = 128;
    private static final long FEATURE_LINK = 2;
    private long features;
    private String zoomAppId;
    private boolean hideApp;
    private boolean hideTitle;

    private String link;
    private TextBean title;
    private String ext;

    public AppLinkBean() {

    }

    public void setFeatures(long features) {
        this.features = features;
    }

    public String getZoomAppId() {
        return this.zoomAppId;
    }

    public boolean isHideApp() {
        return this.hideApp;
    }

    public boolean isHideTitle() {
        return this.hideTitle;
    }

    /**
     * Unlike the static checks, this reads the stored features rather than an argument.
     */
    public boolean isDefaultFeature() {
        return (this.features & FEATURE_DEFALUT) == FEATURE_DEFALUT;
    }

    public String getExt() {
        return this.ext;
    }

    public String getLink() {
        return this.link;
    }

    public void setZoomAppId(String zoomAppId) {
        this.zoomAppId = zoomAppId;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public TextBean getTitle() {
        return this.title;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * The writer must be non-null because nothing guards it here. hide_app and hide_title are
     * always written, false included. The other keys are written only when non-null, and the title
     * is written by TextBean under the "title" key.
     */
    public void writeTo(dr2 InWriter) throws IOException {
        InWriter.j();
        if (this.zoomAppId != null) {
            InWriter.E("zoomapp_id").b0(this.zoomAppId);
        }
        if (this.link != null) {
            InWriter.E("link").b0(this.link);
        }
        InWriter.E("hide_app").c0(this.hideApp);
        InWriter.E("hide_title").c0(this.hideTitle);
        if (this.title != null) {
            InWriter.E("title");
            this.title.writeTo(InWriter);
        }
        InWriter.v();
    }

    public static boolean isLinkFeature(long features) {
        return (features & FEATURE_LINK) == FEATURE_LINK;
    }

    public void setLink(String link2) {
        this.link = link2;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public void setTitle(TextBean tb) {
        this.title = tb;
    }

    public static boolean isExtFeature(long features) {
        return (features & FEATURE_EXT) == FEATURE_EXT;
    }

    public long getFeatures() {
        return this.features;
    }

    public static boolean isHideFeature(long features) {
        return (features & FEATURE_HIDE) == FEATURE_HIDE;
    }

    /**
     * Never returns null for a non-null node. Absent or mistyped keys leave fields null, false or
     * 0. The bitmask comes from the singular key "feature", and the title is read only when its
     * value is an rq2 node.
     */
    public static AppLinkBean parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 named = obj.p;
        AppLinkBean appLinkBean = new AppLinkBean();
        if (named.containsKey("zoomapp_id")) {
            oq2 zoomAppId2 = obj.o("zoomapp_id");
            if (zoomAppId2 instanceof sq2) {
                appLinkBean.setZoomAppId(zoomAppId2.j());
            }
        }
        if (named.containsKey("link")) {
            oq2 link2 = obj.o("link");
            if (link2 instanceof sq2) {
                appLinkBean.setLink(link2.j());
            }
        }
        if (named.containsKey("hide_app")) {
            oq2 hideApp2 = obj.o("hide_app");
            if (hideApp2 instanceof sq2) {
                appLinkBean.setHideApp(hideApp2.b());
            }
        }
        if (named.containsKey("hide_title")) {
            oq2 hideTitle2 = obj.o("hide_title");
            if (hideTitle2 instanceof sq2) {
                appLinkBean.setHideTitle(hideTitle2.b());
            }
        }
        if (named.containsKey("title")) {
            oq2 text = obj.o("title");
            if (text instanceof rq2) {
                appLinkBean.setTitle(TextBean.parse(text.f()));
            }
        }
        if (named.containsKey("feature")) {
            oq2 feature = obj.o("feature");
            if (feature instanceof sq2) {
                appLinkBean.setFeatures(feature.i());
            }
        }
        if (named.containsKey("ext")) {
            oq2 ext2 = obj.o("ext");
            if (ext2 instanceof sq2) {
                appLinkBean.setExt(ext2.j());
            }
        }
        return appLinkBean;
    }
}
