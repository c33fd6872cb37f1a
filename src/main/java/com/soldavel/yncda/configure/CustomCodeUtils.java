/*
 * Holds three static int codes, 0, 1 and 2; none is final, so they can be reassigned.
 */
package com.soldavel.yncda.configure;

public class CustomCodeUtils {

    /**
     * Has no initializer, so it holds Java's int default of 0.
     */
    public static int OPEN_CODE_SCAN;
    public static int REQUEST_IMAGE = 1;
    public static int TYPE_XC_RETURN_CODE = 2;
}
