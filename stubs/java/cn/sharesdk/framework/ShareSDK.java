// Stand-in for the ShareSDK social sharing framework's entry point. The stand-in shares through the
// platform's own share chooser (see OnekeyShare), which needs no app keys or set-up, so initSDK has
// nothing to do.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
