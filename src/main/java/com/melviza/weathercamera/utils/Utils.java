/*
 * Declares an empty class with no fields or methods.
 */
package com.melviza.weathercamera.utils;

public class Utils {
}
