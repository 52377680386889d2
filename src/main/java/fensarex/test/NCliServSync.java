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
		// Each client i gets its own req i and ack i synchronizations, all sharing the single
		// server's getReq and sendAck. With NCli zero or negative, only the server is added.
		for (int i = 0; i < NCli; i++) {
			createComponent(new Client(new StringBuilder("c").append(i)
					.toString()));
			
	
			// The "c" plus i prefix must match the client component name created just above.
			createSynchronization(new StringBuilder("req").append(i).toString(),
					Visibility.PRIVATE);
			addSynchronize(new StringBuilder("req").append(i).toString(),
					new StringBuilder("c").append(i).append(".sendReq")
							.toString());
			addSynchronize(new StringBuilder("req").append(i).toString(),
					"s.getReq");

			createSynchronization(new StringBuilder("ack").append(i).toString(),
					Visibility.PRIVATE);
			addSynchronize(new StringBuilder("ack").append(i).toString(),
					new StringBuilder("c").append(i).append(".getAck")
							.toString());
			addSynchronize(new StringBuilder("ack").append(i).toString(),
					"s.sendAck");

		}
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		// 14 clients, named c0 to c13.
		Net n = new NCliServSync("cs", 14);

		System.out.println(n);

		Net unfold = new Net("unfolded");

		n.flatten(unfold);

		System.out.println(unfold);

		Calendar c = Calendar.getInstance();

		// The flattened net is timed first, then the composite net.
		unfold.generateStateSpace();

		Calendar c2 = Calendar.getInstance();
		System.out.println(new StringBuilder(" elapsed : ").append(c2.getTimeInMillis()-c.getTimeInMillis()).append("ms").toString());

		Calendar c1 = Calendar.getInstance();
		n.generateStateSpace();
		Calendar c21 = Calendar.getInstance();
		System.out.println(new StringBuilder(" elapsed : ").append(c21.getTimeInMillis()-c1.getTimeInMillis()).append("ms").toString());

		System.out.println("Fini");
	}

}
