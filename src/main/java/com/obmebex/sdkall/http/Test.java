/*
 * An empty public class in this package; it declares no fields or methods.
 */
package com.obmebex.sdkall.http;

public class Test {

}
