/*
 * Declares an empty class with no fields or methods.
 */
package com.sysarex.huamian.db;

public class DeviceData {
}
