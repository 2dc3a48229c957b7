package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A supplier bound to a nursery base in the registration post (Nursery.Suppliers), the
 * counterpart of NB2S in Supplier.
 */
public class Suppliers {
    private String SupplierID;

    public Suppliers() {
    }

    public Suppliers(String supplierID) {
        this.SupplierID = supplierID;
    }

    /**
     * The annotations on both accessors pin the JSON key to "SupplierID" with its capitals, for
     * reading and for writing.
     */
    @JSONField(name = "SupplierID")
    public String getSupplierID() {
        return SupplierID;
    }

    @JSONField(name = "SupplierID")
    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }
}
