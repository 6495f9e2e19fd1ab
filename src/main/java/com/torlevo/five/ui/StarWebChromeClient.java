/*
 * Adds nothing to AgentWeb's WebChromeClient and uses its inherited behavior unchanged.
 */
package com.torlevo.five.ui;

import com.just.agentweb.WebChromeClient;

public final class StarWebChromeClient extends WebChromeClient {
}
