/*
 * Checks every generated view binding of the named layouts by reflection: inflating alone,
 * inflating into a parent, and binding a view that lacks tv_text.
 */
package com.ys.peaswalk

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val names = listOf("Atrktt19", "Atxtyw22", "Bbwiseb30", "Bfcwvv21", "Bonhwvb47", "Ccrihd3",
            "Cofkxh7", "Edevqx23", "Eylfhpb41", "Fhcsfn13", "Fofsasb44")
        for (name in names) {
            // Class names are built from each entry; a name with no binding class makes
            // Class.forName throw.
            val binding = Class.forName("com.ys.peaswalk.databinding.ComHmYlxyUiAffhmh7Activity${name}Binding")
            val textView = binding.getField("textView")

            val inflated = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            val root = binding.getMethod("getRoot").invoke(inflated) as LinearLayout
            // name is the failure message, so a failed check names the binding.
            assertSame(name, root.findViewById<TextView>(R.id.tv_text), textView.get(inflated))

            val parent = FrameLayout(context)
            // Passing attachToParent = true must put the root inside parent.
            val attached = binding.getMethod("inflate", LayoutInflater::class.java,
                android.view.ViewGroup::class.java, Boolean::class.java).invoke(null, inflater, parent, true)
            assertSame(parent, (binding.getMethod("getRoot").invoke(attached) as View).parent)

            // Method.invoke wraps the thrown exception in InvocationTargetException, hence cause;
            // an empty LinearLayout has no tv_text to bind.
            val error = runCatching { binding.getMethod("bind", View::class.java).invoke(null, LinearLayout(context)) }
                .exceptionOrNull()!!.cause!!
            assertTrue(error is NullPointerException)
            assertEquals("Missing required view with ID: com.hm.ylxy:id/tv_text", error.message)
        }
    }
}
