/*
 * Declares an empty class with no fields or methods.
 */
package com.tallalia.rfid.view.video.manager;

public class CustomManager {
}
