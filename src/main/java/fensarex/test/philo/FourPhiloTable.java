/*
 * Closes a four-philosopher chain into a dining table, compares state-space generation time on the
 * flattened and composed nets, and exports the flat net as DOT.
 */
package fensarex.test.philo;

import java.io.FileNotFoundException;
import java.util.Calendar;

import fensarex.dot.DOTnet;
import fensarex.structure.Net;

public class FourPhiloTable extends PhiloTable {

	public FourPhiloTable(String name) {
		super(name);
	}

	@Override
	public Net createPFcomponent() {
		return new FourPhil("pf");
	}
	
	public static void main(String[] args) {
		final Net n = new FourPhiloTable("tableForFour");
		System.out.println(n);
		final Net unfold = new Net("unfolded");
		n.flatten(unfold);
		System.out.println(unfold);
		
		// flat
		Calendar c = Calendar.getInstance();
		unfold.generateStateSpace();
	
		Calendar c2 = Calendar.getInstance();
		// Elapsed time is the difference of two Calendar millisecond readings, so it has
		// millisecond resolution and includes any wall-clock delay.
		System.out.println(" elapsed : "+(c2.getTimeInMillis()-c.getTimeInMillis())+"ms");

		// components
		c = Calendar.getInstance();
		n.generateStateSpace();
		c2 = Calendar.getInstance();
		System.out.println(" elapsed : "+(c2.getTimeInMillis()-c.getTimeInMillis())+"ms");
	    // Only FileNotFoundException is caught, and it is printed rather than rethrown.
	    try {
			final DOTnet a = new DOTnet("FourPhil");
			unfold.convert(a);
			a.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

}
