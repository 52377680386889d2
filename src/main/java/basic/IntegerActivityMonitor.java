package basic;

import interfaces.IActivityMonitor;
import interfaces.IStatistics;
import interfaces.StatAggregator;

/**
 * This class is a thread activity centralizer
 * Thread can notify their activity or use a method to wait for getting 
 * inactive. 
 * @todo the method isActive needs to be removed for it offers non-deterministic
 * 		 behavior
 */
public class IntegerActivityMonitor implements IActivityMonitor,IStatistics
{
	/**
	 * contains the number of active execution threads
	 */
	int users_ = 0;
	/**
	 * contains the mutex object against which we synchronize and wait.
	 */
	Boolean mutex = new Boolean(true);

	private static final boolean DEBUG = true;

	/**
	 * Increments counter of active threads
	 */
	public void notifyActivity()
	{
		synchronized(this.mutex)
		{
			if(++this.users_ == 1)
				this.mutex.notifyAll();
			if (DEBUG)
				System.err.println(this);
		}
	}


	/**
	 * Decrements the counter
	 */
	public void notifyInactivity()
	{
		synchronized(this.mutex)
		{
			if(--this.users_ == 0)
				this.mutex.notifyAll();

			if (DEBUG)
				System.err.println(this);
		}
	}
	/**
	 * Blocks the calling thread until the counter is incremented
	 */
	public void waitUntilActive() throws InterruptedException
	{
		synchronized(this.mutex)
		{
			while(this.users_ == 0)
			{
				if(this.mutex == null)
					throw new InterruptedException("activity monitor closed");
				this.mutex.wait();
			}
		}
	}
	/**
	 * Blocks the calling thread until the counter is decremented to 0
	 */

	public void waitUntilInactive() throws InterruptedException
	{
		synchronized(this.mutex)
		{
			while(this.users_ > 0)
				this.mutex.wait();
		}
	}
	/**
	 * This method should not be used.
	 * @return true if the counter is greater than zero
	 * @todo remove this method from the interface as it offers
	 * 		 non-deterministic/unsafe behavior
	 */
	public boolean isActive()
	{
		synchronized (this.mutex)
		{
			return this.users_ > 0;
		}
	}

	@Override
	public String toString() {
		return "IntegerActivityMonitor : active=" + this.users_;
	}

	public void getStats(StatAggregator stats)
	{
		stats.agregate("\n  " + this);
	}


	public void close() 
	{
		if(this.mutex != null)
			synchronized (this.mutex) 
			{
				this.mutex.notifyAll();
				this.mutex=null;
				this.users_=0;
			}
	}
}
