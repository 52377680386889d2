package interfaces;

/**
 * Used as generateStateSet, then getStatistics, then close.
 */
public interface IController {
	
	public void generateStateSet();    // call into generator 
	
	public String getStatistics();     // call to gather statistics from all modules
	
	public void close();               // call for cleanup when finished
}
