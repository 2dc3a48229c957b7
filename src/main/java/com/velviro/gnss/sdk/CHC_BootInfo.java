/*
 * Exposes a native struct of device fields through per-field accessors, each calling
 * CHC_ReceiverJNI with the held pointer. Scalar fields cross as long or short, text as String, and
 * fixed byte fields as byte[]. Two fields are enums converted with swigValue and swigToEnum, and
 * expireDate is a nested CHC_ExpireDate struct. The public constructor allocates and owns the
 * struct, and delete() frees it at most once.
 */
package com.velviro.gnss.sdk;

public class CHC_BootInfo {
  /**
   * Pointer to the native struct. After delete() it is zero, and this wrapper no longer frees
   * anything.
   */
  private transient long swigCPtr;
  /**
   * Set from the constructor argument and cleared by delete() before the native free, so the
   * struct is released at most once.
   */
  protected transient boolean swigCMemOwn;
  
  protected CHC_BootInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns the raw pointer for passing to native calls. A null wrapper maps to 0, which
   * setExpireDate relies on.
   */
  protected static long getCPtr(CHC_BootInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Backstop release when the garbage collector reclaims the wrapper. It does nothing if delete()
   * already ran.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_BootInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMachineType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_machineType_set(swigCPtr, this, value);
  }
  
  public long getMachineType() {
    return CHC_ReceiverJNI.CHC_BootInfo_machineType_get(swigCPtr, this);
  }
  
  public void setSn(String value) {
    CHC_ReceiverJNI.CHC_BootInfo_sn_set(swigCPtr, this, value);
  }
  
  public String getSn() {
    return CHC_ReceiverJNI.CHC_BootInfo_sn_get(swigCPtr, this);
  }
  
  public void setPn(String value) {
    CHC_ReceiverJNI.CHC_BootInfo_pn_set(swigCPtr, this, value);
  }
  
  public String getPn() {
    return CHC_ReceiverJNI.CHC_BootInfo_pn_get(swigCPtr, this);
  }
  
  public void setRadioType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_radioType_set(swigCPtr, this, value);
  }
  
  public long getRadioType() {
    return CHC_ReceiverJNI.CHC_BootInfo_radioType_get(swigCPtr, this);
  }
  
  public void setGprsType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_gprsType_set(swigCPtr, this, value);
  }
  
  public long getGprsType() {
    return CHC_ReceiverJNI.CHC_BootInfo_gprsType_get(swigCPtr, this);
  }
  
  public void setBtType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_btType_set(swigCPtr, this, value);
  }
  
  public long getBtType() {
    return CHC_ReceiverJNI.CHC_BootInfo_btType_get(swigCPtr, this);
  }
  
  public void setGSensorType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_gSensorType_set(swigCPtr, this, value);
  }
  
  public long getGSensorType() {
    return CHC_ReceiverJNI.CHC_BootInfo_gSensorType_get(swigCPtr, this);
  }
  
  public void setRegCode(String value) {
    CHC_ReceiverJNI.CHC_BootInfo_regCode_set(swigCPtr, this, value);
  }
  
  public String getRegCode() {
    return CHC_ReceiverJNI.CHC_BootInfo_regCode_get(swigCPtr, this);
  }
  
  public void setFirmwareVersion(String value) {
    CHC_ReceiverJNI.CHC_BootInfo_firmwareVersion_set(swigCPtr, this, value);
  }
  
  public String getFirmwareVersion() {
    return CHC_ReceiverJNI.CHC_BootInfo_firmwareVersion_get(swigCPtr, this);
  }
  
  /**
   * Java passes the array as given, without checking its length against anything.
   */
  public void setFirmWareDate(byte[] value) {
    CHC_ReceiverJNI.CHC_BootInfo_firmWareDate_set(swigCPtr, this, value);
  }
  
  public byte[] getFirmWareDate() {
    return CHC_ReceiverJNI.CHC_BootInfo_firmWareDate_get(swigCPtr, this);
  }
  
  /**
   * The struct is passed by pointer via CHC_ExpireDate.getCPtr, with the wrapper itself alongside
   * so it stays reachable during the call. A null value becomes pointer 0.
   */
  public void setExpireDate(CHC_ExpireDate value) {
    CHC_ReceiverJNI.CHC_BootInfo_expireDate_set(swigCPtr, this, CHC_ExpireDate.getCPtr(value), value);
  }
  
  /**
   * The returned wrapper is built with ownership false, so its delete() only clears its own
   * pointer and never frees the memory. A 0 pointer from native code yields null instead of a
   * wrapper.
   */
  public CHC_ExpireDate getExpireDate() {
    long cPtr = CHC_ReceiverJNI.CHC_BootInfo_expireDate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_ExpireDate(cPtr, false);
  }
  
  /**
   * value must be non-null. Its swigValue is what gets stored, for example 2 for
   * CHC_CALIBRATION_METHOD_TO_RIGHT.
   */
  public void setCalibrationType(CHC_CALIBRATION_METHOD value) {
    CHC_ReceiverJNI.CHC_BootInfo_calibrationType_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * swigToEnum maps the stored int back, for example 3 to CHC_CALIBRATION_METHOD_TO_LEFT. It
   * throws IllegalArgumentException for any int outside 0 to 4.
   */
  public CHC_CALIBRATION_METHOD getCalibrationType() {
    return CHC_CALIBRATION_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_BootInfo_calibrationType_get(swigCPtr, this));
  }
  
  /**
   * Flag-like fields such as this one are plain shorts, and Java imposes no 0-or-1 restriction on
   * them.
   */
  public void setIsUltimate(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isUltimate_set(swigCPtr, this, value);
  }
  
  public short getIsUltimate() {
    return CHC_ReceiverJNI.CHC_BootInfo_isUltimate_get(swigCPtr, this);
  }
  
  public void setProductDate(byte[] value) {
    CHC_ReceiverJNI.CHC_BootInfo_productDate_set(swigCPtr, this, value);
  }
  
  public byte[] getProductDate() {
    return CHC_ReceiverJNI.CHC_BootInfo_productDate_get(swigCPtr, this);
  }
  
  public void setOEMType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_OEMType_set(swigCPtr, this, value);
  }
  
  public long getOEMType() {
    return CHC_ReceiverJNI.CHC_BootInfo_OEMType_get(swigCPtr, this);
  }
  
  public void setWifiType(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_wifiType_set(swigCPtr, this, value);
  }
  
  public long getWifiType() {
    return CHC_ReceiverJNI.CHC_BootInfo_wifiType_get(swigCPtr, this);
  }
  
  public void setAutoBase(long value) {
    CHC_ReceiverJNI.CHC_BootInfo_autoBase_set(swigCPtr, this, value);
  }
  
  public long getAutoBase() {
    return CHC_ReceiverJNI.CHC_BootInfo_autoBase_get(swigCPtr, this);
  }
  
  public void setStaticFreq(byte[] value) {
    CHC_ReceiverJNI.CHC_BootInfo_staticFreq_set(swigCPtr, this, value);
  }
  
  public byte[] getStaticFreq() {
    return CHC_ReceiverJNI.CHC_BootInfo_staticFreq_get(swigCPtr, this);
  }
  
  public void setIsFatfsinit(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isFatfsinit_set(swigCPtr, this, value);
  }
  
  public short getIsFatfsinit() {
    return CHC_ReceiverJNI.CHC_BootInfo_isFatfsinit_get(swigCPtr, this);
  }
  
  public void setIsSensorinit(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isSensorinit_set(swigCPtr, this, value);
  }
  
  public short getIsSensorinit() {
    return CHC_ReceiverJNI.CHC_BootInfo_isSensorinit_get(swigCPtr, this);
  }
  
  public void setIsBtinit(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isBtinit_set(swigCPtr, this, value);
  }
  
  public short getIsBtinit() {
    return CHC_ReceiverJNI.CHC_BootInfo_isBtinit_get(swigCPtr, this);
  }
  
  public void setIsWifiinit(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isWifiinit_set(swigCPtr, this, value);
  }
  
  public short getIsWifiinit() {
    return CHC_ReceiverJNI.CHC_BootInfo_isWifiinit_get(swigCPtr, this);
  }
  
  public void setIsRadioinit(short value) {
    CHC_ReceiverJNI.CHC_BootInfo_isRadioinit_set(swigCPtr, this, value);
  }
  
  public short getIsRadioinit() {
    return CHC_ReceiverJNI.CHC_BootInfo_isRadioinit_get(swigCPtr, this);
  }
  
  /**
   * value must be non-null, since the native field holds its swigValue.
   */
  public void setComBaudrate(CHC_COM_BAUDRATE value) {
    CHC_ReceiverJNI.CHC_BootInfo_comBaudrate_set(swigCPtr, this, value.swigValue());
  }
  
  public CHC_COM_BAUDRATE getComBaudrate() {
    return CHC_COM_BAUDRATE.swigToEnum(CHC_ReceiverJNI.CHC_BootInfo_comBaudrate_get(swigCPtr, this));
  }
  
  /**
   * Allocates a fresh native struct owned by this wrapper.
   */
  public CHC_BootInfo() {
    this(CHC_ReceiverJNI.new_CHC_BootInfo(), true);
  }
  
}
