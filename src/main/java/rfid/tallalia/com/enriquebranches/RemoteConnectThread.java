/*
 * Opens a TCP connection to the given IP on port 30000 on its own thread, then lets callers send
 * raw bytes over it and close it.
 */
package rfid.tallalia.com.enriquebranches;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RemoteConnectThread extends Thread {

	private Socket mSocket = null;
	private OutputStream mmOutstream;
	
	public boolean _isConnected = false;
	
	private String mIP="";
	
	public RemoteConnectThread(String ip) {
		mIP = ip;
	}
	

	@Override
	public void run() {
		Log.d("RemotePhoneTread", "连接线程启动");
		try {
			mSocket = new Socket();
			// The connect attempt gives up after 1000 ms and throws, which leaves the connected
			// flag false.
			mSocket.connect(new InetSocketAddress(mIP, 30000), 1000);
			mmOutstream = mSocket.getOutputStream();	
			// Set only after the output stream is obtained, so callers can check it before calling
			// write.
			_isConnected = true;

		} catch (IOException e) {
			Log.d("RemotePhoneTread", "socket异常:" + e.getMessage());
			e.printStackTrace();
		} 

	}
	
	
	public void write(byte[] buffer) throws IOException {
		// Sends the bytes as given, with no framing or flushing.
		mmOutstream.write(buffer);
	}
	
	public void Cancel(){
		try {
			mSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
