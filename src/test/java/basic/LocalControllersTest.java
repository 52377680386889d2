/*
 * Checks that a BasicController over a PetriFactory explores the full state set and reports the
 * expected counts, then that after close() every live FiringManagerThread ends within five
 * seconds.
 */
package basic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fensarex.dmcPetri.PetriFactory;

public class LocalControllersTest {

	/** BasicController generates the four philosophers, and close() stops its firing thread. */
	@Test
	public void basicControllerEndsOnClose() throws InterruptedException {
		BasicController control = new BasicController(new PetriFactory());
		control.generateStateSet();
		String stats = control.getStatistics();
		assertTrue(stats, stats.contains("seen=1665 stored=466"));
		control.close();
		// getAllStackTraces lists only threads still alive, so a firing thread that already ended
		// is not checked at all.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof FiringManagerThread) {
				t.join(5000);
				assertFalse("firing thread still running after close()", t.isAlive());
			}
		}
	}
}
