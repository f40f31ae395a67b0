package com.bytedance.ttgame.module.netdiagnose;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.testing.GameStart;

import org.junit.rules.ExternalResource;

import java.util.concurrent.atomic.AtomicReference;

/** For the services' tests: the program's start (GameStart), its host the backend stand-in. */
public final class SdkAtBackend extends ExternalResource {

    public Backend backend;

    private final GameStart start = new GameStart();

    @Override
    protected void before() throws Exception {
        start.before();
        backend = start.backend;
    }

    @Override
    protected void after() {
        start.after();
    }

    /** Runs the main looper until answer holds something (10 s at most) and returns it. */
    public static <T> T await(AtomicReference<T> answer) {
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }
}
