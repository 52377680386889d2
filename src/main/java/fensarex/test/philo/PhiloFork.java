/*
 * Pairs a Philo with its right fork f. The right fork is bound internally, while getLeft,
 * finishEat, get and put are exposed so that a neighbour can be linked.
 */
package fensarex.test.philo;

import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * A philosopher together with its right fork
 */
public class PhiloFork extends Net {
	public PhiloFork(String name) {
		super(name);
		createComponent(new Philo("p"));
		createComponent(new Fork("f"));

		// private interface
		createSynchronization("rightGet", Visibility.PRIVATE);
		addSynchronize("rightGet", "p.getRight");
		addSynchronize("rightGet", "f.get");

		// public interface
		createSynchronization("getLeft", Visibility.PUBLIC);
		addSynchronize("getLeft", "p.getLeft");
		createSynchronization("finishEat", Visibility.PUBLIC);
		addSynchronize("finishEat", "p.finishEat");
		// Finishing puts back the philosopher's own right fork. The left fork is released by
		// whatever net pairs finishEat with a neighbour's put, as PhilCompose does.
		addSynchronize("finishEat", "f.put");
		createSynchronization("get", Visibility.PUBLIC);
		// get exposes f to the neighbouring philosopher's getLeft, so f is shared and only one
		// side can hold it at a time.
		addSynchronize("get", "f.get");
		createSynchronization("put", Visibility.PUBLIC);
		addSynchronize("put", "f.put");
	}

	public static void main(String[] args) {
		final Net n = new PhiloFork("pf");
		System.out.println(n);
		final Net unfold = new Net("unfolded");
		n.flatten(unfold);
		System.out.println(unfold);
	}
}
