/*
 * Runs state-set generation for the philosopher net through a MultiThreadController given 3. It
 * prints the wall-clock milliseconds around generateStateSet and the statistics, then closes the
 * controller.
 */
package fensarex.dmcPetri;

import interfaces.IController;

import java.util.Calendar;

import multi.MultiThreadController;

public class PetriTest {

	public static void main(String[] args) {
		IController control = new MultiThreadController(new PetriFactory(), 3);
		Calendar c1 = Calendar.getInstance();
		control.generateStateSet();
		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c2.getTimeInMillis() - c1.getTimeInMillis()) + "ms");
		System.out.println("Finished ! \n Stats : " + control.getStatistics());
		control.close();
	}
}
