package multi;

import basic.FiringManagerThread;
import basic.StateManagerHashSetAdapter;
import basic.StateSetArrayAdapter;

import interfaces.AbstractController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

/**
 * 
 * Combinaison StateManagerHashSetAdapter+FiringManagerMultiThread
 * 
 */
public class MultiThreadController extends AbstractController {

	private int nbthreads;

	/**
	 * Standard constructor
	 * 
	 */
	public MultiThreadController(IModelFactory mf, int nbthreads) {
		super(mf);
		this.nbthreads = nbthreads;
		initialize();
	}
	
	/*
	 * (non-Javadoc)
	 * @see interfaces.AbstractController#createStateManager()
	 */
	// Creation du StateManager fixe
	protected IStateManager createStateManager() {
		return  new StateManagerHashSetAdapter(nss_);
	}

	/*
	 * (non-Javadoc)
	 * @see interfaces.AbstractController#createStateSet()
	 */
	// Creation du StateSet
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}

	/*
	 * (non-Javadoc)
	 * @see interfaces.AbstractController#createFiringManager()
	 */
	// Creation du FiringManager fixe
	protected IFiringManager createFiringManager() {
		if (nbthreads==1) { 
			return new FiringManagerThread(nss_, sm_, mf_);
		}
		else return new FiringManagerMultiThread(nss_, sm_, mf_, nbthreads);
	}
	

	/*
	 * (non-Javadoc)
	 * @see interfaces.AbstractController#close()
	 */
	public void close() {
		fm_.close();
	}
}
