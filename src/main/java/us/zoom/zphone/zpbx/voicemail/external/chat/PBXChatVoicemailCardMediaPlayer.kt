/*
 * Plays voicemail cards in a chat, either from a downloaded local file through an Android
 * MediaPlayer or by URL through the shared SIP audio file player. It reports state to
 * per-voicemail listeners and to an integer state flow. play() picks the path and stops everything
 * first, so only one of localPlayingId and onlinePlayingId is set at a time. pendingRequest tracks
 * an item that is waiting for a download or a URL until the repository callbacks resume it.
 * Starting playback applies an audio route and registers headset and proximity callbacks, which
 * then change the route; pause, stop and release unregister them. registerListeners() must run
 * before repository and player events arrive.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.BluetoothScoController
import unnamed.BundleFactory
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.core.helper.LogHelper
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.zphone.AudioFocusManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI
import us.zoom.zphone.utils.PhoneErrorUtils
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.SipAudioPlayerManager

class PBXChatVoicemailCardMediaPlayer(
  private val appContext: Context,
  private val voicemailManager: PBXChatVoicemailManager,
) {

  /**
   * Per-card status returned by getMediaStatus; emitted codes are PLAYING 0, PAUSE 1, STOP 2 and
   * LOADING 3.
   */
  enum class MediaStatus {
    PLAYING, PAUSE, LOADING, STOP
  }

  /**
   * Callbacks for one voicemail card, kept in listeners by voicemail id; events go only to the
   * card whose id is current.
   */
  interface PlaybackListener {
    fun onProgress(progress: Int)
    fun onPlay()
    fun onLoading()
    fun onStop()
    fun onPause()
  }

  /**
   * Reused for every local item, because playLocalItem resets it before setting a new source;
   * release() frees it and it is never reassigned.
   */
  private var mediaPlayer: MediaPlayer = MediaPlayer()
  // 0: speaker, 1: earpiece, 2: wired headset, 3: bluetooth
  private var audioRoute: Int = 0
  /**
   * Set before playback actually starts, so loading and status events can reach the right card.
   */
  private var onlinePlayingId: String? = null
  private var localPlayingId: String? = null
  // 0: playing, 1: pause, 2: stop, 3: loading
  private val mutableMediaState: MutableStateFlow<Int> = MutableStateFlow(2)
  /**
   * Read-only view returned by getMediaStateFlow; values are pushed through emitMediaState.
   */
  private val mediaState: StateFlow<Int> = mutableMediaState
  /**
   * A single status shared by whichever id is current; getMediaStatus reports STOP for every other
   * id.
   */
  private var status: MediaStatus = MediaStatus.STOP
  /**
   * One listener per voicemail id; adding again under the same id replaces the earlier one.
   */
  private val listeners: HashMap<String, PlaybackListener> = HashMap()
  /**
   * Cleared by play, pause and stop, so late download or URL callbacks for an abandoned request
   * are ignored.
   */
  private var pendingRequest: PlayRequest? = null
  /**
   * Lazy, so the same instance is both registered and unregistered with the sensor manager.
   */
  private val sensorCallbackDelegate: Lazy<ProximityCallback> =
    lazy { ProximityCallback(this) }
  /**
   * Set only after pauseLocal actually paused the MediaPlayer; it lets toggle resume instead of
   * re-preparing, and lets getPlaybackPosition keep reporting the paused position.
   */
  private var localPaused = false

  /**
   * Example: while item A is loading, getMediaStatus(A) is LOADING and getMediaStatus(B) is STOP.
   */
  fun getMediaStatus(zpVoicemail: CallHistoryActionRequest?): MediaStatus {
    if (zpVoicemail == null) {
      LogHelper.error(LOG_TAG, "[getMediaStatus] item is null.")
      return MediaStatus.STOP
    }
    return if (zpVoicemail.id == localPlayingId || zpVoicemail.id == onlinePlayingId) {
      status
    } else {
      MediaStatus.STOP
    }
  }

  fun getMediaStateFlow(): StateFlow<Int> {
    return mediaState
  }

  /**
   * A card that is not current starts fresh. In the local branch it pauses if playing, resumes if
   * paused, and otherwise replays (for example after completion). In the online branch it pauses
   * or asks the SIP player to resume.
   */
  fun toggle(voicemail: CallHistoryActionRequest?) {
    if (voicemail == null) {
      LogHelper.error(LOG_TAG, "[toggle] voicemail item is null.")
      return
    }
    val currentId = voicemail.id
    if (localPlayingId != currentId && onlinePlayingId != currentId) {
      play(voicemail)
      return
    }
    if (voicemail.canPlayLocally()) {
      if (localPlayingId == currentId) {
        if (mediaPlayer.isPlaying) pauseLocal() else if (localPaused) startLocalPlayback() else play(voicemail)
      } else {
        play(voicemail)
      }
    } else {
      if (onlinePlayingId == currentId) {
        // resumeOnline does nothing unless the SIP player reports paused, so tapping a card whose
        // URL is still loading does not restart it.
        if (getAudioFilePlayer().isPlaying()) pauseOnline() else resumeOnline()
      } else {
        play(voicemail)
      }
    }
  }

  fun play(zpVoicemail: CallHistoryActionRequest?) {
    if (zpVoicemail == null) {
      LogHelper.error(LOG_TAG, "[play] voicemail item is null.")
      return
    }
    // Both resets happen before dispatching, so the previous item's pause flag or pending download
    // cannot carry over to the new request.
    localPaused = false
    pendingRequest = null
    if (zpVoicemail.canPlayLocally()) {
      tryLocalPlay(zpVoicemail)
    } else {
      tryOnlinePlay(zpVoicemail)
    }
  }

  /**
   * Without this call, download results, URL results and SIP player status never reach this
   * object; release() removes them again.
   */
  fun registerListeners() {
    CallHistoryManager.getInstance().addListener(callRepositoryListener)
    SipAudioPlayerManager.getInstance().addListener(audioFileListener)
  }

  fun stopAll() {
    stopLocal()
    stopOnline()
  }

  fun pauseAll() {
    pauseLocal()
    pauseOnline()
  }

  fun isAnyPlaying(): Boolean {
    return mediaPlayer.isPlaying || getAudioFilePlayer().isPlaying()
  }

  /**
   * After release the MediaPlayer cannot be used again; audio focus is abandoned only when no SIP
   * call is active.
   */
  fun release() {
    CallHistoryManager.getInstance().removeListener(callRepositoryListener)
    getAudioFilePlayer().removeListener(audioFileListener)
    handler.removeCallbacks(progressRunnable)
    mediaPlayer.release()
    getAudioFilePlayer().release()
    releaseAudioRoute()
    stopProximityMonitor()
  }

  /**
   * Returns whole seconds for the local path, since MediaPlayer reports milliseconds: 65,400 ms
   * gives 65. The SIP player's getPlayPosition value is returned unchanged.
   */
  fun getPlaybackPosition(id: String?): Int {
    if (id.isNullOrEmpty()) {
      return 0
    }

    if(localPlayingId == id && (mediaPlayer.isPlaying || localPaused)){
      return mediaPlayer.currentPosition / 1000
    } else if (onlinePlayingId == id && (getAudioFilePlayer().isPlaying() || getAudioFilePlayer().isPaused())) {
      return getAudioFilePlayer().getPlayPosition()
    }
    return 0
  }

  /**
   * Reads the service from the application context rather than appContext; returns null when no
   * context or manager is available.
   */
  internal fun getAudioManager(): AudioManager? {
    return ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
  }

  /**
   * Only records the route code; the audio hardware is changed by routeToSpeaker and
   * routeToEarpiece.
   */
  fun setAudioRoute(route: Int) {
    audioRoute = route
  }

  fun getAudioRoute(): Int {
    return audioRoute
  }

  /**
   * False for loading or paused items and for any id that is not current.
   */
  fun isPlaying(targetId: String?): Boolean {
    if (!targetId.isNullOrEmpty()) {
      if (localPlayingId == targetId) {
        return mediaPlayer.isPlaying
      }
      if (onlinePlayingId == targetId) {
        return getAudioFilePlayer().isPlaying()
      }
    }
    return false
  }

  fun addListener(id: String?, listener: PlaybackListener) {
    if (id.isNullOrEmpty()) {
      LogHelper.error(LOG_TAG, "[addListener] voicemail id is null.")
    } else {
      listeners[id] = listener
    }
  }

  fun removeListener(id: String?) {
    if (id.isNullOrEmpty()) {
      LogHelper.error(LOG_TAG, "[removeListener] voicemail id is null.")
    } else {
      listeners.remove(id)
    }
  }

  private fun tryLocalPlay(zpVoicemail: CallHistoryActionRequest) {
    LogHelper.info(LOG_TAG, "[tryLocalPlay] voicemail id: %s", zpVoicemail.id)
    stopAll()
    // Set before the file check, so a download started in ensureLocalFile is attributed to this
    // card.
    localPlayingId = zpVoicemail.id
    if (ensureLocalFile(zpVoicemail)) {
      playLocalItem(zpVoicemail)
    }
  }

  private fun tryOnlinePlay(zpVoicemail: CallHistoryActionRequest) {
    LogHelper.info(LOG_TAG, "[tryOnlinePlay] voicemail id: %s", zpVoicemail.id)
    stopAll()
    // The returned string becomes the pending request's urlRequestId, which
    // OnPlayVoicemailURLResult compares with its requestId; playback starts only from that
    // callback. If it is empty, no id is set and the card stays stopped.
    val url = CallHistoryManager.getInstance().requestPlayVoicemailURL(zpVoicemail.id)
    if (!url.isNullOrEmpty()) {
      onlinePlayingId = zpVoicemail.id
      this.pendingRequest = PlayRequest(zpVoicemail, null, url)
      setLoadingState(onlinePlayingId)
    } else {
      LogHelper.error(LOG_TAG, "[tryOnlinePlay] error when requestPlayVoicemailURL.")
    }
  }

  /**
   * Returns true only when the file is already local. Otherwise it either waits for a download
   * already running or starts a new one, marking the card LOADING with a pending request. It
   * returns false with no pending request when there is no media file or the download is refused.
   */
  private fun ensureLocalFile(zpVoicemail: CallHistoryActionRequest): Boolean {
    val sipMediaFile = zpVoicemail.mediaFile
    if (sipMediaFile == null) {
      return false
    }

    if (sipMediaFile.isFileDownloading()) {
      setLoadingState(zpVoicemail.id)
      pendingRequest = PlayRequest(zpVoicemail, null, null)
      return false
    }

    if (!zpVoicemail.hasLocalFile()) {
      val st = getDefaultPath()
      if (CallHistoryManager.getInstance().requestDownloadMediaFile(sipMediaFile.getId(), 1, st)) {
        // The generated value is kept as downloadRequestId, which OnMediaFileDownloadProgress
        // compares with its requestId.
        pendingRequest = PlayRequest(zpVoicemail, st, null)
        // Marks the file so that another play during this download takes the isFileDownloading
        // branch instead of requesting again.
        sipMediaFile.setFileDownloading(true)
        setLoadingState(zpVoicemail.id)
      } else {
        LogHelper.error(
          LOG_TAG,
          "[checkLocalMediaFile] error when requestDownloadMediaFile."
        )
      }
      return false
    }
    return true
  }

  private fun playLocalItem(zpVoicemail: CallHistoryActionRequest) {
    val pid = zpVoicemail.mediaFile?.getLocalFileName()
    if (pid.isNullOrEmpty()) {
      LogHelper.error(
        LOG_TAG,
        "[playLocalItem] file name is null, voicemail id: ${zpVoicemail.id}"
      )
    } else {
      try {
        // reset() is needed before setDataSource on a MediaPlayer that already held a source.
        // Preparation is synchronous, and any failure stops the card instead of leaving it
        // LOADING.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(pid)
        mediaPlayer.prepare()
      } catch (e: Exception) {
        LogHelper.error(LOG_TAG, e, "[playLocalItem] prepare failed, voicemail id: ${zpVoicemail.id}")
        stopPlayback(zpVoicemail.id)
        return
      }
      startLocalPlayback()
    }
  }

  /**
   * Used both for a fresh start and for resuming after pauseLocal. The runnable is removed before
   * posting so only one progress loop ticks.
   */
  private fun startLocalPlayback() {
    mediaPlayer.start()
    localPaused = false
    localPlayingId?.let { voiceMailId ->
      startPlayback(voiceMailId)
      handler.removeCallbacks(progressRunnable)
      handler.post(progressRunnable)
    }
    // On completion the card is stopped and the player is rewound, so the next toggle finds
    // localPlayingId cleared and calls play again.
    mediaPlayer.setOnCompletionListener {
      stopPlayback(localPlayingId)
      handler.removeCallbacks(progressRunnable)
      mediaPlayer.seekTo(0)
      localPaused = false
    }
  }

  private fun startPlayback(id: String?) {
    // Applying the route here means headset and proximity monitoring run only while something
    // plays.
    activateAudioRoute()
    id?.let { listeners[it] }?.onPlay()
    status = MediaStatus.PLAYING
    emitMediaState(0)
  }

  /**
   * Leaves the ids set so toggle can resume the same card. Clearing pendingRequest stops a
   * download that finishes after the pause from auto-playing.
   */
  private fun pausePlayback(id: String?) {
    stopProximityMonitor()
    id?.let { listeners[it] }?.onPause()
    status = MediaStatus.PAUSE
    emitMediaState(1)
    pendingRequest = null
  }

  private fun setLoadingState(id: String?) {
    id?.let { listeners[it] }?.onLoading()
    status = MediaStatus.LOADING
    emitMediaState(3)
  }

  /**
   * Clears both ids whichever path was active, so after any stop no card is current.
   */
  private fun stopPlayback(id: String?) {
    stopProximityMonitor()
    id?.let { listeners[it] }?.onStop()
    status = MediaStatus.STOP
    emitMediaState(2)
    localPlayingId = null
    onlinePlayingId = null
    pendingRequest = null
  }

  private fun notifyProgress(id: String, sec: Int) {
    listeners[id]?.onProgress(sec)
  }

  /**
   * Emits on the voicemail manager's scope, so the flow may update after this call returns;
   * StateFlow skips a repeat of its current value.
   */
  private fun emitMediaState(state: Int) {
    getScope().launch {
      mutableMediaState.emit(state)
    }
  }

  private val audioFileListener: ISIPAudioFilePlayerEventSinkListenerUI.SimpleListener =
    (object : ISIPAudioFilePlayerEventSinkListenerUI.SimpleListener() {
      override fun OnPlayPositionChanged(ms: Int) {
        super.OnPlayPositionChanged(ms)
        onlinePlayingId?.let { id ->
          notifyProgress(id, ms / 1000)
        }
      }

      override fun OnPlayCompleted() {
        super.OnPlayCompleted()
        stopPlayback(onlinePlayingId)
      }

      override fun OnPlayStatusChanged(status: Int, errorCode: Int) {
        super.OnPlayStatusChanged(status, errorCode)
        // Codes 2, 3 and 4 map to loading, playing and paused; 5 to 7 show a failure toast and
        // stop the card; other codes are ignored.
        when (status) {
          2 -> setLoadingState(onlinePlayingId)
          3 -> startPlayback(onlinePlayingId)
          4 -> pausePlayback(onlinePlayingId)
          5, 6, 7 -> {
            var msg = appContext.getString(R.string.zm_sip_audio_play_failed_315867)
            // When errorCode is -1 the plain message is shown; otherwise the message is formatted
            // together with the code.
            if (errorCode != -1) {
              msg = appContext.getString(R.string.zm_error_code_315867, msg, errorCode)
            }
            ToastUtils.show(msg, 1)
            stopPlayback(onlinePlayingId)
          }
        }
      }
    })

  private val callRepositoryListener: ISIPCallRepositoryEventSinkListenerUI.SimpleListener =
    (object : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {

      override fun OnMediaFileDownloadFinished(downloadID: String?, proto: PhoneProtos.CmmSIPMediaFileItemProto?, localResCode: Int, serverResCode: Int) {
        super.OnMediaFileDownloadFinished(downloadID, proto, localResCode, serverResCode)
        if (proto == null) {
          LogHelper.error(LOG_TAG, "[OnMediaFileDownloadFinished] proto is null!")
        } else {
          // Finds the displayed card whose media file id matches the proto; the first match wins,
          // and downloads for items not shown on a card are ignored.
          val localItems = ArrayList<CallHistoryActionRequest>()
          for (entry in this@PBXChatVoicemailCardMediaPlayer.voicemailManager.displayCards.values) {
            entry.item?.let { localItems.add(it) }
          }
          var cachedItem: CallHistoryActionRequest? = null
          for (item in localItems) {
            if (item.mediaFile?.getId() == proto.getId()) {
              cachedItem = item
              break
            }
          }
          if (cachedItem != null) {
            // The item's media file is refreshed from the proto even when no request is pending.
            cachedItem.mediaFile?.fromProto(proto)
            val wrapper = this@PBXChatVoicemailCardMediaPlayer.pendingRequest
            if (wrapper != null) {
              // Plays only when the finished file belongs to the pending request; a download for
              // another card only updates its metadata.
              if(StringUtils.isSameString(wrapper.item.id, cachedItem.id)){
                // Zero is treated as success; playLocalItem then reads the local file name just
                // refreshed from the proto.
                if (localResCode == 0) {
                  this@PBXChatVoicemailCardMediaPlayer.playLocalItem(cachedItem)
                } else {
                  var str = appContext.getString(R.string.zm_sip_voice_mail_download_failed_27110)
                  // Code 219 shows a confirmation dialog and 201 a no-permission toast. Any other
                  // code shows the generic toast, with serverResCode appended when
                  // shouldShowErrorCode accepts localResCode. Every failure stops the card.
                  if(localResCode == 219){
                    PrismDialogBuilder(appContext).setMessage(R.string.zm_sip_voicemail_PII_failed_566183).setPositiveButton(R.string.zm_lbl_confirm, null).show()
                    this@PBXChatVoicemailCardMediaPlayer.stopPlayback(cachedItem.id)
                    return
                  } else {
                    if(localResCode == 201){
                      ToastUtils.show(appContext.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1)
                    } else {
                      if (PhoneErrorUtils.shouldShowErrorCode(localResCode)) {
                        str = appContext.getString(R.string.zm_error_code_315867, str, serverResCode)
                      }
                      ToastUtils.show(str, 1)
                    }
                    this@PBXChatVoicemailCardMediaPlayer.stopPlayback(cachedItem.id)
                  }
                }
              } else {
                LogHelper.info(LOG_TAG, "[OnMediaFileDownloadFinished] not match request item, downloadID: %s, targetID: %s", wrapper.item.id, cachedItem.id)
              }
            }
          }
        }
      }

        override fun OnMediaFileDownloadProgress(requestId: String?, fileId: String?, progress: Int, completedSize: Int) {
          super.OnMediaFileDownloadProgress(requestId, fileId, progress, completedSize)
          val requestItem = this@PBXChatVoicemailCardMediaPlayer.pendingRequest
          // Keeps the card in LOADING only while the event's requestId equals the pending
          // downloadRequestId.
          if (requestItem != null && requestItem.downloadRequestId == requestId) {
            this@PBXChatVoicemailCardMediaPlayer.setLoadingState(requestItem.item.id)
          }
        }

        override fun OnPlayVoicemailURLResult(voicemailId: String?, url: String?, errorCode: Int, requestId: String?) {
          super.OnPlayVoicemailURLResult(voicemailId, url, errorCode, requestId)
          val requestItem = this@PBXChatVoicemailCardMediaPlayer.pendingRequest
          // Both the request id and the voicemail id must match the pending request, so results
          // for replaced or abandoned requests are dropped.
          if (requestItem == null || requestItem.urlRequestId != requestId || voicemailId != requestItem.item.id) {
            return
          }
          if(errorCode == 219){
            PrismDialogBuilder(appContext).setMessage(R.string.zm_sip_voicemail_PII_failed_566183).setPositiveButton(R.string.zm_lbl_confirm, null).show()
            this@PBXChatVoicemailCardMediaPlayer.stopPlayback(requestItem.item.id)
          } else if (!url.isNullOrEmpty()) {
            this@PBXChatVoicemailCardMediaPlayer.updateItemMetadata(url, requestItem.item)
          } else {
            this@PBXChatVoicemailCardMediaPlayer.stopPlayback(requestItem.item.id)
          }
        }

      })

  /**
   * Drives local progress only; online progress comes from OnPlayPositionChanged. It reposts every
   * PROGRESS_INTERVAL_MS until localPlayingId is cleared, and pause and completion remove it.
   */
  private val progressRunnable: Runnable = object : Runnable {
    override fun run() {
      val id = this@PBXChatVoicemailCardMediaPlayer.localPlayingId
      if (!id.isNullOrEmpty()) {
        this@PBXChatVoicemailCardMediaPlayer.notifyProgress(id, this@PBXChatVoicemailCardMediaPlayer.mediaPlayer.currentPosition / 1000)
        this@PBXChatVoicemailCardMediaPlayer.handler.postDelayed(this, PROGRESS_INTERVAL_MS)
      }
    }
  }

  /**
   * Uses the main looper, so progress callbacks reach listeners on the UI thread.
   */
  private val handler: Handler = Handler(Looper.getMainLooper())

  /**
   * Reports PAUSE even when the MediaPlayer was not playing, but sets localPaused only on a real
   * pause, so toggle later replays rather than resumes an item that never started.
   */
  private fun pauseLocal() {
    val id = localPlayingId ?: return
    LogHelper.info(LOG_TAG, "[pauseLocalMedia], localPlayingId: %s", id)
    if (mediaPlayer.isPlaying) {
      mediaPlayer.pause()
      localPaused = true
    }
    pausePlayback(id)
    handler.removeCallbacks(progressRunnable)
  }

  private fun pauseOnline() {
    val id = onlinePlayingId ?: return
    LogHelper.info(LOG_TAG, "[pauseOnlineMedia], onlinePlayingId: %s", id)
    if (getAudioFilePlayer().isPlaying()) {
      getAudioFilePlayer().pause()
    }
    pausePlayback(id)
  }

  private fun resumeOnline() {
    // Playback state is reported only when the SIP player accepted the resume.
    if (getAudioFilePlayer().isPaused() && getAudioFilePlayer().resume()) {
      startPlayback(onlinePlayingId)
    }
  }

  private fun stopLocal() {
    val id = localPlayingId ?: return
    LogHelper.info(LOG_TAG, "[stopLocalMedia], localPlayingId: %s", id)
    // stop() runs only while playing; a paused player is left as it is and is reset by the next
    // playLocalItem.
    if (mediaPlayer.isPlaying) {
      mediaPlayer.stop()
      handler.removeCallbacks(progressRunnable)
    }
    stopPlayback(id)
  }

  private fun stopOnline() {
    val id = this@PBXChatVoicemailCardMediaPlayer.onlinePlayingId ?: return
    LogHelper.info(LOG_TAG, "[stopOnlineMedia], onlinePlayingId: %s", id)
    // A card that is still loading is only marked stopped; the SIP player is stopped only when it
    // is playing or paused.
    if (getAudioFilePlayer().isPlaying() || getAudioFilePlayer().isPaused()) {
      getAudioFilePlayer().stop()
    }
    stopPlayback(id)
  }

  private fun getAudioFilePlayer(): SipAudioPlayerManager {
    return SipAudioPlayerManager.getInstance()
  }

  private fun getDefaultPath(): String {
    return BundleFactory.newId()
  }

  private fun activateAudioRoute() {
    switchAudioRoute()
    startProximityMonitor()
  }

  /**
   * Priority is Bluetooth SCO, then wired headset, then speaker. For example, with a wired headset
   * and no SCO the speakerphone turns off and the route becomes 2. Focus is requested only when an
   * AudioManager exists.
   */
  private fun switchAudioRoute() {
    this@PBXChatVoicemailCardMediaPlayer.getAudioManager()?.let { manager ->
      var newRoute: Int
      if (BluetoothScoController.getInstance().isBluetoothScoConnected) {
        this@PBXChatVoicemailCardMediaPlayer.routeToEarpiece(manager)
        manager.startBluetoothSco()
        newRoute = 3
      } else if (BluetoothScoController.getInstance().isWiredHeadsetOn) {
        this@PBXChatVoicemailCardMediaPlayer.routeToEarpiece(manager)
        newRoute = 2
      } else {
        this@PBXChatVoicemailCardMediaPlayer.routeToSpeaker(manager)
        manager.stopBluetoothSco()
        newRoute = 0
      }
      this@PBXChatVoicemailCardMediaPlayer.audioRoute = newRoute
      AudioFocusManager.getInstance().requestFocus(3)
    }
  }

  /**
   * A missing sensor manager or proximity sensor skips only the sensor part; exceptions are logged
   * and do not stop playback.
   */
  private fun startProximityMonitor() {
    BluetoothScoController.getInstance().addListener(this@PBXChatVoicemailCardMediaPlayer.getHeadsetCallback())
    try {
      val sensorManager = this@PBXChatVoicemailCardMediaPlayer.appContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
      sensorManager?.let {
        val defaultSensor = sensorManager.getDefaultSensor(PROXIMITY_SENSOR_TYPE)
        if(defaultSensor != null){
          sensorManager.registerListener(
            this@PBXChatVoicemailCardMediaPlayer.getSensorCallback(),
            defaultSensor,
            SensorManager.SENSOR_DELAY_NORMAL
          )
        }
      }
    } catch (e: Exception) {
      LogHelper.error(LOG_TAG, e, "[initAudioSource] startMonitorProximity failed")
    }
  }

  /**
   * Runs on every pause and stop, even when nothing was registered.
   */
  private fun stopProximityMonitor() {
    BluetoothScoController.getInstance().removeListener(this@PBXChatVoicemailCardMediaPlayer.getHeadsetCallback())
    try {
      (this@PBXChatVoicemailCardMediaPlayer.appContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(this@PBXChatVoicemailCardMediaPlayer.getSensorCallback())
    } catch (e: Exception) {
      LogHelper.error(LOG_TAG, e, "[releaseAudioSource] stopMonitorProximity failed")
    }
  }

  private fun releaseAudioRoute() {
    this@PBXChatVoicemailCardMediaPlayer.getAudioManager()?.stopBluetoothSco()
    // Audio focus is kept while a SIP call is active.
    if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
      AudioFocusManager.getInstance().abandonFocus()
    }
  }

  internal fun routeToSpeaker(manager: AudioManager) {
    if (BluetoothScoController.getInstance().isWiredHeadsetOn) {
      // With a wired headset present, the microphone is unmuted before switching to the speaker.
      manager.setMicrophoneMute(false)
    }
    manager.isSpeakerphoneOn = true
  }

  internal fun routeToEarpiece(manager: AudioManager) {
    manager.isSpeakerphoneOn = false
  }

  /**
   * Called by ProximityCallback: near gives route 1 with the speaker off, and far gives route 0
   * with the speaker on.
   */
  internal fun setEarpieceRoute(isEarpiece: Boolean) {
    this@PBXChatVoicemailCardMediaPlayer.getAudioManager()?.let { manager ->
      this@PBXChatVoicemailCardMediaPlayer.audioRoute = if (isEarpiece) {
        this@PBXChatVoicemailCardMediaPlayer.routeToEarpiece(manager)
        1
      } else {
        this@PBXChatVoicemailCardMediaPlayer.routeToSpeaker(manager)
        0
      }
    }
  }

  private fun getSensorCallback(): ProximityCallback {
    return sensorCallbackDelegate.value
  }

  private fun getHeadsetCallback(): HeadsetStatusCallback {
    return headsetCallbackDelegate.value
  }

  /**
   * Lets ProximityCallback ignore the sensor while a headset carries the audio.
   */
  internal fun isHeadsetOrBluetooth(): Boolean {
    return BluetoothScoController.getInstance().isWiredHeadsetOn || BluetoothScoController.getInstance().isBluetoothHeadsetOn
  }

  private fun updateItemMetadata(
    voiceMailID: String,
    item: CallHistoryActionRequest,
  ) {
    // Hands playback to the shared SIP player; a missing fileType is passed as an empty string.
    SipAudioPlayerManager.getInstance().playUrl(voiceMailID, item.fileType ?: "", "")
  }

  private fun getScope(): CoroutineScope {
    return this.voicemailManager.scopeValue
  }

  /**
   * A pending local download sets downloadRequestId, a URL request sets urlRequestId, and both are
   * null while waiting on a download that is already running.
   */
  private class PlayRequest(
    val item: CallHistoryActionRequest,
    val downloadRequestId: String?,
    val urlRequestId: String?
  )

  /**
   * Lazy, so one instance is both added to and removed from BluetoothScoController.
   */
  private val headsetCallbackDelegate: Lazy<HeadsetStatusCallback> =
    lazy { HeadsetStatusCallback(this) }

  companion object {
    internal const val LOG_TAG = "PBXChatVoicemailMediaPlayer"
    private const val PROGRESS_INTERVAL_MS = 300L
    private const val PROXIMITY_SENSOR_TYPE = Sensor.TYPE_PROXIMITY
  }

}
