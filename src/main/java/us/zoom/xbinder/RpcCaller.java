/*
 * Performs one RPC: it looks up the RpcProvider for a process name, dispatches a MethodCallInfo to
 * it and returns the CallResult's value when the provider reports success, otherwise ending in
 * null. While dispatching, the target process is recorded on MethodCallInfo.Companion and cleared
 * again on each exit path. The elapsed time is logged verbosely whenever isSlowCall accepts it. A
 * DeadObjectException is taken to mean the target process is gone, so onProcessDied drops its
 * provider and handlers and notifies the death intercept. Other throwables are passed to the error
 * reporter, and unsuccessful results are logged as warnings.
 */
package us.zoom.xbinder;

import android.os.DeadObjectException;
import android.os.RemoteException;

import java.lang.reflect.Type;

import java.util.Arrays;

/**
 * Executes RPC calls with error handling and timing logs.
 *
 * <p>Handles provider lookup, method invocation, exception handling
 * and logging of slow calls.</p>
 */
public final class RpcCaller {

    /**
     * KIND_DEFAULT and KIND_NONE both equal 0, so the two names cannot be told apart by value.
     */
    public static final int KIND_ASYNC = 2;
    public static final int KIND_DEFAULT = 0;
    public static final int KIND_NONE = 0;
    public static final int KIND_ONEWAY = 3;
    public static final int KIND_SYNC = 1;

    public static final RpcCaller INSTANCE = new RpcCaller();

    private RpcCaller() {
    }

    /**
     * The provider lookup runs before the try, so a failure there is not handled here. success
     * starts false and delegateTime starts at 0, so the timing log reads "fail" with a delegate
     * time of 0 unless the provider reported success.
     */
    public final Object call(String process, MethodCallInfo info, boolean isSync) throws RemoteException {
        process.getClass();
        info.getClass();
        long startTime = System.currentTimeMillis();
        RpcProvider targetService = ServiceProvider.INSTANCE.getService(process);
        Object result = null;
        boolean success = false;
        long delegateTime = 0;
        try {
            // Records the target process for the duration of the dispatch; clearCaller runs on the
            // normal path and in both catch handlers, so the value does not outlive this call.
            MethodCallInfo.Companion.setCaller(process);
            if (targetService != null) {
                CallResult callResult = targetService.dispatch(info);
                if (callResult != null) {
                    success = callResult.getSuccess();
                    if (success) {
                        // The provider-side timestamp is printed in the timing log as the first
                        // half of "delegate/total".
                        delegateTime = callResult.getTimestamp();
                        result = callResult.getValue();
                    } else if (isSync && callResult.getResultCode() == 1) {
                        throw new XBinderException(callResult.getResultCode(), callResult.getMessage(), null);
                    } else {
                        Logger2 logger = XBinderGlobalKt.getLogger();
                        String message = callResult.getMessage();
                        // Without a provider message the warning is built from the signature, e.g.
                        // a failed int add(int, int) logs "invoke error !! (int add([int, int]))".
                        if (message == null) {
                            String returnType = info.getReturnType();
                            String methodName = info.getMethod();
                            Type[] types = info.getParamTypes();
                            message = "invoke error !! (" + returnType + " " + methodName + "(" + (types != null ? Arrays.toString(types) : "") + "))";
                        }
                        logger.warn("xbinder", message);
                    }
                } else {
                    // A null CallResult is warned about with the same text as a missing provider.
                    XBinderGlobalKt.getLogger().warn("xbinder", "rpc provider not found!!! ".concat(process));
                }
            } else {
                XBinderGlobalKt.getLogger().warn("xbinder", "rpc provider not found!!! ".concat(process));
            }
        } catch (DeadObjectException e) {
            try {
                XBinderGlobalKt.getErrorReporter().report(e);
                // The dead process's provider and handlers are dropped before this handler returns
                // null.
                onProcessDied(process);
            } finally {
                MethodCallInfo.Companion.clearCaller();
                // With a threshold of 100, a failed void ping() with null args that took 250 ms in
                // service Svc logs "void ping() in Svc invoked fail & spent 0/250ms".
                long spendTime = System.currentTimeMillis() - startTime;
                if (isSlowCall(spendTime)) {
                    Logger2 logger3 = XBinderGlobalKt.getLogger();
                    String returnType3 = info.getReturnType();
                    String methodName3 = info.getMethod();
                    Object[] args = info.getArgs();
                    String argsStr = args != null ? Arrays.toString(args) : "";
                    String serviceName = info.getClazz();
                    String status = success ? "success" : "fail";
                    StringBuilder builder = new StringBuilder();
                    builder.append(returnType3);
                    builder.append(" ");
                    builder.append(methodName3);
                    builder.append("(");
                    builder.append(argsStr);
                    builder.append(") in ").append(serviceName).append(" invoked ").append(status);
                    builder.append(" & spent ").append(delegateTime).append("/");
                    logger3.verbose("xbinder", builder.append(spendTime).append("ms").toString());
                }
            }
            return null;
        } catch (Throwable e2) {
            try {
                XBinderGlobalKt.getErrorReporter().report(e2);
            } finally {
                MethodCallInfo.Companion.clearCaller();
                long spendTime = System.currentTimeMillis() - startTime;
                if (isSlowCall(spendTime)) {
                    Logger2 logger4 = XBinderGlobalKt.getLogger();
                    String returnType4 = info.getReturnType();
                    String methodName4 = info.getMethod();
                    Object[] args = info.getArgs();
                    String argsStr = args != null ? Arrays.toString(args) : "";
                    String serviceName = info.getClazz();
                    String status = success ? "success" : "fail";
                    StringBuilder builder = new StringBuilder();
                    builder.append(returnType4);
                    builder.append(" ");
                    builder.append(methodName4);
                    builder.append("(");
                    builder.append(argsStr);
                    builder.append(") in ").append(serviceName).append(" invoked ").append(status);
                    builder.append(" & spent ").append(delegateTime).append("/");
                    logger4.verbose("xbinder", builder.append(spendTime).append("ms").toString());
                }
            }
            return null;
        }
        MethodCallInfo.Companion.clearCaller();
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        // On success the log shows provider time over local total, e.g. "spent 40/55ms".
        if (success) {
            if (isSlowCall(spendTime)) {
                Logger2 logger2 = XBinderGlobalKt.getLogger();
                String returnType2 = info.getReturnType();
                String methodName2 = info.getMethod();
                Object[] args = info.getArgs();
                logger2.verbose("xbinder", returnType2 + " " + methodName2 + "(" + (args != null ? Arrays.toString(args) : "") + ") in " + info.getClazz() + " invoked success & spent " + delegateTime + "/" + spendTime + "ms");
            }
            return result;
        }
        // The failure path prints 0 as the delegate time, because delegateTime is assigned only on
        // success.
        if (isSlowCall(spendTime)) {
            Logger2 logger2 = XBinderGlobalKt.getLogger();
            String returnType2 = info.getReturnType();
            String methodName2 = info.getMethod();
            Object[] args = info.getArgs();
            String argsStr = args != null ? Arrays.toString(args) : "";
            String serviceName = info.getClazz();
            logger2.verbose("xbinder", new StringBuilder().append(returnType2).append(" ").append(methodName2).append("(").append(argsStr).append(") in ").append(serviceName).append(" invoked fail & spent 0/").append(spendTime).append("ms").toString());
        }
        return null;
    }

    /**
     * Clears all state kept for a dead process, first its provider in ServiceProvider and then its
     * handlers in HandlerRegistry, and then lets the configured death intercept react.
     */
    public final void onProcessDied(String process) {
        process.getClass();
        XBinderGlobalKt.getLogger().info("xbinder", "process has dead: ".concat(process));
        ServiceProvider.INSTANCE.removeService(process);
        HandlerRegistry.INSTANCE.removeAll(process);
        IRpcDeathIntercept deathIntercept = XBinderGlobalKt.getDeathIntercept();
        deathIntercept.onProcessDied(process);
    }

    // a threshold of -2 logs every call, -1 disables the timing log
    private final boolean isSlowCall(long j) {
        if (XBinderGlobalKt.getSlowCallThreshold() == -2) {
            return true;
        }
        // Otherwise a call counts as slow only when it is strictly above the threshold: with 100,
        // a 100 ms call is not logged but a 101 ms call is.
        return XBinderGlobalKt.getSlowCallThreshold() != -1 && j > XBinderGlobalKt.getSlowCallThreshold();
    }
}
