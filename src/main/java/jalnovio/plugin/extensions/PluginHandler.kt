/*
 * Applies optional version and module overrides to one plugin resolution request.
 */
package jalnovio.plugin.extensions

import org.gradle.plugin.management.PluginResolveDetails

data class PluginHandler(
    var version: String? = null,
    var module: String? = null
) {
    fun addTo(resolution: PluginResolveDetails) = resolution.apply {
        val version = version ?: requested.version
        // Without a module, only the version is set. Module "g:a" with version "1.0" makes the
        // request use "g:a:1.0". With no version at all, nothing changes.
        when (val module = module) {
            null -> when {
                version != null -> useVersion(version)
                else -> Unit
            }
            else -> when {
                version != null -> useModule("$module:$version")
                else -> Unit
            }
        }
    }
}
