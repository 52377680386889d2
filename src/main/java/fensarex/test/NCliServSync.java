/*
 * Composes one Server component s with NCli Client components c0 to c(NCli-1). Each client gets
 * its own pair of private synchronizations that tie its sendReq and getAck to the shared server's
 * getReq and sendAck. main builds 14 clients, flattens the net, and times state-space generation
 * for both the flattened and the composed net.
 */
package fensarex.test;

import java.util.Calendar;

import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * The Class NCliServSync.
 */
public class NCliServSync extends Net {

	/**
	 * Instantiates a new n cli serv sync.
	 * 
	 * @param name
	 *            the name
	 * @param NCli
	 *            the n cli
	 */
	public NCliServSync(String name, int NCli) {
		super(name);
	
		createComponent(new Server("s"));
		for (int i = 0; i < NCli; i++) {
			createComponent(new Client("c" + i));
			
	
			// Names carry the index, for example req3 and ack3 when i is 3, so each
			// synchronization is distinct while s.getReq and s.sendAck join all of them. With an
			// NCli of 0, the server is left unsynchronized.
			createSynchronization("req" + i, Visibility.PRIVATE);
			addSynchronize("req" + i, "c" + i + ".sendReq");
			addSynchronize("req" + i, "s.getReq");

			createSynchronization("ack" + i, Visibility.PRIVATE);
			addSynchronize("ack" + i, "c" + i + ".getAck");
			addSynchronize("ack" + i, "s.sendAck");

		}
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		Net n = new NCliServSync("cs", 14);

		System.out.println(n);

		Net unfold = new Net("unfolded");

		n.flatten(unfold);

		System.out.println(unfold);

		Calendar c = Calendar.getInstance();

		unfold.generateStateSpace();

		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c2.getTimeInMillis()-c.getTimeInMillis()) + "ms");

		Calendar c1 = Calendar.getInstance();
		n.generateStateSpace();
		Calendar c21 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c21.getTimeInMillis()-c1.getTimeInMillis()) + "ms");

		System.out.println("Fini");
	}

}
