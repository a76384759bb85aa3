// stubs/ plain stand-in, not rebuilt: the ad and statistics SDK's core.
package com.brarefen.basecore;

import android.content.Context;

public class VTBCore {
    public static void init(Context context, String channel, VTBCoreInitCallback callback) {
        callback.initFinish();
    }

    public interface VTBCoreInitCallback {
        void initFinish();
    }
}
