/*
 * Forwards a native array pointer to CHC_ReceiverJNI for release and holds no state.
 */
package com.velviro.gnss.sdk;

class CHC_BasePositionInfoArrayDeleter {
	private void delete() {
	}

	public static void Delete(long ptr) {
		CHC_ReceiverJNI.CHC_BasePositionInfoArrayDeleter_Delete(ptr);
	}
}
