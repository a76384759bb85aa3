// stubs/ plain stand-in, not rebuilt: the ad and statistics SDK; no ad, events finish at once.
package com.brarefen.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class VTBEventMgr {
    private static final VTBEventMgr INSTANCE = new VTBEventMgr();
    private boolean personalType = true;

    public static VTBEventMgr getInstance() {
        return INSTANCE;
    }

    public void statEventSplash(Activity activity, ViewGroup container, EventCallback callback) {
        callback.eventFinish();
    }

    public void statEventCommon(Activity activity, EventCallback callback) {
        callback.eventFinish();
    }

    public void statEventFirst(Activity activity) {
    }

    public void statEventActivity(Activity activity) {
    }

    public void statEventTab(Activity activity, String page) {
    }

    public void statEventBanner(Activity activity, ViewGroup container) {
    }

    public void statEventExpress(Activity activity, ViewGroup container) {
    }

    public void statEventPersonalType(Activity activity, boolean personal) {
        personalType = personal;
    }

    public boolean isPersonalType() {
        return personalType;
    }

    public interface EventCallback {
        void eventFinish();
    }
}
