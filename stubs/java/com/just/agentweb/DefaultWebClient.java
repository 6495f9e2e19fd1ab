/*
 * Replaces AgentWeb's DefaultWebClient (com.just.agentweb), written for this project: the web
 * client used when the app gives none, and the choices for links to other apps.
 */
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DIRECT,
        /** Ask the user first. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }
}
