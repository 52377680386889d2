package interfaces;

public interface IFiringManager extends IStatistics{
	
	public void startGeneration();  // start the state set generation

	/**
	 * AbstractController calls this before startGeneration().
	 */
	public void processInitialState();
	
	public void close();	// will clean up state when done
}
