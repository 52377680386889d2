/*
 * Sends small hand-built nets through ServiceOrchestrator.callServiceList to a verification server
 * process started once for the class, and checks the level, target element and text of each
 * result. Each test points the orchestrator's settings at the server before calling. elementOf
 * plants a trace entry from a net node name to a new UML element, so a result about that node can
 * be checked to come back as that element. The last test only parses command text and needs no
 * server.
 */
package velrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cami.FKCommand;
import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;
import transform.IVerificationResult;
import transform.ServiceOrchestrator;
import transform.SimpleTransformer;

/** ServiceOrchestrator.callServiceList against the verification server stand-in. */
public class VerificationClientTest {

	/**
	 * Started before the first test and destroyed after the last, and shared by all tests in the
	 * class.
	 */
	static StandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandIn.start();
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	/**
	 * JUnit creates a new test instance for each test, so each test gets its own orchestrator and
	 * trace.
	 */
	ServiceOrchestrator so = new ServiceOrchestrator();

	/**
	 * A UML element that the orchestrator's trace leads to from the node named name, as the
	 * transformer's trace would after a transformation.
	 */
	Element elementOf(String name) throws Exception {
		// The transformer is reached through the private field st by reflection, because its trace
		// is how results are mapped back to UML elements.
		Field st = ServiceOrchestrator.class.getDeclaredField("st");
		st.setAccessible(true);
		Element e = UMLFactory.eINSTANCE.createOpaqueAction();
		((SimpleTransformer) st.get(so)).getTrace().addTrace(e, name);
		return e;
	}

	List<IVerificationResult> check(Net n, Service... services) throws IOException {
		// Settings are reset on every call with the stored password, so the wrong password set by
		// another test does not carry over.
		server.setUp(so.getFkConf());
		return new Vector<IVerificationResult>(so.callServiceList(n, Arrays.asList(services)));
	}

	/**
	 * Keeps only the results at level l, in their original order.
	 */
	static List<IVerificationResult> at(Level l, List<IVerificationResult> results) {
		List<IVerificationResult> v = new Vector<IVerificationResult>();
		for (IVerificationResult r : results)
			if (r.getSeverityLevel() == l) v.add(r);
		return v;
	}

	/** p (marked) -t1-> q, and t2 moves r to p; r is never marked. */
	@Test(timeout = 60000)
	public void placeNeverMarkedIsUnreachable() throws Exception {
		Net n = new Net("unreach");
		n.createPlace("p");
		n.setPlaceState("p", 1);
		n.createPlace("q");
		n.createPlace("r");
		n.createTransition("t1", Visibility.PRIVATE);
		n.createArc("p", "t1", ArcType.INPUT);
		n.createArc("q", "t1", ArcType.OUTPUT);
		n.createTransition("t2", Visibility.PRIVATE);
		// No transition puts a token in r, so t2 can never fire and r stays empty.
		n.createArc("r", "t2", ArcType.INPUT);
		n.createArc("p", "t2", ArcType.OUTPUT);
		Element r = elementOf("r");

		List<IVerificationResult> res = check(n, Service.SYNTAX_CHECKER, Service.STRUCTURAL_BOUNDS);
		assertEquals(0, at(Level.WARNING, res).size());
		List<IVerificationResult> errors = at(Level.ERROR, res);
		assertEquals(1, errors.size());
		assertSame(r, errors.get(0).getTargetElement());
		assertTrue(errors.get(0).getDescription().contains("unreachable"));
		// One unreachable error for r, no warnings, and two statistics lines.
		assertEquals(2, at(Level.STATISTIC, res).size());
	}

	/** t takes the token of p, gives it back and adds one to q; u empties p into s. */
	@Test(timeout = 60000)
	public void placeThatGrowsIsUnbounded() throws Exception {
		Net n = new Net("unbounded");
		n.createPlace("p");
		n.setPlaceState("p", 1);
		n.createPlace("q");
		n.createPlace("s");
		n.createTransition("t", Visibility.PRIVATE);
		n.createArc("p", "t", ArcType.INPUT);
		// t needs p's token but gives it back, so it can fire again and again, adding one token to
		// q each time. q has no bound.
		n.createArc("p", "t", ArcType.OUTPUT);
		n.createArc("q", "t", ArcType.OUTPUT);
		n.createTransition("u", Visibility.PRIVATE);
		n.createArc("p", "u", ArcType.INPUT);
		n.createArc("s", "u", ArcType.OUTPUT);
		Element q = elementOf("q");

		List<IVerificationResult> errors = at(Level.ERROR, check(n, Service.STRUCTURAL_BOUNDS));
		assertEquals(1, errors.size());
		assertSame(q, errors.get(0).getTargetElement());
		assertTrue(errors.get(0).getDescription().contains("unbounded"));
	}

	@Test(timeout = 60000)
	public void isolatedNodeGivesSyntaxWarning() throws Exception {
		Net n = new Net("isolated");
		n.createPlace("p");
		n.setPlaceState("p", 1);
		n.createTransition("t", Visibility.PRIVATE);
		n.createArc("p", "t", ArcType.INPUT);
		// lonely has no arcs at all, so the syntax check warns about it and raises no error.
		n.createTransition("lonely", Visibility.PRIVATE);
		Element lonely = elementOf("lonely");

		List<IVerificationResult> res = check(n, Service.SYNTAX_CHECKER);
		assertEquals(1, res.size());
		assertEquals(Level.WARNING, res.get(0).getSeverityLevel());
		assertSame(lonely, res.get(0).getTargetElement());
		assertTrue(res.get(0).getDescription().contains("isolated"));
	}

	@Test(timeout = 60000, expected = IOException.class)
	public void wrongPasswordIsRefused() throws Exception {
		Net n = new Net("refused");
		n.createPlace("p");
		// The form is filled in with the password wrong, so the server refuses the request and
		// callServiceList throws the IOException the test expects.
		server.setUp(so.getFkConf(), "wrong");
		so.callServiceList(n, Arrays.asList(Service.SYNTAX_CHECKER));
	}

	/** The name line of this isolated place is longer than 255 bytes: its frame length takes two bytes. */
	@Test(timeout = 60000)
	public void longCommandLineIsFramed() throws Exception {
		// 300 characters push the command line past 255 bytes, so its length prefix cannot fit in
		// one byte.
		char[] c = new char[300];
		Arrays.fill(c, 'x');
		String longName = new String(c);
		Net n = new Net("framing");
		n.createPlace(longName);

		List<IVerificationResult> res = check(n, Service.SYNTAX_CHECKER);
		assertEquals(1, res.size());
		// The place is the net's only node, number 2, and is reported as isolated, with an
		// underscore before its name.
		assertTrue(res.get(0).getDescription().contains("_" + longName + " (2) is isolated"));
	}

	/** A received command keeps an empty last argument after a text or an integer. */
	@Test
	public void emptyLastArgumentIsKept() {
		// Text arguments carry a length prefix, as in 3:abc. After "2:de" the trailing comma opens
		// a fourth, empty argument at index 3, and get returns null for it.
		FKCommand afterText = new FKCommand("TQ(3:abc,1,2:de,)");
		assertEquals("de", afterText.get(2));
		assertNull(afterText.get(3));
		// The same holds when the argument before the trailing comma is a plain number.
		assertNull(new FKCommand("TQ(3:abc,1,2,)").get(3));
	}
}
