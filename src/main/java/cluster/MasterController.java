/*
 * Runs the master side of a cluster generation. main loads the configuration and builds the
 * controller. Activity monitor, firing manager and state manager are then built as multi proxies,
 * each sized to the configured node count. The state set stays a local array adapter. Generation
 * is timed, and statistics are printed before closing.
 */
package cluster;

import activity.ActivityListenerMultiProxy;

import basic.StateSetArrayAdapter;

import interfaces.AbstractController;
import interfaces.IActivityMonitor;
import interfaces.IController;
import interfaces.IFiringManager;
import interfaces.IModelFactory;
import interfaces.IStateManager;
import interfaces.IStateSet;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import simple.SimpleModelFactory;

public class MasterController extends AbstractController implements IController {
	
	protected MasterController(IModelFactory mf) {
		super(mf);
		// The factory methods below read the global configuration, so it must be set before they
		// run, as main does.
		initialize();
	}

	@Override
	protected IActivityMonitor createActivityMonitor() {
		// One activity proxy per configured node.
		return new ActivityListenerMultiProxy(gui.Configuration.getConf().getNbNodes());
	}

	@Override
	protected IFiringManager createFiringManager() {
		return new FiringManagerMultiProxy(gui.Configuration.getConf().getNbNodes());
	}

	@Override
	protected IStateManager createStateManager() {		
		return new StateManagerMultiProxy(gui.Configuration.getConf().getNbNodes());
	}

	@Override
	protected IStateSet createStateSet() {
		return new StateSetArrayAdapter();
	}
	
	@Override
	public void close()
	{
		super.close();
	}

	public static void main(String[] args)
	{
		try {
			gui.Configuration c=new gui.Configuration();
			// Read from the working directory. On failure main returns before any node is
			// contacted.
			c.loadConfiguration("default.dmc");
			gui.Configuration.setConf(c);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		 IController control = new MasterController(new SimpleModelFactory());
				// Wall-clock time around generateStateSet. For example, 1000 ms before and 3500 ms
				// after prints "Elapsed :2500".
				Calendar beg=new GregorianCalendar();
				control.generateStateSet();
				Calendar end=new GregorianCalendar();
				System.out.println("Elapsed :" + (end.getTimeInMillis()-beg.getTimeInMillis()));
				// Statistics are gathered only after generation has returned.
				System.out.println("Finished ! \n Stats : "+control.getStatistics());
				
				control.close();
		
	}
}
