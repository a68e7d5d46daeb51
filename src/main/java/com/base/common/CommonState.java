/*
 * Holds one process-wide instance, created when the class loads, that carries an active flag
 * callers set through it.
 */
package com.base.common;

/**
 * App-wide state shared between screens.
 */
public class CommonState {

    private static final CommonState INSTANCE = new CommonState();

    private boolean active;

    public static CommonState getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
