package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_FILE_RECORD_METHOD.
 */
public enum EnumFileRecordMethod {
    /**
     * The only constant, at ordinal 0. New values must go after it to keep received ordinals
     * valid.
     */
    FILE_RECORD_METHOD_AUTO
}
