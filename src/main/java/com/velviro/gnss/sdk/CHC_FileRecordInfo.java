/*
 * Wraps a native file-recording settings struct so Java code can read and write each of its fields
 * through CHC_ReceiverJNI calls keyed by the stored native pointer. The public no-argument
 * constructor allocates the struct natively and owns it, while the protected constructor adopts an
 * existing pointer with or without ownership. Enum-typed fields cross as their swigValue integers
 * and are rebuilt with swigToEnum, and CHC_StringStruct fields come back as non-owning wrappers.
 * delete, called directly or from finalize, frees owned memory once and then zeroes the pointer.
 */
package com.velviro.gnss.sdk;

public class CHC_FileRecordInfo {
  /**
   * True only while this wrapper is responsible for freeing the native struct; delete clears it
   * before freeing so the free can happen at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native struct, or 0 once delete has run; it is the first argument of every JNI
   * accessor below.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native pointer; pass cMemoryOwn true only if this wrapper should free it,
   * since delete releases owned memory and leaves unowned memory alone.
   */
  protected CHC_FileRecordInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper to its raw address for JNI calls, mapping a null wrapper to 0.
   */
  protected static long getCPtr(CHC_FileRecordInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release owned native memory that was never deleted explicitly; because
   * delete zeroes the pointer, an earlier explicit delete turns this into a no-op.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both see a nonzero pointer and free
   * the same struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free so a repeated call can never reach the free
        // again.
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_FileRecordInfo(swigCPtr);
      }
      // Zeroed even when the pointer was not owned, so the wrapper stops referring to memory it
      // never controlled.
      swigCPtr = 0;
    }
  }

  /**
   * Passing this alongside the raw pointer keeps the wrapper reachable for the length of the
   * native call, so the finalizer cannot free the struct mid-call; every accessor in this class
   * follows the same pattern.
   */
  public void setName(String value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_name_get(swigCPtr, this);
  }

  public void setStartTimeEnable(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startTimeEnable_set(swigCPtr, this, value);
  }

  public short getStartTimeEnable() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startTimeEnable_get(swigCPtr, this);
  }

  public void setStartHour(long value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startHour_set(swigCPtr, this, value);
  }

  public long getStartHour() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startHour_get(swigCPtr, this);
  }

  public void setStartMinute(long value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startMinute_set(swigCPtr, this, value);
  }

  public long getStartMinute() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startMinute_get(swigCPtr, this);
  }

  public void setDuration(long value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_duration_set(swigCPtr, this, value);
  }

  public long getDuration() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_duration_get(swigCPtr, this);
  }

  public void setCycleStorage(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_cycleStorage_set(swigCPtr, this, value);
  }

  public short getCycleStorage() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_cycleStorage_get(swigCPtr, this);
  }

  public void setHcnFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_hcnFmt_set(swigCPtr, this, value);
  }

  public short getHcnFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_hcnFmt_get(swigCPtr, this);
  }

  public void setRinexFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_rinexFmt_set(swigCPtr, this, value);
  }

  public short getRinexFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_rinexFmt_get(swigCPtr, this);
  }

  public void setInternalMemory(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_internalMemory_set(swigCPtr, this, value);
  }

  public short getInternalMemory() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_internalMemory_get(swigCPtr, this);
  }

  /**
   * Enum fields cross JNI as their integer swigValue; a null value throws NullPointerException
   * here before any native call is made.
   */
  public void setFtpPushChannel(CHC_FTP_SERVER value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_ftpPushChannel_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Rebuilds the enum from the stored integer; an integer with no matching constant makes
   * swigToEnum throw IllegalArgumentException instead of returning null.
   */
  public CHC_FTP_SERVER getFtpPushChannel() {
    return CHC_FTP_SERVER.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_ftpPushChannel_get(swigCPtr, this));
  }

  public void setSampleFreq(CHC_DATA_FREQUENCY value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_sampleFreq_set(swigCPtr, this, value.swigValue());
  }

  public CHC_DATA_FREQUENCY getSampleFreq() {
    return CHC_DATA_FREQUENCY.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_sampleFreq_get(swigCPtr, this));
  }

  public void setMethod(CHC_FILE_RECORD_METHOD value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_method_set(swigCPtr, this, value.swigValue());
  }

  public CHC_FILE_RECORD_METHOD getMethod() {
    return CHC_FILE_RECORD_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_method_get(swigCPtr, this));
  }

  public void setTimePeriod(CHC_FILE_RECORD_RECORD_TIME_PERIOD value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_timePeriod_set(swigCPtr, this, value.swigValue());
  }

  public CHC_FILE_RECORD_RECORD_TIME_PERIOD getTimePeriod() {
    return CHC_FILE_RECORD_RECORD_TIME_PERIOD.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_timePeriod_get(swigCPtr, this));
  }

  public void setTotalMemory(CHC_FILE_RECORD_TOTAL_MEMORY value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_totalMemory_set(swigCPtr, this, value.swigValue());
  }

  public CHC_FILE_RECORD_TOTAL_MEMORY getTotalMemory() {
    return CHC_FILE_RECORD_TOTAL_MEMORY.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_totalMemory_get(swigCPtr, this));
  }

  public void setElevMask(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_elevMask_set(swigCPtr, this, value);
  }

  public short getElevMask() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_elevMask_get(swigCPtr, this);
  }

  public void setPointName(String value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_pointName_set(swigCPtr, this, value);
  }

  public String getPointName() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_pointName_get(swigCPtr, this);
  }

  public void setPointNameLength(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_pointNameLength_set(swigCPtr, this, value);
  }

  public short getPointNameLength() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_pointNameLength_get(swigCPtr, this);
  }

  public void setAntHeight(float value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_antHeight_set(swigCPtr, this, value);
  }

  public float getAntHeight() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_antHeight_get(swigCPtr, this);
  }

  public void setAnteType(String value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_anteType_set(swigCPtr, this, value);
  }

  public String getAnteType() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_anteType_get(swigCPtr, this);
  }

  public void setSurveyMethod(CHC_FILE_RECORD_SURVEY_METHOD value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_surveyMethod_set(swigCPtr, this, value.swigValue());
  }

  public CHC_FILE_RECORD_SURVEY_METHOD getSurveyMethod() {
    return CHC_FILE_RECORD_SURVEY_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordInfo_surveyMethod_get(swigCPtr, this));
  }

  public void setRecordId(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_recordId_set(swigCPtr, this, value);
  }

  public short getRecordId() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_recordId_get(swigCPtr, this);
  }

  public void setHcmFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_hcmFmt_set(swigCPtr, this, value);
  }

  public short getHcmFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_hcmFmt_get(swigCPtr, this);
  }

  public void setHrcFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_hrcFmt_set(swigCPtr, this, value);
  }

  public short getHrcFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_hrcFmt_get(swigCPtr, this);
  }

  public void setRinexdFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_rinexdFmt_set(swigCPtr, this, value);
  }

  public short getRinexdFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_rinexdFmt_get(swigCPtr, this);
  }

  public void setBinexFmt(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_binexFmt_set(swigCPtr, this, value);
  }

  public short getBinexFmt() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_binexFmt_get(swigCPtr, this);
  }

  public void setStartDateEnable(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startDateEnable_set(swigCPtr, this, value);
  }

  public short getStartDateEnable() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startDateEnable_get(swigCPtr, this);
  }

  public void setStartYear(int value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startYear_set(swigCPtr, this, value);
  }

  public int getStartYear() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startYear_get(swigCPtr, this);
  }

  public void setStartMonth(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startMonth_set(swigCPtr, this, value);
  }

  public short getStartMonth() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startMonth_get(swigCPtr, this);
  }

  public void setStartDay(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_startDay_set(swigCPtr, this, value);
  }

  public short getStartDay() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_startDay_get(swigCPtr, this);
  }

  public void setClockSharp(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_clockSharp_set(swigCPtr, this, value);
  }

  public short getClockSharp() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_clockSharp_get(swigCPtr, this);
  }

  public void setSingleSampling(short value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_singleSampling_set(swigCPtr, this, value);
  }

  public short getSingleSampling() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_singleSampling_get(swigCPtr, this);
  }

  public void setMemeryStorage(long value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_memeryStorage_set(swigCPtr, this, value);
  }

  public long getMemeryStorage() {
    return CHC_ReceiverJNI.CHC_FileRecordInfo_memeryStorage_get(swigCPtr, this);
  }

  /**
   * Sends both the raw pointer of value, which is 0 when value is null, and the value wrapper
   * itself, the latter keeping it reachable during the call.
   */
  public void setObserver(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_observer_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getObserver() {
    // A native result of 0 becomes null rather than a wrapper around a zero pointer.
    long cPtr = CHC_ReceiverJNI.CHC_FileRecordInfo_observer_get(swigCPtr, this);
    // Built with ownership false, so deleting or finalizing the returned wrapper never frees
    // native memory and leaves its release to whichever object owns it.
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  public void setAgency(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_FileRecordInfo_agency_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  /**
   * Follows the same null and non-owning rules as getObserver.
   */
  public CHC_StringStruct getAgency() {
    long cPtr = CHC_ReceiverJNI.CHC_FileRecordInfo_agency_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  /**
   * Allocates a fresh native struct and takes ownership, so delete or finalization frees it.
   */
  public CHC_FileRecordInfo() {
    this(CHC_ReceiverJNI.new_CHC_FileRecordInfo(), true);
  }

}
