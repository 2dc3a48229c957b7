/*
 * Callback that receives a byte buffer together with the count of valid bytes in it.
 */
package Albert.Constant;

public interface OnGpsDataReceivedListener {
	
	public int OnGpsDataReceived(byte[] data,int readLen);

}
