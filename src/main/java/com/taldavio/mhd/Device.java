/*
 * Joins Build.MANUFACTURER and Build.MODEL into one capitalised name, which ReportTest expects at
 * the end of a report.
 */
package com.taldavio.mhd;

import android.os.Build;

/**
 * The device's name for bug reports.
 */
class Device {

    /** The maker and the model as one name. */
    static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model that already begins with the maker's name is used alone, so the maker is not
        // written twice.
        String name = model.startsWith(manufacturer) ? model : manufacturer + " " + model;
        // Only the first character is upper-cased; an empty name is returned as is, since
        // charAt(0) would throw on it.
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
