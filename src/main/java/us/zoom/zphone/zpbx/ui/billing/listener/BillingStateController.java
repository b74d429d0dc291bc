package us.zoom.zphone.zpbx.ui.billing.listener;

/**
 * The steps of one call's billable time: started at a time, paused and resumed, terminated with the
 * call, then reported.
 */
public interface BillingStateController {
    void start(long billingStartTime);

    void pause();

    void resume();

    void terminate();

    void report();
}
