package cluster;

import dhash.StateManagerMulti;
import dhash.StateManagerProxy;

import interfaces.IStateManager;
import interfaces.StatAggregator;

import java.io.IOException;

/**
 * Multithread StateManager proxy connecting to multiple remote located state managers in raw TCP.
 * This uses SM protocol over network and each SM has its own network connection.
 * 
 * @see StateManagerProxy
 *
 */
public class StateManagerMultiProxy extends StateManagerMulti implements IStateManager
{

	public StateManagerMultiProxy(int nbnodes) {
		super(nbnodes);
	}

	@Override
	protected IStateManager createStateManager(int index) {
		StateManagerProxy smp=new StateManagerProxy();
		smp.setServer(gui.Configuration.getConf().getHostIP(index), gui.Configuration.getConf().getSMPort(index));
		try {
			smp.connect();
			return smp;
		} catch (IOException e) {
			System.err.println("Fatal StateManager connection error when connecting to node "+index+" Ip :"+gui.Configuration.getConf().getHostIP(index)+":"+gui.Configuration.getConf().getSMPort(index));
			e.printStackTrace();
			System.exit(1);
		}
		return null;
	}

	@Override
	public void getStats(StatAggregator stats) //overriden to add sent statistics
	{
		super.getStats(stats); //do local statistics
		for (IStateManager s:pool) //for all pool
		{
			if (s instanceof StateManagerProxy) //we are a multiproxy, but be sure
			{
				StateManagerProxy sm=(StateManagerProxy)s;
				sm.getDistantStats(stats); //and add the statistics of the distant state manager
			}
		}
	}

}
