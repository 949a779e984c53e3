/*
 * Marker interface with no methods, used only as the bound of BaseActivity's presenter type.
 */
package com.viterbi.common.base;

public interface BasePresenter {
}
