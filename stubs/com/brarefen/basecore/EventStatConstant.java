// stubs/ the page names that the ad and statistics SDK's stand-in (VTBEventMgr) takes.
package com.brarefen.basecore;

public class EventStatConstant {
    public static final String PAGE_TAB1 = "tab1";
    public static final String PAGE_TAB2 = "tab2";
    public static final String PAGE_TAB3 = "tab3";
    public static final String PAGE_TAB4 = "tab4";
}
