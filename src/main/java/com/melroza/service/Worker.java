/*
 * Loop run by each DeviceService thread. While the shared running flag is true, it waits on the
 * lock until the queue has an entry, then removes the last entry and runs it as a Runnable.
 */
package com.melroza.service;

final class Worker implements Runnable
{
	@Override
	public final void run()
	{
		while (DeviceService.running)
		{
			synchronized (DeviceService.lock)
			{
				while (DeviceService.taskQueue.isEmpty())
				{
					try
					{
						DeviceService.lock.wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			final Runnable task = (Runnable) DeviceService.taskQueue.removeLast();
			if (task != null) task.run();
		}
	}
}
