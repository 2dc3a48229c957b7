/*
 * Keeps a set of transformation parameters in one native record, reached only through its address.
 * The fields are a system id, enum indicators for computation and height, two quality values,
 * latitude, longitude and the nsExtension and ewExtension values. The remaining doubles are named
 * dX, dY, dZ, R1, R2, R3, dS, as, bs, aT, bT, xp, yp and zp. Enum fields cross the native boundary
 * as ints: setters send value.swigValue(), and getters rebuild the constant through that enum's
 * swigToEnum. Numeric fields pass through CHC_ReceiverJNI unchanged, so the native record stays
 * the only copy.
 */
package com.velviro.gnss.sdk;

public class CHC_TransformInfo {
  /**
   * Native address used by every accessor. It becomes 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record. Wrappers over memory held elsewhere carry false.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the address and ownership as given, without allocating anything.
   */
  protected CHC_TransformInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0 instead of throwing.
   */
  protected static long getCPtr(CHC_TransformInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owned record is freed, and only once: the flag is cleared first and the address zeroed
   * after. synchronized stops two threads from freeing it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_TransformInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSysid(int value) {
    CHC_ReceiverJNI.CHC_TransformInfo_sysid_set(swigCPtr, this, value);
  }

  public int getSysid() {
    return CHC_ReceiverJNI.CHC_TransformInfo_sysid_get(swigCPtr, this);
  }

  /**
   * value.swigValue() runs before the native call, so passing null throws NullPointerException in
   * Java and the record is not touched.
   */
  public void setComputationIndicator(CHC_COMPUTATION_INDICATOR value) {
    CHC_ReceiverJNI.CHC_TransformInfo_computationIndicator_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The int read from native memory is turned into a constant by
   * CHC_COMPUTATION_INDICATOR.swigToEnum.
   */
  public CHC_COMPUTATION_INDICATOR getComputationIndicator() {
    return CHC_COMPUTATION_INDICATOR.swigToEnum(CHC_ReceiverJNI.CHC_TransformInfo_computationIndicator_get(swigCPtr, this));
  }

  /**
   * This enum field follows the same int conversion as computationIndicator, in both directions.
   */
  public void setHeightIndicator(CHC_HEIGHT_INDICATOR value) {
    CHC_ReceiverJNI.CHC_TransformInfo_heightIndicator_set(swigCPtr, this, value.swigValue());
  }

  public CHC_HEIGHT_INDICATOR getHeightIndicator() {
    return CHC_HEIGHT_INDICATOR.swigToEnum(CHC_ReceiverJNI.CHC_TransformInfo_heightIndicator_get(swigCPtr, this));
  }

  /**
   * ids crosses as a Java long. The value is passed as given.
   */
  public void setIds(long value) {
    CHC_ReceiverJNI.CHC_TransformInfo_ids_set(swigCPtr, this, value);
  }

  public long getIds() {
    return CHC_ReceiverJNI.CHC_TransformInfo_ids_get(swigCPtr, this);
  }

  /**
   * latitude, longitude and the two extension fields are stored exactly as given. Nothing in Java
   * validates them or converts their units.
   */
  public void setLatitude(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return CHC_ReceiverJNI.CHC_TransformInfo_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return CHC_ReceiverJNI.CHC_TransformInfo_longitude_get(swigCPtr, this);
  }

  public void setNsExtension(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_nsExtension_set(swigCPtr, this, value);
  }

  public double getNsExtension() {
    return CHC_ReceiverJNI.CHC_TransformInfo_nsExtension_get(swigCPtr, this);
  }

  public void setEwExtension(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_ewExtension_set(swigCPtr, this, value);
  }

  public double getEwExtension() {
    return CHC_ReceiverJNI.CHC_TransformInfo_ewExtension_get(swigCPtr, this);
  }

  public void setDX(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_dX_set(swigCPtr, this, value);
  }

  public double getDX() {
    return CHC_ReceiverJNI.CHC_TransformInfo_dX_get(swigCPtr, this);
  }

  public void setDY(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_dY_set(swigCPtr, this, value);
  }

  public double getDY() {
    return CHC_ReceiverJNI.CHC_TransformInfo_dY_get(swigCPtr, this);
  }

  public void setDZ(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_dZ_set(swigCPtr, this, value);
  }

  public double getDZ() {
    return CHC_ReceiverJNI.CHC_TransformInfo_dZ_get(swigCPtr, this);
  }

  public void setR1(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_R1_set(swigCPtr, this, value);
  }

  public double getR1() {
    return CHC_ReceiverJNI.CHC_TransformInfo_R1_get(swigCPtr, this);
  }

  public void setR2(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_R2_set(swigCPtr, this, value);
  }

  public double getR2() {
    return CHC_ReceiverJNI.CHC_TransformInfo_R2_get(swigCPtr, this);
  }

  public void setR3(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_R3_set(swigCPtr, this, value);
  }

  public double getR3() {
    return CHC_ReceiverJNI.CHC_TransformInfo_R3_get(swigCPtr, this);
  }

  public void setDS(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_dS_set(swigCPtr, this, value);
  }

  public double getDS() {
    return CHC_ReceiverJNI.CHC_TransformInfo_dS_get(swigCPtr, this);
  }

  public void setAs(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_as_set(swigCPtr, this, value);
  }

  public double getAs() {
    return CHC_ReceiverJNI.CHC_TransformInfo_as_get(swigCPtr, this);
  }

  public void setBs(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_bs_set(swigCPtr, this, value);
  }

  public double getBs() {
    return CHC_ReceiverJNI.CHC_TransformInfo_bs_get(swigCPtr, this);
  }

  public void setAT(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_aT_set(swigCPtr, this, value);
  }

  public double getAT() {
    return CHC_ReceiverJNI.CHC_TransformInfo_aT_get(swigCPtr, this);
  }

  public void setBT(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_bT_set(swigCPtr, this, value);
  }

  public double getBT() {
    return CHC_ReceiverJNI.CHC_TransformInfo_bT_get(swigCPtr, this);
  }

  /**
   * Horizontal and vertical quality share the CHC_HELMERT_MOLODEMSKI_QUALITY type but are stored
   * and converted separately.
   */
  public void setHorQuality(CHC_HELMERT_MOLODEMSKI_QUALITY value) {
    CHC_ReceiverJNI.CHC_TransformInfo_horQuality_set(swigCPtr, this, value.swigValue());
  }

  public CHC_HELMERT_MOLODEMSKI_QUALITY getHorQuality() {
    return CHC_HELMERT_MOLODEMSKI_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_TransformInfo_horQuality_get(swigCPtr, this));
  }

  public void setVerQuality(CHC_HELMERT_MOLODEMSKI_QUALITY value) {
    CHC_ReceiverJNI.CHC_TransformInfo_verQuality_set(swigCPtr, this, value.swigValue());
  }

  public CHC_HELMERT_MOLODEMSKI_QUALITY getVerQuality() {
    return CHC_HELMERT_MOLODEMSKI_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_TransformInfo_verQuality_get(swigCPtr, this));
  }

  public void setXp(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_xp_set(swigCPtr, this, value);
  }

  public double getXp() {
    return CHC_ReceiverJNI.CHC_TransformInfo_xp_get(swigCPtr, this);
  }

  public void setYp(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_yp_set(swigCPtr, this, value);
  }

  public double getYp() {
    return CHC_ReceiverJNI.CHC_TransformInfo_yp_get(swigCPtr, this);
  }

  public void setZp(double value) {
    CHC_ReceiverJNI.CHC_TransformInfo_zp_set(swigCPtr, this, value);
  }

  public double getZp() {
    return CHC_ReceiverJNI.CHC_TransformInfo_zp_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record owned by this wrapper, to be freed by delete or finalize.
   */
  public CHC_TransformInfo() {
    this(CHC_ReceiverJNI.new_CHC_TransformInfo(), true);
  }

}
