package cluster;

import activity.ActivityListenerService;

import basic.StateSetArrayAdapter;

import dhash.DistributedHashTable;
import dhash.StateManagerService;

import interfaces.AbstractController;
import interfaces.IController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

import java.io.IOException;

import multi.FiringManagerMultiThread;

import simple.SimpleModelFactory;

/**
 * Associates and starts various TCP/IP services for a cluster node.
 * This is used on each cluster node along with
 * various TCP/IP servers for the different cluster components (ActivityListener, StateManager and FiringManager)
 *
 */
public class PeerController extends AbstractController {

	private ActivityListenerService als_;
	private StateManagerService sms_;
	private FiringManagerService fms_;

	/**
	 * Creates and starts a PeerController
	 * @param mf : The model to be used locally
	 * @throws IOException 
	 */
	public PeerController(IModelFactory mf) throws IOException {
		super(mf);
		initialize();
		als_=new ActivityListenerService(nss_);
		als_.startServer(gui.Configuration.getConf().getAMPort());
		sms_=new StateManagerService(sm_);
		
		try {
			sms_.startServer(gui.Configuration.getConf().getSMPort());
		} catch (IOException e) {
			System.err.println("Could not start sm server on port"+gui.Configuration.getConf().getSMPort());
			e.printStackTrace();
		}
		
		fms_=new FiringManagerService(fm_);
		fms_.startServer(gui.Configuration.getConf().getFMPort());
	}

	/**
	 * Please note that this FiringManager uses threads unlike the cluster as a whole (SM is a proxy)
	 */
	@Override
	protected IFiringManager createFiringManager() {
		//TODO : put the number of threads in the configuration
		 return new FiringManagerMultiThread(nss_, sm_, mf_, 4);
	}

	/**
	 * This StateManager distributes the states over the cluster nodes
	 */
	@Override
	protected IStateManager createStateManager() {
		return new DistributedHashTable(gui.Configuration.getConf().getNbNodes(),nss_);
	}

	@Override
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}

	/**
	 * Closes the servers
	 */
	public void close() {
		super.close();
		try {
			als_.stopServer();
			sms_.stopServer();
			fms_.stopServer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args)
	{
		try {
			gui.Configuration c=new gui.Configuration();
			c.loadConfiguration("default.dmc");
			c.setLocalNode(Integer.parseInt(args[0]));
			gui.Configuration.setConf(c);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			IController control=new PeerController(new SimpleModelFactory());
			System.out.println("slave node, press any key to exit");
			try {
				System.in.read();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.out.println("Locally finished ! \n Stats : "+control.getStatistics());
			control.close();
			control=null;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
