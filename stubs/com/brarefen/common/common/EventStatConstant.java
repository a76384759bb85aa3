// stubs/ replacement, common library (not served): the same page names as basecore's.
package com.brarefen.common.common;

public class EventStatConstant extends com.brarefen.basecore.EventStatConstant {
}
