/*
 * FIFO queue of pending states that is also its own activity monitor: a worker waiting on an empty
 * queue is counted inactive, and it is counted active again once it gets a state.
 */
package basic;

import interfaces.IActivityMonitor;
import interfaces.IState;
import interfaces.IStateSet;
import interfaces.StatAggregator;

import java.util.ArrayList;

public class StateSetArrayAdapter extends IntegerActivityMonitor implements IStateSet, IActivityMonitor
{
	ArrayList<IState> states_;	 
	public StateSetArrayAdapter()
	{
		this.states_ = new ArrayList<IState>();
	}

	public synchronized IState popState() throws InterruptedException 
	{
		if(this.states_.isEmpty())
		{
			// The caller is counted inactive while it waits on this object's monitor for
			// pushState's notifyAll, and it is counted active again after a state appears.
			this.notifyInactivity();
			wait();
			while(this.states_.isEmpty())
				wait();
			this.notifyActivity();
		}
		// Removing the only state empties the queue, so the count is decremented here, matching
		// the increment pushState makes when the queue goes from empty to one.
		if(this.states_.size() == 1)
			this.notifyInactivity();
		return this.states_.remove(0);
	}

	public synchronized void pushState(IState s)
	{
		this.states_.add(s);
		if(this.states_.size() == 1)
		{
			this.notifyActivity();		//warning notify activity acquires a mutex
			notifyAll();				//Issue could deadlock.
		}
	}

	public boolean  isEmpty()
	{
		return this.states_.isEmpty();
	}

	@Override
	public void getStats(StatAggregator stats) 
	{
		super.getStats(stats);
		stats.agregate("\n Array State Set contains :" + this.states_.size());
	}

	@Override
	public synchronized void close()
	{
		super.close();
		this.states_ = null;
		notifyAll();
	}
}
