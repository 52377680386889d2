package simple;

import dhash.DHashController;

import gui.Configuration;

import interfaces.IController;

import java.io.IOException;

/**
 * A main class for running a dhash interface
 * with a simple preconfigured model
 *
 */
public class SimpleModelTest {
	public static void main(String [] args) {
		// the configuration is read from the file local.dmc
		// program arguments are : local node id 
		try {
			Configuration c = new Configuration();
			c.loadConfiguration("local.dmc");
			// args[0] must hold an integer node id, or parsing throws.
			c.setLocalNode(Integer.parseInt(args[0])) ;
			Configuration.setConf(c);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		// The controller is built only after the configuration step.
		IController control; // a controller
		// create a controller, with level of parallelism set to 2
		control = new DHashController(new SimpleModelFactory(),2) ;
		// every node must be listening before any of them sends states
		System.out.println("node ready, press any key to start");
		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// start the exploration process
		control.generateStateSet() ;
		//display statistics
		System.out.println("Finished ! \n Stats : "+control.getStatistics()) ;
		//release the controller
		control.close();
	}
}
