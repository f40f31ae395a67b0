/*
 * Holds what Luffy.init and Luffy.update read, set once through the builder and read through
 * package-private fields. The builder hands over its lists as they are, so the config holds the
 * caller's own lists.
 */
package com.bytedance.ttgame.library.luffy;

import com.bytedance.ttgame.library.luffy.extensions.LuffyStorage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Luffy's configuration: the executor that fetches settings, whether this is the app's main process
 * (only that one fetches), the main storage, the secondary storages and the settings requests.
 * Made by the builder {@link Builder} that {@link #builder()} gives.
 */
public final class LuffyConfig {

    final Executor executor;
    final boolean mainProcess;
    /**
     * Must be set: Luffy.init opens it unconditionally, and as first in the list it is asked first
     * on reads and offered values first on writes.
     */
    final LuffyStorage mainStorage;
    final List<? extends LuffyStorage> secondaryStorages;
    final List<? extends ILuffyRequest> requests;

    private LuffyConfig(Builder builder) {
        executor = builder.executor;
        mainProcess = builder.mainProcess;
        mainStorage = builder.mainStorage;
        secondaryStorages = builder.secondaryStorages;
        requests = builder.requests;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Used only by update, and only when this is the main process.
         */
        private Executor executor;
        /**
         * Defaults to false, so update fetches only when this is set true.
         */
        private boolean mainProcess;
        private LuffyStorage mainStorage;
        /**
         * Empty by default, leaving the main storage as the only storage.
         */
        private List<? extends LuffyStorage> secondaryStorages = Collections.emptyList();
        /**
         * With no requests a fetch has no answer and keeps the stored settings.
         */
        private List<? extends ILuffyRequest> requests = Collections.emptyList();

        public Builder executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder mainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder mainStorage(LuffyStorage mainStorage) {
            this.mainStorage = mainStorage;
            return this;
        }

        public Builder secondaryStorage(List<? extends LuffyStorage> secondaryStorages) {
            this.secondaryStorages = secondaryStorages;
            return this;
        }

        public Builder request(List<? extends ILuffyRequest> requests) {
            this.requests = requests;
            return this;
        }

        public LuffyConfig build() {
            return new LuffyConfig(this);
        }
    }
}
