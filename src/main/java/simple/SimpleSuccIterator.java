package simple;

import interfaces.IState;

import java.util.Enumeration;

/**
 * 
 * This enumeration only returns the successor state(s)
 * for the SimpleModel model (see {@link SimpleModel}).
 *
 */
class SimpleSuccIterator implements Enumeration<IState> {
	private int ori , cur;
		
	/**
	 * Starts at the first of the Branching successors of state i.
	 */
	SimpleSuccIterator(int i) {
		ori = i ;
		cur = 0 ;
	}
	
	public boolean hasMoreElements() {
		if (cur < SimpleModel.Branching) return true ;
		else return false ;
	}

	/**
	 * Yields the entries in column order 0 to Branching-1.
	 */
	public IState nextElement() {
		return new IntegerState(SimpleModel.tabTR[ori][cur++]) ;
	}

}
