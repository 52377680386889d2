package fensarex.structure;

import static fensarex.test.DemoNetsTest.explore;
import static fensarex.test.DemoNetsTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Enumeration;

import org.junit.Test;

import fensarex.dot.DOTnet;
import fensarex.structure.arcs.ArcType;
import fensarex.structure.arcs.ParseFunction;
import fensarex.structure.guard.And;
import fensarex.structure.guard.Guard;
import fensarex.structure.state.ComposedState;
import fensarex.structure.state.State;
import fensarex.structure.state.StateFactory;
import fensarex.test.philo.PhiloFork;

public class NetFaultsTest {

	@Test
	public void dotNetWithANameOnlyWritesNameDotInTheWorkingDirectory() throws Exception {
		File f = new File("NetFaultsTestDot.dot");
		try {
			new DOTnet("NetFaultsTestDot").close();
			assertTrue(f.exists());
			assertFalse(new File("NetFaultsTestDot.dotNetFaultsTestDot.dot").exists());
		} finally {
			f.delete();
			new File("NetFaultsTestDot.dotNetFaultsTestDot.dot").delete();
		}
	}

	/** Three philosophers with their forks: pf(i)'s fork is the left fork of pf(i+1). */
	@Test
	public void ringOfPhiloForksMatchesItsFlattenedForm() {
		Net ring = new Net("ring");
		for (int i = 0; i < 3; i++)
			ring.createComponent(new PhiloFork("pf" + i));
		for (int i = 0; i < 3; i++) {
			String next = "pf" + (i + 1) % 3;
			ring.createSynchronization("get" + i, Visibility.PRIVATE);
			ring.addSynchronize("get" + i, next + ".getLeft");
			ring.addSynchronize("get" + i, "pf" + i + ".get");
			ring.createSynchronization("put" + i, Visibility.PRIVATE);
			ring.addSynchronize("put" + i, next + ".finishEat");
			ring.addSynchronize("put" + i, "pf" + i + ".put");
		}
		Net flat = new Net("flat");
		ring.flatten(flat);
		assertEquals(100, seen(explore(ring)));
		assertEquals(100, seen(explore(flat)));
	}

	@Test
	public void unknownNameInArcFunctionIsNoColour() {
		Net n = new Net("n");
		n.createTypeDef("C", "a,b");
		n.createDomain("D", "C");
		n.createPlace("p", "D");
		n.createTransition("t", Visibility.PRIVATE);
		n.createTransitionParameter("t", "X", "C");
		n.createArc("p", "t", ArcType.INPUT, "1'<zz>");
		n.createArc("p", "t", ArcType.OUTPUT, "1'<X>");
		String text = n.toString();
		assertTrue(text, text.contains("input p;"));
		assertTrue(text, text.contains("output p 1'< X> ;"));
	}

	/**
	 * The ParseFunction demo prints the tokens of the function it parsed. It runs as its own
	 * JVM without -ea, as a user runs it: its "3 '<...>" term trips Function.add's assert.
	 */
	@Test
	public void parseFunctionDemoPrintsTheParsedTokens() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ParseFunction.class.getName())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		assertTrue(out, out.contains("1'< aa,bb,cc>"));
		assertTrue(out, out.contains("1'< aa,bb,aa>"));
	}

	@Test
	public void tokenWithMoreElementsThanTheDomainIsAParseError() {
		Net n = new Net("n");
		n.createTypeDef("C", "a,b");
		n.createDomain("D", "C");
		n.createPlace("p", "D");
		n.createTransition("t", Visibility.PRIVATE);
		assertTrue(n.createArc("p", "t", ArcType.INPUT, "1'<a,b> + 1'<b>"));
		String text = n.toString();
		assertTrue(text, text.contains("input p 1'< b> ;"));
	}

	@Test
	public void inhibitorArcIsRefused() {
		Net n = new Net("n");
		n.createPlace("p");
		n.createTransition("t", Visibility.PRIVATE);
		assertFalse(n.createArc("p", "t", ArcType.INHIBITOR));
		UnitaryPTNetType u = new UnitaryPTNetType("u");
		u.createPlace("p");
		u.createTransition("t", Visibility.PRIVATE);
		assertFalse(u.createArc("p", "t", ArcType.INHIBITOR, "1"));
	}

	@Test
	public void equalPTStatesAreOne() {
		UnitaryPTNetType u = new UnitaryPTNetType("u");
		u.createPlace("p");
		u.setPlaceState("p", "2");
		ComposedState<Integer> init = u.getInitialState();
		assertSame(init, StateFactory.unique(init.copy(), u));
	}

	@Test
	public void andOfTwoGuards() {
		assertEquals("AND ([True, False]) ", new And(Guard.True, Guard.False).toString());
	}

	@Test
	public void unknownPrefixIsNotFound() {
		Net n = new Net("n");
		n.createTransition("t", Visibility.PRIVATE);
		assertNull(n.find("a.b"));
		assertFalse(n.createArc("a.b", "t", ArcType.INPUT));
	}

	/**
	 * A coloured leaf: tokens X of ID move from p to q as (X,Y) through its public t(X,Y), and
	 * back through its private back.
	 */
	static Net leaf(String name, String marking) {
		Net n = new Net(name);
		n.createTypeDef("ID", "i0,i1,i2");
		n.createTypeDef("K", "k0,k1");
		n.createDomain("D", "ID");
		n.createDomain("DK", "ID,K");
		n.createPlace("p", "D");
		n.createPlace("q", "DK");
		n.setPlaceState("p", marking);
		n.createTransition("t", Visibility.PUBLIC);
		n.createTransitionParameter("t", "X", "ID");
		n.createTransitionParameter("t", "Y", "K");
		n.createArc("p", "t", ArcType.INPUT, "1'<X>");
		n.createArc("q", "t", ArcType.OUTPUT, "1'<X,Y>");
		n.createTransition("back", Visibility.PRIVATE);
		n.createTransitionParameter("back", "X", "ID");
		n.createTransitionParameter("back", "Y", "K");
		n.createArc("q", "back", ArcType.INPUT, "1'<X,Y>");
		n.createArc("p", "back", ArcType.OUTPUT, "1'<X>");
		return n;
	}

	/** The same places and moves as one net, the synchronization's arcs on one transition go. */
	static void flatLeaf(Net n, String name, String marking) {
		n.createPlace(name + "p", "D");
		n.createPlace(name + "q", "DK");
		n.setPlaceState(name + "p", marking);
		n.createTransition(name + "back", Visibility.PRIVATE);
		n.createTransitionParameter(name + "back", "X", "ID");
		n.createTransitionParameter(name + "back", "Y", "K");
		n.createArc(name + "q", name + "back", ArcType.INPUT, "1'<X,Y>");
		n.createArc(name + "p", name + "back", ArcType.OUTPUT, "1'<X>");
		n.createArc(name + "p", "go", ArcType.INPUT, "1'<W>");
		n.createArc(name + "q", "go", ArcType.OUTPUT, "1'<W,V>");
	}

	/**
	 * Leaves a and b joined in m by s(Z,U), and m joined with leaf c at the top by go(V,W), whose
	 * parameters come in the other order. Only i1 is in every p: all p, or the leaves holding i1 in
	 * q all with the same k (7 non-empty sets of leaves, 2 values of k), gives 15 states.
	 */
	@Test
	public void synchronizationParametersJoinTheComponents() {
		Net m = new Net("m");
		m.createComponent(leaf("a", "1'<i0> + 1'<i1>"));
		m.createComponent(leaf("b", "1'<i1> + 1'<i2>"));
		m.createSynchronization("s", Visibility.PUBLIC);
		assertTrue(m.createTransitionParameter("s", "Z", "a.ID"));
		assertTrue(m.createTransitionParameter("s", "U", "a.K"));
		assertFalse(m.createTransitionParameter("a.p", "Z", "a.ID"));
		m.addSynchronize("s", "a.t", "(Z,U)");
		m.addSynchronize("s", "b.t", "(Z,U)");
		Net top = new Net("top");
		top.createComponent(m);
		top.createComponent(leaf("c", "1'<i0> + 1'<i1> + 1'<i2>"));
		top.createSynchronization("go", Visibility.PRIVATE);
		top.createTransitionParameter("go", "V", "c.K");
		top.createTransitionParameter("go", "W", "c.ID");
		top.addSynchronize("go", "m.s", "(W,V)");
		top.addSynchronize("go", "c.t", "(W,V)");

		Net flat = new Net("flat");
		flat.createTypeDef("ID", "i0,i1,i2");
		flat.createTypeDef("K", "k0,k1");
		flat.createDomain("D", "ID");
		flat.createDomain("DK", "ID,K");
		flat.createTransition("go", Visibility.PRIVATE);
		flat.createTransitionParameter("go", "V", "K");
		flat.createTransitionParameter("go", "W", "ID");
		flatLeaf(flat, "a", "1'<i0> + 1'<i1>");
		flatLeaf(flat, "b", "1'<i1> + 1'<i2>");
		flatLeaf(flat, "c", "1'<i0> + 1'<i1> + 1'<i2>");

		// go fires with W = i1 only, and puts (i1,V) in the three q
		int fired = 0;
		for (Enumeration<State> e = top.getSuccessors(top.getInitialState()); e.hasMoreElements(); fired++) {
			String s = e.nextElement().toString(top);
			String k = s.contains("k0") ? "k0" : "k1";
			assertEquals(s, 3, s.split("q =  1'< i1," + k + "> ;", -1).length - 1);
		}
		assertEquals(2, fired);
		assertEquals(15, seen(explore(top)));
		assertEquals(15, seen(explore(flat)));
	}
}
