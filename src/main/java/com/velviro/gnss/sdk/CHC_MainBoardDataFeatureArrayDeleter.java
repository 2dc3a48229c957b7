/*
 * Hands a native array pointer to the matching delete call in CHC_ReceiverJNI.
 */
package com.velviro.gnss.sdk;

class CHC_MainBoardDataFeatureArrayDeleter
{
	@SuppressWarnings("unused")
	private void delete()
	{
		
	}

	public static void Delete(long ptr)
	{
		CHC_ReceiverJNI.CHC_MainBoardDataFeatureArrayDeleter_Delete(ptr);
	}
}
