/*
 * Builds a three-place cycle for one client: sendReq moves the token from idle to wait, getAck
 * moves it from wait to readAck, and doOperation moves it from readAck back to idle. Only sendReq
 * and getAck are public, so a composing net can synchronize on them, while doOperation stays
 * internal.
 */
package fensarex.test;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The Class Client.
 */
public class Client extends Net {
	/**
	 * Instantiates a new client.
	 * 
	 * @param name
	 *            the name
	 */
	public Client(String name) {
		super(name);
	
		// places
		createPlace("idle");
		createPlace("wait");
		createPlace("readAck");
	
		// transitions
		createTransition("sendReq", Visibility.PUBLIC);
		createArc("idle", "sendReq", ArcType.INPUT);
		createArc("wait", "sendReq", ArcType.OUTPUT);
		createTransition("getAck", Visibility.PUBLIC);
		createArc("wait", "getAck", ArcType.INPUT);
		createArc("readAck", "getAck", ArcType.OUTPUT);
		createTransition("doOperation", Visibility.PRIVATE);
		createArc("readAck", "doOperation", ArcType.INPUT);
		createArc("idle", "doOperation", ArcType.OUTPUT);
		// The only marking set here is one token in idle, which makes sendReq the first transition
		// that can fire.
		setPlaceState("idle", "1");
	}
	
	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
	
		Net n = new Client("c1");
		
		System.out.println(n);
		n.generateStateSpace();
	}

}
