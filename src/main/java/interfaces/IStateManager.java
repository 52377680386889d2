/*
 * Receives each processed state, lists stored states by iterator, and reports statistics.
 */
package interfaces;

import java.util.Iterator;

public interface IStateManager extends IStatistics {
	
	public void processState(IState s);

	public Iterator<IState> elements();

	public void close();
}
