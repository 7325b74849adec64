/*
 * Declares an empty utility class with no fields or methods.
 */
package com.cydetia.view.xuex.other.component.multimage.util;

public class ActivityUtil {
}
