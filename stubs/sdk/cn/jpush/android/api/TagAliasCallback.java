/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (the SDK is not served by any
 * registry). Written from the app's callers: the answer to a set-alias call.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
