package jalnovio.plugin.extensions

import org.gradle.api.internal.DynamicObjectAware

interface DynamoAware : DynamicObjectAware {
  val properties: ExtMap
  val dynamo: Dynamo
  override fun getAsDynamicObject(): Dynamo {
    println("${this::class.simpleName}.getAsDynamicObject()")
    return dynamo
  }
}
