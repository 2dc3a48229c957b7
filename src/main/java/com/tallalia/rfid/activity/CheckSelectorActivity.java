package com.tallalia.rfid.activity;

/**
 * The "add" list of the incoming-check screens: the current user's nursery records not yet
 * packed. It is the same screen as CheckAddSelectActivity, under the name the callers start.
 */
public class CheckSelectorActivity extends CheckAddSelectActivity {
}
