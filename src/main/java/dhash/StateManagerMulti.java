package dhash;

import interfaces.IState;
import interfaces.IStateManager;
import interfaces.StatAggregator;

import java.util.Iterator;
import java.util.Vector;

/**
 * A StateManager that connects various state managers and basically
 * act as an hash table topology embedded server for multiples StateManager, 
 * choose the concrete StateManager according to hashCode analysis.
 * Hascode correctness (that is compliant with equals) is supposed.
 * This is usefull not only for multiprocessor application modeling with a 
 * first level statemanager per processor, but it may be also usefull to distribute states over
 * a network in order to obtain a distributed hash table.
 * For more information see {@link IStateManager#processState(IState)}.
 *
 */
public abstract class StateManagerMulti implements IStateManager {

	protected Vector<IStateManager> pool;
	protected int nbnodes;
	/**
	 * Counter for the states seen by this state manager
	 */
	private int seen=0;
	
	protected abstract IStateManager createStateManager(int index);
	
	private  synchronized IStateManager getSM(int i)
	{
		IStateManager sm=pool.get(i);
		if (sm==null)
		{
			pool.set(i,createStateManager(i));
			sm=pool.get(i);
		}
		return sm;
	}
	
	/**
	 * Constructs a new Multi state manager with a given number of sub {@link IStateManager}s
	 * This will among other thing allocate nbnodes IStateManager connections on next processState
	 * @param nbnodes
	 */
	public StateManagerMulti(int nbnodes) {
		this.nbnodes=nbnodes;
		pool=new Vector<IStateManager>(nbnodes);
		pool.setSize(nbnodes);
	}

	
	public Iterator<IState> elements() {
		return null;
	}

	
	public void processState(IState s) {
		// mask the sign bit so negative hash codes still map to a valid node
		int n=(s.hashCode()&0x7fffffff)%nbnodes;
		synchronized (this) { seen++; }
		getSM(n).processState(s);
	}
	
	
	public void getStats(StatAggregator stats)
	{
		stats.agregate("\n Multi State manager"+", nbNodes="+nbnodes+" seen="+seen+ " components : ");
		for (int i=0;i<nbnodes;i++)
			{
				getSM(i).getStats(stats);
			}
	}

	
	public void close() {
		for (IStateManager sm:pool)
		{
			if (sm!=null) sm.close();
			sm=null;
		}
	}
	
}
