package us.zoom.zimmsg.init;

import us.zoom.android.initializaition.InitContext;
import us.zoom.android.initializaition.InitTask;
import us.zoom.zimmsg.uicall.ChatSessionCleanupManager;
import us.zoom.zimmsg.utils.ZimMsgConfig;

public final class UiCallInitializer implements InitTask<InitContext> {

  public static final int PRIORITY = 0;

  @Override
  public void run(InitContext initContext) {
    // With ZimMsgConfig disabled this task does nothing; when enabled, the cleanup manager
    // registers its listeners.
    if (ZimMsgConfig.isEnabled()) {
      ChatSessionCleanupManager manager = ChatSessionCleanupManager.getInstance();
      manager.register();
    }
  }
}
