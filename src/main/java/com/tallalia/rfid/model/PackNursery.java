/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.tallalia.rfid.model;

public class PackNursery {

}
