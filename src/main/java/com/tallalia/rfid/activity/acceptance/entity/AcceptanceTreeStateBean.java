/*
 * Holds a single status string with no JSON key annotations or response parser binding.
 */
package com.tallalia.rfid.activity.acceptance.entity;

public class AcceptanceTreeStateBean {
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
