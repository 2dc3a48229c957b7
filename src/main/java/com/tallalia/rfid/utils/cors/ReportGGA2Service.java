/*
 * Writes the current GGA sentence from NMEAParser to the given stream every five seconds until it
 * is interrupted or a write fails; any exception ends the loop silently.
 */
package com.tallalia.rfid.utils.cors;

import android.util.Log;

import java.io.OutputStream;

import rfid.tallalia.com.enriquebranches.NMEAParser;

/**
 * 基站自身坐标上报
 * 
 */
public class ReportGGA2Service extends Thread {

	private OutputStream dos;

	public ReportGGA2Service(OutputStream dos) {
		this.dos = dos;
	}

	@Override
	public void run() {
		try {
			while (true) {
				dos.write(NMEAParser.getWholeGGAMsg().getBytes());

				Log.i("ReportGGA2Service", "GGA上报");
				Thread.sleep(1000 * 5);

				Log.i("GGAThread", "GGA休眠后启动");

			}

		} catch (Exception e) {

		}

	}

}
