package com.telnero.android;

/**
 * A generated class to hold constant values for the "variable" identifiers for all layouts.
 * These constants are used during view bindings to associate layouts with data by field name.
 */
public class BR {
    /**
     * Id 0 means all variables at once, not any single one.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}
