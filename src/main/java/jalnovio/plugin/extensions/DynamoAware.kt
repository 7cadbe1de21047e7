package jalnovio.plugin.extensions

import org.gradle.api.internal.DynamicObjectAware

interface DynamoAware : DynamicObjectAware {
  val properties: ExtMap
  val dynamo: Dynamo
  /**
   * Gradle routes dynamic property and method lookups through this object, and each call prints
   * the implementing class name to stdout.
   */
  override fun getAsDynamicObject(): Dynamo {
    println("${this::class.simpleName}.getAsDynamicObject()")
    return dynamo
  }
  // Entries only; JVM names apart from GroovyObject's, which Gradle's decorated subclass sends to the Dynamo
  @Suppress("INAPPLICABLE_JVM_NAME")
  @JvmName("getEntry")
  fun getProperty(name: String): Any? = properties[name]
  @Suppress("INAPPLICABLE_JVM_NAME")
  @JvmName("setEntry")
  fun setProperty(name: String, value: Any?) {
    properties[name] = value
  }
}
