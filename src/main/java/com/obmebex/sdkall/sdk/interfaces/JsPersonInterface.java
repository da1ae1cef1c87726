/*
 * Adds nothing beyond the inherited Close and openDeal callbacks.
 */
package com.obmebex.sdkall.sdk.interfaces;

public interface JsPersonInterface extends JsBaseInterface {
}
