/*
 * Registers an "app" extension on the settings object, then waits until settings.gradle has been
 * evaluated before handing Gradle's plugin-management block to that extension's plugin manager, so
 * rules and repositories set in the script are already in place.
 */
package jalnovio.plugin

import jalnovio.plugin.extensions.AppExtension
import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings
import org.gradle.api.plugins.ExtensionAware

class SettingsPlugin : Plugin<Settings> {
    override fun apply(settings: Settings) {
        val app = (settings as ExtensionAware).extensions.create("app", AppExtension::class.java, settings)
        settings.gradle.settingsEvaluated { app.plugins.configure(it.pluginManagement) }
    }
}
