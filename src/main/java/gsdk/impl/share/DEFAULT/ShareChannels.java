/*
 * A process-wide registry mapping each share item type to the Channel that performs it: channel
 * modules call register, callers look one up with get, and all lists the registered types.
 */
package gsdk.impl.share.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The channels the app carries: each channel's module registers how it shares when initialised. */
public final class ShareChannels {

    public static final int ERROR_FAILED = -410001;
    public static final int ERROR_CANCELLED = -410002;
    public static final int ERROR_NO_PERMISSION = -410003;

    public interface Channel {
        void share(Activity activity, TTShareModel model, TTShareEventCallback callback);
    }

    /**
     * Synchronized because registration and lookup may come from different threads; the EnumMap
     * keeps its keys in the enum's declaration order, so all() lists them in that order.
     */
    private static final Map<TTShareItemType, Channel> channels = Collections.synchronizedMap(new EnumMap<>(TTShareItemType.class));

    private ShareChannels() {
    }

    public static void register(TTShareItemType type, Channel channel) {
        // A second registration for the same type replaces the earlier channel.
        channels.put(type, channel);
    }

    /** Null when the channel is not imported. */
    public static Channel get(TTShareItemType type) {
        // A null type yields null up front, the same answer as a type no module registered.
        return type == null ? null : channels.get(type);
    }

    public static List<TTShareItemType> all() {
        // Copying while holding the map's own lock, as Collections.synchronizedMap requires for
        // iteration, keeps register out until the copy is done; the returned list is detached from
        // the map.
        synchronized (channels) {
            return new ArrayList<>(channels.keySet());
        }
    }
}
