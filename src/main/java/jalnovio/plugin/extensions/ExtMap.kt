/*
 * A PrefixMap of nullable values, built from a prefix and optionally a given backing map.
 */
package jalnovio.plugin.extensions

class ExtMap : PrefixMap<Any?> {
  constructor(prefix: String) : super(prefix = prefix)

  constructor(
    prefix: String,
    delegate: MutableMap<String, Any?>
  ) : super(prefix = prefix, delegate = delegate)
}
