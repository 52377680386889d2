/*
 * Worker thread that explores a state space. It repeatedly pops a state from the shared state set,
 * asks its own model engine for that state's successors, and hands each successor to the state
 * manager, which may push new states back onto the set. Interrupting the thread ends the loop, and
 * close interrupts it and then joins it.
 */
package basic;

import interfaces.IFiringManager;
import interfaces.IModelEngine;
import interfaces.IModelFactory;
import interfaces.IState;
import interfaces.IStateManager;
import interfaces.IStateSet;
import interfaces.StatAggregator;

import java.util.Enumeration;

public class FiringManagerThread extends Thread implements IFiringManager
{
	private IStateSet nss_;    
	private IStateManager sm_;
	private IModelEngine me_;
	private int nbprocessed;

	public FiringManagerThread(IStateSet nss, IStateManager sm, IModelFactory mf ) 
	{
		this.nss_ = nss;
		this.sm_ = sm;
		this.me_ = mf.create();
		this.nbprocessed=0;
	}

	public void startGeneration()
	{
		// Registers this worker as active on the state set before the thread starts, so the count
		// is already raised when it first pops.
		this.nss_.notifyActivity();
		this.start();
	}

	@Override
	public void run()
	{
		try {
			for(;;)
			{
				IState s = this.nss_.popState();

				Enumeration<IState> it = this.me_.getSuccessors(s);
				while (it.hasMoreElements())
				{
					this.sm_.processState(it.nextElement());
					// Counts every successor handed over, duplicates included.
					nbprocessed++;
				}
			}
		} catch (InterruptedException e) {
			return;
		}

	}

	public void processInitialState() 
	{
		this.sm_.processState(this.me_.getInitial());
	}

	public void getStats(StatAggregator stats) 
	{
		stats.agregate("\nFiring manager Thread  Processed=" + this.nbprocessed);
	}
	public void close()
	{
		this.interrupt();
		try {
			this.join();
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
	}

}
