package simple;

import interfaces.IModelEngine;
import interfaces.IModelFactory;
import interfaces.StatAggregator;

/**
 * 
 * A Model Factory that
 * just produces the simple model again and again
 *
 */
public class SimpleModelFactory implements IModelFactory{
	private SimpleModel model ;
	
	/**
	 * The model and its large successor table are built once, here.
	 */
	public SimpleModelFactory() {
		model = new SimpleModel() ;
	}

	/**
	 * This is called to have a new reference to the model
	 * 
	 */
	public IModelEngine create() {
		return model ;
	}

	/**
	 * Reports statistics about the factory, then asks the model
	 * (see {@link IModelEngine#getStats(StatAggregator)}) to report its own statistics.
	 *
	 */
	public void getStats(StatAggregator stats) {
		stats.agregate("\nSimple model Factory v0.0") ;
		model.getStats(stats) ;
	}

}
