package com.selvotra.mtodplay.start

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.content.Intent
import android.graphics.Canvas
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of a run: starts MainActivity under Robolectric, lets the clock and the loopers
 * run, finds views by id name or text, and shows what the window holds. It also answers for the
 * WebView that Robolectric lacks: the challenge page (assets/index.html) ArkoseWebView loads.
 */
class AppDriver {
    lateinit var controller: ActivityController<out FragmentActivity>
    val activity: FragmentActivity get() = controller.get()

    /** Challenges the page has been asked to show: web view -> public key and mode. */
    private val challenges = LinkedHashMap<WebView, Pair<String, String>>()
    private val finishedPages = HashSet<WebView>()

    fun start(): AppDriver {
        // A process has one Application; each start here has a new one, so the view-model factory
        // cached for an earlier one must go.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // The activity the manifest offers the launcher, as a launcher would start it.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val name = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, launch).setup()
        pump(1500)
        return this
    }

    /** Lets the app run until [done], for [limitMs] at most: screens wait on the backend and the player. */
    fun until(limitMs: Long, done: () -> Boolean) {
        var waited = 0L
        while (!done() && waited < limitMs) { pump(50); waited += 50 }
    }

    /** Runs the main looper and the player's playback looper for [ms] of clock time. */
    fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            playbackLoopers().forEach { shadowOf(it).idle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
            playChallengePage()
        } while (System.currentTimeMillis() < end)
    }

    /** ExoPlayer's playback threads: their loopers run on the same clock as the main one. */
    private fun playbackLoopers() = Thread.getAllStackTraces().keys
        .filter { it is HandlerThread && it.name == "ExoPlayer:Playback" && it.isAlive }
        .mapNotNull { (it as HandlerThread).looper }

    /** The back key, as the system hands it to the activity. */
    fun back() {
        activity.onBackPressed()
    }

    /**
     * Taps the view with this id name, else the first shown view whose text is [target] and that
     * something answers (it or a view around it takes clicks).
     */
    fun tap(target: String): Boolean {
        if (target.equals("Verify", true) && solveChallenge()) return true
        val candidates = matches(target)
        val view = candidates.firstOrNull() ?: return false
        return (candidates.firstNotNullOfOrNull { clickableAround(it) } ?: view).performClick()
    }

    private fun clickableAround(view: View): View? {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v
    }

    fun type(idName: String, text: String): Boolean {
        val view = find(idName) as? EditText ?: return false
        view.requestFocus()
        view.setText(text)
        return true
    }

    fun find(target: String): View? = matches(target).firstOrNull()

    /** The shown view with this id name, then those whose text is [target], in each window from the top one. */
    private fun matches(target: String): Sequence<View> {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        return roots().reversed().asSequence().flatMap { root ->
            (if (id != 0) sequenceOf(root.findViewById<View>(id)) else emptySequence()).filterNotNull() +
                views(root).asSequence().filter { it is TextView && it.text?.toString()?.trim() == target }
        }.filter { it.isShown }
    }

    /** The fragments shown, then each shown text with its view's id name. */
    fun screen(): String {
        val out = StringBuilder()
        val shown = fragments(activity.supportFragmentManager).filter { it.isVisible }
        out.append("fragments: ").append(shown.joinToString { it.javaClass.simpleName }).append('\n')
        roots().forEach { root ->
            views(root).filter { it.isShown }.forEach { v ->
                val text = (v as? TextView)?.text?.toString()?.trim().orEmpty()
                val name = if (v.id != View.NO_ID) try { activity.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
                if (text.isNotEmpty()) out.append("  [").append(name).append("] ").append(text.replace('\n', ' ')).append('\n')
                else if (v.isClickable && name.isNotEmpty() && v !is ViewGroup) out.append("  [").append(name).append("]\n")
            }
        }
        challenges.values.forEach { out.append("  [challenge page] Verify (").append(it.second).append(")\n") }
        return out.toString()
    }

    /** The window and any dialog over it, drawn into a PNG. */
    fun png(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialogs().forEach { dialog ->
            val view = dialog.window?.decorView ?: return@forEach
            canvas.save()
            canvas.translate(((decor.width - view.width) / 2).toFloat(), ((decor.height - view.height) / 2).toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots(): List<View> = listOf(activity.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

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
