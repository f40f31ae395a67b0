/*
 * A path record built only through the nested Builder: its constructor takes the step and its
 * setters fill the optional page, class, method, logic and JSON extra. hashCode and toString read
 * the same fields, but only toString shows the creation time.
 */
package com.bytedance.ttgame.main.internal.log;

import org.json.JSONObject;

import java.util.Objects;

/**
 * One step of a user's path through the SDK (step, page, class, method, logic, extra), kept by the
 * path tracking store. Equal contents give equal hash codes, so a repeated step replaces its entry.
 */
public class GLogPathData {
    private final String currentStep;
    private final String currentPage;
    private final String currentClass;
    private final String currentMethod;
    private final String currentLogic;
    private final JSONObject extra;
    /**
     * Set when build() constructs the record, not when the Builder is made.
     */
    private final long time = System.currentTimeMillis();

    private GLogPathData(Builder builder) {
        currentStep = builder.currentStep;
        currentPage = builder.currentPage;
        currentClass = builder.currentClass;
        currentMethod = builder.currentMethod;
        currentLogic = builder.currentLogic;
        // extra is held by reference, so changing that JSONObject later changes both the hash and
        // the logged text.
        extra = builder.extra;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    @Override
    public int hashCode() {
        // extra is hashed by its JSON text, so two JSONObjects printing the same text hash alike;
        // time is left out, so one step built twice hashes the same.
        return Objects.hash(currentStep, currentPage, currentClass, currentMethod, currentLogic, extra == null ? null : extra.toString());
    }

    /** The log text: " [time step page class.method logic extra]", blanks left out. */
    @Override
    public String toString() {
        // step is printed even when null, as "null"; e.g. time 1000, step "login", page "main"
        // gives " [1000 step:login page:main]".
        StringBuilder text = new StringBuilder(" [").append(time).append(" step:").append(currentStep);
        if (currentPage != null) text.append(" page:").append(currentPage);
        if (currentClass != null) text.append(" class:").append(currentClass);
        if (currentMethod != null) text.append(" method:").append(currentMethod);
        if (currentLogic != null) text.append(" logic:").append(currentLogic);
        if (extra != null) text.append(" extra:").append(extra);
        return text.append(']').toString();
    }

    public static class Builder {
        private final String currentStep;
        private String currentPage;
        private String currentClass;
        private String currentMethod;
        private String currentLogic;
        private JSONObject extra;

        /**
         * The step is the only value the Builder requires; unset fields stay null and toString
         * leaves them out.
         */
        public Builder(String step) {
            currentStep = step;
        }

        public Builder setCurrentPage(String page) {
            currentPage = page;
            return this;
        }

        public Builder setCurrentClass(String clazz) {
            currentClass = clazz;
            return this;
        }

        public Builder setCurrentMethod(String method) {
            currentMethod = method;
            return this;
        }

        public Builder setCurrentLogic(String logic) {
            currentLogic = logic;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public GLogPathData build() {
            return new GLogPathData(this);
        }
    }
}
