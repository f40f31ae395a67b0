package com.bytedance.ttgame.library.luffy;

import com.bytedance.ttgame.library.luffy.extensions.LuffyStorage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Luffy's configuration: the executor that fetches settings, whether this is the app's main process
 * (only that one fetches), the main storage, the secondary storages and the settings requests.
 * Made by the builder {@link a} that {@link #a_2()} gives.
 */
public final class b {

    final Executor executor;
    final boolean mainProcess;
    final LuffyStorage mainStorage;
    final List<? extends LuffyStorage> secondaryStorages;
    final List<? extends ILuffyRequest> requests;

    private b(a builder) {
        executor = builder.executor;
        mainProcess = builder.mainProcess;
        mainStorage = builder.mainStorage;
        secondaryStorages = builder.secondaryStorages;
        requests = builder.requests;
    }

    public static a a_2() {
        return new a();
    }

    public static final class a {

        private Executor executor;
        private boolean mainProcess;
        private LuffyStorage mainStorage;
        private List<? extends LuffyStorage> secondaryStorages = Collections.emptyList();
        private List<? extends ILuffyRequest> requests = Collections.emptyList();

        public a executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public a mainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public a mainStorage(LuffyStorage mainStorage) {
            this.mainStorage = mainStorage;
            return this;
        }

        public a secondaryStorage(List<? extends LuffyStorage> secondaryStorages) {
            this.secondaryStorages = secondaryStorages;
            return this;
        }

        public a request(List<? extends ILuffyRequest> requests) {
            this.requests = requests;
            return this;
        }

        public b build() {
            return new b(this);
        }
    }
}
