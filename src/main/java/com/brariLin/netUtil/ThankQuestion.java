/*
 * Declares an empty class with no fields or methods.
 */
package com.brariLin.netUtil;

public class ThankQuestion {
}
