/*
 * Process-wide holder that wires the meeting side into the annotation core when an annotation
 * starts. onAnnoStartup builds callback objects around the started instance, registers them with
 * ToolbarManager and AnnoUiCallbacks, and keeps the page-list callback itself. The share companion
 * is stored here, so each startup passes it to the new toolbar callback and setShareCompanion can
 * push it into the one already registered. It also keeps a page use case and a list of delegates
 * that clearListeners releases.
 */
package us.zoom.component.businessline.meeting.feature.annotate;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoUiCallback;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.AnnoSourceUiCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.AnnoUiCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.PageManageCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.TextToolCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl.ToolbarCallbackImpl;
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoPageUseCase;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnoDelegateBase;
import us.zoom.feature.annotate.toolbar.ToolbarManager;

/**
 * 标注组件管理类
 */
public class AnnoComponentManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AnnoComponentManager instance;

    private AnnoPageUseCase useCase;
    private final List<AnnoDelegateBase> listeners = new ArrayList<>();
    /**
     * Wrapper built by setSourceApi; onAnnoStartup uses its own sourceApi argument rather than
     * this field.
     */
    private AnnoSourceUiCallbackImpl sourceApi;

    /**
     * Replaced on each onAnnoStartup with a page-list callback for that instance; null until the
     * first startup or setUiCallback call.
     */
    private AnnoUiCallback uiCallback;

    /** The shared content's listener, told when the toolbar switches between its entry and its tools. */
    private ShareAnnoListener shareCompanion;

    public static AnnoComponentManager getInstance() {
        if (instance == null) {
            instance = new AnnoComponentManager();
        }
        return instance;
    }

    public void setSourceApi(IAnnoSourceApi sourceApi) {
        this.sourceApi = new AnnoSourceUiCallbackImpl(sourceApi);
    }

    public AnnoUiCallback getUiCallback() {
        return uiCallback;
    }

    public void clearListeners() {
        // Each non-null delegate is released before the list is emptied. Null entries are skipped,
        // but the clear removes them too.
        for (AnnoDelegateBase listener : listeners) {
            if (listener != null) {
                listener.release();
            }
        }
        listeners.clear();
    }

    public void setUiCallback(AnnoUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    /**
     * Puts the meeting side's callbacks for the annotation that started in place: the toolbar's
     * and the text box's, the annotation core's and the page list's, all for that instance.
     */
    public void onAnnoStartup(AnnoInstInfo annoInfo, IAnnoSourceApi sourceApi) {
        ToolbarCallbackImpl toolbarCallback = new ToolbarCallbackImpl(annoInfo, sourceApi);
        // Passes the stored companion, which is still null if setShareCompanion has not run yet. A
        // later setShareCompanion reaches this callback through ToolbarManager.
        toolbarCallback.setShareCompanion(shareCompanion);
        ToolbarManager.getInstance().setCallbacks(toolbarCallback, new TextToolCallbackImpl(annoInfo, sourceApi));
        AnnoUiCallbacks.getInstance().setUiCallback(new AnnoUiCallbackImpl(annoInfo, sourceApi));
        setUiCallback(new PageManageCallbackImpl(annoInfo, sourceApi));
    }

    /** Kept for the annotations that start later, and handed to the toolbar of the one running. */
    public void setShareCompanion(ShareAnnoListener shareCompanion) {
        this.shareCompanion = shareCompanion;
        // Only a ToolbarCallbackImpl receives the companion. When no callback is registered, or it
        // is of another type, the value is just stored for the next startup.
        if (ToolbarManager.getInstance().getFeatureCallback() instanceof ToolbarCallbackImpl) {
            ((ToolbarCallbackImpl) ToolbarManager.getInstance().getFeatureCallback()).setShareCompanion(shareCompanion);
        }
    }

    public AnnoPageUseCase getUseCase() {
        return useCase;
    }

    public void setUseCase(AnnoPageUseCase useCase) {
        this.useCase = useCase;
    }
}
