/*
 * Contract for a GPS data connection that is opened and closed, reports its stream type and link
 * state, and reads and writes raw bytes.
 */
package Albert.Constant;

import java.io.InputStream;
import java.io.OutputStream;

public interface IGpsStream {
	
	public boolean OpenGps();
	
	public boolean CloseGps();
	
	public boolean IsOpen();
	
	public StreamType GetStreamType();
	
	public int GetData(byte[] data,int maxByte);
	
	public boolean WriteData(byte[] data,int toWriteByte);
	
	public InputStream GetInputStream();
	
	public OutputStream GetOutputStream();
	
	public int GetCurrentLnkState();
}
