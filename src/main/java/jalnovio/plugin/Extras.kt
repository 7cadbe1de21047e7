package jalnovio.plugin

import org.gradle.api.plugins.ExtensionAware
import org.gradle.api.plugins.ExtraPropertiesExtension

// The receiver's Gradle extra properties, or null when it has none
val Any.extras: ExtraPropertiesExtension?
    get() = (this as? ExtensionAware)?.extensions?.extraProperties
