/*
 * Parses IPN models from inline text and from the shipped three-philosopher file, then checks the
 * results in three ways. The model is flattened into DOT and CAMI files in a temporary folder and
 * their text is searched; the state-space search's printed output is captured; and the model's
 * toString is read. JAR is a single net whose nine reachable markings can be worked out by hand.
 * POOL nests an OR synchronization inside an AND synchronization and names a composite state.
 */
package ipn.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ipn.parser.ParserTest.parse;

import ipn.IPNInstance;
import ipn.IPNModel;
import ipn.composite.CompositeNet;
import ipn.composite.CompositeState;
import ipn.elementary.Marking;
import ipn.elementary.UnitaryType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fensarex.ami.AMInet;
import fensarex.dot.DOTnet;

public class IPNModelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// markings (full, empty) from (4, 0): 9 reachable, (0, 2), (0, 3) and (0, 4) are deadlocks
	static final String JAR = "UnitaryNet Jar {\n place full;\n place empty;\n state default { full = 4; }\n"
			+ " private transition pour { in full 2; out empty 1; }\n"
			+ " private transition drip { in full 1; out empty 1; }\n}\nmain Jar jar;\n";

	// a client calls a pool of two servers, either of which may accept
	static final String POOL = "UnitaryNet Client {\n place idle;\n place waiting;\n"
			+ " state default { idle = 1; }\n state waiting { waiting = 1; }\n"
			+ " public transition req { in idle 1; out waiting 1; }\n"
			+ " private transition back { in waiting 1; out idle 1; }\n}\n"
			+ "UnitaryNet Server {\n place ready;\n place busy;\n state default { ready = 1; }\n"
			+ " public transition acc { in ready 1; out busy 1; }\n"
			+ " private transition fin { in busy 1; out ready 1; }\n}\n"
			+ "CompositeNet Pool {\n subnet Server s1;\n subnet Server s2;\n"
			+ " public OR synchronization acc { s1.acc; s2.acc; }\n}\n"
			+ "CompositeNet Sys {\n subnet Client c;\n subnet Pool p;\n state start { c = waiting; }\n"
			+ " private AND synchronization call { c.req; p.acc; }\n}\nmain Sys sys;\n";

	/**
	 * The path is relative, so this only finds the file when the tests run from the project root.
	 */
	static IPNModel shipped() throws Exception {
		return parse(new String(Files.readAllBytes(new File("ipn/philo/philo3.ipn").toPath())));
	}

	/**
	 * buildStateSpace writes its report to System.out. The stream is swapped for a buffer and put
	 * back in finally, so a failing search does not leave the output redirected.
	 */
	static String stateSpace(IPNModel m) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			m.buildStateSpace();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/**
	 * DOTnet is given the folder as a prefix with a trailing slash, and the test then reads the
	 * file net.dot that the close call has written there.
	 */
	String flattenToDot(IPNModel m) throws Exception {
		DOTnet dot = new DOTnet("net", tmp.getRoot() + "/");
		m.flatten(dot);
		dot.close();
		return new String(Files.readAllBytes(new File(tmp.getRoot(), "net.dot").toPath()));
	}

	String flattenToCami(IPNModel m) throws Exception {
		AMInet cami = new AMInet();
		m.flatten(cami);
		File f = tmp.newFile("net.cami");
		cami.writeNet(f.getPath());
		return new String(Files.readAllBytes(f.toPath()));
	}

	/**
	 * The limit -1 keeps trailing empty strings, so a match at the very end still counts. For
	 * example, "a -> b -> " split on " -> " gives ["a", "b", ""], and 3 - 1 = 2.
	 */
	static int count(String text, String what) {
		return text.split(java.util.regex.Pattern.quote(what), -1).length - 1;
	}

	@Test
	public void shippedModelFlattensIntoCamiAndDot() throws Exception {
		String dot = flattenToDot(shipped());
		assertTrue(dot, dot.contains("\"table.p1.think\" [label=\"table.p1.think,\\n1\",shape=ellipse];"));
		assertTrue(dot, dot.contains("\"table.p3.hasLeft\" -> \"table.right30\" [label=\"1\"];"));
		assertTrue(dot, dot.contains("\"table.right30\" -> \"table.f1.used\" [label=\"1\"];"));
		// 42 arcs in the DOT text, matching the 42 CAMI arc commands below, so both writers see
		// the same flat net.
		assertEquals(42, count(dot, " -> "));

		String cami = flattenToCami(shipped());
		// 15 places and 9 transitions for the three philosophers and their forks.
		assertEquals(15, count(cami, "CN(5:place,"));
		assertEquals(9, count(cami, "CN(10:transition,"));
		assertEquals(42, count(cami, "CA(3:arc,"));
		// p1.think is node 2, left10 is 17: p1 takes its left fork f1 (node 11)
		assertTrue(cami, cami.contains("CT(4:name,17,13:_table_left10)\nCA(3:arc,18,11,17)\n"));
		// Arc 20 runs from p1.think (node 2) to left10 (node 17).
		assertTrue(cami, cami.contains("CA(3:arc,20,2,17)\n"));
	}

	@Test
	public void stateSpaceCounts() throws Exception {
		// Seen 9 matches the nine markings worked out for JAR. For POOL, 8 is 2 × 2 × 2 local
		// states of the client and the two servers.
		assertTrue(stateSpace(parse(JAR)).contains("Seen 9\n"));
		assertTrue(stateSpace(shipped()).contains("Seen 14\n"));
		assertTrue(stateSpace(parse(POOL)).contains("Seen 8\n"));
	}

	@Test
	public void namedCompositeStateIsKept() throws Exception {
		IPNModel m = parse(POOL);
		// The state start is not one of the defaults, and it must still be printed with its client
		// substate.
		assertTrue(m.toString(), m.toString().contains("\tstate start {\n\t  c = waiting ;\n\t}\n"));
	}

	@Test
	public void orInsideAndFlattensOneTransitionPerAlternative() throws Exception {
		String dot = flattenToDot(parse(POOL));
		// call0 is the alternative through s1 and call1 the one through s2. Each alternative takes
		// only its own server's ready place, while the client's idle place feeds both.
		assertTrue(dot, dot.contains("\"sys.p.s1.ready\" -> \"sys.call0\""));
		assertTrue(dot, dot.contains("\"sys.p.s2.ready\" -> \"sys.call1\""));
		assertFalse(dot, dot.contains("\"sys.p.s2.ready\" -> \"sys.call0\""));
		assertTrue(dot, dot.contains("\"sys.c.idle\" -> \"sys.call1\""));
	}

	@Test
	public void arcWeightReachesFlatNet() throws Exception {
		String cami = flattenToCami(parse(JAR));
		// pour is node 4, its input arc from full (node 2) is 5
		assertTrue(cami, cami.contains("CA(3:arc,5,2,4)\nCT(9:valuation,5,1:2)\n"));
	}

	@Test
	public void deadlockPrintsItsState() throws Exception {
		String out = stateSpace(parse(JAR));
		// The deadlocks (0,2) and (0,4) are reported, each with its marking printed after the
		// message.
		assertTrue(out, out.contains("Found a deadlock state ! :\t  empty = 2;\n"));
		assertTrue(out, out.contains("Found a deadlock state ! :\t  empty = 4;\n"));
	}

	@Test
	public void uniquedCopyChangedAgainLeavesTheStoredState() throws Exception {
		// unique takes a marking and returns the one kept for the net type. Changing the working
		// copy again afterwards must not change the kept one.
		UnitaryType jar = (UnitaryType) parse(JAR).getMain().getType();
		Marking m = jar.getState("default").copy();
		m.setPlaceState(jar.getPlace("full"), 3);
		Marking stored = m.unique(jar);
		m.setPlaceState(jar.getPlace("full"), 2);
		assertEquals(3, stored.getPlaceState(jar.getPlace("full")));

		CompositeNet sys = (CompositeNet) parse(POOL).getMain().getType();
		// The first subnet of Sys is the client c, whose type has the states waiting and default.
		IPNInstance c = sys.iterator().next();
		CompositeState s = sys.getState("default").copy();
		s.setSubstate(c, c.getType().getState("waiting"));
		CompositeState cstored = (CompositeState) s.unique(sys);
		s.setSubstate(c, c.getType().getState("default"));
		assertEquals(c.getType().getState("waiting"), cstored.getSubstate(c));
	}
}
