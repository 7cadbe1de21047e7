/*
 * Checks the two property delegates. ext keeps values in a receiver's Gradle extra properties,
 * optionally under a prefix. LazyProperty keeps them in its Ext parent's map.
 */
package jalnovio.plugin.extensions

import org.gradle.api.internal.plugins.DefaultConvention
import org.gradle.api.plugins.ExtensionAware
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Prefix "my" stores the value under "my.color". Without a prefix, size is stored under the bare
 * name "size".
 */
private var ExtensionAware.color: String by ext("my") { "red" }
private var ExtensionAware.size: Int by ext { 1 }
/**
 * The receiver is a String, which has no extra properties, so reads return the default.
 */
private val Any.shade: String by ext("my") { "dark" }

class PropertyDelegatesTest {
    private class Config(project: Any) : Ext<Any>(project, prefix = "cfg") {
        var tone: String by LazyProperty(this) { "warm" }
    }

    @Test
    fun extKeepsValuesInGradleExtraProperties() {
        val extensions = DefaultConvention()
        val receiver = ExtensionAware { extensions }
        // The first read stores the default in the extra properties, which the next line observes.
        assertEquals("red", receiver.color)
        assertEquals("red", extensions.extraProperties["my.color"])
        receiver.color = "blue"
        assertEquals("blue", receiver.color)
        receiver.size = 2
        assertEquals(2, extensions.extraProperties["size"])
        assertEquals("dark", "not extension-aware".shade)
    }

    @Test
    fun lazyPropertyKeepsValuesInTheParentsMap() {
        val config = Config(Any())
        assertEquals("warm", config.tone)
        assertEquals("warm", config["cfg.tone"])
        config.tone = "cold"
        assertEquals("cold", config["tone"])
    }
}
