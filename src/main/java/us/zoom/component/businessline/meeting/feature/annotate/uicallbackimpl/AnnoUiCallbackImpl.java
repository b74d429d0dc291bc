/*
 * Answers the annotation core's UI queries and events for one annotation instance. Page info and
 * new-page requests go to the engine through the UI-control JNI API, but only when a native handle
 * exists. Page changes reported by the engine are stored in the coordinator's page data, which
 * getPageList reads back. Tips and visibility are posted to observable values on the UI notify
 * hub, and the save and temp paths are built from the coordinator's draw config. Each lookup
 * handles a missing coordinator by returning null, an empty string or an empty list.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.graphics.Bitmap;
import android.os.Environment;

import com.belrozo.zm2d.Zm2DLayerType;

import java.io.File;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import com.belrozo.annotate.AnnoTipType;
import us.zoom.feature.annotate.core.uicallback.AnnotateUiCallback;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.libtools.utils.ZmOsUtils;

public class AnnoUiCallbackImpl extends AnnoCallbackBase implements AnnotateUiCallback {
    public AnnoUiCallbackImpl(AnnoInstInfo annoInfo, IAnnoSourceApi sourceApi) {
        super(annoInfo, sourceApi);
    }

    @Override
    public int[] getAnnoPageInfo() {
        // Returns null rather than an empty array when there is no handle, so callers must
        // null-check the result.
        long handle = getHandle();
        if(handle != 0){
            return getAnnoApi().getAnnoPageInfo(handle);
        }
        return null;
    }

    @Override
    public void newPage() {
        long handle = getHandle();
        if(handle != 0){
            getAnnoApi().newPage(handle);
        }
    }

    @Override
    public String getSaveFileName(long pageId) {
        // Only the page id names the file; for example, page 42 gives 42.png.
        return pageId + ".png";
    }

    @Override
    public String getSavePath() {
        // Creates the directory if it does not exist yet before the path is handed out.
        String saveDir = getSaveDir();
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveDir;
    }

    private String getSaveDir() {
        String name = getDocumentName();
        // On Android 10 (Q) and later the path is relative, starting at DCIM. On older versions it
        // is an absolute path under the external storage root. In both cases the last segment is
        // the document name from the draw config.
        return ZmOsUtils.isAtLeastQ() ? ("DCIM" + File.separator + "zoom" + File.separator + name)
                : Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "DCIM"
                + File.separator + "zoom"
                + File.separator + name;
    }

    private String getDocumentName() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            return inst.getConfig().getDrawConfig().getDocumentName();
        }
        return "";
    }

    @Override
    public void runWithLock(Runnable runnable) {
        // Runs the runnable through the lock manager, keyed by this instance's info, so it is
        // serialised with other locked work for the same instance.
        AnnoLockManager.getInstance().runLocked(annoInfo, runnable);
    }

    @Override
    public void showTip(AnnoTipType tipType) {
        // Resets the owner toolbar's shape data to null before the tip type is posted to the hub.
        clearToolbarNotify();
        AnnoUiNotifyHub notifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if(notifier != null){
            notifier.getStateL().setValue(tipType);
        }
    }

    @Override
    public void setShowState(boolean visible) {
        AnnoUiNotifyHub notifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if(notifier != null){
            notifier.getStateH().setValue(visible);
        }
    }

    private void clearToolbarNotify(){
        ToolbarDataNotifiers notifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if(notifier != null){
            notifier.getShapeData().setValue(null);
        }
    }

    @Override
    public Bitmap getContentBitmap() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            // The bitmap comes from the renderer's content layer only; other layers are not part
            // of it.
            return inst.getRenderer().getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER)
                    .getZm2DRender().getBitmap();
        }
        return null;
    }

    @Override
    public String getTempPath() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            // For example, a cache path /data/c gives /data/c/temp/. The trailing separator lets
            // callers append a file name directly.
            return inst.getConfig().getDrawConfig().getCachePath() + File.separator + "temp" + File.separator;
        }
        return "";
    }

    @Override
    public void onPageStateChanged(int direction) {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            // The direction value is passed unchanged to removePage on the page data.
            inst.getConfig().getPageData().removePage(direction);
        }
    }

    @Override
    public void onPageInfoChanged(int pageNo, int total, int pageId) {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            // Records the page number, total and id reported by the engine in the page data that
            // getPageList returns.
            inst.getConfig().getPageData().addPage(pageNo, total, pageId);
        }
    }

    @Override
    public List<AnnoPageItem> getPageList() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            return inst.getConfig().getPageData().getPages();
        }
        // Returns an empty immutable list when there is no coordinator.
        return Collections.emptyList();
    }
}
