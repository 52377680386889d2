package fensarex.test;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The Class Server.
 */
public class Server extends Net {

	/**
	 * Instantiates a new server.
	 * 
	 * @param name
	 *            the name
	 */
	public Server(String name) {
		super(name);

		// One token cycles through idle, treat and cleanup, then back to idle. The place cleanup
		// is emptied by the transition doOperation.
		createPlace("idle");
		createPlace("treat");
		createPlace("cleanup");

		// getReq and sendAck are public because the composite nets synchronize on them.
		createTransition("getReq", Visibility.PUBLIC);
		createArc("idle", "getReq", ArcType.INPUT);
		createArc("treat", "getReq", ArcType.OUTPUT);
		createTransition("sendAck", Visibility.PUBLIC);
		createArc("treat", "sendAck", ArcType.INPUT);
		createArc("cleanup", "sendAck", ArcType.OUTPUT);

		createTransition("doOperation", Visibility.PRIVATE);

		createArc("cleanup", "doOperation", ArcType.INPUT);
		createArc("idle", "doOperation", ArcType.OUTPUT);
		//add a mark to idle
		setPlaceState("idle","1");
		
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {

		Net n = new Server("s1");
		System.out.println(n);

		n.generateStateSpace();

	}

}
