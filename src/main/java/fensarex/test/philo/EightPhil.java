/*
 * Builds an eight-philosopher chain by giving two four-philosopher nets, named p1 and p2, to
 * PhilCompose, which links them through its synchronizations.
 */
package fensarex.test.philo;

import fensarex.structure.Net;

/**
 * to get access to the composed Net
 * 
 * 
 */
public class EightPhil extends PhilCompose {

	@Override
	public Net createP1component() {
		return new FourPhil("p1");
	}

	@Override
	public Net createP2component() {
		return new FourPhil("p2");
	}

	public EightPhil(String name) {
		super(name);
	}

	public static void main(String[] args) {
		final Net n = new EightPhil("eight");
		System.out.println(n);
		n.generateStateSpace();
	}
}
