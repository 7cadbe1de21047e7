/*
 * Presents a project as a mutable string map backed by a prefixed ExtMap, seeded at construction
 * from the project's extra properties.
 */
package jalnovio.plugin.extensions

import jalnovio.plugin.extras

open class Ext<P : Any>(
  val project: P,
  prefix: String = "",
  delegate: MutableMap<String, Any?> = mutableMapOf(),
  override val properties: ExtMap = ExtMap(prefix = prefix, delegate = delegate)
) : MutableMap<String, Any?> by properties, DynamoAware {

  /**
   * Deferred until first use; init never touches it, so Dynamo receives a fully built Ext.
   */
  override val dynamo: Dynamo by lazy { Dynamo(this) }

  init {
    // Pull any prefixed values already present in the project's extra properties
    project.extras?.also { extras ->
      extras.properties?.also { extra ->
        properties.loadPrefixed(extra)
      }
    }
  }

  fun put(entry: Map.Entry<String, Any?>): Any? = put(entry.key, entry.value)
}
