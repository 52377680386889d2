/*
 * Builds the demo nets and checks the state counts and deadlocks that generateStateSpace prints,
 * then the CAMI and DOT files written from a flattened net. explore, seen and deadlocks are static
 * so that other test classes can reuse them to read these printed reports.
 */
package fensarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fensarex.ami.AMInet;
import fensarex.dot.DOTnet;
import fensarex.structure.Net;
import fensarex.test.philo.LonelyPhilo;
import fensarex.test.philo.Philo;
import fensarex.test.philo.TwoPhiloTable;

/** The kinds of demo nets: flat, composite against its flattened form, coloured, and the writers. */
public class DemoNetsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Runs generateStateSpace and returns what it printed. */
	public static String explore(Net n) {
		// System.out is swapped for a buffer during generation and put back in finally, so an
		// exception does not leave the output captured.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			n.generateStateSpace();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	public static int seen(String out) {
		// The number after the last "Seen " in the output is taken as the final count.
		int i = out.lastIndexOf("Seen ");
		return Integer.parseInt(out.substring(i + 5).trim());
	}

	public static int deadlocks(String out) {
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one is the number of
		// deadlock reports.
		return out.split("Found a deadlock state", -1).length - 1;
	}

	@Test
	public void flatPhilosopherHasTwoStates() {
		String out = explore(new Philo("philo1"));
		assertEquals(2, seen(out));
		assertEquals(1, deadlocks(out));
	}

	@Test
	public void compositeTableMatchesItsFlattenedForm() {
		Net n = new TwoPhiloTable("tableForTwo");
		Net unfold = new Net("unfolded");
		// flatten fills unfold from n, so both must give the same counts: 22 states and 2
		// deadlocks.
		n.flatten(unfold);
		String composite = explore(n);
		String flat = explore(unfold);
		assertEquals(22, seen(composite));
		assertEquals(22, seen(flat));
		assertEquals(2, deadlocks(composite));
		assertEquals(2, deadlocks(flat));
	}

	@Test
	public void colouredClientServer() {
		String out = explore(new ColoredClientServer("colored"));
		assertEquals(84, seen(out));
		assertEquals(4, deadlocks(out));
	}

	@Test
	public void flattenedNetWritesCamiAndDot() throws Exception {
		Net unfold = new Net("unfolded");
		new LonelyPhilo("pf").flatten(unfold);

		AMInet a = new AMInet();
		// convert fills the CAMI writer from the net; writeNet then saves it to the temporary
		// folder.
		unfold.convert(a);
		File cami = new File(dir.getRoot(), "LonelyPhilo.cami");
		a.writeNet(cami.getPath());
		String c = new String(Files.readAllBytes(cami.toPath()));
		// 8 places, 5 transitions, 16 arcs, 3 of the places marked
		assertEquals(8, c.split("CN\\(5:place,", -1).length - 1);
		assertEquals(5, c.split("CN\\(10:transition,", -1).length - 1);
		assertEquals(16, c.split("CA\\(3:arc,", -1).length - 1);
		assertEquals(3, c.split("CT\\(7:marking,", -1).length - 1);
		assertTrue(c, c.contains("CT(4:name,2,11:_pf_p_think)"));

		// The second argument is the folder path ending in a separator; the file appears there as
		// LonelyPhilo.dot.
		DOTnet d = new DOTnet("LonelyPhilo", dir.getRoot().getPath() + File.separator);
		unfold.convert(d);
		// The file is read back only after close().
		d.close();
		String g = new String(Files.readAllBytes(new File(dir.getRoot(), "LonelyPhilo.dot").toPath()));
		assertTrue(g, g.startsWith("digraph \"LonelyPhilo\" {"));
		assertTrue(g, g.contains("\"pf_p_think\" [label=\"think,\\n 1  \",shape=ellipse];"));
		assertTrue(g, g.contains("\"pf_p_think\" -> \"pf_p_hungry\" [label=\" 1  \"];"));
		// The 16 edges match the 16 arcs counted in the CAMI file.
		assertEquals(16, g.split(" -> ", -1).length - 1);
		assertTrue(g, g.trim().endsWith("}"));
	}
}
