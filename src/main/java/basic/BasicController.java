/*
 * Supplies the abstract controller with its three parts: an array-backed state set, a hash-set
 * state manager that pushes into that set, and a firing thread built from the inherited state set,
 * state manager and model factory fields.
 */
package basic;

import interfaces.AbstractController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

public class BasicController extends  AbstractController 
{

	public BasicController(IModelFactory mf) 
	{
		super(mf);
		initialize();
	}

	@Override
	protected IFiringManager createFiringManager() {
		return new FiringManagerThread(this.nss_,  this.sm_, this.mf_);
	}


	@Override
	protected IStateManager createStateManager() 
	{
		return new StateManagerHashSetAdapter(this.nss_);
	}

	@Override
	protected IStateSet createStateSet() 
	{
		return new StateSetArrayAdapter();
	}

	@Override
	public void close() 
	{
		super.close();
	} 

}
