/*
 * Coordinates loading of custom emoji into text views, image views and lifecycle-bound observers.
 * A singleton holds a per-process cache directory, the shared EmojiCache loader, and a map from
 * each LifecycleOwner to its ActivityHolder. The static bind and show methods reuse a view's
 * existing request or build one wired to the shared cache and the owner's holder.
 * EmojiLoadTask.load runs on a worker thread and decides whether an emoji is already local, in
 * flight, over the queue limit, or needs a new server request. An ActivityHolder removes itself
 * from the map and notifies its listeners when its owner is destroyed.
 */
package us.zoom.zmsg.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.emoji.CustomEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ProcessUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.util.customemoji.CustomEmojiRequest;
import us.zoom.zmsg.util.customemoji.EmojiFileNameUtils;
import us.zoom.zmsg.util.customemoji.EmojiLifecycleListener;
import us.zoom.zmsg.util.customemoji.EmojiLoadObserver;
import us.zoom.zmsg.util.customemoji.EmojiLoadRequest;
import us.zoom.zmsg.util.customemoji.EmojiSpanListener;
import us.zoom.zmsg.util.customemoji.EmojiSpanManager;
import us.zoom.zmsg.util.customemoji.EmojiTextViewHandler;
import us.zoom.zmsg.util.customemoji.ImageViewEmojiTarget;
import us.zoom.zmsg.util.customemoji.CustomEmojiLoader;
import us.zoom.zmsg.util.customemoji.ListenerSet;
import us.zoom.zmsg.util.customemoji.PrivateStickerSource;

public final class ZoomCustomEmojiHelper {

  private final EmojiCache emojiCache = new CustomEmojiLoader();
  private final String cachePath;

  /**
   * Entries are removed in ActivityHolder.onDestroy, so an owner's holder stays in the map only
   * until that owner is destroyed.
   */
  private final Map<LifecycleOwner, ActivityHolder> activityHolders = new HashMap<>();

  /**
   * Private, so the only instance is Holder.INSTANCE. The cache directory is created here if it
   * does not exist.
   */
  private ZoomCustomEmojiHelper() {
    File cacheDir = new File(AppUtil.getCachePath(), buildCacheDirName());
    cachePath = cacheDir.getAbsolutePath();
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
  }

  /**
   * Holder idiom: INSTANCE is built the first time Holder is touched. DEFAULT_HOLDER serves null
   * owners and is not registered with any lifecycle here, so its onDestroy is not triggered by
   * this code.
   */
  private static final class Holder {

    static final ZoomCustomEmojiHelper INSTANCE = new ZoomCustomEmojiHelper();
    static final ActivityHolder DEFAULT_HOLDER = new ActivityHolder();
  }

  public static String getEmojiCacheDir() {
    return Holder.INSTANCE.cachePath;
  }

  public static EmojiCache getEmojiCache(ZoomCustomEmojiHelper helper) {
    return helper.emojiCache;
  }

  public static String getCachePath(ZoomCustomEmojiHelper helper) {
    return helper.cachePath;
  }

  public static Map getActivityHolders(ZoomCustomEmojiHelper helper) {
    return helper.activityHolders;
  }

  /**
   * Gives a downloaded result, with path and file type, only when the file is downloaded and
   * exists on disk. Otherwise it gives the default result, including when CustomEmojiHandler
   * already has the sid cached. The file is released on every path after getFile.
   */
  public static CustomEmojiDownloadedResult resolveLocalEmoji(
      MessengerInstance messengerInstance, String sid) {
    if (CustomEmojiHandler.isCached(sid)) {
      return new CustomEmojiDownloadedResult();
    }

    EmojiRequestSource source = new PrivateStickerSource(messengerInstance, sid);
    ZoomFile zoomFile = source.getFile();
    if (zoomFile != null && zoomFile.isFileDownloaded()) {
      String localPath = zoomFile.getLocalPath();
      if (!TextUtils.isEmpty(localPath) && FileUtils.exists(localPath)) {
        int fileType = zoomFile.getFileType();
        source.releaseFile(zoomFile);
        return new CustomEmojiDownloadedResult(true, localPath, fileType);
      }
    }
    source.releaseFile(zoomFile);
    return new CustomEmojiDownloadedResult();
  }

  /**
   * Cancels any pending request on the view, then detaches its loader so later results no longer
   * reach it.
   */
  public static void clearImageEmoji(@NonNull ImageView imageView) {
    ImageViewEmojiTarget target = new ImageViewEmojiTarget(imageView);
    CustomEmojiRequest request = target.getRequest();
    if (request != null) {
      request.cancel();
    }
    target.setLoader((EmojiSpanListener) null);
  }

  /**
   * A span manager is attached only when the view has none, so repeated binds on the same view
   * reuse it. A view with no FragmentActivity gets the default holder.
   */
  @MainThread
  public static void bindTextEmoji(MessengerInstance provider, TextView textView) {
    EmojiTextViewHandler target = new EmojiTextViewHandler(textView);
    EmojiSpanListener manager = target.getRequest();
    if (manager == null) {
      FragmentActivity activity = UiUtils.getFragmentActivity(textView);
      manager =
          new EmojiSpanManager(
              ZoomCustomEmojiHelper.Holder.INSTANCE.emojiCache,
              provider,
              getActivityHolder(activity),
              target);
      target.setLoader(manager);
    }
  }

  /**
   * An EditText is a TextView, so it binds exactly as a TextView does.
   */
  @MainThread
  public static void bindEditTextEmoji(
      MessengerInstance provider, EditText editText, CharSequence sid) {
    bindTextEmoji(provider, editText);
  }

  @MainThread
  public static void showImageEmoji(
      MessengerInstance provider, ImageView imageView, String emojiFormat) {
    showImageEmojiWithCallback(provider, imageView, emojiFormat, null);
  }

  /**
   * An existing request on the view is reused, but its callback is replaced on each call. Only the
   * latest callback is told of the outcome, and passing null clears it. requestEmoji runs on every
   * call, reused request or not.
   */
  @MainThread
  public static void showImageEmojiWithCallback(
      MessengerInstance provider,
      ImageView imageView,
      String emojiFormat,
      DownloadCallback downloadCallback) {
    ImageViewEmojiTarget target = new ImageViewEmojiTarget(imageView);
    CustomEmojiRequest request = target.getRequest();
    if (request == null) {
      FragmentActivity activity = UiUtils.getFragmentActivity(imageView);
      request =
          new CustomEmojiRequest(
              ZoomCustomEmojiHelper.Holder.INSTANCE.emojiCache,
              provider,
              getActivityHolder(activity),
              target);
      target.setLoader(request);
    }
    request.setEmojiCallback(downloadCallback);
    request.requestEmoji(emojiFormat, "");
  }

  /**
   * Builds a new EmojiLoadRequest on each call. A null owner maps to the default holder.
   */
  @MainThread
  public static void showEmojiInFragment(
      MessengerInstance provider,
      LifecycleOwner owner,
      String sid,
      EmojiLoadObserver listener) {
    new EmojiLoadRequest(
            ZoomCustomEmojiHelper.Holder.INSTANCE.emojiCache,
            provider,
            getActivityHolder(owner),
            listener)
        .load(sid, "");
  }

  @MainThread
  public static void showEmojiWithListener(
      MessengerInstance provider, String sid, EmojiLoadObserver listener) {
    showEmojiInFragment(provider, null, sid, listener);
  }

  /**
   * 自定义表情加载任务的调度与缓存
   */
  public interface EmojiCache {

    @WorkerThread
    void enqueue(EmojiLoadTask task);

    boolean isLoaded(String path);

    @WorkerThread
    @NonNull
    EmojiLoadListener obtainLoader(String sid, boolean addListener);

    /**
     * 获取当前加载中的任务数量
     *
     * @return 任务数量
     */
    int getPendingCount();
  }

  /**
   * 单个自定义表情的加载任务
   */
  public static class EmojiLoadTask {

    // 最大加载任务数量，用于控制并发加载的上限
    private static final int MAX_CONCURRENT_LOADS = 40;

    public final EmojiRequestSource source;
    public final String emojiKey;
    public final String emojiName;
    /**
     * The cache directory, a separator, then a file name derived from emojiKey.
     */
    public final String localFilePath;

    /**
     * Fans load events out to every observer added through withListener.
     */
    public final EmojiLoadListener listener = new ListenerSet();

    public EmojiLoadTask(EmojiRequestSource source, String emojiKey, String emojiName) {
      this.source = source;
      this.emojiKey = emojiKey;
      this.emojiName = emojiName;
      this.localFilePath =
          getCachePath(Holder.INSTANCE) + File.separator + EmojiFileNameUtils.getFileName(emojiKey);
    }

    /**
     * The result code depends on the branch. 3 means CustomEmojiHandler has the key. 2 means a
     * downloaded file exists locally. 1 means the cache already holds the key or the file is still
     * downloading. 6 means the queue is full. Any other outcome uses the state from submitRequest.
     */
    @WorkerThread
    public EmojiLoadResult load() {
      // Returns before getFile, so there is no file to release.
      if (CustomEmojiHandler.isCached(emojiKey)) {
        return new EmojiLoadResult(3);
      }

      ZoomFile zoomFile = source.getFile();
      if (zoomFile != null && zoomFile.isFileDownloaded()) {
        String localPath = zoomFile.getLocalPath();
        // A downloaded file whose local copy is gone does not return here; it falls through and is
        // loaded again.
        if (FileUtils.exists(localPath)) {
          source.releaseFile(zoomFile);
          return new EmojiLoadResult(2);
        }
      }

      // 开始加载，通知一下监听器
      listener.onLoadStarted(emojiKey);

      // onLoadStarted has already fired by this point, so listeners hear "started" even when the
      // result is 1 or 6.
      if (getEmojiCache(Holder.INSTANCE).isLoaded(emojiKey)) {
        source.releaseFile(zoomFile);
        return new EmojiLoadResult(1);
      }

      if (zoomFile != null && zoomFile.isFileDownloading()) {
        source.releaseFile(zoomFile);
        return new EmojiLoadResult(1);
      }

      // 检查当前加载队列中的任务数量，如果超过最大限制，则拒绝新的加载请求
      int pendingCount = getEmojiCache(Holder.INSTANCE).getPendingCount();
      // With 40 tasks pending, 40 >= 40 rejects with 6. With 39 pending, the request is sent.
      if (pendingCount >= MAX_CONCURRENT_LOADS) {
        source.releaseFile(zoomFile);
        return new EmojiLoadResult(6);
      }

      String requestId = null;
      // If sendRequest returns null, submitRequest still runs, with errorCode -1, and the result
      // carries a null requestId.
      int errorCode = -1;
      ZMsgProtos.RequestIdResponse resp = source.sendRequest();
      if (resp != null) {
        errorCode = resp.getCode();
        requestId = resp.getRequestId();
      }

      int state = this.source.submitRequest(emojiKey, errorCode);
      // Every path after getFile releases the file exactly once, and zoomFile may be null here.
      source.releaseFile(zoomFile);

      return new EmojiLoadResult(state, requestId);
    }

    /**
     * Returns this so observers can be chained onto a new task.
     */
    public EmojiLoadTask withListener(EmojiLoadObserver listener) {
      this.listener.addListener(listener);
      return this;
    }
  }

  public static class EmojiLoadResult {

    public final String requestId;
    public final int statusCode;

    public EmojiLoadResult(int statusCode) {
      this.statusCode = statusCode;
      this.requestId = null;
    }

    public EmojiLoadResult(int statusCode, String requestId) {
      this.statusCode = statusCode;
      this.requestId = requestId;
    }
  }

  public interface EmojiLoadListener {

    @MainThread
    void onLoadStarted(String emojiFormat);

    @MainThread
    void onResult(String emojiFormat, String localPath);

    @MainThread
    void onError(String emojiFormat, int errorCode);

    @MainThread
    void addListener(EmojiLoadObserver emojiListener);

    @MainThread
    void removeListener(EmojiLoadObserver emojiListener);
  }

  public interface EmojiRequestSource {

    ZoomFile getFile();

    boolean isRequestPending();

    @Nullable
    ZMsgProtos.RequestIdResponse sendRequest();

    int submitRequest(@NonNull String sid, int errorCode);

    void releaseFile(ZoomFile zoomFile);
  }

  /**
   * Tracks emoji listeners for one lifecycle owner. It reacts only to onDestroy; the other
   * callbacks do nothing.
   */
  public static class ActivityHolder implements DefaultLifecycleObserver {

    private final HashSet<EmojiLifecycleListener> listeners = new HashSet<>();

    private ActivityHolder() {
    }

    public void addListener(EmojiLifecycleListener listener) {
      listeners.add(listener);
    }

    public void removeListener(EmojiLifecycleListener listener) {
      listeners.remove(listener);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
      // Drops this owner's entry first, so a later lookup for the same owner builds a fresh
      // holder.
      ZoomCustomEmojiHelper.getActivityHolders(ZoomCustomEmojiHelper.Holder.INSTANCE)
          .remove(owner);
      for (EmojiLifecycleListener listener : listeners) {
        listener.onDestroy();
      }
    }
  }

  public interface DownloadCallback {

    void onSuccess(@NonNull String localPath);

    void onError(int errorCode);

    default void onSameRequest() {
    }
  }

  /**
   * A new holder starts observing the owner's lifecycle. An existing holder is returned without
   * being registered again, so each owner gets exactly one observer.
   */
  private static ActivityHolder getActivityHolder(@Nullable LifecycleOwner owner) {
    if (owner == null) {
      return ZoomCustomEmojiHelper.Holder.DEFAULT_HOLDER;
    }
    ZoomCustomEmojiHelper helper = ZoomCustomEmojiHelper.Holder.INSTANCE;
    ActivityHolder holder = helper.activityHolders.get(owner);
    if (holder == null) {
      holder = new ActivityHolder();
      owner.getLifecycle().addObserver(holder);
    }
    helper.activityHolders.put(owner, holder);
    return holder;
  }

  @NonNull
  public static String buildCacheDirName() {
    final String processName = ProcessUtils.getCurrentProcessName(AppContextProvider.getAppContext());
    // For a process named "pkg:conf" the name becomes "custom_emoji_conf". "pkg" or "pkg:" falls
    // back to "custom_emoji", because split drops the trailing empty part and leaves one element.
    if (processName.contains(":")) {
      final String[] arr = processName.split(":");
      if (arr.length >= 2) {
        return "custom_emoji_" + arr[1];
      }
    }
    return "custom_emoji";
  }
}
