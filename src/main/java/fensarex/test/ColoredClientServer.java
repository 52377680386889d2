/*
 * Models clients and servers in one colored net, with client identities c0 to c3 and server
 * identities s0 to s2 as value types; each place holds client tokens, server tokens or
 * client-server pairs. In a round, sendReq moves client X from idle to wait and puts a pair <X,Y>
 * in req, getReq lets server Y take it from idleServ into treat, sendAck gives X an ack and sends
 * Y to cleaning, getAck and doOperation bring X back to idle, and cleanup returns Y to idleServ.
 * Every transition is private. main prints the net and times its state-space generation in
 * milliseconds.
 */
package fensarex.test;

import java.util.Calendar;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

/**
 * The Class ColoredClientServer.
 */
public class ColoredClientServer extends Net {

	/**
	 * Instantiates a new colored client server.
	 * 
	 * @param name
	 *            the name
	 */
	public ColoredClientServer(String name) {
		super(name);

		// Client, one type def , one domain and places

		// 4 clients
		StringBuffer clinames = new StringBuffer(32);

		// The loop yields "c0,c1,c2,c3," and the deleteCharAt drops the final comma, giving
		// "c0,c1,c2,c3" as the clientID values.
		for (int i = 0; i < 4; i++)
			clinames.append("c" + i + ",");
		clinames.deleteCharAt(clinames.length() - 1);

		createTypeDef("clientID", clinames.toString());
		createDomain("clients", "clientID");
		createPlace("idle", "clients");
		createPlace("wait", "clients");
		createPlace("readAck", "clients");
		createPlace("ack", "clients");
		// Only c1 and c2 start idle; c0 and c3 are declared but hold no initial token.
		setPlaceState("idle", "1'<c1> + 1'<c2> ");

		// 3 servers, one type def , one domain and places
		StringBuffer servnames = new StringBuffer(32);

		for (int i = 0; i < 3; i++)
			servnames.append("s" + i + ",");
		servnames.deleteCharAt(servnames.length() - 1);

		createTypeDef("serverID", servnames.toString());
		createDomain("servers", "serverID");
		createPlace("idleServ", "servers");
		createPlace("cleaning", "servers");
		// Only server s0 starts idle, so s1 and s2 hold no initial token.
		setPlaceState("idleServ", "1'<s0> ");

		// CxS pairs a client with a server, so tokens in req and treat record which client
		// addressed which server.
		createDomain("CxS", "clientID,serverID");
		createPlace("req", "CxS");
		createPlace("treat", "CxS");

		// =============================================================
		String tname = "sendReq";
		createTransition(tname, Visibility.PRIVATE);

		// parameters
		createTransitionParameter(tname, "X", "clientID");
		// Y occurs only on the output arc to req, so no input place of sendReq constrains which
		// server the request names.
		createTransitionParameter(tname, "Y", "serverID");

		createArc("idle", tname, ArcType.INPUT, "1'<X>");
		createArc("wait", tname, ArcType.OUTPUT, "1'<X>");
		createArc("req", tname, ArcType.OUTPUT, "1'<X,Y>");

		// =============================================================
		tname = "getAck";
		createTransition(tname, Visibility.PRIVATE);
		// parameter

		createTransitionParameter(tname, "X", "clientID");

		// Requiring both wait<X> and ack<X> with the same X means a client consumes only its own
		// acknowledgement.
		createArc("wait", tname, ArcType.INPUT, "1'<X>");
		createArc("ack", tname, ArcType.INPUT, "1'<X>");
		createArc("readAck", tname, ArcType.OUTPUT, "1'<X>");

		// =============================================================
		tname = "doOperation";
		createTransition(tname, Visibility.PRIVATE);
		createTransitionParameter(tname, "X", "clientID");

		createArc("readAck", tname, ArcType.INPUT, "1'<X>");
		createArc("idle", tname, ArcType.OUTPUT, "1'<X>");

		// =============================================================
		tname = "getReq";
		createTransition(tname, Visibility.PRIVATE);
		// parameter
		createTransitionParameter(tname, "X", "clientID");
		createTransitionParameter(tname, "Y", "serverID");

		// Both input arcs share Y, so an idle server takes only requests addressed to itself.
		createArc("idleServ", tname, ArcType.INPUT, "1'<Y>");
		createArc("req", tname, ArcType.INPUT, "1'<X,Y>");
		createArc("treat", tname, ArcType.OUTPUT, "1'<X,Y>");

		// =============================================================
		tname = "sendAck";
		createTransition(tname, Visibility.PRIVATE);
		// parameter

		createTransitionParameter(tname, "Y", "serverID");
		createTransitionParameter(tname, "X", "clientID");

		// sendAck splits the pair: X receives an ack and Y moves to cleaning, which removes the
		// request from treat.
		createArc("treat", tname, ArcType.INPUT, "1'<X,Y>");
		createArc("ack", tname, ArcType.OUTPUT, "1'<X>");
		createArc("cleaning", tname, ArcType.OUTPUT, "1'<Y>");
		// =============================================================
		tname = "cleanup";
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
		ColoredClientServer n = new ColoredClientServer("colored");

		System.out.println(n);
		Calendar c = Calendar.getInstance();
		n.generateStateSpace();
		Calendar c2 = Calendar.getInstance();
		System.out.println(" elapsed : " + (c2.getTimeInMillis()-c.getTimeInMillis()) + "ms");

	}

}
