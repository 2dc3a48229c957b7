/*
 * Java handle for a native rover-parameter record with two long fields, elevMask and pdopMask,
 * both read and written through CHC_ReceiverJNI on each call. The public constructor allocates and
 * owns the record, and delete frees it once and zeroes the address.
 */
package com.velviro.gnss.sdk;

public class CHC_RoverParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CHC_RoverParams(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CHC_RoverParams obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_RoverParams(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * No range is checked here; the long goes to native code as given.
   */
  public void setElevMask(long value)
  {
    CHC_ReceiverJNI.CHC_RoverParams_elevMask_set(this.swigCPtr, this, value);
  }
  
  public long getElevMask()
  {
    return CHC_ReceiverJNI.CHC_RoverParams_elevMask_get(this.swigCPtr, this);
  }
  
  public void setPdopMask(long value)
  {
    CHC_ReceiverJNI.CHC_RoverParams_pdopMask_set(this.swigCPtr, this, value);
  }
  
  public long getPdopMask()
  {
    return CHC_ReceiverJNI.CHC_RoverParams_pdopMask_get(this.swigCPtr, this);
  }
  
  public CHC_RoverParams()
  {
    this(CHC_ReceiverJNI.new_CHC_RoverParams(), true);
  }
}
