package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import org.json.JSONObject

/** Sends the push SDK's tracking events (e.g. a click) as the app's own events. */
class PushEventSender : com.bytedance.push.interfaze.h {
    override fun onEventV3(event: String, params: JSONObject) {
        ModuleManager.getService(ICoreInternalService::class.java)?.sendLog(event, params)
    }
}
