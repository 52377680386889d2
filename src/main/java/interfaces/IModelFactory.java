/*
 * Produces model engines and reports its own statistics into a shared aggregator.
 */
package interfaces;

public interface IModelFactory extends IStatistics {
	
	public IModelEngine create();
}
