package us.zoom.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.bridge.template.IZmService;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.services.ServiceRegistry;

/**
 * Hands each module the services of the others. A service is either registered at run time
 * ({@link #registerService}) or created on first request from the implementation this bridge knows for its
 * interface; either way one instance per interface is kept in the {@link ServiceRegistry} and handed out.
 * A service the bridge creates that makes a module gets its module created for the app's main board and
 * initialized before it is handed out.
 * Messages sent through the bridge go to every service created so far.
 */
public final class ServiceBridge {

    private static final String TAG = "ServiceBridge";

    /** Interface name to the name of its implementation class. */
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put("us.zoom.module.api.zoomtasks.IZoomTasksService", "us.zoom.zoomtasks.ZmPTTasksServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zoomdocs.IPtZoomDocsService", "us.zoom.docs.service.ZmPtZoomDocsServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zoomnotes.IPtZoomNotesService", "us.zoom.notes.service.ZmPtZoomNotesServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zcalendar.IZCalendarService", "us.zoom.zcalendar.ZmCalendarServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zmail.IZMailService", "us.zoom.zmail.ZmMailServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.cci.IZCCIService", "us.zoom.cci.ZmCCIServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zra.IZRAService", "us.zoom.revenueaccelerator.ZmZRAServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.IMainService", "com.belrozo.videobox.ZmMainServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.clinicalnotes.IZClinicalNoteService",
                "us.zoom.clinical.notes.ZmClinicalNoteServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.chat.IIMJumpService", "us.zoom.zimmsg.module.ZmIMJumpService");
        IMPLEMENTATIONS.put("us.zoom.module.api.chat.IIMChatService", "us.zoom.zimmsg.module.ZmIMChatServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.contacts.IContactsService", "us.zoom.zimmsg.module.ZmContactsServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.chat.ISmartSummaryService", "us.zoom.zimmsg.module.ZmIMSmartSummaryServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.bridge.searchapp.ISearchAppService",
                "us.zoom.zimmsg.module.ZmIMSearchAppServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.search.ISearchService", "us.zoom.zimmsg.module.ZmIMSearchAppServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.IUiRouterPageReplaceService",
                "com.belrozo.videobox.provider.UiRouterPageReplaceService");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.IUiNavigationService",
                "com.belrozo.videobox.provider.deeplink.NavigationServiceProcessor");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.IUiPageNavigationService",
                "com.belrozo.videobox.provider.deeplink.NavigationServiceProcessor");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.IUiPageTabStatusService",
                "com.belrozo.videobox.provider.deeplink.PageTabStatusProvider");
        IMPLEMENTATIONS.put("us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile",
                "com.belrozo.videobox.provider.deeplink.NavigationExecutorForMobile");
        IMPLEMENTATIONS.put("us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet",
                "com.belrozo.videobox.provider.deeplink.NavigationExecutorForTablet");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.IPageFeatureEnabledService",
                "com.belrozo.videobox.provider.deeplink2.PageFeatureEnabledProvider");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.INavBarRouterService",
                "com.belrozo.videobox.provider.deeplink2.PageNavProviderForNavBar");
        IMPLEMENTATIONS.put("us.zoom.module.api.navigation.NavigationReplaceService",
                "com.belrozo.videobox.provider.deeplink.NavigationReplaceProvider");
        IMPLEMENTATIONS.put("us.zoom.zmsg.sessionaction.ISessionCommunicationService",
                "us.zoom.zmsg.provider.SessionCommunicationProvider");
        IMPLEMENTATIONS.put("us.zoom.module.api.sign.IZmSignService", "us.zoom.signin.ZmSignServiceStandIn");
        IMPLEMENTATIONS.put("us.zoom.module.api.zapp.IZmPTZappService", "us.zoom.zapp.ZmPTZappServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.zapp.internal.IZmZappInternalPtService",
                "us.zoom.zapp.ZmZappInternalPtServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.businesscommon.IBusinessCommonService",
                "us.zoom.business.common.ZmBusinessCommonServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.chat.INewMeetingChatHelper",
                "com.belrozo.videobox.confapp.meeting.chat.NewMeetingChatHelperImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.meeting.IZmMeetingService",
                "com.belrozo.videobox.conference.module.ZmMeetingServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.polling.IZmPollingService", "com.belrozo.videobox.ZmPollingServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.captions.ICaptionsService", "us.zoom.captions.ZmCaptionServiceImpl");
        IMPLEMENTATIONS.put("us.zoom.module.api.meeting.ISwitchSceneHost",
                "com.belrozo.videobox.conference.module.ZmSwitchSceneHost");
        IMPLEMENTATIONS.put("us.zoom.zphone.zpbx.service.IVoicemailManagerService",
                "us.zoom.zphone.zpbx.voicemail.external.chat.provider.VoicemailManagerProvider");
    }

    private static final ServiceBridge INSTANCE = new ServiceBridge();

    private final ServiceRegistry registry = ServiceRegistry.getInstance();
    private final List<Object> created = new ArrayList<>();

    private ServiceBridge() {
    }

    @NonNull
    public static ServiceBridge getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static ServiceBridge get() {
        return INSTANCE;
    }

    /** Makes service the one handed out for type. */
    public synchronized <T> void registerService(@NonNull Class<T> type, @NonNull T service) {
        registry.registerService(type, service);
        if (!created.contains(service)) {
            created.add(service);
        }
    }

    /** The service for type: the registered one, else a new instance of its known implementation, else null. */
    @Nullable
    public synchronized <T> T getService(@Nullable Class<T> type) {
        if (type == null) {
            return null;
        }
        T service = registry.getService(type);
        if (service != null) {
            return service;
        }
        String implName = IMPLEMENTATIONS.get(type.getName());
        if (implName == null) {
            return null;
        }
        for (Object o : created) {
            if (o.getClass().getName().equals(implName) && type.isInstance(o)) {
                registry.registerService(type, type.cast(o));
                return type.cast(o);
            }
        }
        try {
            Object impl = Class.forName(implName).getDeclaredConstructor().newInstance();
            if (!type.isInstance(impl)) {
                LogHelper.e(TAG, "%s does not implement %s", implName, type.getName());
                return null;
            }
            registerService(type, type.cast(impl));
            if (impl instanceof IZmService) {
                ZmModule module = ((IZmService) impl).createModule(ZmMainboardType.zVideoApp);
                if (module != null) {
                    module.initialize();
                }
            }
            return type.cast(impl);
        } catch (ReflectiveOperationException | LinkageError e) {
            LogHelper.e(TAG, e, "cannot create %s for %s", implName, type.getName());
            return null;
        }
    }

    /** Delivers message to each service created so far. */
    public void sendMessage(@NonNull BridgeMessage<?> message) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(created);
        }
        for (Object o : targets) {
            if (o instanceof IZmService) {
                ((IZmService) o).onMessageReceived(message);
            }
        }
    }
}
