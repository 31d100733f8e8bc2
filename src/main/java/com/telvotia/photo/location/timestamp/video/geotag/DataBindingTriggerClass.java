/*
 * Declares an empty public class with no fields, methods or declared constructors.
 */
package com.telvotia.photo.location.timestamp.video.geotag;

public class DataBindingTriggerClass {
}
