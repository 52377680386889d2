package interfaces;

import java.util.Enumeration;

/**
 * Produces the initial state and the successors of a given state.
 */
public interface IModelEngine extends IStatistics {
	
	public IState getInitial();                         // returns a new initial state.
	
	public Enumeration<IState> getSuccessors(IState s);  
	
	
	
}
