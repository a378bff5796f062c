/*
 * Declares an empty contract interface with no methods.
 */
package com.melmetor.mergesdk.pay.contract;

public interface PayContract {
}
