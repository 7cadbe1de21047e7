/*
 * Delegates a property to the parent's property store under the bare property name; when the
 * lookup gives null, the initializer's value is stored so later reads return it.
 */
package jalnovio.plugin.extensions

import kotlin.reflect.KProperty

class LazyProperty<T>(
    private val parent: DynamoAware,
    private val initializer: ((Any?) -> T)? = null
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = property.name.let { key ->
        (parent.getProperty(key) ?: initializer?.invoke(thisRef)?.also {
            parent.setProperty(key, it)
        }) as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        parent.setProperty(property.name, value)
    }
}
