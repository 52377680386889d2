/*
 * Wires one Philo to two forks, f and fr, through private synchronizations, so each fork action of
 * the philosopher happens together with a fork transition. main flattens the net, times
 * state-space generation both ways and exports DOT.
 */
package fensarex.test.philo;

import java.io.FileNotFoundException;
import java.util.Calendar;

import fensarex.dot.DOTnet;
import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * One philosopher waiting for two resources, its left and right fork. Resources
 * are always available. This is no philosopher table and hence no deadlock can
 * happen.
 * 
 */
public class LonelyPhilo extends Net {

	public LonelyPhilo(String name) {
		super(name);
		createComponent(new Philo("p"));
		createComponent(new Fork("f"));
		createComponent(new Fork("fr"));

		// private interface
		createSynchronization("rightGet", Visibility.PRIVATE);
		// The philosopher can take its right fork only while f holds its token.
		addSynchronize("rightGet", "p.getRight");
		addSynchronize("rightGet", "f.get");
		createSynchronization("endEat", Visibility.PRIVATE);
		// Both forks go back in the same step as finishEat, so after eating the philosopher thinks
		// again with both forks free.
		addSynchronize("endEat", "p.finishEat");
		addSynchronize("endEat", "f.put");
		addSynchronize("endEat", "fr.put");
		createSynchronization("leftGet", Visibility.PRIVATE);
		// The left fork is fr; nothing else competes for either fork.
		addSynchronize("leftGet", "p.getLeft");
		addSynchronize("leftGet", "fr.get");
	}

	public static void main(String[] args) {
		final LonelyPhilo n = new LonelyPhilo("pf");
		System.out.println(n);
		final Net unfold = new Net("unfolded");
		n.flatten(unfold);
		System.out.println(unfold);



		Calendar c = Calendar.getInstance();
		unfold.generateStateSpace();

		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : "
				+ (c2.getTimeInMillis() - c.getTimeInMillis()) + "ms");

		// components
		c = Calendar.getInstance();
		n.generateStateSpace();
		c2 = Calendar.getInstance();
		System.out.println(" elapsed : "
				+ (c2.getTimeInMillis() - c.getTimeInMillis()) + "ms");
		
		try {
			final DOTnet a = new DOTnet("LonelyPhilo");
			unfold.convert(a);
			a.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The six states are: thinking, waiting for both forks, holding only the left, holding
		// only the right, holding both, and eating.
		System.out.println("Expected a total of 6 states. Time~0 ");
	}

}
