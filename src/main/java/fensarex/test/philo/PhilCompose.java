package fensarex.test.philo;

import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * Prepared interfaces to support composition n philosopher and forks to n
 * philosopher and forks
 * 
 * <b>Interface definition</b>
 * 
 * <pre>
 *  get - reserves the fork of p2
 *  put - releases the fork of p2
 *  
 *  getLeft - p1 takes its left fork
 *  finishEat - p1 finishes eating
 * </pre>
 * 
 */
public abstract class PhilCompose extends Net {

	/**
	 * use p1 p2 as name for the components
	 */
	abstract public Net createP1component();

	abstract public Net createP2component();

	/**
	 * These calls run inside the superclass constructor, before subclass fields are set, so
	 * createP1component and createP2component must not use subclass state.
	 */
	public PhilCompose(String name) {
		super(name);
		createComponent(createP1component());
		createComponent(createP2component());

		// private interface
		createSynchronization("getInternal", Visibility.PRIVATE);
		// p1's fork is p2's left fork: p2 reaching left takes it, and p2 finishing returns it.
		addSynchronize("getInternal", "p2.getLeft");
		addSynchronize("getInternal", "p1.get");
		createSynchronization("releaseInternal", Visibility.PRIVATE);
		addSynchronize("releaseInternal", "p2.finishEat");
		addSynchronize("releaseInternal", "p1.put");

		// public interface
		createSynchronization("getLeft", Visibility.PUBLIC);
		// The public names match PhiloFork's (getLeft, finishEat, get, put), so a composite can
		// stand in for a PhiloFork one level up. The left side comes from p1, and the fork offered
		// is p2's.
		addSynchronize("getLeft", "p1.getLeft");
		createSynchronization("finishEat", Visibility.PUBLIC);
		addSynchronize("finishEat", "p1.finishEat");
		createSynchronization("get", Visibility.PUBLIC);
		addSynchronize("get", "p2.get");
		createSynchronization("put", Visibility.PUBLIC);
		addSynchronize("put", "p2.put");

	}

}
