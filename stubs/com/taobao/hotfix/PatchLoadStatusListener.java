// Stand-in for the Taobao HotFix SDK's PatchLoadStatusListener (not served by any registry).
package com.taobao.hotfix;

public interface PatchLoadStatusListener {
    void onload(int mode, int code, String info, int handlePatchVersion);
}
