/*
 * Builds a Petri net from a UML state machine in two passes over all its owned elements. The first
 * pass turns states and pseudostates into places and records each element's place name in the
 * shared trace. The second pass turns transitions into net transitions and looks up their source
 * and target in that trace to draw arcs, so places must be created first. The finished net goes
 * into the shared products map under the state machine.
 */
package transform.stm;

import java.util.Map;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Trigger;

import transform.Configuration;
import transform.Trace;

public class STMtoNetTransformer implements StateMachineTransformer {

	/**
	 * Shared with the caller; maps UML elements to the node names they were given in the net.
	 */
	private Trace<Element, String> trace;
	private Map<NamedElement, Net> products;

	public STMtoNetTransformer(Trace<Element, String> trace, Map<NamedElement, Net> products) {
		this.trace = trace;
		this.products = products;
	}

	public void handleSTM(StateMachine stm, Configuration configuration) {

		Net net = new Net(stm.getName());
		System.out.println("_______________" + net.getName());

		// create places
		for (Element e : stm.allOwnedElements()) {
			System.out.println(e);
			String name = null;
			String mark = null;
			if (e instanceof Pseudostate) {
				// Pseudostates are named by kind plus hash code, so each gets a place of its own.
				name = ((Pseudostate) e).getKind().toString() + e.hashCode();
				PseudostateKind type = ((Pseudostate) e).getKind();
				if (type == PseudostateKind.INITIAL_LITERAL) {
					// Only the initial pseudostate's place receives a starting marking.
					mark = "1'<>";
				}

			} else if (e instanceof FinalState) {
				// Tested before State because a FinalState is also a State; every final state gets
				// the same name.
				name = "final";
			} else if (e instanceof State) {
				State st = (State) e;
				name = st.getName();
			}

			else if (e instanceof Transition) {
				// deal with them later
				continue;
			}
			// Elements that are not states, pseudostates or transitions are reported and skipped.
			if (name == null) {
				System.err.println("unparsed state : " + e);
				continue;
			}
			net.createPlace(name);

			if (mark != null) {
				net.setPlaceState(name, mark);
			}
			trace.addTrace(e, name);
		}

		// create transitions
		int trnum = 0;
		for (Element e : stm.allOwnedElements()) {
			if (e instanceof Transition) {
				Transition transition = (Transition) e;

				String name = transition.getName();
				Visibility visibility = Visibility.PRIVATE;

				if (name == null) {
					// Unnamed transitions are numbered in the order they are met: transition_0,
					// transition_1, and so on.
					name = "transition_" + trnum++;

				}
				// When a trigger carries a CallEvent, the transition takes the operation's name
				// and becomes public; the last such trigger decides.
				if (!transition.isLeaf()) {
					// find synchronized methods
					for (Trigger trig : transition.getTriggers()) {
						System.out.println("trig : " + trig);
						if (trig.getEvent() instanceof CallEvent) {
							CallEvent call = (CallEvent) trig.getEvent();
							name = call.getOperation().getName();
							visibility = Visibility.PUBLIC;
						}
					}
				}

				// Appending the hash code keeps names apart, e.g. two transitions triggered by
				// operation "start" become "start" plus their own hash codes.
				name += e.hashCode();
				net.createTransition(name, visibility);
				trace.addTrace(e, name);
				String src = trace.getTarget(transition.getSource());
				String dest = trace.getTarget(transition.getTarget());

				// The lookup gives null when the source or target was skipped in the first pass,
				// and then no arc is drawn.
				if (src != null) {
					net.createArc(src, name, ArcType.INPUT);
				}
				if (dest != null) {
					net.createArc(dest, name, ArcType.OUTPUT);
				}

			}

		}

		System.out.println("_______________");
		products.put(stm, net);

	}

}
