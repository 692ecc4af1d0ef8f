package com.selvotra.mtodplay.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.selvotra.mtodplay.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class in the build through its own static inflate() in the app's theme, so a
 * layout that lacks a view the binding looks up, or holds it under another type, fails here.
 * The plain Application stands in for MyApplication, which does not compile yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        // Both target/classes and target/test-classes hold this package; the bindings are in the first.
        return javaClass.classLoader!!.getResources("com/selvotra/mtodplay/databinding").toList()
            .flatMap { File(it.file).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }
            .sorted()
            .map { Class.forName("com.selvotra.mtodplay.databinding." + it.removeSuffix(".class"), true, javaClass.classLoader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    @Test
    fun everyBindingInflatesInTheAppTheme() {
        // An activity's inflater, so that main_activity's nav host fragment can be made. The graph's
        // screens are not all in the build yet: a class that isn't stands as a plain Fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        assertTrue("no binding classes found", classes.isNotEmpty())

        val failures = mutableListOf<String>()
        for (cls in classes) {
            val parent = FrameLayout(context)
            try {
                val binding = cls.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    )
                }?.invoke(null, inflater, parent, true)
                    // A <merge> layout: its views go straight into the parent, which is then the root.
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                val root = (binding as ViewBinding).root
                assertSame(cls.simpleName, parent, if (root === parent) parent else root.parent)
            } catch (e: InvocationTargetException) {
                failures += "${cls.simpleName}: ${e.targetException}"
            }
        }
        if (failures.isNotEmpty()) fail(failures.joinToString("\n"))
    }
}
