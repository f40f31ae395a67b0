// Replacement for the vendor's crash SDK (Npth, not served): the kinds of crash it reports.
package com.bytedance.crash;

public enum CrashType {
    ALL("all"), JAVA("java"), GAME("game");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
