/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.tallalia.rfid.activity.existforest.entity;

public class ExistForestEntity {}
