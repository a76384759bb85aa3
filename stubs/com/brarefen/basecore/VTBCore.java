// stubs/: plain stand-in for the maker's ad and statistics SDK core, which is not rebuilt:
// init reports initFinish at once.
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
