/*
 * Declares the initialization manager contract: callers register initializers by alias with their
 * context, attach flow observers and task listeners, then start the run. Instances come from the
 * static create, which goes through the single factory to an InitManagerImpl.
 */
package us.zoom.android.initializaition;

import android.content.Context;

import unnamed.ThreadErrorReporter;

public interface InitManager {
    InitManagerFactory FACTORY = InitManagerFactory.INSTANCE;

    /**
     * Applies defaults from the mask: when bit 1 of i is set, z becomes false, so i = 1 always
     * starts with false. A non-null obj is reported instead of calling startInit.
     */
    static void startInit$default(InitManager initManager, boolean z, int i, Object obj) {
        if (obj == null) {
            initManager.startInit((i & 1) != 0 ? false : z);
            return;
        }
        ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: startInit");
    }

    static InitManager create(Context context, String str) {
        return FACTORY.create(context, str);
    }

    void addInitializer(String alias, InitContext initContext);

    void addObserver(InitFlowListener initFlowListener);

    void addTaskListener(InitTaskListener initTaskListener);

    void startInit(boolean z);

    void removeObserver(InitFlowListener initFlowListener);

    void removeTaskListener(InitTaskListener initTaskListener);

    final class InitManagerFactory {
        static final InitManagerFactory INSTANCE = new InitManagerFactory();

        private InitManagerFactory() {
        }

        public final InitManager create(Context context, String str) {
            // Prefers the application context, falling back to the passed context only when
            // getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            return new InitManagerImpl(context, str);
        }
    }
}
