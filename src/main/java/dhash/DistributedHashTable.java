package dhash;

import basic.StateManagerHashSetAdapter;

import gui.NodeConfiguration;

import interfaces.IStateManager;
import interfaces.IStateSet;

import java.io.IOException;

/**
 * A state manager distributing various states over multiple nodes (nodes were considered as slots, for example
 * two daemons representing the same node may be distributed over a two processor computer).
 * Various nodes must be declared in the configuration file <b>default.dmc</b> and <b>meaningfull</b> nodes names 
 * should be provided in order so that each node identifies itself <b>before</b> constructing the model.
 */

public class DistributedHashTable extends StateManagerMulti {

	private IStateSet localnss_;
	
	public DistributedHashTable(int nbnodes, IStateSet nss_) {
		super(nbnodes);
		localnss_=nss_;
	}

	@Override
	protected IStateManager createStateManager(int index) {
		if (index==gui.Configuration.getConf().getLocalId())
		{
			return new StateManagerHashSetAdapter(localnss_);
		}
		StateManagerProxy smp=new StateManagerProxy();
		NodeConfiguration serv=gui.Configuration.getConf().getNodeConf(index);
		smp.setServer(serv.getIP(), serv.getSmPort());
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
}
