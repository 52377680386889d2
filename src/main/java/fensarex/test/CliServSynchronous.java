/*
 * Composes a Client component named c and a Server component named s into one net, then joins
 * their public transitions through two private synchronizations: req pairs c.sendReq with
 * s.getReq, and ack pairs c.getAck with s.sendAck. main prints the composed net, flattens it into
 * a fresh net and prints that, generates both state spaces, then converts the flattened net and
 * writes it to CliServ.cami.
 */
package fensarex.test;

import java.io.IOException;

import fensarex.ami.AMInet;
import fensarex.structure.Net;
import fensarex.structure.Visibility;

/**
 * The Class CliServSynchronous.
 */
public class CliServSynchronous extends Net {

	/**
	 * Instantiates a new cli serv synchronous.
	 * 
	 * @param name
	 *            the name
	 */
	public CliServSynchronous(String name) {
		super(name);
	
		createComponent(new Client("c"));
		createComponent(new Server("s"));
	
		createSynchronization("req", Visibility.PRIVATE);
		// Members are referenced as component name plus transition name, so renaming c or s above
		// means changing these strings too.
		addSynchronize("req", "c.sendReq");
		addSynchronize("req", "s.getReq");
	
		createSynchronization("ack", Visibility.PRIVATE);
		addSynchronize("ack", "c.getAck");
		addSynchronize("ack", "s.sendAck");
	
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		Net n = new CliServSynchronous("cs");
		
		System.out.println(n);
		
		Net unfold = new Net("unfolded");
		
		n.flatten(unfold);
		System.out.println(unfold);

		n.generateStateSpace();
		
		unfold.generateStateSpace();
		
		try {
			AMInet a = new AMInet();
			unfold.convert(a);
			a.writeNet("CliServ.cami");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("Fini");
		
	}

}
