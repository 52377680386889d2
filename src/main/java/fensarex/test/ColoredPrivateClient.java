/*
 * Defines the client half of the colored client-server model on its own: four client identities,
 * places idle, wait and readAck, and a cycle of sendReq, getAck and doOperation that moves one
 * client token X around them. The isPrivate flag sets the visibility of sendReq and doOperation,
 * while getAck is always private. main builds the private variant, prints it and times its
 * state-space generation.
 */
package fensarex.test;

import java.util.Calendar;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The Class ColoredPrivateClient.
 */
public class ColoredPrivateClient extends Net {

	/**
	 * Instantiates a new colored private client.
	 * 
	 * @param name
	 *            the name
	 * @param isPrivate
	 *            the is private
	 */
	public ColoredPrivateClient(String name, boolean isPrivate) {
		super(name);

		// Client, one type def , one domain and places

		// 4 clients
		StringBuffer clinames = new StringBuffer(32);

		// The trailing comma is removed after the loop, giving "c0,c1,c2,c3" as the clientID
		// values.
		for (int i = 0; i < 4; i++)
			clinames.append("c" + i + ",");
		clinames.deleteCharAt(clinames.length() - 1);

		createTypeDef("clientID", clinames.toString());
		createDomain("clients", "clientID");
		createPlace("idle", "clients");
		createPlace("wait", "clients");
		createPlace("readAck", "clients");
		// The initial marking puts c1 and c2 in idle; c0 and c3 start with no token.
		setPlaceState("idle", "1'<c1> + 1'<c2> ");

		// =============================================================
		String tname = "sendReq";
		if (isPrivate)
			createTransition(tname, Visibility.PRIVATE);
		else
			createTransition(tname, Visibility.PUBLIC);
		// parameters
		createTransitionParameter(tname, "X", "clientID");

		createArc("idle", tname, ArcType.INPUT, "1'<X>");
		createArc("wait", tname, ArcType.OUTPUT, "1'<X>");

		// =============================================================
		tname = "getAck";
		// Here getAck needs only wait<X>, unlike the combined model, where it also consumes an ack
		// token for the same client.
		createTransition(tname, Visibility.PRIVATE);
		// parameter

		createTransitionParameter(tname, "X", "clientID");

		createArc("wait", tname, ArcType.INPUT, "1'<X>");
		createArc("readAck", tname, ArcType.OUTPUT, "1'<X>");

		// =============================================================
		tname = "doOperation";
		if (isPrivate)
			createTransition(tname, Visibility.PRIVATE);
		else
			createTransition(tname, Visibility.PUBLIC);
		createTransitionParameter(tname, "X", "clientID");

		createArc("readAck", tname, ArcType.INPUT, "1'<X>");
		createArc("idle", tname, ArcType.OUTPUT, "1'<X>");

	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		ColoredPrivateClient n = new ColoredPrivateClient("colored", true);

		System.out.println(n);

		Calendar c = Calendar.getInstance();
		n.generateStateSpace();
		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c2.getTimeInMillis()-c.getTimeInMillis()) + "ms");

	}

}
