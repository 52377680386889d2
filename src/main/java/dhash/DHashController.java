/*
 * Runs one node of a distributed hash table. It serves its own state manager and activity listener
 * over TCP, and a single FiringManagerThread fires states. The DistributedHashTable keeps states
 * of this node's index in the local set and sends the others to their nodes. At generation time
 * the activity monitor is swapped for a proxy over all nodes.
 */
package dhash;

import activity.ActivityListenerMultiProxy;
import activity.ActivityListenerService;

import basic.FiringManagerThread;
import basic.StateSetArrayAdapter;

import interfaces.AbstractController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

import java.io.IOException;

public class DHashController extends AbstractController {

	private StateManagerService sms_;
	private ActivityListenerService als_;
	private int nbnodes;
	
	public DHashController(IModelFactory mf,int nbnodes) {
		super(mf);
		// Set before initialize(). createStateManager reads this field, so any call to it from
		// there needs the value.
		this.nbnodes=nbnodes;
		initialize();
		// sm_ and nss_ are used only after initialize().
		sms_=new StateManagerService(sm_);
		
		try {
			sms_.startServer(gui.Configuration.getConf().getSMPort());
		} catch (IOException e) {
			// Only logged, so the controller still builds without a running state-manager server.
			System.err.println("Could not start sm server on port"+gui.Configuration.getConf().getSMPort());
			e.printStackTrace();
		}
		als_=new ActivityListenerService(nss_);
		try {
			als_.startServer(gui.Configuration.getConf().getAMPort());
		} catch (IOException e) {
			System.err.println("Could not start activity server on port"+gui.Configuration.getConf().getAMPort());
			e.printStackTrace();
		}
	}

	/**
	 * Watches the activity of every node, so that this node ends only once all of them are idle.
	 * The services of every node must be running by now.
	 */
	@Override
	public void generateStateSet()
	{
		am_=new ActivityListenerMultiProxy(nbnodes);
		super.generateStateSet();
	}


	@Override
	protected IStateManager createStateManager() {		
		// Splits states over nbnodes by hash. The slot for this node's own index uses nss_
		// directly.
		return new DistributedHashTable(nbnodes,nss_);
	}

	@Override
	protected IFiringManager createFiringManager() {		
		// A single firing thread on this node.
		return new FiringManagerThread(nss_, sm_, mf_);
	}

	@Override
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}
	
	public void close()
	{
		// The parent's shutdown runs first. Then the activity server and the state-manager server
		// are stopped in that order.
		super.close();
		try {
			als_.stopServer();
			sms_.stopServer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
