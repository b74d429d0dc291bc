package com.pelteza.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSummaryBottomSheetDialog
import com.google.firebase.messaging.RemoteMessage
import com.pelteza.app.model.LoginRequest
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command: the app run under Robolectric as its host, with the backend replacement
 * started. Robolectric creates the manifest's Application; the launcher activity follows, and each
 * activity the app starts is brought up in turn. The steps of the app.input property, separated
 * by `;`, are done one after another on whatever shows, as a person would:
 *
 * - `tap TEXT`: taps the shown view whose text is TEXT (a button, a link, a list row, a dialog
 *   button; else an icon whose description is TEXT), or `notification` for the last notification;
 * - `type HINT=VALUE`: types VALUE into the field whose hint is HINT;
 * - `wait SECONDS`: lets the time pass;
 * - `back`: presses Back;
 * - `launch NAME`: opens the launcher entry of the activity NAME, as the device's launcher does;
 * - `push TITLE|BODY`: a push message arrives; `token TOKEN`: the push service gets a new token;
 * - `sdkpush KEY=VALUE|...`: a push message with these data keys reaches the meeting SDK's push service;
 * - `elsewhere USER/PASSWORD`: the account logs in on another device;
 * - `caption TEXT`: the meeting's server sends a caption, typed by a participant.
 * - `poll TITLE|QUESTION|ANSWER|...`: the meeting's host, on another device, starts a poll of one question.
 * - `askunmute`: the meeting's host asks the user to unmute (a dialog asks; Unmute unmutes).
 * - `askvideo`: the meeting's host asks the user to start their video (a dialog asks; Start My Video starts it
 *   when the device has a camera).
 * - `hold` / `admit`: the meeting's host moves the user into the waiting room / lets them back in.
 * - `joins NAME`: another participant, NAME, joins the meeting with their video on.
 * - `shares NAME` / `unshares NAME`: the participant NAME starts / stops sharing (the meeting shows their share).
 * - `makehost`: the meeting's host makes the user host.
 * - `ended` / `removed`: the meeting's host ends the meeting / removes the user from it (who may not join it again
 *   until the host ends it).
 * - `hostrecord`: the meeting's host starts recording the meeting to the cloud.
 * - `lock` / `unlock`: the meeting's host locks the meetings (a join is refused) / unlocks them.
 * - `stopvideo`: the meeting's host stops the user's video.
 * - `talkmuted`: the user talks while muted (the engine's mute detection).
 * - `dpad`: the device has no touchscreen (a TV driven by a D-pad): the meeting shows the app's own controls
 *   (Speaker view / Gallery view, Leave).
 * - `chat NAME|TEXT`: NAME, a contact of the account's directory (added if new), sends the user TEXT in their
 *   one-to-one team chat.
 * - `voicemail NAME|NUMBER|TRANSCRIPT`: the caller NAME at NUMBER leaves the user a voicemail with that transcript.
 * - `sms NUMBER|TEXT`: an SMS comes in from NUMBER.
 * - `call NUMBER|NAME`: NAME at NUMBER calls the user (the incoming call page rings: Accept, Decline).
 * - `fax NUMBER|NAME|FILE`: NAME at NUMBER sends the user a fax of FILE (a file of the tests' data or a path; none
 *   without it); the Fax tab's Inbox lists it.
 * - `pick FILE`: the file picker that a screen opened (to open a document, get content or pick) answers with FILE, a
 *   file of the tests' data or a path, as a content URI whose name, size, type and content the screen can read.
 * - `drag LABEL|TARGET`: a long press on the view that reads LABEL starts a drag, which is dropped on the view that
 *   reads TARGET.
 * - `account calendar` / `account mail`: the account's admin turns its calendar / mail feature on.
 *
 * A permission the app asks for is allowed, and the asking screen hears the answer; a screen started for a result
 * hands it back to the screen that started it when it closes. After the start and after each step it prints the
 * visible text of the screen in front (and of a dialog or pop-up, toast or notification it shows) and saves
 * a PNG of it under app.out (target/app-run), where transcript.txt keeps the printed text. With
 * app.log set the app's log goes to the output too. Without app.input the run is skipped, so
 * `mvn test` passes over it.
 */
@RunWith(AppStart.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /** Skips the run before Robolectric starts when no input is given. */
    class Runner(type: Class<*>) : RobolectricTestRunner(type) {
        override fun run(notifier: RunNotifier) {
            if (System.getProperty("app.input") == null) description.children.forEach(notifier::fireTestIgnored)
            else super.run(notifier)
        }
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val out = File(System.getProperty("app.out", "target/app-run"))
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var toasts = 0
    private var notifications = 0

    @Test
    fun run() {
        val input = System.getProperty("app.input")!!
        if (System.getProperty("app.log") != null) ShadowLog.stream = System.out
        val backend = BackendServer.start(0, Paths.get(System.getProperty("backend.data", BackendServer.DEFAULT_DATA)))
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
        // The host device has OpenGL ES 2, which the meeting SDK asks for before it starts.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // The host device's clock reads the real time, as a device's does (the framework's starts in 1970 here).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        try {
            out.mkdirs()
            File(out, "transcript.txt").delete()
            say("Application: ${app.javaClass.name}")
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity")
            open(launcher)
            show("start")
            settle()
            show("start")
            for (step in input.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                say("\n> $step")
                perform(step)
                settle()
                show(step)
            }
        } finally {
            controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
            backend.stop()
            System.clearProperty("api.base.url")
        }
    }

    /** Prints a line and keeps it in transcript.txt beside the PNGs. */
    private fun say(line: String) {
        println(line)
        File(out, "transcript.txt").appendText(line + "\n")
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> tap(arg)
            "type" -> {
                val field = views().filterIsInstance<EditText>()
                    .firstOrNull { it.hint?.toString().equals(arg.substringBefore('='), true) }
                    ?: error("No field with hint '${arg.substringBefore('=')}'")
                field.requestFocus()
                field.setText(arg.substringAfter('='))
            }
            "enter" -> press(root(), KeyEvent.KEYCODE_ENTER)
            "wait" -> advance(Duration.ofMillis((arg.toDouble() * 1000).toLong()))
            "back" -> popup()?.let { closePopup(it) } ?: dialog()?.onBackPressed() ?: front()?.onBackPressed()
            "launch" -> open(app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
                .firstOrNull { it.activityInfo.name.substringAfterLast('.') == arg }
                ?.let { Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, it.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) }
                ?: error("No launcher entry '$arg'"))
            "push" -> service().javaClass.getMethod("onMessageReceived", RemoteMessage::class.java).invoke(service(),
                RemoteMessage.Builder("app-run").addData("title", arg.substringBefore('|'))
                    .addData("body", arg.substringAfter('|', "")).build())
            "sdkpush" -> Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder("app-run").setData(arg.split('|').associate { it.substringBefore('=') to it.substringAfter('=') }).build())
            "token" -> service().javaClass.getMethod("onNewToken", String::class.java).invoke(service(), arg)
            "elsewhere" -> runBlocking {
                ApiClient.getApi().login(LoginRequest(arg.substringBefore('/'), arg.substringAfter('/'), "another-device"))
            }
            "caption" -> ZoomMeetingSDKCloseCaptionHelper.getInstance().onClosedCaptionMessage(
                ConfAppProtos.CCMessage.newBuilder().setContent(arg).setLanguage(400).build().toByteArray())
            "poll" -> arg.split('|').let { ZoomMeetingSDKPollingHelper.getInstance().run {
                hostStartsPolling(receivePolling(it[0], false, it.drop(1).toTypedArray())) } }
            "askunmute" -> ZoomMeetingSDKAudioHelper.getInstance().onHostAskUnmute()
            "askvideo" -> ZoomMeetingSDKVideoHelper.getInstance().onHostAskStartVideo()
            "hold", "admit" -> ZoomMeetingSDKWaitingRoomHelper.getInstance().onMovedByHost(verb == "hold")
            "joins" -> ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined(arg) ?: error("No meeting to join")
            "shares" -> ZoomMeetingSDKShareHelper.getInstance().startRemoteShare(participant(arg))
            "unshares" -> ZoomMeetingSDKShareHelper.getInstance().stopRemoteShare(participant(arg))
            "makehost" -> ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
            "ended" -> ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost()
            "removed" -> ZoomMeetingSDKMeetingHelper.getInstance().onRemovedByHost()
            "hostrecord" -> ConfInstMgr.getInstance().defaultConfInst.recordMgr?.onStartedByHost() ?: error("No meeting to record")
            "lock", "unlock" -> ZoomMeetingSDKMeetingHelper.getInstance().onLockedByHost(verb == "lock")
            "stopvideo" -> ZoomMeetingSDKVideoHelper.getInstance().onHostStopVideo()
            "summary" -> ZmSummaryBottomSheetDialog.show((front() as? FragmentActivity ?: error("No screen")).supportFragmentManager)
            "talkmuted" -> com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onDeviceStatusChanged(1, 9)
            "dpad" -> shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", false)
            "chat" -> us.zoom.zimmsg.module.MessengerModule.getMessenger()?.receiveText(arg.substringBefore('|'),
                arg.substringAfter('|', "")) ?: error("No team chat to write to, or no NAME|TEXT")
            "voicemail" -> arg.split('|').let { us.zoom.zphone.zpbx.CmmSIPModuleManager.instance.pbxModule?.getRepositoryController()
                ?.receiveVoiceMail(it[0], it.getOrElse(1) { "" }, it.getOrElse(2) { "" }) } ?: error("No phone to leave a voicemail on")
            "sms" -> us.zoom.zphone.zpbx.CmmSIPMessageManager.getInstance().receiveSms(arg.substringBefore('|'),
                arg.substringAfter('|', "")) ?: error("No NUMBER|TEXT")
            "call" -> us.zoom.zphone.server.CmmSIPCallManager.getInstance().receiveCall(arg.substringBefore('|'),
                arg.substringAfter('|', "").ifEmpty { null }) ?: error("No phone to call")
            "fax" -> arg.split('|').let { (us.zoom.zphone.zpbx.CmmSIPModuleManager.instance.pbxModule?.faxService as? us.zoom.zphone.zpbx.efax.PBXFaxServiceStandIn)
                ?.receiveFax(it[0], it.getOrElse(1) { "" }, it.getOrNull(2)?.let { name -> File(name).takeIf { f -> f.isFile }
                    ?: javaClass.getResource("/$name")?.let { r -> File(r.toURI()) } ?: error("No file '$name'") }) } ?: error("No phone to send a fax to")
            "pick" -> pick(arg)
            "drag" -> drag(arg.substringBefore('|'), arg.substringAfter('|'))
            "account" -> com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getCommonApp().run { when (arg) { "calendar" -> setEnableCalendarFeature(true)
                "mail" -> setEnableMailFeature(true); else -> error("No account feature '$arg'") } }
            else -> error("Unknown step '$step'")
        }
    }

    /** The node id of the meeting's participant named NAME. */
    private fun participant(name: String): Long {
        val users = ConfInstMgr.getInstance().getConfInst(1)?.userList ?: error("No meeting")
        return (0 until users.userCount).map { users.getUserAt(it) }.firstOrNull { it?.screenName == name }?.nodeId
            ?: error("No participant '$name' in the meeting")
    }

    private fun tap(text: String) {
        if (text.equals("notification", true)) {
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
                ?: error("No notification shown")
            open(shadowOf(notification.contentIntent).savedIntent)
            return
        }
        // A field's typed text is no label: a tap that reads TEXT never lands on an EditText reading it.
        fun shown() = views().firstOrNull { it is TextView && it !is EditText && it.text.toString().trim().equals(text, true) }
            ?: views().firstOrNull { it.contentDescription?.toString()?.trim().equals(text, true) }
        // A tap outside a pop-up closes it and lands on the screen under it.
        val view = shown() ?: popup()?.let { closePopup(it); shown() } ?: error("Nothing shown reads '$text'")
        // A tap lands on the view itself or on the nearest clickable parent, such as a list row; a row of a list
        // whose rows take no click of their own is the list's item click.
        var target: View? = view
        while (target != null && !target.isClickable) {
            val list = target.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(target)
                list.performItemClick(target, position, list.getItemIdAtPosition(position))
                return
            }
            target = target.parent as? View
        }
        (target ?: view).performClick()
    }

    /** The last request for a file that left the app, with the screen that asked. */
    private var picking: Pair<Activity, Intent>? = null

    /** Answers the last file request with FILE, as the system's picker hands back a document it serves. */
    private fun pick(name: String) {
        val (asker, request) = picking ?: error("No screen asks for a file")
        val file = File(name).takeIf { it.isFile } ?: javaClass.getResource("/$name")?.let { File(it.toURI()) } ?: error("No file '$name'")
        picking = null
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK,
            Intent().setData(PickedDocuments.uriFor(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * A drag as on a device: a long press on the view that reads LABEL starts it; its window then gets the drag's
     * events as the system sends them (the window hands each the local state the drag started with): the start,
     * a move to the view that reads TARGET, the drop there and the end, with the drop's result as the window
     * reported it.
     */
    private fun drag(label: String, target: String) {
        fun shown(text: String) = views().firstOrNull { it is TextView && it !is EditText && it.text.toString().trim().equals(text, true) }
            ?: error("Nothing shown reads '$text'")
        fun center(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { floatArrayOf(it[0] + view.width / 2f, it[1] + view.height / 2f) }
        val from = shown(label)
        val window = from.rootView.parent ?: error("'$label' is in no window")
        val send = window.javaClass.getMethod("dispatchDragEvent", android.view.DragEvent::class.java)
        fun deliver(action: Int, at: FloatArray, result: Boolean = false) {
            send.invoke(window, org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action).setX(at[0]).setY(at[1]).setResult(result).build())
            advance(Duration.ofMillis(100))
        }
        val start = center(from)
        // The host gives a window no surface to draw on, and a drag needs one (its shadow is drawn beside it): for the
        // long press the window has one, as on a device, and the drag draws its shadow as the device draws it.
        val surface = window.javaClass.getDeclaredField("mSurface").apply { isAccessible = true }.get(window) as android.view.Surface
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true)
        try {
            surface.javaClass.getMethod("copyFrom", android.view.SurfaceControl::class.java).invoke(surface, android.view.SurfaceControl.Builder()
                .setName("window").setBufferSize(from.rootView.width, from.rootView.height).build())
            generateSequence(from) { it.parent as? View }.firstOrNull { it.isLongClickable }?.performLongClick() ?: error("'$label' takes no long press")
        } finally {
            org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(false)
            surface.release()
        }
        advance(Duration.ofMillis(100))
        deliver(android.view.DragEvent.ACTION_DRAG_STARTED, start)
        val drop = center(shown(target))
        deliver(android.view.DragEvent.ACTION_DRAG_LOCATION, drop)
        deliver(android.view.DragEvent.ACTION_DROP, drop)
        val dropped = ShadowLog.getLogs().lastOrNull { it.msg.startsWith("Reporting drop result: ") }?.msg?.endsWith("true") == true
        deliver(android.view.DragEvent.ACTION_DRAG_ENDED, drop, dropped)
    }

    private var pushService: Service? = null

    private fun service(): Service = pushService ?: run {
        val name = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).first().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>).create().get().also { pushService = it }
    }

    private fun open(intent: Intent) {
        val component = intent.component
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            // The person answers the system's permission dialog with Allow.
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
            say("(permissions asked and allowed: ${names.joinToString { it.substringAfterLast('.') }})")
            // The screen that asked hears the answer, each permission granted (0), as on a device.
            controllers.map { it.get() }.lastOrNull { shadowOf(it).lastRequestedPermission?.requestedPermissions?.contentEquals(names) == true }
                ?.let { it.onRequestPermissionsResult(shadowOf(it).lastRequestedPermission.requestCode, names, IntArray(names.size)) }
            return
        }
        if (component == null || component.packageName != app.packageName) {
            if (intent.action in listOf(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK)) picking = front()?.let { it to intent }
            say("(leaves the app: ${intent.action} ${intent.data ?: ""})")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Runs the main looper with the clock moving on and waits for the app's background calls,
     * until the screen has not changed for a while; follows each activity that the app starts
     * and closes each that finishes.
     */
    private fun settle() {
        var last = ""
        var still = 0
        for (i in 0 until 200) {
            advance(Duration.ofMillis(100))
            Thread.sleep(25)
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                open(next)
                advance(Duration.ofMillis(100))
            }
            controllers.filter { it.get().isFinishing }.forEach {
                // The screen under it hears its result when it started it for one, as on a device.
                val done = it.get()
                controllers.getOrNull(controllers.indexOf(it) - 1)?.get()?.let { caller ->
                    runCatching { shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) } }
                runCatching { it.pause().stop().destroy() }
                controllers.remove(it)
            }
            val now = screenText()
            if (now == last) {
                if (++still >= 12) return
            } else {
                still = 0
                last = now
            }
        }
    }

    private fun advance(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun front(): Activity? = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * The dialog in front: the last one shown, while it shows and its activity has not finished; once it closes, the
     * one that it covered on the screen in front, while that still shows.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.context.activity()?.isFinishing != true }
        ?: ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.context.activity()?.let { a -> a === front() && !a.isFinishing } == true }

    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun popup(): View? = front()?.popup()

    /** Presses Back on the pop-up, which closes it. */
    private fun closePopup(popup: View) = press(popup, KeyEvent.KEYCODE_BACK)

    /** Presses and releases the key on the view. */
    private fun press(view: View?, key: Int) =
        intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { view?.dispatchKeyEvent(KeyEvent(it, key)) }

    private fun root(): View? = popup() ?: dialog()?.window?.decorView ?: front()?.window?.decorView

    private fun views(): List<View> {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        root()?.let { walk(it) }
        return found
    }

    private fun screenText(): String {
        val lines = ArrayList<String>()
        for (v in views()) {
            if (v !is TextView) continue
            val text = v.text?.toString()?.trim().orEmpty()
            val hint = v.hint?.toString()?.trim().orEmpty()
            lines += when {
                v is EditText -> "[$hint: ${if (v.inputType and 0x80 != 0) "*".repeat(text.length) else text}]"
                v is CompoundButton -> "[${if (v.isChecked) "x" else " "}] $text"
                text.isEmpty() -> continue
                v.isClickable -> "($text)"
                else -> text
            }
        }
        val screen = front()?.javaClass?.simpleName ?: "no screen: the app is closed"
        return "${popup()?.let { "pop-up on " } ?: dialog()?.let { "dialog on " } ?: ""}$screen\n" + lines.joinToString("\n")
    }

    private fun show(step: String) {
        say("== ${screenText()}")
        val count = ShadowToast.shownToastCount()
        if (count > toasts) {
            say("toast: ${ShadowToast.getTextOfLatestToast()}")
            toasts = count
        }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        posted.drop(notifications).forEach {
            say("notification: ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
        }
        notifications = posted.size
        val view = root() ?: return
        val name = (front()?.javaClass?.simpleName ?: "screen") + if (popup() != null) "-popup" else if (dialog() != null) "-dialog" else ""
        val file = File(out, "%02d-%s.png".format(++shots, name))
        save(view, file)
        say("(saved ${file.path} after '$step')")
    }

    private fun save(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
