package com.tallalia.rfid.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 标牌二维码扫描. The screens start it through zxing's IntentIntegrator.setCaptureActivity; the
 * library's capture screen reads the scan options from the intent and answers RESULT_OK with
 * SCAN_RESULT / SCAN_RESULT_FORMAT, or RESULT_CANCELED on back.
 */
public class MipCaptureActivity extends CaptureActivity {
}
