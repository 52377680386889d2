package interfaces;

/**
 * Components append figures to the caller's aggregator, so one aggregator collects from all.
 */
public interface IStatistics {
	
	 /*
	 * this method has a side-effect :
	 * The object that is passed in is the one that will be gathering
	 * statistics. Useful to pass down to all components 
	 * and then report to the application.
	 */
	public void getStats(StatAggregator stats);
	

}
