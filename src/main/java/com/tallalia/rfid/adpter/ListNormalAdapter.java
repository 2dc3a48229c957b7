/*
 * Declares an empty class with no fields or methods.
 */
package com.tallalia.rfid.adpter;

public class ListNormalAdapter {

}
