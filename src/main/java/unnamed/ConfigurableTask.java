/*
 * Runs one of several unrelated jobs chosen by the kind byte set at construction, reading its
 * inputs from three untyped slots that each job casts to the types it needs. Kinds 0 to 4 start a
 * Bluetooth LE scan, step an app bar scroll animation, run a supplier and post its result to a
 * handler, create a renderer's frame source, or acknowledge a push message through a service
 * connector. Every other kind fills in and dispatches a request. Kind 1 re-posts itself each
 * animation frame until its scroller settles. The slots are public and mutable, so their contents
 * must match the kind before run is called.
 */
package unnamed;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

public final class ConfigurableTask implements Runnable {
    /**
     * Selects the branch of run; any value other than 0 to 4 falls to the request-building default
     * branch.
     */
    public final byte kind;
    /**
     * The three slots hold different types per kind; each branch of run casts them to what it
     * needs, and a mismatch throws ClassCastException there.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    /**
     * Kind 2 with every slot null, so the slots must be filled before run: a missing supplier is
     * caught as a failure and yields a null result, but a missing Handler throws
     * NullPointerException.
     */
    public ConfigurableTask() {
        this.kind = 2;
    }

    /**
     * Kind 4, push message acknowledgement; the latch is handed to the completion listener at the
     * end of that branch.
     */
    public ConfigurableTask(Context context, PushMessage pushMessage, CountDownLatch countDownLatch) {
        this.kind = 4;
        this.firstArg = context;
        this.secondArg = pushMessage;
        this.thirdArg = countDownLatch;
    }

    /**
     * Kind 5, which run handles in its default branch; callerTag is copied into the request
     * builder there.
     */
    public ConfigurableTask(LocaleCache localeCache, Request request, String callerTag) {
        this.kind = 5;
        this.firstArg = localeCache;
        this.secondArg = request;
        this.thirdArg = callerTag;
    }

    /**
     * The argument order puts the third slot first, so callers pass (third, first, second, kind).
     */
    public ConfigurableTask(Object third, Object first, Object second, byte kind) {
        this.kind = kind;
        this.thirdArg = third;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                BleScanner bleScanner = (BleScanner) thirdArg;
                Log.d("com.blueparrott.blueparrottsdk.BPHeadsetImpl", "starting scan");
                try {
                    Log.d("com.blueparrott.blueparrottsdk.BPHeadsetImpl", "Scan in the trycatch");
                    BluetoothLeScanner bluetoothLeScanner = bleScanner.leScanner;
                    ArrayList arrayList = (ArrayList) firstArg;
                    ScanSettings scanSettings = (ScanSettings) secondArg;
                    ScanCallback scanCallback = bleScanner.scanCallback;
                    // Starts the scan with the filter list in firstArg and the settings in
                    // secondArg, delivering results to the scanner's own callback.
                    bluetoothLeScanner.startScan(arrayList, scanSettings, scanCallback);
                    return;
                } catch (IllegalStateException e) {
                    Log.d("com.blueparrott.blueparrottsdk.BPHeadsetImpl", "Catch in the trycatch");
                    // When startScan throws IllegalStateException, the scanning flag is cleared
                    // first, so the listener is told of failure code 2 with the scanner already
                    // marked idle.
                    bleScanner.scanning = false;
                    bleScanner.listener.onConnectFailure(2);
                    return;
                }
            case 1:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) firstArg;
                ScrollingBehavior scrollingBehavior = (ScrollingBehavior) thirdArg;
                View view = (View) secondArg;
                // A null view or a null scroller makes this step do nothing, which also ends the
                // animation loop.
                if (view != null) {
                    OverScroller overScroller = scrollingBehavior.overScroller;
                    if (overScroller != null) {
                        // While the scroller is still moving, the header is moved to its current Y
                        // and this same task is re-posted for the next animation frame; once
                        // computeScrollOffset returns false the loop stops and the behavior's
                        // finishing calls run instead.
                        if (overScroller.computeScrollOffset()) {
                            scrollingBehavior.setHeaderOffset(coordinatorLayout, view, scrollingBehavior.overScroller.getCurrY());
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            view.postOnAnimation(this);
                        } else {
                            // The finishing step needs the behavior to be an
                            // AppBarLayout.BaseBehavior and the view an AppBarLayout; other types
                            // throw ClassCastException here.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) scrollingBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.C(coordinatorLayout, appBarLayout);
                            if (appBarLayout.Q) {
                                appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.z(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            case 2:
                Object result = null;
                try {
                    // The supplier runs on whichever thread executes this task; only the delivery
                    // below goes through the Handler.
                    result = ((ResultSupplier) firstArg).call();
                } catch (Exception e) {
                    // a failed supplier delivers a null result
                }
                // The callback and the result, null or not, are wrapped and posted to the Handler
                // in thirdArg rather than run inline.
                ResultCallback resultCallback = (ResultCallback) secondArg;
                ((Handler) thirdArg).post(new ResumeRunnable(resultCallback, result, (byte) 15));
                return;
            case 3:
                int[] attribs = (int[]) secondArg;
                TextureHolder textureHolder = (TextureHolder) firstArg;
                final TouchRenderer touchRenderer = (TouchRenderer) thirdArg;
                if (textureHolder == null) {
                    touchRenderer.getClass();
                    // Stores the new frame source on the renderer, where SurfaceAttacher later
                    // reads it before drawing.
                    touchRenderer.frameSource = GlSurfaceRenderer.create(textureHolder, attribs);
                } else {
                    touchRenderer.getClass();
                    touchRenderer.frameSource = GlSurfaceRenderer.create(textureHolder, attribs);
                }
                return;
            case 4:
                PendingTask pendingTask;
                Context context = (Context) firstArg;
                PushMessage pushMessage = (PushMessage) secondArg;
                CountDownLatch countDownLatch = (CountDownLatch) thirdArg;
                // The message id is read from the prefixed extra first, falling back to the
                // unprefixed one; the same lookup is repeated below when filling the bundle.
                String stringExtra = pushMessage.intent.getStringExtra("google.message_id");
                if (stringExtra == null) {
                    stringExtra = pushMessage.intent.getStringExtra("message_id");
                }
                // With no id, null or empty, nothing is sent; an already completed task with a
                // null result is used so the listener below still runs.
                if (TextUtils.isEmpty(stringExtra)) {
                    pendingTask = TaskUtil.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    String stringExtra2 = pushMessage.intent.getStringExtra("google.message_id");
                    if (stringExtra2 == null) {
                        stringExtra2 = pushMessage.intent.getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", stringExtra2);
                    Intent intent = pushMessage.intent;
                    Integer productId;
                    // The product id is copied only when the extra exists, so a stored 0 is kept
                    // while an absent extra leaves the key out of the bundle.
                    if (intent.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                    } else {
                        productId = null;
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId.intValue());
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    ServiceConnector companion = ServiceConnector.getInstance(context);
                    int requestId;
                    // The id counter belongs to the connector instance, so it is read and
                    // incremented under its lock; two concurrent tasks get distinct ids, such as 7
                    // then 8.
                    synchronized (companion) {
                        requestId = companion.nextId++;
                    }
                    pendingTask = companion.send(new ServiceRequest(requestId, 2, bundle, (byte) 0));
                }
                // Both paths end here: completion of either task is reported on the main-thread
                // executor to a listener built around the latch.
                pendingTask.addOnCompleteListener(TaskThreads.MAIN_THREAD, new ProfileAdapter(countDownLatch));
                return;
            default:
                // Kind 5 and any unlisted kind: marks the request's input type, builds its
                // metadata and dispatches it.
                LocaleCache localeCache = (LocaleCache) firstArg;
                Request request = (Request) secondArg;
                ImageInputType imageInputType = ImageInputType.INPUT_IMAGE_CONSTRUCTION;
                String callerTag = (String) thirdArg;
                // Assumes request.state is a RequestState and its config a ConfigInfo; the input
                // type is set before the builder is attached.
                RequestState requestState = (RequestState) request.state;
                requestState.inputType = imageInputType;
                ConfigInfo configInfo = (ConfigInfo) requestState.config;
                String configName;
                // A missing config and a null or empty name both become "NA", so the builder never
                // receives a null or empty config name.
                if (configInfo != null) {
                    configName = configInfo.name;
                    int stringFlags = StringUtil.flags;
                    if (configName == null || configName.isEmpty()) {
                        configName = "NA";
                    }
                } else {
                    configName = "NA";
                }
                RequestBuilder requestBuilder = new RequestBuilder(0);
                requestBuilder.appName = localeCache.appName;
                requestBuilder.appVersion = localeCache.appVersion;
                LanguageTags languageTags;
                // the system language tags are built once and cached
                synchronized (LocaleCache.class) {
                    languageTags = LocaleCache.cachedLanguageTags;
                    // Locking on the class lets only the first caller build the tags; later calls
                    // reuse the cached instance even if the system locales change afterwards.
                    if (languageTags == null) {
                        LocaleListWrapper locales = LocaleListWrapper.of(Resources.getSystem().getConfiguration().getLocales());
                        Object[] tags = new Object[4];
                        int index = 0;
                        int count = 0;
                        while (index < locales.size()) {
                            Locale locale = locales.get(index);
                            FormatSpec formatSpec = TagFormat.DEFAULT;
                            String tag = locale.toLanguageTag();
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                // Growth is roughly 1.5 times plus one, from an initial 4 slots: a
                                // fifth tag grows the array to 7, an eighth to 11.
                                int newCapacity = length + (length >> 1) + 1;
                                if (newCapacity < newCount) {
                                    newCapacity = Integer.highestOneBit(count) << 1;
                                }
                                // A negative capacity means the int arithmetic overflowed, so it
                                // is clamped to Integer.MAX_VALUE.
                                if (newCapacity < 0) {
                                    newCapacity = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, newCapacity);
                            }
                            tags[count] = tag;
                            index++;
                            count = newCount;
                        }
                        IndexedIterator emptyIterator = ListBase.EMPTY_ITERATOR;
                        // No locales gives the shared EMPTY instance; otherwise the array can be
                        // longer than count, so count is passed along to say how many slots are
                        // filled.
                        languageTags = count == 0 ? LanguageTags.EMPTY : new LanguageTags(count, tags);
                        LocaleCache.cachedLanguageTags = languageTags;
                    }
                }
                requestBuilder.languageTags = languageTags;
                requestBuilder.enabled = Boolean.TRUE;
                requestBuilder.configName = configName;
                requestBuilder.callerTag = callerTag;
                // The client id comes from the override when present; the fallback supplier is
                // only called when it is absent.
                requestBuilder.clientId = localeCache.idOverride.isPresent() ? (String) localeCache.idOverride.get() : localeCache.fallback.get();
                requestBuilder.eventCode = 10;
                requestBuilder.options = localeCache.options;
                // The builder is attached before dispatch, so the dispatcher receives the request
                // fully populated.
                request.builder = requestBuilder;
                localeCache.dispatcher.dispatch(request);
                return;
        }
    }
}
