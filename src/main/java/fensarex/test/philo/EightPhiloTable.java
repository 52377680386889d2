/*
 * Closes an eight-philosopher chain into a ring using PhiloTable's loop synchronizations, then
 * times state-space generation on the flattened net and then on the composed net.
 */
package fensarex.test.philo;

import java.util.Calendar;

import fensarex.structure.Net;

public class EightPhiloTable extends PhiloTable {

	public EightPhiloTable(String name) {
		super(name);
	}

	@Override
	public Net createPFcomponent() {
		return new EightPhil("pf");
	}
	
	public static void main(String[] args) {
		final Net n = new EightPhiloTable("tableForEight");
		System.out.println(n);
		final Net unfold = new Net("unfolded");
		n.flatten(unfold);
		System.out.println(unfold);
		
		// Each timing is the difference of two Calendar millisecond readings, so it measures
		// wall-clock time.
		Calendar c = Calendar.getInstance();
		unfold.generateStateSpace();
	
		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : "+(c2.getTimeInMillis()-c.getTimeInMillis())+"ms");
		c = Calendar.getInstance();
		n.generateStateSpace();
		c2 = Calendar.getInstance();
		System.out.println(" elapsed : "+(c2.getTimeInMillis()-c.getTimeInMillis())+"ms");
	}

}
