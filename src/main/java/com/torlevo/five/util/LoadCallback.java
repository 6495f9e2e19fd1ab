/*
 * Callback that reports only whether a load succeeded or failed, with no data.
 */
package com.torlevo.five.util;

/**
 * 加载回调接口
 */
 
public interface LoadCallback {
    void onSuccess();
    void onFailure();
}
