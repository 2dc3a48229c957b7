// Stand-in for com.aill.androidserialport.SerialPort (AndroidSerialPort, not served by any registry).
// The real library opens and configures the tty through JNI; this one loads no native library and
// opens the device file's streams directly (baud rate and flags are not applied to the line).
package com.aill.androidserialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private FileInputStream mInputStream;
    private FileOutputStream mOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws IOException {
        mInputStream = new FileInputStream(device);
        try {
            // Append mode: opening for writing must not truncate what the device file holds.
            mOutputStream = new FileOutputStream(device, true);
        } catch (IOException e) {
            mInputStream.close();
            throw e;
        }
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }

    public void close() {
        try {
            mInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
