// Stand-in for the Facebook SDK (not served): hands activity results to the callbacks that
// Facebook dialogs registered for their request codes.
package com.facebook;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    final class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        private final Map<Integer, ResultHandler> handlers = new ConcurrentHashMap<>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            if (handler == null) return false;
            handler.onActivityResult(resultCode, data);
            return true;
        }
    }
}
