package gsdk.impl.main.DEFAULT

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager

/**
 * Starts a module by its name: its service is created through the service map (once; later calls
 * get the same one). A module left out of the app, or one with no service here, is skipped.
 */
object ModuleStarter {

    private val services = mapOf(
        "godzilla" to "com.bytedance.ttgame.module.godzilla.api.IGodzillaService",
        "abtest" to "com.bytedance.ttgame.module.abtest.api.IABTestService"
    )

    fun start(module: String, context: Context, config: SdkConfig?) {
        val name = services[module] ?: return
        val api = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            return
        }
        ModuleManager.getService(api)
    }
}
