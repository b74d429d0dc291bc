/*
 * Init task that looks up four bridge services through ServiceBridge and hands each one it finds
 * to AppBridgeCenter.registerHandler. run calls the four register methods in a fixed order. Three
 * of them first bind MessengerModule's instance to AppBridgeCenter; registerSmartSummaryService
 * does not. A service that ServiceBridge returns as null is skipped without error or logging.
 */
package us.zoom.zimmsg.init;

import us.zoom.android.initializaition.InitContext;
import us.zoom.android.initializaition.InitTask;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.module.api.chat.ISmartSummaryService;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.appbridge.AppBridgeCenter;

public final class BridgeServicesInitializer implements InitTask<InitContext> {

  public static final int PRIORITY = 0;

  /**
   * Binds the messenger before the lookup, so the binding happens even when IChatAicService is not
   * registered.
   */
  private final void registerChatAicService() {
    AppBridgeCenter.getInstance().bindMessenger(MessengerModule.getInstance());
    IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
    if (service != null) {
      AppBridgeCenter.getInstance().registerHandler(service);
    }
  }

  private final void registerGenericActionService() {
    AppBridgeCenter.getInstance().bindMessenger(MessengerModule.getInstance());
    IGenericAppBridgeActionService service =
        ServiceBridge.getInstance().getService(IGenericAppBridgeActionService.class);
    if (service != null) {
      AppBridgeCenter.getInstance().registerHandler(service);
    }
  }

  private final void registerSearchAppService() {
    AppBridgeCenter.getInstance().bindMessenger(MessengerModule.getInstance());
    ISearchAppService service = ServiceBridge.getInstance().getService(ISearchAppService.class);
    if (service != null) {
      AppBridgeCenter.getInstance().registerHandler(service);
    }
  }

  /**
   * Makes no bindMessenger call of its own. Inside run it comes after registerChatAicService,
   * which has already made that call.
   */
  private final void registerSmartSummaryService() {
    ISmartSummaryService service = ServiceBridge.getInstance().getService(ISmartSummaryService.class);
    if (service != null) {
      AppBridgeCenter.getInstance().registerHandler(service);
    }
  }

  @Override
  public void run(InitContext initContext) {
    // If this order changes, registerSmartSummaryService could run before any bindMessenger call
    // in this task.
    registerChatAicService();
    registerSmartSummaryService();
    registerGenericActionService();
    registerSearchAppService();
  }
}
