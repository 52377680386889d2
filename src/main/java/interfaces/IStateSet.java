package interfaces;

/**
 * State pool shared by workers; popState() may block. Also serves as the default activity monitor.
 */
public interface IStateSet extends IStatistics, IActivityMonitor 
{
	public IState popState() throws InterruptedException; // called by workers 

	public void pushState(IState s);

	public boolean isEmpty();    // to check if finished   [not ambiguous is a concurrent model]
	
	public void close();         // free internal structures to store states

}
