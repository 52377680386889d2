/*
 * Four threads call processState 500000 times each on one StateManagerMulti of two stub managers
 * and share one state object; the seen count in its stats must reach 4 × 500000 = 2000000, so no
 * concurrent call may go uncounted.
 */
package dhash;

import static org.junit.Assert.assertTrue;

import interfaces.IState;
import interfaces.IStateManager;
import interfaces.StatAggregator;

import java.util.Iterator;

import org.junit.Test;

public class StateManagerMultiTest {

	/** Every state processed by several threads at once is counted as seen. */
	@Test
	public void seenCountsEveryStateOfConcurrentThreads() throws InterruptedException {
		final StateManagerMulti sm = new StateManagerMulti(2) {
			// The stub managers do nothing, so the seen count can come only from
			// StateManagerMulti.
			protected IStateManager createStateManager(int index) {
				return new IStateManager() {
					public void processState(IState s) {
					}

					public Iterator<IState> elements() {
						return null;
					}

					public void close() {
					}

					public void getStats(StatAggregator stats) {
					}
				};
			}
		};
		final IState state = new IState() {};
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 500000; i++)
						sm.processState(state);
				}
			};
			threads[t].start();
		}
		for (Thread t : threads)
			t.join();
		StatAggregator stats = new StatAggregator();
		sm.getStats(stats);
		// The spaces around the value keep a longer number, such as seen=20000000, from matching.
		assertTrue(stats.toString(), stats.toString().contains(" seen=2000000 "));
	}
}
