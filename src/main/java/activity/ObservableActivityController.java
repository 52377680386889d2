package activity;

import basic.FiringManagerThread;
import basic.StateManagerHashSetAdapter;
import basic.StateSetArrayAdapter;

import gui.Configuration;

import interfaces.AbstractController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

import java.io.IOException;

/**
 * the activityController implements activity supervision. it exposes the local
 * activity through an {@link ActivityListenerService}.
 */
public class ObservableActivityController extends AbstractController {

	// the listener that provides access to my local active Firing Manager
	// thread.
	private ActivityListenerService als_;

	protected ObservableActivityController(IModelFactory mf) throws IOException {
		super(mf);
		initialize(); // filled by abstract controller..

		// after initialization, start the activity listener service.
		als_ = new ActivityListenerService(nss_);
		// Listens on the local node's activity port.
		als_.startServer(Configuration.getConf().getAMPort());
	}

	@Override
	protected IStateManager createStateManager() {
		return new StateManagerHashSetAdapter(nss_);
	}

	@Override
	protected IFiringManager createFiringManager() {
		return new FiringManagerThread(nss_, sm_, mf_);
	}

	@Override
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}

	@Override
	public void close() {
		super.close();
		try {
			als_.stopServer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
