package fensarex.test.philo;

import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * Cyclic join of philosophers and forks - dining philosophers problem
 * 
 *
 */
public abstract class PhiloTable extends Net {

	/**
	 * use pf as name for the components
	 */
	abstract public Net createPFcomponent();
	
	
	public PhiloTable(String name) {
		super(name);
		createComponent(createPFcomponent());

		// private interface
		createSynchronization("putLoop", Visibility.PRIVATE);
		// Closes the ring: the fork exposed by pf becomes the left fork of the philosopher exposed
		// by pf, for both taking and returning.
		addSynchronize("putLoop", "pf.put");
		addSynchronize("putLoop", "pf.finishEat");
		createSynchronization("getLoop", Visibility.PRIVATE);
		addSynchronize("getLoop", "pf.get");
		addSynchronize("getLoop", "pf.getLeft");
	}

}
