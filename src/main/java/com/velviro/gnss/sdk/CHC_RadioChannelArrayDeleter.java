/*
 * Forwards a channel array's native address to CHC_ReceiverJNI for freeing, as
 * CHC_RadioChannelArray.delete does.
 */
package com.velviro.gnss.sdk;

class CHC_RadioChannelArrayDeleter {
	private void delete() {
	}

	public static void Delete(long ptr) {
		CHC_ReceiverJNI.CHC_RadioChannelArrayDeleter_Delete(ptr);
	}
}
