/*
 * Delegates a property to the extras of the owning object, keyed by the property name, and on
 * first read stores the initializer's value so later reads return it.
 */
package jalnovio.plugin.extensions

import jalnovio.plugin.extras
import kotlin.reflect.KProperty

class ExtraProperty<T>(
    val prefix: String,
    val initializer: ((Any?) -> T)? = null
) {
    private fun key(property: KProperty<*>): String = when {
        // With prefix "app" and property "foo", the key is "app.foo".
        prefix.isEmpty() -> property.name
        else -> "${prefix}.${property.name}"
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = key(property).let { key ->
        (thisRef?.extras?.properties?.get(key) ?: initializer?.invoke(thisRef)?.also {
            setValue(thisRef, property, it)
        }) as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        key(property).let { key -> thisRef?.extras?.set(key, value) }
    }
}
