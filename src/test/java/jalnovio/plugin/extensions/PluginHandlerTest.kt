/*
 * Checks which PluginResolveDetails calls a PluginHandler makes. The fake details record each call
 * as text instead of resolving anything.
 */
package jalnovio.plugin.extensions

import org.gradle.plugin.management.PluginResolveDetails
import org.gradle.plugin.management.internal.DefaultPluginRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class PluginHandlerTest {
    // What addTo asks of a request for com.example.hello at the requested version
    private fun calls(handler: PluginHandler, requested: String? = null): List<String> {
        val calls = mutableListOf<String>()
        val request = DefaultPluginRequest("com.example.hello", requested, true, null, "test")
        handler.addTo(object : PluginResolveDetails {
            override fun getRequested() = request
            override fun getTarget() = request
            override fun useModule(notation: Any) { calls += "module $notation" }
            override fun useVersion(version: String?) { calls += "version $version" }
        })
        return calls
    }

    @Test
    fun addToPicksModuleOrVersion() {
        // A handler with both a module and a version uses its own 1.0 over the requested 0.9 and
        // joins it onto the module.
        assertEquals(listOf("module m:hello:1.0"), calls(PluginHandler("1.0", "m:hello"), "0.9"))
        assertEquals(listOf("version 1.0"), calls(PluginHandler("1.0"), "0.9"))
        // A module with no handler version takes the requested 0.9. With no version from either
        // side, or nothing configured at all, no call is made.
        assertEquals(listOf("module m:hello:0.9"), calls(PluginHandler(module = "m:hello"), "0.9"))
        assertEquals(listOf<String>(), calls(PluginHandler(module = "m:hello")))
        assertEquals(listOf<String>(), calls(PluginHandler()))
    }
}
