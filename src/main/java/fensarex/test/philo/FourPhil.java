/*
 * Builds a four-philosopher chain from two TwoPhil nets, then in main explores its state space,
 * flattens it and writes the flat net as a CAMI file.
 */
package fensarex.test.philo;

import java.io.IOException;

import fensarex.ami.AMInet;
import fensarex.structure.Net;

/**
 * to get access to the composed Net
 * 
 * 
 */
public class FourPhil extends PhilCompose {
	@Override
	public Net createP1component() {
		return new TwoPhil("p1");
	}

	@Override
	public Net createP2component() {
		return new TwoPhil("p2");
	}
	
	public FourPhil(String name) {
		super(name);
	}
	
	public static void main(String[] args) {
		final Net n = new FourPhil("four");
		System.out.println(n);
		n.generateStateSpace();
		
		final Net flat = new Net("flat");
		n.flatten(flat);

		
		
	    // An IOException from building or writing the CAMI net is only printed, so main still ends
	    // normally.
	    try {
			final AMInet a = new AMInet();
			flat.convert(a);
			a.writeNet("fourPhil.cami");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
