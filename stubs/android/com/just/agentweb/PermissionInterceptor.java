// Stand-in for AgentWeb's PermissionInterceptor: the type of the builder's permission hook (the
// app passes none, so no web permission request goes through one here).
package com.just.agentweb;

public interface PermissionInterceptor {
}
