/*
 * Chains two PhiloFork units, p1 and p2, through PhilCompose, so that p2 takes p1's fork as its
 * left one. main explores the state space.
 */
package fensarex.test.philo;

import fensarex.structure.Net;

public class TwoPhil extends PhilCompose {

	@Override
	public Net createP1component() {
		return new PhiloFork("p1");
	}

	@Override
	public Net createP2component() {
		return new PhiloFork("p2");
	}
	
	public TwoPhil(String name) {
		super(name);
	}

	public static void main(String[] args) {
		final TwoPhil pf = new TwoPhil("two");
		System.out.println(pf);
		pf.generateStateSpace();
		
	}
}
