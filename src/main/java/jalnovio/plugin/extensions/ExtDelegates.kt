/*
 * Builds ExtraProperty delegates with a given or empty prefix and an optional initializer, seen
 * from the JVM as ExtKt.
 */
@file:JvmName("ExtKt")

package jalnovio.plugin.extensions

fun <T> ext(
  prefix: String,
  initializer: ((Any?) -> T)? = null
): ExtraProperty<T> = ExtraProperty(prefix = prefix, initializer = initializer)

fun <T> ext(
  initializer: ((Any?) -> T)? = null
): ExtraProperty<T> = ExtraProperty(prefix = "", initializer = initializer)
