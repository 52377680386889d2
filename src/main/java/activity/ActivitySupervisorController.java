package activity;

import basic.FiringManagerThread;
import basic.StateManagerHashSetAdapter;
import basic.StateSetArrayAdapter;

import gui.Configuration;

import interfaces.AbstractController;
import interfaces.IActivityMonitor;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

/**
 * the activityController implements activity supervision, using an activity
 * monitor that listens to every node.
 */
public class ActivitySupervisorController extends AbstractController {

	protected ActivitySupervisorController(IModelFactory mf) {
		super(mf);
		// createFiringManager and createStateManager read nss_, sm_ and mf_, so initialize() must
		// set those fields before calling them.
		initialize(); // filled by abstract controller..
	}

	@Override
	protected IActivityMonitor createActivityMonitor() {
		// Creates one proxy per configured node, each connecting to that node's activity port.
		return new ActivityListenerMultiProxy(Configuration.getConf().getNbNodes());
	}

	@Override
	protected IFiringManager createFiringManager() {
		return new FiringManagerThread(nss_, sm_, mf_);
	}

	@Override
	protected IStateManager createStateManager() {
		return new StateManagerHashSetAdapter(nss_);
	}

	@Override
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}

	@Override
	public void close() {
		// TODO: shutdown every service that we own on every node
	}
}
