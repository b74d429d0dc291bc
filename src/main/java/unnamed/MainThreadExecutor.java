/*
 * Runs each submitted task by posting it to a LooperHandler, either one built on the main looper
 * by the no-argument constructor or one passed in.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final byte mode;
    public final Handler handler;

    public MainThreadExecutor() {
        this.mode = 1;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper(), (byte) 3, false);
        Looper.getMainLooper();
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        byte b = this.mode;
        Handler h = this.handler;
        // Both branches post the same way, so mode 0 (handler passed in) and mode 1 (main looper)
        // differ only in where the handler came from.
        switch (b) {
            case 0:
                {
                    ((LooperHandler) h).post(runnable);
                    break;
                }
            default:
                {
                    ((LooperHandler) h).post(runnable);
                    break;
                }
        }
    }

    public MainThreadExecutor(LooperHandler handler) {
        this.mode = 0;
        this.handler = handler;
    }
}
