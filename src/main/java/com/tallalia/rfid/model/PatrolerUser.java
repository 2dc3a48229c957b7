package com.tallalia.rfid.model;

/**
 * A user embedded in another record (inputer, supervisor, patroler...): the same object as User.
 */
public class PatrolerUser extends User {
}
