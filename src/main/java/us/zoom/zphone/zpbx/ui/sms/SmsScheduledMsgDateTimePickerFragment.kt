/*
 * Lets the user choose the time zone, date and time at which a drafted text or image message is
 * sent, then creates a new schedule or updates an existing one. show() passes the schedule data as
 * a serialized argument, and onViewCreated seeds one shared Calendar from it, or from now plus 30
 * minutes. The date, time and time-zone dialogs each write back into that Calendar, clamp it and
 * refresh the labels. submitSchedule checks the Calendar against the allowed window. It then
 * requests creation directly, converts images through an RxJava pipeline before creating, or
 * requests an update. Creation results arrive asynchronously through the schedule event sink,
 * matched by createdScheduleId, which also decides when the waiting dialog closes.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFilter
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromIterable
import io.reactivex.rxjava3.internal.util.ArrayListSupplier
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.TimeZoneUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDatePickerDialog
import us.zoom.uicommon.dialog.ZmTimePickerDialog
import us.zoom.uicommon.dialog.ZmTimeZoneDialog
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.FragmentUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.SessionEvent
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI
import com.belrozo.videobox.fragment.SimpleMessageDialog
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils

class SmsScheduledMsgDateTimePickerFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Log tag used by submitSchedule; the nested classes keep their own copy of the same
         * string.
         */
        private const val tag = "SmsScheduledMsgDateTimePickerFragment"
        /**
         * Bundle key under which show() stores the schedule data and onViewCreated reads it back.
         */
        private const val argKeyScheduleData = "arg_key_smsDraftScheduleData"
        /** max size in bytes of a compressed image */
        private const val maxImageBytes = 2 * 1024 * 1024

        @JvmStatic
        fun show(activity: FragmentActivity, data: SmsScheduleMessageItem.ScheduleMessageInfo?) {
            // Opens nothing when data is null or the activity is not a ZMActivity; the caller gets
            // no signal either way.
            if (data != null && activity is ZMActivity) {
                val args = Bundle()
                args.putSerializable(argKeyScheduleData, data)
                SimpleActivity.show(
                    activity, SmsScheduledMsgDateTimePickerFragment::class.java.name,
                    args, 0, 0, false,
                    1
                )
            }
        }
    }

    /**
     * Each dialog field holds the last dialog opened; the matching picker callback sets it back to
     * null.
     */
    private var timeZoneDialog: ZmTimeZoneDialog? = null

    private var dateDialog: ZmDatePickerDialog? = null

    private var timeDialog: ZmTimePickerDialog? = null

    private var backButton: ImageButton? = null

    private var confirmButton: Button? = null

    private var timeZoneText: TextView? = null

    private var dateText: TextView? = null

    private var timeText: TextView? = null

    private var timeZoneLayout: LinearLayout? = null

    private var dateLayout: LinearLayout? = null

    private var timeLayout: LinearLayout? = null

    private var yourTimeHint: TextView? = null

    private var yourTimeLayout: LinearLayout? = null

    private var yourTimeText: TextView? = null

    private var uploadTag: String? = null

    private var placeholderText: String? = null

    private var draftText: String = ""

    private var draftSubject: String = ""

    /**
     * Read from the arguments in onViewCreated. An empty scheduleId means a new schedule;
     * otherwise it is an update. submitSchedule and ImagePathListConsumer change this object in
     * place before handing it to CmmSIPMessageManager.
     */
    private var scheduleInfo: SmsScheduleMessageItem.ScheduleMessageInfo? = null

    /**
     * Id returned by requestCreateScheduleMessage. It is non-null only while a creation request is
     * outstanding, and every sink callback compares against it and clears it once the request
     * ends.
     */
    private var createdScheduleId: String? = null

    /**
     * The single record of the chosen instant and zone; every dialog callback and label reads or
     * writes it.
     */
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * Holds the image pipeline's observer so onDestroy can cancel an in-flight conversion.
     */
    private var disposables = CompositeDisposable()

    /**
     * Registered in onViewCreated and removed in onDestroyView, so callbacks only reach a fragment
     * that has a view.
     */
    private val scheduleEventSink: IPBXScheduleMessageServiceEventSinkUI.ScheduleEventAdapter =
        object : IPBXScheduleMessageServiceEventSinkUI.ScheduleEventAdapter() {
            override fun onFileTransferResult(
                webFileIndex: PhoneProtos.WebFileIndex?,
                errorCode: Int
            ) {
                // Acts only when the fragment is attached and the callback belongs to this
                // fragment's outstanding creation.
                if (isAdded && StringUtils.isSameString(createdScheduleId, webFileIndex?.scheduleId)) {
                    if (errorCode != 0) {
                        // Failures are handled only for new schedules; for an existing schedule
                        // the id stays set and the waiting dialog stays open.
                        if (scheduleInfo?.scheduleId.isNullOrEmpty()) {
                            createdScheduleId = null
                            dismissWaitingDialog()
                            showToastMessage(
                                getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                                "OnScheduleFileTransferUploadTimeout"
                            )
                        }
                    }
                }
            }

            override fun onCreateScheduleDone(
                errorCode: Int,
                message: String?,
                requestId: String?,
                scheduleId: String?
            ) {
                // check if it's a response of outstanding requests
                if (StringUtils.isSameString(createdScheduleId, requestId)) {
                    // Cleared first so a repeated callback with the same request id is ignored.
                    createdScheduleId = null

                    dismissWaitingDialog()
                    if (errorCode == 0) {
                        // On success, opens the schedule list at the new scheduleId, posts a
                        // SessionEvent and closes this screen.
                        SmsScheduleMsgListFragment.launch(
                            this@SmsScheduledMsgDateTimePickerFragment,
                            scheduleId
                        )
                        EventBus.getInstance().post(SessionEvent().apply { setType(true) })

                        finishFragment(false)
                    } else {
                        // Messages are shown only while an activity is attached. Code 7613 has its
                        // own message string; any other nonzero code is formatted into the generic
                        // error string.
                        activity?.run {
                            if (errorCode == 7613) {
                                showToastMessage(
                                    getString(R.string.zm_sip_sms_schedule_msg_error_due_to_restrict_647297),
                                    "OnRequestDoneForCreateScheduleMessage"
                                )
                            } else {
                                showToastMessage(
                                    getString(R.string.zm_sip_sms_schedule_msg_error_647297, errorCode),
                                    "OnRequestDoneForCreateScheduleMessage"
                                )
                            }

                        }
                    }
                }
            }

            // Unlike onFileTransferResult, a timeout clears the id and closes the waiting dialog
            // for updates too; only new schedules get a message.
            override fun onFileTransferTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {
                if (isAdded && StringUtils.isSameString(createdScheduleId, webFileIndex?.scheduleId)) {
                    createdScheduleId = null
                    dismissWaitingDialog()
                    if (scheduleInfo?.scheduleId.isNullOrEmpty()) {
                        showToastMessage(
                            getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                            "OnScheduleFileTransferUploadTimeout"
                        )
                    }
                }
            }
        }

    override fun onClick(view: View?) {
        if (view == null) {
            return;
        }

        // The ids match the views wired in onViewCreated; clicks on other views are ignored.
        when (view.id) {
            R.id.btnBack -> finishFragment(false)
            R.id.viewRight -> submitSchedule()
            R.id.date_layout -> {
                // The picker opens on the Calendar's current year, month and day.
                dateDialog = ZmDatePickerDialog(
                    requireContext(),
                    { picker, year, month, day -> setDateFromPicker(picker, year, month, day) },
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                ).apply {
                    // The bounds are widened so the day now held in the Calendar can always be
                    // selected. For example, at 14:00 the minimum is 14:30 today. That is later
                    // than today's 00:00 day start, so min becomes 00:00 today. setDateFromPicker
                    // clamps the exact time afterwards.
                    var max = getMaxSelectableTime()
                    var min = getMinSelectableTime()
                    if (TimeFormatUtils.getDayStart(max) < TimeFormatUtils.getDayStart(calendar.timeInMillis)) {
                        max = TimeFormatUtils.getDayStart(calendar.timeInMillis)
                    }

                    if (min > TimeFormatUtils.getDayStart(calendar.timeInMillis)) {
                        min = TimeFormatUtils.getDayStart(calendar.timeInMillis)
                    }

                    setMaxDate(max)
                    setMinDate(min)
                }
                dateDialog?.show()
            }

            R.id.time_layout -> {
                // The time picker has no bounds; setTimeFromPicker clamps the result into the
                // allowed window.
                timeDialog = ZmTimePickerDialog(
                    requireContext(),
                    { picker, hour, minute -> setTimeFromPicker(picker, hour, minute) },
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    DateFormat.is24HourFormat(activity)
                ).apply {
                    show()
                }
            }

            R.id.timezone_layout -> {
                // The chosen zone id is passed to setTimeZone.
                timeZoneDialog = ZmTimeZoneDialog(
                    requireContext(),
                    0
                ) { tzId -> setTimeZone(tzId) }.apply {
                    show()
                }
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.zm_pbx_sms_schedule_msg_date_time_picker_fragment, container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the image pipeline, so ImagePathListConsumer never runs after the
        // fragment is destroyed.
        disposeSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addScheduleEventSink in onViewCreated; a recreated view registers the sink
        // again.
        CmmSIPMessageManager.getInstance().removeScheduleEventSink(scheduleEventSink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        backButton = view.findViewById(R.id.btnBack)
        confirmButton = view.findViewById(R.id.viewRight)
        timeZoneText = view.findViewById(R.id.timezone_textview)
        dateText = view.findViewById(R.id.date_textview)
        timeText = view.findViewById(R.id.time_textview)

        timeZoneLayout = view.findViewById(R.id.timezone_layout)
        dateLayout = view.findViewById(R.id.date_layout)
        timeLayout = view.findViewById(R.id.time_layout)

        yourTimeHint = view.findViewById(R.id.text_view_user_time)
        yourTimeLayout = view.findViewById(R.id.your_time_layout)
        yourTimeText = view.findViewById(R.id.your_time_textview)

        backButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        dateLayout?.setOnClickListener(this)
        timeLayout?.setOnClickListener(this)
        timeZoneLayout?.setOnClickListener(this)

        // The safe cast yields null when the argument is missing or of another type; the screen
        // then uses defaults, and submitSchedule does nothing.
        scheduleInfo =
            arguments?.getSerializable(argKeyScheduleData) as? SmsScheduleMessageItem.ScheduleMessageInfo

        // The saved zone is used only for an existing schedule with a non-empty zone string. A
        // zone that TimeZoneUtils cannot resolve falls back to the device default.
        val timeZone = scheduleInfo?.takeIf {
            !StringUtils.isEmptyOrNull(it.scheduleId) && !StringUtils.isEmptyOrNull(it.scheduleTimeZone)
        }?.run {
            TimeZoneUtils.getTimeZone(scheduleTimeZone) ?: TimeZone.getDefault()
        } ?: TimeZone.getDefault()

        // An existing schedule keeps its stored UTC time when positive. Otherwise the time is the
        // earliest allowed moment. A stored time is not clamped here; submitSchedule rejects it if
        // it is out of range.
        val time = scheduleInfo?.takeIf { !StringUtils.isEmptyOrNull(it.scheduleId) && it.scheduleUTCTime > 0 }
            ?.run { scheduleUTCTime } ?: getMinSelectableTime()

        calendar.apply {
            this.timeZone = timeZone
            this.timeInMillis = time
        }


        // Registered before any request can be sent, so no creation callback is missed.
        CmmSIPMessageManager.getInstance().addScheduleEventSink(scheduleEventSink)

        updateTimeZoneText()
        updateDateText()
        updateTimeText()

    }

    private fun disposeSubscriptions() {
        disposables.dispose()
    }

    /**
     * Finds the dialog by the tag that showWaitingDialog uses and returns whether one was
     * dismissed. It uses dismissAllowingStateLoss so it also works from callbacks that arrive
     * after the state is saved.
     */
    private fun dismissWaitingDialog(): Boolean {
        val fragmentManager = FragmentUtils.getFragmentManager(this) ?: return false
        val fragment =
            fragmentManager.findFragmentByTag("WaitingDialog")

        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
            return true
        }

        return false
    }

    // today + 1 year
    private fun getMaxSelectableTime(): Long {
        // Moves a year ahead, clears the minute, second and millisecond fields, then steps back
        // one hour. The result is earlier than the same clock time one year from now.
        return Calendar.getInstance().run {
            add(Calendar.YEAR, 1)
            clear(Calendar.HOUR_OF_DAY)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            add(Calendar.HOUR, -1)
            this.timeInMillis
        }
    }

    private fun getMinSelectableTime(): Long {
        // Now plus 30 minutes with seconds and milliseconds dropped. For example, 10:15:42.500
        // gives 10:45:00.000, so the value changes only when the clock crosses a minute.
        return Calendar.getInstance().run {
            add(Calendar.MINUTE, 30)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            this.timeInMillis
        }
    }

    /**
     * Copies or compresses the attached images into temp files, then creates the
     * schedule with the resulting paths.
     */
    private fun sendImagesAndCreate() {
        // Returns without doing anything when there is no image list; the caller only comes here
        // when the list is non-empty.
        val info = scheduleInfo
        if (info?.imagePathList == null) {
            return
        }
        // The application context is what the converter uses for content lookups and file copies.
        val context = ZmBaseApplication.getAppContext() ?: return

        // The text is only logged by the consumer; the message text travels inside scheduleInfo.
        val text = info.text
        val imagePathList: List<String> = info.imagePathList

        // concatMap converts one image at a time on the io scheduler and keeps the results in the
        // original order.
        val source = FlowableFromIterable(imagePathList).concatMap(ImagePathConverter(context))
            .subscribeOn(Schedulers.io())
        // Drops the empty strings the converter emits on failure, so a bad image is skipped
        // instead of failing the whole list.
        val filter = NonEmptyPathFilter.instance
        Objects.requireNonNull(filter, "predicate is null")
        ObjectHelper.verifyPositive(16, "capacityHint")
        val listSupplier = ArrayListSupplier.asSupplier<String>()
        // Successful lists go to ImagePathListConsumer. With ON_ERROR_MISSING, a stream error goes
        // to the RxJavaPlugins error handler and never reaches the UI.
        val observer = ConsumerSingleObserver(ImagePathListConsumer(text, this), Functions.ON_ERROR_MISSING)
        try {
            var collection: MutableCollection<String>? = null
            var supplied = true
            try {
                @Suppress("UNCHECKED_CAST")
                collection = listSupplier.get() as MutableCollection<String>?
            } catch (e: Throwable) {
                // If the list supplier throws, the observer is given an empty disposable and the
                // error, and no subscription is made.
                supplied = false
                Exceptions.throwIfFatal(e)
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onError(e)
            }
            if (supplied) {
                // Collects every surviving path into the supplied list and delivers it once on the
                // main thread, where the consumer touches UI state. If all images fail, an empty
                // list still arrives and creation proceeds without images.
                val toListObserver: Single<MutableList<String>> = FlowableFilter(source, filter).toList { collection as MutableList<String> }
                    .observeOn(AndroidSchedulers.mainThread())
                try {
                    // Errors other than NullPointerException thrown while subscribing are sent to
                    // RxJavaPlugins and rethrown wrapped in a NullPointerException that carries
                    // the cause.
                    toListObserver.subscribe(observer)
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    RxJavaPlugins.onError(e)
                    val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    npe.initCause(e)
                    throw npe
                }
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
        // Added after subscribing; onDestroy's dispose then cancels the conversion.
        disposables.add(observer)
    }

    /**
     * Turns one image path into a temp-file path under the session data directory, or "" when
     * copying or compressing fails.
     */
    private class ImagePathConverter internal constructor(private val context: Context) : Function<String, Publisher<String>> {
        private val tag = "SmsScheduledMsgDateTimePickerFragment"
        override fun apply(filePath: String): Publisher<String> {
            LogHelper.info(tag, "sendPbxMMSImages, concatMap apply, filePath=%s", filePath)
            val outputPath: String
            val pathURI: Uri

            // Content and file URIs get their MIME type through the context; plain paths use
            // BitmapUtils.getMimeType.
            if (filePath.startsWith("content:")
                || filePath.startsWith("file:")
            ) {
                pathURI = Uri.parse(filePath)
                val mimeType: String? = FileUtils.getMimeType(context, pathURI)
                // GIFs are copied unchanged. Other images are compressed to at most maxImageBytes,
                // keeping a png extension for PNG and using jpg otherwise.
                if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif" == mimeType) {
                    outputPath = AppUtil.createTempFile(
                        "pic",
                        PhoneSmsUtils.getSessionDataPath(), "gif"
                    )
                    if (FileUtils.copyFileFromUri(context, pathURI, outputPath)) {
                        // The temp path replaces the original in the list the consumer receives.
                        return Flowable.just(outputPath)
                    }
                } else {
                    outputPath = AppUtil.createTempFile(
                        "pic",
                        PhoneSmsUtils.getSessionDataPath(),
                        if ("image/png" == mimeType) "png" else "jpg"
                    )
                    if (BitmapUtils.compressImage(context, pathURI, outputPath, maxImageBytes.toLong())) {
                        return Flowable.just(outputPath)
                    }
                    LogHelper.info(tag, "sendPbxMMSImages, compressImageFromUri failed!")
                }
            } else {
                val mimeType: String? = BitmapUtils.getMimeType(filePath)
                if ("image/gif" == mimeType) {
                    outputPath = AppUtil.createTempFile(
                        "pic",
                        PhoneSmsUtils.getSessionDataPath(), "gif"
                    )
                    if (FileUtils.copyFile(filePath, outputPath, true)) {
                        return Flowable.just(outputPath)
                    }
                } else {
                    outputPath = AppUtil.createTempFile(
                        "pic",
                        PhoneSmsUtils.getSessionDataPath(),
                        if ("image/png" == mimeType) "png" else "jpg"
                    )
                    if (BitmapUtils.compressImage(filePath, outputPath, maxImageBytes.toLong())) {
                        return Flowable.just(outputPath)
                    }
                }
            }

            // Reached on any failed copy or compression; NonEmptyPathFilter removes this value.
            return Flowable.just("")
        }
    }

    /**
     * Stateless, so one shared instance serves every pipeline.
     */
    private class NonEmptyPathFilter private constructor() : Predicate<String> {
        override fun test(path: String): Boolean = !StringUtils.isEmptyOrNull(path)

        companion object {
            val instance: NonEmptyPathFilter = NonEmptyPathFilter()
        }
    }

    /**
     * Runs on the main thread with the converted path list and finishes the create step that
     * submitSchedule deferred for images.
     */
    private class ImagePathListConsumer internal constructor(
        private val text: String?,
        private val host: SmsScheduledMsgDateTimePickerFragment
    ) : Consumer<MutableList<String>> {
        private val tag = "SmsScheduledMsgDateTimePickerFragment"

        override fun accept(filePaths: MutableList<String>) {
            LogHelper.info(tag, "sendPbxMMSImages accept, text:$text")
            if (filePaths.isNotEmpty()) {
                for (path in filePaths) {
                    LogHelper.info(tag, "sendPbxMMSImages accept, filePath:$path")
                }
            }

            host.scheduleInfo?.run {
                // The converted temp paths replace the original image paths before the create
                // request.
                this.imagePathList = filePaths
                CmmSIPMessageManager.getInstance().requestCreateScheduleMessage(this)
                    .takeIf { !StringUtils.isEmptyOrNull(it) }
                    ?.let {
                        // set created schedule id so the schedule callbacks can be matched
                        host.createdScheduleId = it
                        // An empty returned id means the request was not sent, and the error
                        // message is shown instead of the waiting dialog.
                        host.showWaitingDialog()
                    }
                    ?: run {
                        host.showToastMessage(
                            host.getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                            "requestCreateScheduleMessage"
                        )
                    }
            }


        }
    }

    private fun submitSchedule() {
        // Returns early so getString and the dialogs are never used on a detached fragment.
        if (!isAdded) {
            return
        }

        // check min time
        if (calendar.timeInMillis <= (getMinSelectableTime() - 200)) {
            showToastMessage(
                getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_before_current_time_647297),
                "scheduleMessage"
            )
            return
        }

        // check max time
        if (calendar.timeInMillis > getMaxSelectableTime()) {
            showToastMessage(
                getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_beyond_one_year_647297),
                "scheduleMessage"
            )
            return
        }

        // Proceeds only when there is text or at least one image; otherwise the click has no
        // effect.
        scheduleInfo?.takeIf {
            !StringUtils.isEmptyOrNull(it.text) || !CollectionUtils.isListEmpty(it.imagePathList)
        }?.run {

            // The zone id and a date-time string formatted in that zone are written into
            // scheduleInfo before any create or update request.
            calendar.timeZone.id.run {
                val dateTime: String =
                    PhoneSmsUtils.formatDateTimeInZone(this, calendar.timeInMillis)

                LogHelper.info(
                    tag,
                    "scheduleMessage: time:%s, format time:%s, timeZone:%s",
                    calendar.timeInMillis,
                    dateTime,
                    this
                )

                scheduleTimeString = dateTime
                scheduleTimeZone = this
            }

            // An empty scheduleId means create. A non-empty id returned by the create request
            // starts the wait for onCreateScheduleDone.
            if (StringUtils.isEmptyOrNull(scheduleId)) {
                if (CollectionUtils.isListEmpty(imagePathList)) {
                    CmmSIPMessageManager.getInstance().requestCreateScheduleMessage(this)
                        .takeIf { !StringUtils.isEmptyOrNull(it) }
                        ?.let {
                            // set created schedule id so the schedule callbacks can be matched
                            createdScheduleId = it
                            showWaitingDialog()
                        }
                        ?: run {
                            showToastMessage(
                                getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                                "requestCreateScheduleMessage"
                            )

                        }
                } else {
                    // when there are images, we send images first and create when images are sent.
                    sendImagesAndCreate()
                }

            } else {
                // Updates do not set createdScheduleId; the screen closes as soon as the request
                // returns a non-empty id, without waiting for a callback.
                LogHelper.info(
                    tag,
                    "scheduleMessage RequestUpdateScheduleMessage : id:%s",
                    scheduleId
                )
                ignoreFileUpdate = true
                CmmSIPMessageManager.getInstance().requestUpdateScheduleMessage(this)
                    .takeIf { !StringUtils.isEmptyOrNull(it) }
                    ?.let { finishFragment(false) } ?: run {
                        showToastMessage(
                            getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297),
                            "requestUpdateScheduleMessage"
                        )
                    }
            }
        }
    }

    private fun showWaitingDialog() {
        val fragmentManager = FragmentUtils.getFragmentManager(this) ?: return
        // The tag must match the one dismissWaitingDialog looks up. Because it is cancelable, the
        // user can close it while callbacks are still matched by createdScheduleId.
        WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            this.isCancelable = true
        }.show(fragmentManager, "WaitingDialog")
    }

    private fun updateDateText() {
        dateText?.run {
            text = TimeFormatUtils.formatDate(this@SmsScheduledMsgDateTimePickerFragment.context, calendar.timeInMillis)
        }

        // Each label update also refreshes the device-zone line, because any Calendar change can
        // alter it.
        updateYourTimeView()
    }

    private fun updateTimeText() {
        timeText?.run {
            text = TimeFormatUtils.formatTime(this@SmsScheduledMsgDateTimePickerFragment.context, calendar)
        }

        updateYourTimeView()
    }

    /**
     * Shows the chosen instant in the device's default zone, so the user sees their local time
     * next to the schedule's zone.
     */
    private fun updateYourTimeView() {
        if (isAdded) {
            val userTimeCal = Calendar.getInstance().apply {
                timeZone = TimeZone.getDefault()
                timeInMillis = calendar.timeInMillis
            }

            // only display time when it's valid
            val userTimeFormatted: String = PhoneSmsUtils.formatTimeOrDate(
                requireContext(), userTimeCal.timeInMillis, false, true, true, false
            )

            // The line and its hint are hidden whenever the formatter returns an empty string.
            if (!StringUtils.isEmptyOrNull(userTimeFormatted)) {
                yourTimeText?.run {
                    text = userTimeFormatted
                }

                yourTimeLayout?.visibility = View.VISIBLE
                yourTimeHint?.visibility = View.VISIBLE
            } else {
                yourTimeLayout?.visibility = View.GONE
                yourTimeHint?.visibility = View.GONE
            }


        }
    }

    /**
     * Empty messages are dropped. func becomes the event task name and appears in the null report
     * if the task runs without this fragment. Nothing is shown when there is no event task
     * manager.
     */
    private fun showToastMessage(message: String?, func: String) {
        if (message.isNullOrEmpty()) {
            return
        }

        getEventTaskManager()?.run {
            post(ShowToastEvent(func, message, this@SmsScheduledMsgDateTimePickerFragment))
        }

    }

    private class ShowToastEvent internal constructor(
        private val taskName: String,
        private val message: String,
        private val host: SmsScheduledMsgDateTimePickerFragment
    ) :
        EventTask(taskName) {
        /**
         * The message dialog opens in the host activity's fragment manager only when the event
         * data is this fragment; otherwise a null-pointer report is filed.
         */
        override fun run(data: EventData) {
            if (data is SmsScheduledMsgDateTimePickerFragment) {
                SimpleMessageDialog.newInstance(message, true).show(
                    host.activity?.supportFragmentManager,
                    SimpleMessageDialog::class.java.getName()
                )
            } else {
                ErrorReporter.reportNullPointer("SmsScheduledMsgDateTimePickerFragment $taskName")
            }
        }
    }

    private fun updateTimeZoneText() {
        timeZoneText?.run {
            // The label shows the display name that TimeZoneUtils returns for the Calendar's zone
            // id.
            text = TimeZoneUtils.getTimeZone(calendar.timeZone.id).displayName
        }

        updateYourTimeView()
    }

    private fun setTimeFromPicker(view: TimePicker?, hour: Int, minute: Int) {
        timeDialog = null
        // The hour and minute are set in the Calendar's own zone, keeping the date.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        val max = getMaxSelectableTime()
        val min = getMinSelectableTime()

        // Clamps to the allowed window. For example, at 10:15 the minimum is 10:45, so picking
        // 10:30 today stores 10:45.
        if (calendar.timeInMillis > max) {
            calendar.timeInMillis = max
        } else if (calendar.timeInMillis < min) {
            calendar.timeInMillis = min
        }

        // The date label is refreshed too, because clamping can move the date.
        updateDateText()
        updateTimeText()
    }

    private fun setDateFromPicker(view: DatePicker?, year: Int, month: Int, day: Int) {
        dateDialog = null
        // The date is set while the hour and minute are kept. For example, picking today with
        // 09:00 held at 10:15 is below the 10:45 minimum and becomes 10:45.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val max = getMaxSelectableTime()
        val min = getMinSelectableTime()

        if (calendar.timeInMillis > max) {
            calendar.timeInMillis = max
        } else if (calendar.timeInMillis < min) {
            calendar.timeInMillis = min
        }

        updateDateText()
        updateTimeText()
    }

    private fun setTimeZone(tzId: String) {
        timeZoneDialog = null
        // Only the zone changes; the instant stays the same. So the displayed wall-clock date and
        // time shift, and no clamping is needed. TimeZone.getTimeZone returns GMT for an unknown
        // id.
        calendar.timeZone = TimeZone.getTimeZone(tzId)
        updateTimeZoneText()
        updateDateText()
        updateTimeText()
    }
}
