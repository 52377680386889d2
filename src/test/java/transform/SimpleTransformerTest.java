/*
 * Checks SimpleTransformer and ServiceOrchestrator on the shipped UML models and on small models
 * built in code. It covers the nets made from activities and state machines, the text formulas
 * printed for interactions, the behaviour trace between activities, and the .dot files written by
 * main. It also covers the temporary net file sent to the verification server, and edge cases: two
 * final nodes, two choice points, and an interaction that refers to itself. Tests read the
 * transformer's products through a map from UML elements to nets.
 */
package transform;

import static org.junit.Assert.*;

import ipn.IPNModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Test;

import transform.activity.ActivitytoIPNTransformer;
import transform.sd.SDToStringTransformer;
import velrenia.Service;

import fensarex.structure.Net;

/** The transformers through SimpleTransformer on the shipped models, and the faults of issues 7 and 18. */
public class SimpleTransformerTest {

	private static final String BCC = "ModelFolder/models/simple/BCC-example.uml";

	/**
	 * Returns the net of the first element with that name in map order, or null.
	 */
	private static Net product(Map<NamedElement, Net> products, String name) {
		for (Map.Entry<NamedElement, Net> e : products.entrySet())
			if (name.equals(e.getKey().getName()))
				return e.getValue();
		return null;
	}

	@Test
	public void activityAndStateMachineNetsOfTheDefaultModel() {
		// A Configuration with no model path set turns the default model into three nets.
		Map<NamedElement, Net> products = new SimpleTransformer().transform(new Configuration());
		assertEquals(3, products.size());
		String process = product(products, "ProcessOrder").toString();
		// The initial node's place must be declared and start with one token.
		assertTrue(process, process.matches("(?s).*place initial\\d+InitialNode\\d+;\\s*initial\\d+InitialNode\\d+ = +1.*"));
		assertTrue(process, process.contains("place CancelOpaqueAction"));
		assertTrue(process, process.contains(" [outOfStock]"));
		String lifecycle = product(products, "OrderLifecycle").toString();
		// The pay transition takes from Created and puts into Paid.
		assertTrue(lifecycle, lifecycle.matches("(?s).*public transition pay\\d+ \\{\\s*input Created 1 +;\\s*output Paid 1 .*"));
	}

	@Test
	public void interactionsGiveOneFormulaPerLifelineAndAnUnguardedParOperand() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The interaction formulas are only printed, so standard output goes to a buffer, which
		// autoflush keeps up to date, and is restored in finally.
		System.setOut(new PrintStream(buf, true));
		try {
			new SimpleTransformer().transform(new Configuration());
		} finally {
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s, s.contains("Lifeline customer:Customer\n"));
		// The par operands get an empty guard, shown as "[]", while the alt operand keeps its
		// guard express.
		assertTrue(s, s.contains("\nSend(login(),synchCall) ; Send(order(item,qty),synchCall) ; par%{ [] Receive(invoice(),asynchCall) ;  } { [] Send(pay(),synchCall) ;  } % ; alt%{ [express ] "));
		assertTrue(s, s.contains("\nReceive(login(),synchCall) ; Receive(order(item,qty),synchCall) ; par%{ [] Send(invoice(),asynchCall) ;"));
	}

	@Test
	public void activityToIPNRecordsTheCallOfBilling() {
		Configuration conf = new Configuration();
		conf.setModelPath(BCC);
		SimpleTransformer st = new SimpleTransformer();
		IPNModel m = new IPNModel();
		BehaviorTransformationTrace btt = new BehaviorTransformationTrace();
		// The activity transformer is replaced with one that writes into this test's model and
		// trace, so they can be inspected afterwards.
		st.setActivityTransformer(new ActivitytoIPNTransformer(st.getTrace(), m, btt));
		st.transform(conf);
		// BCC gives two behaviours, Shipping and Billing, and each link from Shipping must lead to
		// Billing.
		assertEquals(2, btt.size());
		assertNotNull(m.findType("BCC-example::Shipping"));
		assertNotNull(m.findType("BCC-example::Billing"));
		for (IPNBehavior b : btt.values())
			if (b.getTypeName().equals("BCC-example::Shipping"))
				for (IPNBehaviorLink l : b.getLinks())
					assertEquals("BCC-example::Billing", l.getBehavior().getQualifiedName());
	}

	/** A second transformation of the window's orchestrator holds its own model's nets only. */
	@Test
	public void aNewTransformationDropsTheNetsOfTheLastOne() {
		ServiceOrchestrator so = new ServiceOrchestrator();
		// The first run transforms the default model. The second, on BCC, must return only BCC's
		// two nets, with none left over from the first.
		so.doTransformation();
		so.getConf().setModelPath(BCC);
		Map<NamedElement, Net> products = so.doTransformation();
		assertEquals(2, products.size());
		assertNotNull(product(products, "Shipping"));
		assertNotNull(product(products, "Billing"));
	}

	/** b: the written nets hold the initial token of the state "active". */
	@Test
	public void mainWritesNetsWithTheInitialToken() throws IOException {
		File dir = new File("ModelFolder/models/simple");
		// Old .dot files are deleted first, so the count below only sees files written by this run
		// of main.
		for (File f : dir.listFiles())
			if (f.getName().endsWith(".dot"))
				f.delete();
		SimpleTransformer.main(new String[0]);
		int n = 0;
		for (File f : dir.listFiles())
			if (f.getName().endsWith(".dot")) {
				n++;
				String dot = new String(Files.readAllBytes(f.toPath()));
				// The initial place is labelled with one token, either at the top level or under
				// inst.
				assertTrue(f + ":\n" + dot, dot.matches("(?s).*\"main\\.(inst\\.)?initial\\d+,\\\\n1\".*"));
			}
		// main must write five .dot files.
		assertEquals(5, n);
	}

	/** c: a behaviour in a nested package is handled once, a class's state machine still is. */
	@Test
	public void eachBehaviourIsHandledOnce() {
		final Map<String, Integer> seen = new HashMap<String, Integer>();
		SimpleTransformer st = new SimpleTransformer();
		// Each activity passed to the transformer is counted by its qualified name, and no net is
		// made for it.
		st.setActivityTransformer((act, conf) -> seen.merge(act.getQualifiedName(), 1, Integer::sum));
		Map<NamedElement, Net> products = st.transform(new Configuration());
		// A TreeMap gives a sorted and so stable string. Each of the two activities, one of them
		// in a nested package, appears once.
		assertEquals("{SalesOrderProcessingSAP::Invoicing=1, SalesOrderProcessingSAP::sales::ProcessOrder=1}",
				new java.util.TreeMap<String, Integer>(seen).toString());
		// With activities only counted, the one product left is the state machine's net.
		assertEquals(1, products.size());
		assertTrue(products.keySet().iterator().next() instanceof StateMachine);
	}

	/** d: a net with a name under 3 characters still gets its temporary file. */
	@Test
	public void shortNetNameReachesTheServer() throws Exception {
		// Port 0 picks a free loopback port. The server accepts one connection and closes it at
		// once, so the client's later exchange fails.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread t = new Thread() {
			public void run() {
				try {
					Socket s = server.accept();
					s.close();
				} catch (IOException e) {
				}
			}
		};
		t.start();
		ServiceOrchestrator so = new ServiceOrchestrator();
		// the settings form: host and port fields, then OK
		List<JTextField> fields = new ArrayList<JTextField>();
		// The settings form is searched for its text fields and OK button. By the comment above,
		// fields 2 and 3 are host and port, in component order.
		JButton ok = collect(so.getFkConf().getConfPanel(), fields);
		fields.get(2).setText("127.0.0.1");
		fields.get(3).setText("" + server.getLocalPort());
		ok.doClick();
		try {
			// The net name SM has two characters, and the call must still get as far as
			// connecting.
			so.callServiceList(new Net("SM"), new Vector<Service>());
			fail("the closed connection should fail");
		} catch (IOException expected) {
			// the connection failed after the net was written
		} finally {
			server.close();
		}
		// The model name recorded in the settings shows that the net file was written with the
		// .petri suffix.
		assertTrue(so.getFkConf().getModelName().endsWith(".petri"));
	}

	/** An activity with two final nodes ends through one "end" transition that either of them enables. */
	@Test
	public void twoFinalNodesEndTheActivityEachAlone() {
		// A decision with two outgoing flows, each ending in its own final node.
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M");
		Activity act = (Activity) model.createPackagedElement("Two", UMLPackage.Literals.ACTIVITY);
		ActivityNode start = act.createNode("start", UMLPackage.Literals.INITIAL_NODE);
		ActivityNode choice = act.createNode("choice", UMLPackage.Literals.DECISION_NODE);
		flow(act, start, choice);
		flow(act, choice, act.createNode("done", UMLPackage.Literals.ACTIVITY_FINAL_NODE));
		flow(act, choice, act.createNode("failed", UMLPackage.Literals.ACTIVITY_FINAL_NODE));
		SimpleTransformer st = new SimpleTransformer();
		IPNModel m = new IPNModel();
		st.setActivityTransformer(new ActivitytoIPNTransformer(st.getTrace(), m, new BehaviorTransformationTrace()));
		st.handleModelElement(model, new Configuration());
		String type = m.findType("M::Two").toString();
		// The text from "transition end {" up to the first closing brace is the end transition's
		// body.
		String end = type.substring(type.indexOf("transition end {"));
		end = end.substring(0, end.indexOf('}'));
		// One input arc means one shared place that either final node can mark, rather than one
		// input for each final node.
		assertEquals(type, 1, end.split("input").length - 1);
	}

	private static void flow(Activity act, ActivityNode source, ActivityNode target) {
		// The edge is created with a null name, and its ends are set afterwards.
		ActivityEdge e = act.createEdge(null, UMLPackage.Literals.CONTROL_FLOW);
		e.setSource(source);
		e.setTarget(target);
	}

	/** Two choice points of a state machine get a place each. */
	@Test
	public void twoChoicePointsGetTwoPlaces() {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M");
		StateMachine sm = (StateMachine) model.createPackagedElement("Two", UMLPackage.Literals.STATE_MACHINE);
		Region r = sm.createRegion("r");
		for (String n : new String[] { "c1", "c2" })
			((Pseudostate) r.createSubvertex(n, UMLPackage.Literals.PSEUDOSTATE)).setKind(PseudostateKind.CHOICE_LITERAL);
		// handleModelElement returns the nets keyed by element, so the state machine's own net is
		// read.
		String net = new SimpleTransformer().handleModelElement(model, new Configuration()).get(sm).toString();
		// Two occurrences of "place choice" split the text into three pieces, one place for each
		// choice point.
		assertEquals(net, 3, net.split("place choice").length);
	}

	/** An interaction that refers to itself gives its formula instead of overflowing the stack. */
	@Test
	public void selfReferringInteractionEnds() {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M");
		Interaction in = (Interaction) model.createPackagedElement("I", UMLPackage.Literals.INTERACTION);
		Lifeline l = in.createLifeline("l");
		// The lifeline represents an attribute c of class C, which gives the header "Lifeline
		// c:C".
		l.setRepresents(in.createOwnedAttribute("c", model.createOwnedClass("C", false)));
		InteractionUse use = (InteractionUse) in.createFragment("ref", UMLPackage.Literals.INTERACTION_USE);
		use.getCovereds().add(l);
		// The use refers to its own interaction, so following references would loop. The formula
		// must end with the single inter line.
		use.setRefersTo(in);
		SDToStringTransformer sd = new SDToStringTransformer();
		sd.handleInteraction(in, new Configuration());
		assertTrue(sd.toString(), sd.toString().contains("Lifeline c:C\n   inter: M::I\n"));
	}

	/**
	 * Depth-first, like find in the GUI test: text fields are added in component order, and the
	 * button returned is the last one labelled OK in that order.
	 */
	private static JButton collect(java.awt.Container c, List<JTextField> fields) {
		JButton ok = null;
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JTextField)
				fields.add((JTextField) k);
			else if (k instanceof JButton && "OK".equals(((JButton) k).getText()))
				ok = (JButton) k;
			else if (k instanceof java.awt.Container) {
				JButton b = collect((java.awt.Container) k, fields);
				if (b != null)
					ok = b;
			}
		}
		return ok;
	}
}
