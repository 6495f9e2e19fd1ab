/*
 * Replaces AgentWeb's PermissionInterceptor (com.just.agentweb), written for this project: asked
 * before a page gets a permission-needing action (e.g. a download); true stops the action.
 */
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
