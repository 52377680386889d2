/*
 * Closes two philosophers into a ring so that each takes the other's fork as its left one. It then
 * generates state spaces for the composed and flattened nets and writes the flat net as CAMI and
 * DOT.
 */
package fensarex.test.philo;

import java.io.FileNotFoundException;
import java.io.IOException;

import fensarex.ami.AMInet;
import fensarex.dot.DOTnet;
import fensarex.structure.Net;

public class TwoPhiloTable extends PhiloTable {

	public TwoPhiloTable(String name) {
		super(name);
	}

	@Override
	public Net createPFcomponent() {
		// PhiloTable's constructor calls this before this class's constructor body runs, so it
		// must not depend on subclass fields.
		final Net n = new TwoPhil("pf");
		System.out.println(n);
		return n;
	}

	public static void main(String[] args) {
		final Net n = new TwoPhiloTable("tableForTwo");
		System.out.println(n);
		final Net unfold = new Net("unfolded");
		n.flatten(unfold);
		System.out.println(unfold);

		// components
		n.generateStateSpace();
		// flat
		unfold.generateStateSpace();

		try {
			final AMInet a = new AMInet();
			unfold.convert(a);
			a.writeNet("TwoPhil.cami");
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			final DOTnet a = new DOTnet("TwoPhil");
			unfold.convert(a);
			a.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("Expected a total of 22 states. Time~0 ");
	}

}
