/*
 * Holds one scoring item that refers to a standard by Standard_ID; ScoreStandard stores lists of
 * these as JSON text and parses them back into this type.
 */
package com.tallalia.rfid.model;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ScoreItem {
    private int ID;
    /**
     * Standard_ID is an int, and nothing here checks it against a ScoreStandard ID.
     */
    private int Standard_ID;
    private String Standard_Item;
    /**
     * A double that stays 0.0 when not set.
     */
    private double Standard_Reference;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getStandard_ID() {
        return Standard_ID;
    }

    public void setStandard_ID(int standard_ID) {
        Standard_ID = standard_ID;
    }

    public String getStandard_Item() {
        return Standard_Item;
    }

    public void setStandard_Item(String standard_Item) {
        Standard_Item = standard_Item;
    }

    public double getStandard_Reference() {
        return Standard_Reference;
    }

    public void setStandard_Reference(double standard_Reference) {
        Standard_Reference = standard_Reference;
    }

}
