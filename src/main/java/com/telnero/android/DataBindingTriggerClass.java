/*
 * Declares an empty public class with no fields or methods.
 */
package com.telnero.android;

    public class DataBindingTriggerClass {
    }
