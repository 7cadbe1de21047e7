/*
 * The settings-level "app" extension: a repository action that does nothing by default, plus a
 * PluginManager bound to this extension.
 */
package jalnovio.plugin.extensions

import org.gradle.api.Action
import org.gradle.api.artifacts.dsl.RepositoryHandler

open class AppExtension<P : Any>(project: P) : Ext<P>(project, prefix = "app") {
    var repos: Action<in RepositoryHandler> = Action {}
    val plugins = PluginManager(this)
}
