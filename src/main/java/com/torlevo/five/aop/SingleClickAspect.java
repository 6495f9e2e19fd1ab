/*
 * Holds one shared instance with the last click's time and view id. The static initializer builds
 * it once, and aspectOf returns it or throws NoAspectBoundException with the stored failure.
 */
package com.torlevo.five.aop;

import org.aspectj.lang.NoAspectBoundException;

public class SingleClickAspect {
    // 上次点击的时间与控件 id
    public long mLastTime;
    public int mLastId;

    public static SingleClickAspect instance;
    public static Throwable initError;

    static {
        try {
            instance = new SingleClickAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Fails only when the static initializer could not construct the instance.
     */
    public static SingleClickAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.torlevo.five.aop.SingleClickAspect", initError);
        }
        return instance;
    }
}
