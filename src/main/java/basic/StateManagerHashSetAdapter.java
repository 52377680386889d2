/*
 * Deduplicating state store. Each offered state is counted in seen, but only states not already in
 * the hash set are forwarded to the pending state set for expansion.
 */
package basic;

import interfaces.IState;
import interfaces.IStateManager;
import interfaces.IStateSet;
import interfaces.StatAggregator;

import java.util.HashSet;
import java.util.Iterator;

public class StateManagerHashSetAdapter implements IStateManager
{

	HashSet<IState> hash_;
	private IStateSet nss_;
	private int seen;

	public StateManagerHashSetAdapter(IStateSet nss)
	{
		this.hash_ = new HashSet<IState>();
		this.nss_ = nss;
		this.seen = 0;
	}

	public synchronized void processState(IState s) 
	{
		this.seen++;
		// HashSet.add returns false for a state equal to one already stored, so a repeat raises
		// seen and is never pushed again.
		if(this.hash_.add(s))
		{
			this.nss_.pushState(s);
		}
	}

	public synchronized Iterator<IState> elements() 
	{
		return this.hash_.iterator();
	}
	public void getStats(StatAggregator stats)
	{
		stats.agregate("\nHash state manager : seen=" + this.seen + " stored=" + this.hash_.size());
	}
	public void close() 
	{
		this.hash_.clear();
	}

}
