package simple;

import interfaces.IModelEngine;
import interfaces.IState;
import interfaces.StatAggregator;

import java.util.Enumeration;

/**
 * 
 * A very simple model with uniform branching and number of states.
 *
 */
public class SimpleModel 
	implements IModelEngine
{
	/**
	 * Static and rebuilt by every constructor; SimpleSuccIterator reads it directly, so a
	 * SimpleModel must be built before any successors are enumerated.
	 */
	static int tabTR[][] ;
	final static int Branching = 5 ;
	final static int NbStates = 500000 ;
 
	public SimpleModel() {
		// Holds 500000 x 5 ints.
		tabTR = new int [NbStates][Branching] ;
		// Successors of state i are 23i to 23i+4 modulo NbStates, e.g. state 30000 gives 190000 to
		// 190004.
		for (int i=0;i<NbStates;i++)
			for (int k=0;k<Branching;k++)
				tabTR[i][k] = (23*i+k) % NbStates ;
	}
	
	/**
	 * Returns the unique initial state 
	 *
	 */
	public IState getInitial() {
		// State 0 lists itself among its successors 0 to 4.
		return new IntegerState(0) ;
	}
	
	/**
	 * Returns an enumeration of the successors of given state "cur"
	 * 
	 */
	public Enumeration<IState> getSuccessors(IState cur)  {
		return new SimpleSuccIterator(((IntegerState)cur).value()) ;
	}

	/**
	 * Returns a statistical report for the model
	 * 
	 */
	public void getStats(StatAggregator stats) {
		stats.agregate("Simple model ;Branching "+Branching+" nb states : "+NbStates) ;
	}

}
