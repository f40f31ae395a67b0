/*
 * Routes calls from the game to annotated methods of registered modules, and sends JSON messages
 * back per tunnel. init builds the SDK's modules by reflection, and registerModule indexes each
 * module's @GBridgeMethod methods by callName. call looks a method up, turns the JSON params into
 * arguments, and invokes the method either at once (sync) or on the main thread. Asynchronous
 * results (through GBridgeContext) and sendEvent both end in deliver, which hands the message to
 * the tunnel's Receiver, so a receiver must be set first or messages are only logged.
 */
package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game bridge: the game calls a module's @GBridgeMethod by (module, callName, JSON params);
 * events and asynchronous results go back as JSON messages to the receiver set for the module's
 * tunnel.
 */
public final class GBridgeManager {

    private static final String TAG = "GBridge";
    /** The tunnel of the SDK's own modules. */
    public static final String TUNNEL = "game";
    public static final int CODE_NO_METHOD = -1;
    public static final int CODE_FAILED = -2;

    /** Gets the messages (events and results) of a tunnel. */
    public interface Receiver {
        void onMessage(JSONObject message);
    }

    /**
     * One registered module with its methods keyed by callName; the map is filled completely
     * before the entry is put into modules.
     */
    private static final class Entry {
        final BaseModule module;
        final Map<String, Method> methods = new ConcurrentHashMap<>();

        Entry(BaseModule module) {
            this.module = module;
        }
    }

    /** The SDK's bridge modules by name; a module left out of the app is skipped. */
    private static final String[][] SDK_MODULES = {
            {"protocol", "com.bytedance.ttgame.module.compliance.bridge.protocol.ProtocolModule"},
            {"rating", "com.bytedance.ttgame.module.rating.bridge.RatingModule"},
            {"firebase", "com.bytedance.ttgame.module.firebase.bridge.FirebaseModule"},
    };

    private static final Map<String, Entry> modules = new ConcurrentHashMap<>();
    /**
     * At most one receiver per tunnel; a later setReceiver replaces the earlier one.
     */
    private static final Map<String, Receiver> receivers = new ConcurrentHashMap<>();
    /**
     * Event names each tunnel accepts; sendEvent drops anything not listed here.
     */
    private static final Map<String, Set<String>> events = new ConcurrentHashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private GBridgeManager() {
    }

    /** Registers the SDK's bridge modules on TUNNEL (at SDK init). */
    public static void init(Application application) {
        // The activity is looked up on each call from the lifecycle service's top activity, so it
        // is null when that service is absent, has no top activity, or the activity was collected.
        IApplicationProvider provider = new IApplicationProvider() {
            @Override
            public Activity getCurrentActivity() {
                ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
                WeakReference<Activity> top = lifecycle == null ? null : lifecycle.getTopActivity();
                return top == null ? null : top.get();
            }

            @Override
            public Application getApplication() {
                return application;
            }
        };
        // Each module needs a public (String, IApplicationProvider) constructor. A missing class
        // or constructor raises ReflectiveOperationException, and absent dependencies raise a
        // LinkageError; either way only that module is skipped.
        for (String[] module : SDK_MODULES) {
            try {
                registerModule(module[0], (BaseModule) Class.forName(module[1])
                        .getConstructor(String.class, IApplicationProvider.class).newInstance(TUNNEL, provider));
            } catch (ReflectiveOperationException | LinkageError e) {
                SdkLog.i(TAG, "module " + module[0] + " not in the app");
            }
        }
    }

    public static void registerModule(String name, BaseModule module) {
        Entry entry = new Entry(module);
        // getMethods includes inherited public methods; if two carry the same callName the one put
        // last wins, and getMethods gives no fixed order.
        for (Method method : module.getClass().getMethods()) {
            GBridgeMethod bridge = method.getAnnotation(GBridgeMethod.class);
            if (bridge != null) entry.methods.put(bridge.callName(), method);
        }
        modules.put(name, entry);
    }

    public static void setReceiver(String tunnel, Receiver receiver) {
        // ConcurrentHashMap rejects null values, so passing null is how a tunnel's receiver is
        // removed.
        if (receiver == null) receivers.remove(tunnel);
        else receivers.put(tunnel, receiver);
    }

    public static void registerEvent(String tunnel, String event) {
        events.computeIfAbsent(tunnel, t -> ConcurrentHashMap.newKeySet()).add(event);
    }

    /** Sends {"event", "data"} on the tunnel; an event never registered there is dropped. */
    public static void sendEvent(String tunnel, String event, JSONObject data) {
        Set<String> registered = events.get(tunnel);
        if (registered == null || !registered.contains(event)) {
            SdkLog.w(TAG, "event not registered: " + event);
            return;
        }
        JSONObject message = new JSONObject();
        put(message, "event", event);
        put(message, "data", data);
        deliver(tunnel, message);
    }

    /**
     * A call from the game. params is a JSON object (may be null) and may carry "callbackId" for
     * the asynchronous result. A sync method answers {"code":0,"data":value}; an asynchronous one
     * {"code":0} and runs on the main thread. Unknown calls answer CODE_NO_METHOD, bad ones
     * CODE_FAILED.
     */
    public static JSONObject call(String module, String callName, String params) {
        Entry entry = modules.get(module);
        Method method = entry == null ? null : entry.methods.get(callName);
        if (method == null) return answer(CODE_NO_METHOD, "no method " + module + "." + callName);
        Object[] args;
        try {
            // Null or empty params become an empty object; malformed text throws JSONException and
            // is answered with CODE_FAILED.
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            // A context is built for every call, even a sync one, and carries the module's own
            // tunnel so its results go where its events go.
            args = arguments(method, json, new GBridgeContext(entry.module.getBridgeTunnel(), callName,
                    json.optString("callbackId")));
        } catch (JSONException e) {
            return answer(CODE_FAILED, "bad params: " + e.getMessage());
        }
        // Sync methods run on the caller's thread and their return value becomes "data"; e.g. a
        // method returning 5 gives {"code":0,"message":"success","data":5}. org.json drops a key
        // put with null, so a null or void result leaves no "data".
        if (method.getAnnotation(GBridgeMethod.class).sync()) {
            try {
                JSONObject answer = answer(0, "success");
                put(answer, "data", method.invoke(entry.module, args));
                return answer;
            } catch (ReflectiveOperationException e) {
                // The method's own exception is unwrapped from InvocationTargetException so its
                // text reaches the game.
                return answer(CODE_FAILED, String.valueOf(cause(e)));
            }
        }
        // Asynchronous failures are only logged, because the game has already received code 0.
        Runnable run = () -> {
            try {
                method.invoke(entry.module, args);
            } catch (ReflectiveOperationException e) {
                SdkLog.w(TAG, callName + " failed: " + cause(e));
            }
        };
        // On the main thread the method runs before call returns; from any other thread it is
        // posted, and call returns first.
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else main.post(run);
        return answer(0, "success");
    }

    private static Object[] arguments(Method method, JSONObject params, GBridgeContext context) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            String name = "";
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof GBridgeParam) name = ((GBridgeParam) annotation).value();
            }
            if (type == GBridgeContext.class) args[i] = context;
            else if (type == boolean.class || type == Boolean.class) args[i] = params.optBoolean(name);
            else if (type == int.class || type == Integer.class) args[i] = params.optInt(name);
            else if (type == long.class || type == Long.class) args[i] = params.optLong(name);
            else if (type == double.class || type == Double.class) args[i] = params.optDouble(name);
            else if (type == float.class || type == Float.class) args[i] = (float) params.optDouble(name);
            else if (type == String.class) args[i] = params.isNull(name) ? null : params.optString(name);
            else if (type == JSONObject.class) args[i] = params.optJSONObject(name);
            else if (type == JSONArray.class) args[i] = params.optJSONArray(name);
            else args[i] = params.opt(name);
        }
        return args;
    }

    private static Throwable cause(ReflectiveOperationException e) {
        return e instanceof InvocationTargetException ? e.getCause() : e;
    }

    private static JSONObject answer(int code, String message) {
        JSONObject answer = new JSONObject();
        put(answer, "code", code);
        put(answer, "message", message);
        return answer;
    }

    static void deliver(String tunnel, JSONObject message) {
        // Runs the receiver on the caller's thread; with no receiver set, the message is logged
        // and lost.
        Receiver receiver = receivers.get(tunnel);
        if (receiver == null) SdkLog.w(TAG, "no receiver on " + tunnel + " for " + message);
        else receiver.onMessage(message);
    }

    static void put(JSONObject json, String key, Object value) {
        // BaseModule.add rethrows JSONException unchecked, so callers here need no try.
        BaseModule.add(json, key, value);
    }
}
