package com.tallalia.rfid.activity.register;

/**
 * 新建供应商 from the supplier-relation screen: the supplier sign-up form with its nursery-base
 * binding; without a type extra it is the legal-person (licensed) form.
 */
public class SupplierNewActivity extends SupplierNewEnterPriseActivity {
}
