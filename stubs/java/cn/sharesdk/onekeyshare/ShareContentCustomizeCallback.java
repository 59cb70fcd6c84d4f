// Stand-in for the ShareSDK one-key share kit's ShareContentCustomizeCallback: lets the app change the
// content for the platform it is shared to, just before it is handed over.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
