package activity;

import gui.Configuration;

import interfaces.IActivityMonitor;
import interfaces.StatAggregator;

import java.io.IOException;
import java.util.Vector;

/**
 * Implements a multi-channel version of the ActivityListener proxy.
 * 
 * <p>
 * by default, it will connect to as many ActivityListener services as there are
 * nodes. The connections are listed in a Vector<ActivityListenerProxy>
 * variable.
 * 
 */
public class ActivityListenerMultiProxy extends WaitIntegerActivityMonitor implements IActivityMonitor {

	Vector<ActivityListenerProxy> pool;

	/**
	 * Builds one proxy per node index 0..nbnodes-1. Each proxy reports remote activity changes
	 * back to this monitor.
	 */
	public ActivityListenerMultiProxy(int nbnodes) {
		// creating proxies and connecting
		pool = new Vector<ActivityListenerProxy>(nbnodes);
		for (int i = 0; i < nbnodes; i++) {
			pool.add(createAL(i));
		}
	}

	protected ActivityListenerProxy createAL(int i) {
		ActivityListenerProxy al = new ActivityListenerProxy(this);
		al.setServer(Configuration.getConf().getHostIP(i), Configuration.getConf().getAMPort(i));
		try {
			// A failed connect is only printed. The proxy still joins the pool, unconnected and
			// with no relay thread.
			al.connect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return al;
	}

	/*
	 * adds the stats of every connected proxy to the local monitoring stats
	 * 
	 * @see interfaces.IActivityMonitor#getStats(interfaces.StatAggregator)
	 */
	@Override
	public void getStats(StatAggregator stats) {
		super.getStats(stats);
		stats.agregate("ActivityListenerMultiProxy containing :");
		// Null entries are reported rather than skipped, so every pool slot appears in the stats.
		for (ActivityListenerProxy a : pool) {
			if (a == null)
				stats.agregate("null entry");
			else
				a.getStats(stats);
		}
	}
}
