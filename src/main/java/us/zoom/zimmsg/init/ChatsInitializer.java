/*
 * Init task whose run only calls ChatSessionUtils.INSTANCE.init(); it does not use initContext.
 */
package us.zoom.zimmsg.init;

import us.zoom.android.initializaition.InitContext;
import us.zoom.android.initializaition.InitTask;
import us.zoom.zimmsg.chats.ChatSessionUtils;

public final class ChatsInitializer implements InitTask<InitContext> {

  public static final int PRIORITY = 0;

  @Override
  public void run(InitContext initContext) {
    ChatSessionUtils.INSTANCE.init();
  }
}
