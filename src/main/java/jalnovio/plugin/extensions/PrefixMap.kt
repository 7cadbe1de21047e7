/*
 * Mutable map that strips a fixed prefix and dot from keys before storing or looking them up, so
 * "app.x" and "x" address the same entry. The overridden key methods all pass keys through
 * getActual. Members that are not overridden, such as keys and entries, come straight from the
 * delegate and show stripped keys.
 */
package jalnovio.plugin.extensions

import java.util.function.BiFunction
import java.util.function.Function

open class PrefixMap<V>(
    prefix: String,
    private val delegate: MutableMap<String, V> = mutableMapOf()
) : MutableMap<String, V> by delegate {
    /**
     * An empty prefix stays empty, so no key is ever stripped. "app" becomes "app.".
     */
    private val prefix: String = when {
        prefix.isEmpty() -> prefix
        else -> "${prefix}."
    }

    /**
     * Returns the matching entries with their original prefixed keys, and stores them here with
     * the prefix removed. An empty prefix matches every entry.
     */
    fun loadPrefixed(map: Map<out String, V>): Map<String, V> = map.filter { (key, _) ->
        key.startsWith(prefix)
    }.also { putAll(it) }

    override fun put(key: String, value: V): V? =
        delegate.put(key.getActual(), value)

    override fun putAll(from: Map<out String, V>) {
        // Source keys that strip to the same key, such as "app.x" and "x", collapse into one
        // entry, and the later one in iteration order wins.
        from.mapKeys { (k, _) -> k.getActual() }
            .let { delegate.putAll(it) }
    }

    override fun containsKey(key: String): Boolean =
        delegate.containsKey(key.getActual())

    override operator fun get(key: String): V? =
        delegate[key.getActual()]

    override fun getOrDefault(key: String, defaultValue: V): V =
        delegate.getOrDefault(key.getActual(), defaultValue)

    override fun compute(key: String, p1: BiFunction<in String, in V?, out V?>): V? =
        delegate.compute(key.getActual(), p1)

    override fun computeIfAbsent(key: String, p1: Function<in String, out V>): V =
        delegate.computeIfAbsent(key.getActual(), p1)

    override fun computeIfPresent(key: String, p1: BiFunction<in String, in V & Any, out V?>): V? =
        delegate.computeIfPresent(key.getActual(), p1)

    override fun merge(key: String, p1: V & Any, p2: BiFunction<in V & Any, in V & Any, out V?>): V? =
        delegate.merge(key.getActual(), p1, p2)

    override fun putIfAbsent(key: String, p1: V): V? =
        delegate.putIfAbsent(key.getActual(), p1)

    override fun remove(key: String): V? =
        delegate.remove(key.getActual())

    override fun remove(key: String, value: V): Boolean =
        delegate.remove(key.getActual(), value)

    override fun replace(key: String, p1: V, p2: V): Boolean =
        delegate.replace(key.getActual(), p1, p2)

    override fun replace(key: String, p1: V): V? =
        delegate.replace(key.getActual(), p1)

    // Keys are stored without the prefix
    private fun String.getActual(): String {
        return when {
            // With prefix "app.", the key "app.x" becomes "x"; a key without the prefix is used
            // unchanged.
            startsWith(prefix) -> substring(prefix.length)
            else -> this
        }
    }
}
