package com.selvotra.mtodplay.start

import android.content.pm.PackageManager
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.SonicStandIn

/**
 * Starts the app as a person would use it: the backend stand-in on a loopback port, then
 * MyApplication and MainActivity under Robolectric, driven by one action a line on standard input
 * (the README's Start section lists them).
 *
 * After each action it prints the screen and writes target/screens/NNN.png.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.selvotra.mtodplay.start.AppHost -Dexec.classpathScope=test
 */
object AppHost {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = SonicStandIn().startForTheApp()
        val result = JUnitCore.runClasses(AppHostSession::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHostSession {
    @Test
    fun run() {
        // The device offers picture-in-picture, as a phone does.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val driver = AppDriver().start()
        val screens = File("target/screens")
        var count = 0
        fun show() {
            print(driver.screen())
            driver.png(File(screens, "%03d.png".format(count++)))
            print("> ")
            System.out.flush()
        }
        show()
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine()?.trim() ?: break
            val words = line.split(Regex("\\s+"), 3)
            val rest = line.substringAfter(' ', "").trim()
            when (words[0]) {
                "tap" -> {
                    val nth = words.getOrNull(1)?.toIntOrNull()?.takeIf { words.size > 2 }
                    if (!driver.tap(if (nth != null) rest.substringAfter(' ').trim() else rest, nth ?: 1)) println("nothing shown is called that")
                }
                "longpress" -> if (!driver.longPress(rest)) println("nothing shown is called that")
                "type" -> if (words.size < 3 || !driver.type(words[1], words[2])) println("no text field with that id")
                "submit" -> if (!driver.submit(rest)) println("no text field with that id")
                "refresh" -> if (!driver.refresh()) println("nothing shown refreshes")
                "open" -> driver.open(rest)
                "push" -> driver.push(rest.split(Regex("\\s+(?=[\\w.]+=)")).filter { '=' in it }
                    .associate { it.substringBefore('=') to it.substringAfter('=') })
                "network" -> driver.network(rest != "off")
                "leave" -> driver.leave()
                "return" -> driver.comeBack()
                "rotate" -> driver.rotate()
                "back" -> driver.back()
                "wait" -> driver.pump(words.getOrNull(1)?.toLongOrNull() ?: 1000)
                "quit" -> return
                "" -> {}
                else -> println("actions: tap [N] X, longpress X, type ID TEXT, submit ID, refresh, open URI, " +
                    "push KEY=VALUE..., network off|on, leave, return, rotate, back, wait MS, quit")
            }
            driver.pump(500)
            show()
        }
    }
}
