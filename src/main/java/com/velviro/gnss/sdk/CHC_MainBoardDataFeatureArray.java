/*
 * Collects non-owning wrappers around native data feature records; native code sizes the array
 * with resize() and then fills each slot with put().
 */
package com.velviro.gnss.sdk;

public class CHC_MainBoardDataFeatureArray
{
	private final static String TAG = "CHC_MainBoardDataFeatureArray";
	private CHC_MainBoardDataFeature[] mItems = null;

	private transient long swigCPtr = 0;

	public CHC_MainBoardDataFeature[] getItems()
	{
		return mItems;
	}

	public int getLength()
	{
		return mItems == null ? 0 : mItems.length;
	}

	// Called from native code to fill the array.
	private void resize(int size)
	{
		mItems = new CHC_MainBoardDataFeature[size];
	}

	private void put(int idx, long ptr)
	{
		// Wrappers get cMemoryOwn set to false, so their own delete() never frees anything.
		// Release is left to this array's delete(), which passes swigCPtr to
		// CHC_MainBoardDataFeatureArrayDeleter.
		mItems[idx] = new CHC_MainBoardDataFeature(ptr, false);
	}

	public void delete()
	{
		mItems = null;
		if (swigCPtr != 0)
		{
			CHC_MainBoardDataFeatureArrayDeleter.Delete(swigCPtr);
			swigCPtr = 0;
		}
	}
}
