/*
 * Lets Groovy scripts read and write arbitrary names on a DynamoAware. Property lookups check the
 * owner's map first and fall back to the owner's real members. Writes to unknown names are never
 * rejected. Method calls skip the map entirely.
 */
package jalnovio.plugin.extensions

import org.gradle.internal.metaobject.AbstractDynamicObject
import org.gradle.internal.metaobject.BeanDynamicObject
import org.gradle.internal.metaobject.DynamicInvokeResult

// Gradle's view of a DynamoAware: the entries of its map, then its own members
class Dynamo(private val owner: DynamoAware) : AbstractDynamicObject() {
    private val members = BeanDynamicObject(owner)

    override fun getDisplayName(): String = "extension '${owner::class.simpleName}'"

    override fun hasProperty(name: String): Boolean =
        owner.properties.containsKey(name) || members.hasProperty(name)

    /**
     * A map key wins over a member of the same name. Unknown names report notFound, which Gradle
     * turns into MissingPropertyException.
     */
    override fun tryGetProperty(name: String): DynamicInvokeResult = when {
        owner.properties.containsKey(name) -> DynamicInvokeResult.found(owner.getProperty(name))
        members.hasProperty(name) -> members.tryGetProperty(name)
        else -> DynamicInvokeResult.notFound()
    }

    /**
     * A member is written directly only when no map entry shadows it. Any other name, including a
     * brand-new one such as app.color, is stored in the map.
     */
    override fun trySetProperty(name: String, value: Any?): DynamicInvokeResult = when {
        !owner.properties.containsKey(name) && members.hasProperty(name) -> members.trySetProperty(name, value)
        else -> DynamicInvokeResult.found().also { owner.setProperty(name, value) }
    }

    override fun getProperties(): Map<String, *> = owner.properties

    override fun tryInvokeMethod(name: String, vararg arguments: Any?): DynamicInvokeResult =
        members.tryInvokeMethod(name, *arguments)
}
