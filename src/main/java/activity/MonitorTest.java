/*
 * Loads the local.dmc configuration and builds an ActivityListenerMultiProxy with one proxy per
 * configured node. It then prints the aggregated stats every three seconds.
 */
package activity;

import gui.Configuration;

import interfaces.StatAggregator;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorTest {

	public static void main(String[] args) {
		try {
			Configuration c = new Configuration();
			c.loadConfiguration("local.dmc");
			Configuration.setConf(c);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		final ActivityListenerMultiProxy control = new ActivityListenerMultiProxy(Configuration
				.getConf().getNbNodes());
		Timer t = new Timer(true);
		class StatThread extends TimerTask {
			StatAggregator stats = new StatAggregator();

			@Override
			public void run() {
				// Clearing first limits each printout to the current snapshot.
				stats.clear();
				control.getStats(stats);
				System.out.println(stats);
			}
		}
		TimerTask tt = new StatThread();
		t.schedule(tt, 3000, 3000);
	}
}
