/*
 * The constructor pushes two Worker runnables onto the static queue and starts each on a thread
 * named work0 and work1. The Worker threads consume that same queue under the shared lock.
 */
package com.melroza.service;

import java.util.LinkedList;

public final class DeviceService
{
	static LinkedList       taskQueue = new LinkedList();
	static boolean          running = true;
	static Object           lock = new Object();
	public DeviceService()
	{
		for (int i = 0; i < 2; ++i)
		{
			Worker work;
			work = new Worker();
			taskQueue.addFirst(work);
			new Thread(work, (new StringBuilder()).append("work").append(i).toString()).start();
		}

	}
}
