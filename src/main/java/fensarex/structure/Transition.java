/*
 * Plain transition of a net whose arcs decide, for each binding of its parameters, whether it is
 * enabled and how firing changes a state. Parameters receive negative indices in order of
 * addition, and getVarIndex and getVarByIndex resolve them by name or by index. convert copies it
 * into another net under its own name and visibility, while flatten merges its arcs into a
 * receiver transition.
 */
package fensarex.structure;

import java.util.Enumeration;
import java.util.Vector;

import fensarex.nets.ISymmetricNet;
import fensarex.structure.arcs.Arc;
import fensarex.structure.state.State;
import fensarex.tensor.ITensorIterator;

@SuppressWarnings("serial")
public class Transition extends Node implements ITransition{

	private final Visibility vis;
	private Vector<Variable> param;

	/********** Constructors ******************************************/

	public Transition(String name, Visibility vis) {
		super(name);
		this.vis = vis;
		this.param = new Vector<Variable>();
	}

	/******** Basic Transition methods **********************************/
	
	
	public boolean isEnabled(State s) {
		// Empty bindings suit a transition without parameters.
		int[] bindings = new int[0];
		return arcs.isEnabled(s, bindings);
	}

	
 	public BindingSet getPotentialBindings() {
 		return new BindingSet(this.param);
 		}

	public BindingSet isEnabled(State s, BindingSet bs) {
		
		ITensorIterator it = bs.getIterator();
		
		while(it.hasNext()) {
			int[] bind = it.next();
			// Bindings whose arcs are not enabled are cleared from the set itself, so the caller's
			// BindingSet is changed and then returned.
			if (!arcs.isEnabled(s, bind)) it.clear();
		}
		
		return bs;
	}
	
	
	/* (non-Javadoc)
	 * @see fensarex.structure.Node#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n\t");
		switch(vis) {
		case PUBLIC : sb.append("public ") ; break;
		case PRIVATE : sb.append("private "); break;
		}
		sb.append("transition " + this.name);
		if (!param.isEmpty()) {
			sb.append("(");
			for (Variable v : param) sb.append(v + ",");
			// Removes the comma after the last parameter.
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
		}
		sb.append(" {");
		for(Arc a: arcs) sb.append(a);

		sb.append("\n\t}");
		return sb.toString();
	}

	public Enumeration<State> getSuccessors(State s, BindingSet bs) {
		return new SuccIterator(this, bs, s);
	}

	public void fire(State s2, int[] bindings) {
		arcs.fire(s2, bindings);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.Node#getVis()
	 */
	public Visibility getVis() {
		return vis;
	}

	public void flatten(ISymmetricNet receiver, String alias) {
		if (alias == null) {
			alias = this.getFullyQualified_Name();
			receiver.createTransition(alias, Visibility.PRIVATE);
		}
		
		// When an alias is given, the arcs join that existing receiver transition and no new one
		// is created.
		arcs.flatten(receiver, alias);
	}

	public void convert(ISymmetricNet a) {
		a.createTransition(name, vis);
		for (Arc arc : arcs)  arc.convert(a);
	}

	public void addParameter(Variable variable) {
		this.param.add(variable);
		variable.setIndex(-param.size()); // index are negative
	}

	public int getVarIndex(String name) {
		for(Variable v: param)
			if (v.getName().equals(name)) return v.getIndex();
		// A name that is not a parameter gives 0, which no parameter index can equal since those
		// are negative.
		return 0;
	}

	public Variable getVarByIndex(int id) {
		for(Variable v: param) if (v.getIndex() == id) return v;
		return null;
	}

}
