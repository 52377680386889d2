/*
 * Declares one visit overload for each structure kind, chosen by the argument's static type.
 */
package fensarex.structure;

import fensarex.structure.arcs.InputArc;
import fensarex.structure.arcs.OutputArc;
import fensarex.structure.state.State;

public interface NetVisitor {
	public void visit(Net ns);
	public void visit(State s);
	public void visit(Place p);
	public void visit(Transition t);
	public void visit(InputArc a);
	public void visit(OutputArc a);
}
