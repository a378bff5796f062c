/*
 * Declares an empty model class with no fields or methods.
 */
package com.melmetor.mergesdk.pay.model2;

public class PayModel {
}
