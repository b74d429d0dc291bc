/*
 * Shared base for the annotation callback classes. It keeps the instance info and source API, and
 * on each call looks up the coordinator for that info through the instance manager instead of
 * caching it. The native anno and session handles are read from the coordinator's config and fall
 * back to 0 when there is no coordinator, so subclasses check for 0 before calling the JNI window
 * or UI-control APIs taken from the SDK manager.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUIControlApi;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

public class AnnoCallbackBase {

    protected final AnnoInstInfo annoInfo;
    protected final IAnnoSourceApi sourceApi;

    public AnnoCallbackBase(AnnoInstInfo annoInfo, IAnnoSourceApi api) {
        this.annoInfo = annoInfo;
        this.sourceApi = api;
    }

    public AnnoWindowApi getJniApi(){
        return AnnoSdkManager.getInstance().getAnnoSdk().getJniApis().getWindowApi();
    }

    public long getHandle() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            return inst.getConfig().getNativeHandles().getAnnoHandle();
        }
        // 0 means no native annotation session; callers treat it as "skip the engine call".
        return 0;
    }

    public long getSessionHandle() {
        AnnotateCoordinator inst = getAnnoInst();
        if(inst != null){
            return inst.getConfig().getNativeHandles().getSessionHandle();
        }
        return 0;
    }

    /**
     * Looked up again on every call, so a coordinator created or removed after construction is
     * picked up on the next call.
     */
    public AnnotateCoordinator getAnnoInst() {
        return AnnoInstanceMgr.getInstance(annoInfo);
    }

    public AnnoUIControlApi getAnnoApi() {
        return AnnoSdkManager.getInstance().getAnnoSdk().getJniApis().getUiControlApi();
    }

}
