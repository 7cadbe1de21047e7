/*
 * Sorted map of plugin-id prefixes to handlers that also sets up Gradle plugin management:
 * repositories, plus a rule that applies a matching handler to each requested plugin.
 */
package jalnovio.plugin.extensions

import java.util.TreeMap
import org.gradle.plugin.management.PluginManagementSpec

open class PluginManager(
    internal val app: AppExtension<*>
) : TreeMap<String, PluginHandler>() {
    /**
     * A missing key gets a new handler stored first, so the action's changes persist.
     */
    fun update(key: String, action: PluginHandler.() -> Unit) {
        val handler = get(key)
            ?: PluginHandler().also { put(key, it) }
        handler.action()
        println("$key=$handler")
    }

    internal fun configure(spec: PluginManagementSpec) {
        spec.run {
            repositories { it.gradlePluginPortal() }
            repositories(app.repos)
            resolutionStrategy { strat ->
                strat.eachPlugin { details ->
                    val reqId = details.requested.id.id
                    // Matches against app.plugins, not this map. The first key that prefixes the
                    // requested id wins, and an id with no match is left unchanged.
                    app.plugins.entries.firstOrNull { reqId.startsWith(it.key) }
                        ?.value?.addTo(details)
                }
            }
        }
    }
}
