package com.game.callbacks;

/**
 * Receives a text answer, or the reason there is none.
 */
public abstract class StringCallback {

    public abstract void succeeded(String result);

    /**
     * Failures are ignored unless overridden.
     */
    public void failed(String error) {
    }
}
