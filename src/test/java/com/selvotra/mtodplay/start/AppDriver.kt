package com.selvotra.mtodplay.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of a run: starts MainActivity under Robolectric, lets the clock and the loopers
 * run, plays the device's part (touches, keys, links, pushes, the network, leaving, turning) and
 * shows what the window holds. It also answers for the WebView that Robolectric lacks: the
 * challenge page (assets/index.html) ArkoseWebView loads.
 */
class AppDriver {
    lateinit var controller: ActivityController<out FragmentActivity>
    val activity: FragmentActivity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Challenges the page has been asked to show: web view -> public key and mode. */
    private val challenges = LinkedHashMap<WebView, Pair<String, String>>()
    private val finishedPages = HashSet<WebView>()

    /** Intents of activities the app started (the system's list, read as it grows). */
    val startedActivities = ArrayList<Intent>()
    private var toastsShown = 0
    private var activitiesShown = 0

    fun start(): AppDriver {
        // A process has one Application; each start here has a new one, so the view-model factory
        // cached for an earlier one must go.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // The activity the manifest offers the launcher, as a launcher would start it.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, launch).setup()
        pump(1500)
        return this
    }

    /**
     * Lets the app run, its clock as fast as the machine allows, until [done]; fails naming [what] and showing the screen
     * and the last log lines when it has not come within [limitMs] of wall time and of the app's clock (a busy machine
     * may run the clock slower than the wall, and the app's own waits, such as an episode playing, take its time).
     */
    fun until(what: String, limitMs: Long = 60000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limitMs
        val clockEnd = SystemClock.uptimeMillis() + limitMs
        while (!done()) {
            if (System.currentTimeMillis() > end && SystemClock.uptimeMillis() > clockEnd) throw AssertionError("$what never came within $limitMs ms; the screen:\n" + screen() +
                "the app's last log lines:\n" + ShadowLog.getLogs().takeLast(30).joinToString("\n") { "  ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> " ($t)" } ?: "") })
            pump(50, wallMs = 0)
        }
    }

    /** Lets the app run until [read] gives a value, and returns it; fails naming [what] as [until] does. */
    fun <T : Any> await(what: String, limitMs: Long = 60000, read: () -> T?): T {
        var value: T? = null
        until(what, limitMs) { read().also { value = it } != null }
        return value!!
    }

    /**
     * Runs the main looper and the player's playback looper for [ms] of the app's clock and at least [wallMs] of wall
     * time for the app's other threads (the clock holds once it has run [ms]; a busy machine runs fewer turns).
     */
    fun pump(ms: Long, wallMs: Long = ms) {
        val end = System.currentTimeMillis() + wallMs
        val clockEnd = SystemClock.uptimeMillis() + ms
        do {
            playbackLoopers().forEach { shadowOf(it).idle() }
            awaitLoading()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((clockEnd - SystemClock.uptimeMillis()).coerceIn(0, 10)))
            Thread.sleep(1)
            playChallengePage()
            handOnActivityStarts()
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd)
    }

    /** ExoPlayer's playback threads: their loopers run on the same clock as the main one. */
    private fun playbackLoopers() = threads()
        .filter { it is HandlerThread && it.name == "ExoPlayer:Playback" && it.isAlive }
        .mapNotNull { (it as HandlerThread).looper }

    /** The process's threads, listed without their stacks. */
    private fun threads(): List<Thread> {
        var group = Thread.currentThread().threadGroup
        while (group.parent != null) group = group.parent
        val all = arrayOfNulls<Thread>(group.activeCount() + 16)
        return all.take(group.enumerate(all, true)).filterNotNull()
    }

    /**
     * The player's loading threads read the stand-in's clip in wall time while the app's clock runs the player: the
     * clock waits while they read (a local load is quick), up to [limitMs].
     */
    private fun awaitLoading(limitMs: Long = 500) {
        val loaders = threads().filter { it.name.startsWith("ExoPlayer:Loader") }
        val end = System.currentTimeMillis() + limitMs
        while (System.currentTimeMillis() < end && loaders.any { it.state == Thread.State.RUNNABLE }) Thread.sleep(1)
    }

    /** The back key, as the system hands it to the activity. */
    fun back() {
        activity.onBackPressed()
    }

    /**
     * A finger's tap on the [nth] shown view with this id name or text that something answers (it,
     * a view around it, or the list it is a row of): down, then up, so the view is pressed while it
     * clicks, and a disabled one does nothing. A posted notification is tapped by its title.
     */
    fun tap(target: String, nth: Int = 1): Boolean {
        if (target.equals("Verify", true) && solveChallenge()) return true
        val view = matches(target).mapNotNull { touchTarget(it, View::isClickable) }.drop(nth - 1).firstOrNull()
            ?: return tapNotification(target)
        val (receiver, at) = view
        // A short press by the app's clock: a busy machine's pump would run it past the long-press time. While the
        // finger is down, frames wait for the clock (Robolectric's own moves the clock a frame on at each frame asked
        // for, so a slide or ripple running then took the press past the long-press time).
        ShadowChoreographer.setPaused(true)
        touch(receiver, at, MotionEvent.ACTION_DOWN, settleMs = 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        touch(receiver, at, MotionEvent.ACTION_UP, settleMs = 0)
        ShadowChoreographer.setPaused(false)
        pump(100)
        return true
    }

    /** A press held past the long-press time on the shown view with this id name or text. */
    fun longPress(target: String): Boolean {
        val (receiver, at) = matches(target).firstNotNullOfOrNull { touchTarget(it, View::isLongClickable) } ?: return false
        touch(receiver, at, MotionEvent.ACTION_DOWN)
        pump(ViewConfiguration.getLongPressTimeout() + 200L)
        touch(receiver, at, MotionEvent.ACTION_UP)
        return true
    }

    /** The view that takes the touch for [view] (one that [answers], or the list of a row) and the view touched. */
    private fun touchTarget(view: View, answers: (View) -> Boolean): Pair<View, View>? {
        var v: View? = view
        while (v != null) {
            val parent = v.parent
            if (parent is AdapterView<*> && !answers(v)) return parent to v
            if (answers(v)) return v to v
            v = parent as? View
        }
        return null
    }

    /** One touch event at the middle of [at], given to [receiver] in its own coordinates. */
    internal fun touch(receiver: View, at: View, action: Int, dy: Float = 0f, settleMs: Long = 100) {
        val r = IntArray(2).also { receiver.getLocationInWindow(it) }
        val a = IntArray(2).also { at.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, (a[0] - r[0] + at.width / 2).toFloat(), (a[1] - r[1] + at.height / 2) + dy, 0)
        receiver.dispatchTouchEvent(event)
        event.recycle()
        if (settleMs > 0) pump(settleMs)
    }

    fun type(idName: String, text: String): Boolean {
        val view = find(idName) as? EditText ?: return false
        view.requestFocus()
        view.setText(text)
        return true
    }

    /** The keyboard's action key (search, go, done) on the text field with this id name. */
    fun submit(idName: String): Boolean {
        val view = find(idName) as? EditText ?: return false
        view.onEditorAction((view.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
        return true
    }

    /** The pull-to-refresh gesture on the shown refresh layout: a finger drawn down a third of the screen. */
    fun refresh(): Boolean {
        val layout = roots().flatMap { views(it) }.lastOrNull { it is SwipeRefreshLayout && it.isShown && it.isEnabled } ?: return false
        val step = layout.resources.displayMetrics.heightPixels / 30f
        touch(layout, layout, MotionEvent.ACTION_DOWN, -layout.height / 2f)
        for (i in 1..10) touch(layout, layout, MotionEvent.ACTION_MOVE, -layout.height / 2f + i * step)
        touch(layout, layout, MotionEvent.ACTION_UP, -layout.height / 2f + 10 * step, settleMs = 0)
        // The spinner's animation runs on the clock; a device's drawing then tells the view that it ended
        // (the refresh starts there), which Robolectric, drawing no frames, leaves out.
        val animating = views(layout).filter { it.animation != null }
        pump(1000)
        val onAnimationEnd = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        animating.forEach { onAnimationEnd.invoke(it) }
        pump(500)
        return true
    }

    /**
     * A link opened from outside: the VIEW intent goes to the running activity, which the system pauses
     * for onNewIntent and resumes after it (one left in the background hears it before it comes back).
     */
    fun open(uri: String) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName))

    private fun deliver(intent: Intent) {
        val resumed = activity.lifecycle.currentState == Lifecycle.State.RESUMED
        if (resumed) controller.pause()
        controller.newIntent(intent)
        if (resumed) controller.resume()
    }

    /**
     * The activities the app starts, kept in [startedActivities]; the system hands one that names the
     * app's running activity (a single task) to it, as [open] does.
     */
    private fun handOnActivityStarts() {
        if (!this::controller.isInitialized) return
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            startedActivities += intent
            val target = intent.component?.className
                ?: intent.`package`?.takeIf { it == app.packageName }?.let { app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name }
            if (target == activity.javaClass.name) deliver(intent)
        }
    }

    /** A push message with these data keys, handed to the messaging service the manifest names. */
    fun push(data: Map<String, String>) {
        val events = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(events, 0).first().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>).create()
        val message = Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
            putString("from", "push")
            putString("google.message_id", "m-" + SystemClock.uptimeMillis())
        }
        service.get().onMessageReceived(RemoteMessage(message))
        service.destroy()
    }

    /** The network goes off or comes back: the connectivity state changes and the system's broadcast goes out. */
    fun network(on: Boolean) {
        val info = if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on))
    }

    /**
     * The user leaves with Home: the activity hears the user leaving, then pauses; an activity that
     * went into picture-in-picture stays there (the system tells it so), any other stops and has its state saved and
     * written out, as the system keeps it.
     */
    fun leave() {
        controller.userLeaving()
        if (activity.isInPictureInPictureMode) activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        controller.pause()
        if (!activity.isInPictureInPictureMode) {
            controller.stop()
            Parcel.obtain().apply { writeBundle(Bundle().also { controller.saveInstanceState(it) }) }.recycle()
        }
    }

    /** The user comes back: from picture-in-picture to the full window, else the stopped activity restarts. */
    fun comeBack() {
        if (activity.isInPictureInPictureMode) {
            ShadowActivity::class.java.getDeclaredField("isInPictureInPictureMode")
                .apply { isAccessible = true }.set(Shadow.extract(activity), false)
            activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        } else {
            controller.restart()
        }
        controller.resume()
    }

    /** The device turns (portrait <-> landscape): a configuration change the activity takes itself, as its manifest says. */
    fun rotate() {
        val landscape = activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
        controller.configurationChange(Configuration(app.resources.configuration))
    }

    /** Taps the posted notification with this title: its intent goes out (to the app's running activity if it names it). */
    private fun tapNotification(title: String): Boolean {
        val notification = notifications().firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title } ?: return false
        notification.contentIntent?.send() ?: return false
        pump(100)
        return true
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    fun find(target: String): View? = matches(target).firstOrNull()

    /** The shown views with this id name, then those whose text is [target], in each window from the top one. */
    private fun matches(target: String): Sequence<View> {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        return roots().reversed().asSequence().flatMap { root ->
            val all = views(root)
            all.filter { id != 0 && it.id == id }.asSequence() +
                all.asSequence().filter { it is TextView && it.text?.toString()?.trim() == target }
        }.filter { it.isShown }
    }

    /**
     * The fragments shown (and whether the window is in picture-in-picture), then each shown text with its view's id name, progress and checked state;
     * then the toasts, the other apps' activities the app started, and the notifications posted.
     */
    fun screen(): String {
        val out = StringBuilder()
        val shown = fragments(activity.supportFragmentManager).filter { it.isVisible }
        out.append("fragments: ").append(shown.joinToString { it.javaClass.simpleName })
            .append(if (activity.isInPictureInPictureMode) " (in picture-in-picture)\n" else "\n")
        roots().forEach { root ->
            views(root).filter { it.isShown }.forEach { v ->
                val text = (v as? TextView)?.text?.toString()?.trim().orEmpty()
                val name = if (v.id != View.NO_ID) try { activity.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
                val state = when {
                    v is CompoundButton -> if (v.isChecked) " (on)" else " (off)"
                    v is ProgressBar && !v.isIndeterminate -> " (progress ${v.progress} of ${v.max})"
                    else -> ""
                }
                if (text.isNotEmpty() || state.isNotEmpty()) out.append("  [").append(name).append("] ").append(text.replace('\n', ' ')).append(state).append('\n')
                else if (v.isClickable && name.isNotEmpty() && v !is ViewGroup) out.append("  [").append(name).append("]\n")
            }
        }
        challenges.values.forEach { out.append("  [challenge page] Verify (").append(it.second).append(")\n") }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsShown).forEach { out.append("  toast: ").append(toastText(it)).append('\n') }
        toastsShown = toasts.size
        handOnActivityStarts()
        startedActivities.drop(activitiesShown).filter { it.component?.packageName != app.packageName }.forEach {
            @Suppress("DEPRECATION") val inner = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            out.append("  started: ").append(it.action).append(' ')
                .append(it.dataString ?: inner?.let { i -> "${i.action} ${i.getStringExtra(Intent.EXTRA_TEXT)}" } ?: "").append('\n')
        }
        activitiesShown = startedActivities.size
        notifications().forEach {
            out.append("  notification: ").append(it.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                .append(it.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n')
        }
        return out.toString()
    }

    private fun toastText(toast: Toast): String = Shadow.extract<ShadowToast>(toast).let { shadow ->
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadow) as String?
    } ?: ((toast.view as? ViewGroup)?.let { views(it) }?.firstNotNullOfOrNull { (it as? TextView)?.text }?.toString() ?: "")

    /** The window and any window over it (dialogs, pop-ups), drawn into a PNG. */
    fun png(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        roots().drop(1).forEach { view ->
            canvas.save()
            canvas.translate(((decor.width - view.width) / 2).toFloat(), ((decor.height - view.height) / 2).toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The activity's window, then the shown dialogs and pop-up windows over it, the top one last. */
    private fun roots(): List<View> {
        val decor = activity.window.decorView
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        return listOf(decor) + windows.filter { it !== decor && it.isShown && it.isAttachedToWindow && activityOf(it.context) === activity }
    }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    private fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /**
     * The page's part: when ArkoseWebView has loaded index.html the page is finished, and the
     * loadChallenge call it then makes shows the challenge (or, without a key, answers null).
     */
    private fun playChallengePage() {
        if (!this::controller.isInitialized) return
        roots().flatMap { views(it) }.filterIsInstance<WebView>().forEach { web ->
            val shadow = shadowOf(web)
            val url = shadow.lastLoadedUrl ?: return@forEach
            if (url == "file:///android_asset/index.html" && finishedPages.add(web)) {
                shadow.webViewClient?.onPageFinished(web, url)
            } else if (url.startsWith("javascript:loadChallenge(") && finishedPages.contains(web) && !challenges.containsKey(web)) {
                val args = Regex("'([^']*)'").findAll(url).map { it.groupValues[1] }.toList()
                val key = args.getOrElse(0) { "" }
                val bridge = shadow.getJavascriptInterface("android") ?: return@forEach
                if (key.isEmpty()) {
                    call(bridge, "setIsVisible", false)
                    call(bridge, "returnToken", null)
                    finishedPages.remove(web)
                } else {
                    challenges[web] = key to args.getOrElse(1) { "" }
                    call(bridge, "setIsVisible", true)
                }
            }
        }
    }

    /** Pressing the page's Verify button: the token names the key, the mode and the moment. */
    private fun solveChallenge(): Boolean {
        val (web, challenge) = challenges.entries.firstOrNull()?.toPair() ?: return false
        challenges.remove(web)
        finishedPages.remove(web)
        val bridge = shadowOf(web).getJavascriptInterface("android") ?: return false
        call(bridge, "setIsVisible", false)
        call(bridge, "returnToken", "${challenge.first}|${challenge.second}|${java.lang.Long.toString(System.currentTimeMillis(), 36)}")
        return true
    }

    private fun call(bridge: Any, name: String, arg: Any?) {
        bridge.javaClass.methods.first { it.name == name }.invoke(bridge, arg)
    }
}
