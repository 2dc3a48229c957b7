/*
 * Holds one integer constant, _all, set to zero, and nothing else.
 */
package com.tallalia.rfid;

public class BR {
  public static final int _all = 0;
}
