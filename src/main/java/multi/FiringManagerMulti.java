/*
 * Spreads firing-manager calls over a fixed pool of nbthreads slots, and the subclass factory
 * fills each slot lazily the first time getFM asks for it. startGeneration creates and starts
 * every slot. processInitialState goes only to slot 0. getStats and close visit only the slots
 * already created.
 */
package multi;

import interfaces.IFiringManager;
import interfaces.StatAggregator;

import java.util.Vector;

public abstract class FiringManagerMulti implements IFiringManager {

	private Vector<IFiringManager> pool;
	private int nbthreads;

	private IFiringManager getFM(int i) {
		IFiringManager fm = pool.get(i);
		if(fm!=null) return fm;
		else {
			pool.set(i, createFiringManager(i));
			return pool.get(i);
		}
	}

	protected abstract IFiringManager createFiringManager(int index);

	public FiringManagerMulti(int nbthreads) {
		super();
		this.nbthreads = nbthreads;
		this.pool = new Vector<IFiringManager>(nbthreads);
		// setSize fills the vector with nbthreads null entries, so pool.get(i) returns null
		// instead of throwing, and getFM reads that null as "not yet created".
		this.pool.setSize(nbthreads);
	}

	public void startGeneration() { 
		for(int i = 0; i<nbthreads ; i++) getFM(i).startGeneration();
	}

	public void processInitialState() {
		getFM(0).processInitialState();
	}

	public void getStats(StatAggregator stats) {
		stats.agregate("\nMulti FM : nbThreads="+nbthreads+" pool contains:");
		for(IFiringManager fm: pool){
			if(fm!=null) fm.getStats(stats);
			else stats.agregate(" null fm entry");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see interfaces.IFiringManager#close()
	 */
	public void close() {
		for(IFiringManager fm: pool){ // uniquement celles cree
			if(fm!=null) fm.close();
		}
	}
}
