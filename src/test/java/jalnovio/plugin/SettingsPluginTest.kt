/*
 * Builds a throwaway project, runs the system gradle binary on it in a child process, and checks
 * the exit code and printed lines. The settings script applies the plugin from this test's own
 * class path. It also sets and reads app values, registers a plugin rule and points the
 * repositories at the temporary folder.
 */
package jalnovio.plugin

import java.io.File
import java.nio.file.Files
import java.util.jar.JarOutputStream
import java.util.zip.ZipEntry
import org.junit.Assert.assertTrue
import org.junit.Test

// Runs the plug-in in its host, Gradle 4.4.1 (Debian's package gradle), on a build in a temporary folder
class SettingsPluginTest {
    /**
     * Returns the jar or class folder that the class was loaded from.
     */
    private fun path(type: Class<*>) = File(type.protectionDomain.codeSource.location.toURI())

    @Test
    fun appliesToSettingsAndResolvesPluginsByPrefix() {
        val dir = Files.createTempDirectory("host").toFile()
        // The plug-in com.example.hello, served from a flat folder: Gradle's base plug-in under another id
        JarOutputStream(File(dir, "hello-1.0.jar").outputStream()).use {
            it.putNextEntry(ZipEntry("META-INF/gradle-plugins/com.example.hello.properties"))
            it.write("implementation-class=org.gradle.api.plugins.BasePlugin".toByteArray())
        }
        // The plugin's classes plus the Kotlin standard library, which it needs at run time.
        val classpath = listOf(SettingsPlugin::class.java, KotlinVersion::class.java).joinToString { "'${path(it)}'" }
        // The assertion below expects this prefixed entry to be readable as app.name.
        File(dir, "gradle.properties").writeText("app.name=Host")
        File(dir, "build.gradle").writeText("plugins { id 'com.example.hello' }")
        // The ${'$'} sequences keep Kotlin from expanding the templates, so Groovy sees ${...}.
        File(dir, "settings.gradle").writeText("""
            buildscript { dependencies { classpath files($classpath) } }
            apply plugin: jalnovio.plugin.SettingsPlugin
            app.color = 'blue'
            println "name=${'$'}{app.name} color=${'$'}{app.color}"
            try { app.nope } catch (MissingPropertyException e) { println "missing=${'$'}{e.property}" }
            app.plugins.update('com.example') { it.module = 'com.example:hello'; it.version = '1.0' }
            app.repos = { it.flatDir { dirs '$dir' } }
        """)
        // With --offline, the plugin can only come from the flat folder. The build succeeds only
        // if the update rule resolves the versionless request for com.example.hello.
        val process = ProcessBuilder("gradle", "--offline", "--no-daemon", "assemble").directory(dir)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertTrue(output, process.waitFor() == 0)
        // ":assemble" shows that the task added by the aliased base plug-in ran.
        listOf("name=Host color=blue", "missing=nope", ":assemble").forEach { assertTrue(output, it in output) }
    }
}
