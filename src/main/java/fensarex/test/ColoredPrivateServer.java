/*
 * Defines the server half of the colored client-server model on its own: three server identities
 * and a cycle through idleServ, treat and cleaning, driven by getReq, sendAck and cleanup, each
 * moving one server token Y. Unlike the combined model, treat holds only server tokens, so no
 * client is recorded. The isPrivate flag sets the visibility of getReq and sendAck, while cleanup
 * is always private. main builds the private variant and times its state-space generation.
 */
package fensarex.test;

import java.util.Calendar;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The Class ColoredPrivateServer.
 */
public class ColoredPrivateServer extends Net {

	/**
	 * Instantiates a new colored private server.
	 * 
	 * @param name
	 *            the name
	 * @param isPrivate
	 *            the is private
	 */
	public ColoredPrivateServer(String name, boolean isPrivate) {
		super(name);

		// 3 servers, one type def , one domain and places
		StringBuffer servnames = new StringBuffer(32);

		// Produces "s0,s1,s2,"; the deleteCharAt strips the last comma before the type is
		// declared.
		for (int i = 0; i < 3; i++)
			servnames.append("s" + i + ",");
		servnames.deleteCharAt(servnames.length() - 1);

		createTypeDef("serverID", servnames.toString());
		createDomain("servers", "serverID");
		createPlace("idleServ", "servers");
		createPlace("treat", "servers");
		createPlace("cleaning", "servers");
		// Servers s0 and s1 start idle, and s2 holds no initial token.
		setPlaceState("idleServ", "1'<s0> + 1'<s1>");
		// =============================================================
		String tname = "getReq";
		if (isPrivate)
			createTransition(tname, Visibility.PRIVATE);
		else
			createTransition(tname, Visibility.PUBLIC);
		// parameter
		createTransitionParameter(tname, "Y", "serverID");

		createArc("idleServ", tname, ArcType.INPUT, "1'<Y>");
		createArc("treat", tname, ArcType.OUTPUT, "1'<Y>");

		// =============================================================
		tname = "sendAck";
		if (isPrivate)
			createTransition(tname, Visibility.PRIVATE);
		else
			createTransition(tname, Visibility.PUBLIC);
		// parameter
		createTransitionParameter(tname, "Y", "serverID");

		createArc("treat", tname, ArcType.INPUT, "1'<Y>");
		createArc("cleaning", tname, ArcType.OUTPUT, "1'<Y>");
		// =============================================================
		tname = "cleanup";
		// cleanup returns a server from cleaning to idleServ, which closes the cycle so that
		// server can take another request.
		createTransition(tname, Visibility.PRIVATE);
		// parameter
		createTransitionParameter(tname, "Y", "serverID");

		createArc("cleaning", tname, ArcType.INPUT, "1'<Y>");
		createArc("idleServ", tname, ArcType.OUTPUT, "1'<Y>");
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		ColoredPrivateServer n = new ColoredPrivateServer("colored", true);

		System.out.println(n);

		Calendar c = Calendar.getInstance();
		n.generateStateSpace();
		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c2.getTimeInMillis()-c.getTimeInMillis()) + "ms");

	}

}
