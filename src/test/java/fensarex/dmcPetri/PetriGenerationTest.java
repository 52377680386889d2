/*
 * Runs the four philosophers with three firing threads and checks the reported counts, then makes
 * two threads call equals and hashCode on two equal NetState copies in opposite order, and
 * requires that both threads finish.
 */
package fensarex.dmcPetri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fensarex.structure.state.NetState;
import fensarex.test.philo.FourPhiloTable;
import multi.MultiThreadController;

public class PetriGenerationTest {

	/** What PetriTest runs: the four philosophers through the engine with three firing threads. */
	@Test
	public void fourPhilosophersWithThreeThreads() {
		MultiThreadController control = new MultiThreadController(new PetriFactory(), 3);
		control.generateStateSet();
		String stats = control.getStatistics();
		// Closed before the assertions, so the firing threads are stopped even when a count is
		// wrong.
		control.close();
		assertTrue(stats, stats.contains("seen=1665 stored=466"));
		assertTrue(stats, stats.contains("Petri net Factory"));
	}

	/** Two threads comparing two equal states in opposite order must not lock each other out. */
	@Test
	public void equalsInOppositeOrderDoesNotDeadlock() throws InterruptedException {
		NetState initial = (NetState) new FourPhiloTable("philofork").getInitialState();
		final NetState a = new NetState(initial);
		final NetState b = new NetState(initial);
		// The two copies must be equal with equal hash codes; otherwise the opposite-order
		// comparisons would test nothing.
		assertTrue(a.equals(b));
		assertEquals(a.hashCode(), b.hashCode());
		Thread[] threads = { compare(a, b), compare(b, a) };
		for (Thread t : threads)
			t.join(20000);
		for (Thread t : threads)
			assertFalse("deadlocked in NetState.equals", t.isAlive());
	}

	private static Thread compare(final NetState x, final NetState y) {
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 200000; i++) {
					x.equals(y);
					x.hashCode();
				}
			}
		};
		// Daemon threads cannot keep the JVM running if they stay stuck.
		t.setDaemon(true);
		t.start();
		return t;
	}
}
