// stubs/ replacement, common library (not served): the presenter type screens take.
package com.brarefen.common.base;

public interface BasePresenter {
}
