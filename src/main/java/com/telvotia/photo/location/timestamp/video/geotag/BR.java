/*
 * Holds a single public int constant, _all, which is zero.
 */
package com.telvotia.photo.location.timestamp.video.geotag;

public class BR {
  public static final int _all = 0;
}
