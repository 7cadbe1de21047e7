/*
 * Checks that an ExtMap with prefix "app" treats "app.a" and "a" as one entry. It also checks that
 * every Map operation honours that and keeps keys bare.
 */
package jalnovio.plugin.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PrefixMapTest {
    @Test
    fun prefixedAndBareKeysNameOneEntry() {
        val map = ExtMap("app")
        map["app.a"] = 1
        assertEquals(1, map["a"])
        assertTrue(map.containsKey("app.a") && map.containsKey("a"))
        assertEquals(1, map.getOrDefault("app.a", 0))
        // compute through the bare key turns 1 into 2. computeIfAbsent then finds the entry and
        // leaves it at 2.
        assertEquals(2, map.compute("a") { _, v -> v as Int + 1 })
        assertEquals(2, map.computeIfAbsent("app.a") { 9 })
        assertEquals(3, map.computeIfPresent("app.a") { _, v -> v as Int + 1 })
        // merge adds 3 and 1 to give 4. putIfAbsent returns the existing 4 unchanged, and replace
        // returns the old 4 while storing 5.
        assertEquals(4, map.merge("app.a", 1) { v, one -> v as Int + one as Int })
        assertEquals(4, map.putIfAbsent("app.a", 9))
        assertEquals(4, map.replace("app.a", 5))
        assertTrue(map.replace("a", 5, 6))
        map.putAll(mapOf("app.b" to 7))
        assertEquals(mapOf("a" to 6, "b" to 7), map.toMap())
        assertEquals(6, map.remove("app.a"))
        assertTrue(map.remove("app.b", 7))
        assertTrue(map.isEmpty())
    }

    @Test
    fun loadPrefixedTakesOnlyPrefixedEntries() {
        val map = ExtMap("app")
        // "application" starts with "app" but not "app.", so only "app.name" is loaded, stored
        // under "name".
        map.loadPrefixed(mapOf("app.name" to "x", "other" to "y", "application" to "z"))
        assertEquals(mapOf("name" to "x"), map.toMap())
    }
}
