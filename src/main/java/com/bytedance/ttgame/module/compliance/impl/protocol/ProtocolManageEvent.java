package com.bytedance.ttgame.module.compliance.impl.protocol;

/**
 * Posted on the EventBus by the protocol screens: type 6 the update guide's answer (hasAgreed),
 * type 4 the panel closed (result.code 19: by the user).
 */
public class ProtocolManageEvent {

    public static class Result {
        public int code;
    }

    public final boolean hasAgreed;
    public final int eventType;
    public final Result result = new Result();

    public ProtocolManageEvent(boolean hasAgreed, int eventType) {
        this.hasAgreed = hasAgreed;
        this.eventType = eventType;
    }
}
