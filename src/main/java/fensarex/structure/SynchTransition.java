/*
 * Models a transition that fires several transitions of component nets together under one shared
 * parameter list. addSynchronization records each member together with a mapping from the
 * parameter names in its call string to this transition's own negative parameter indices.
 * isEnabled passes one binding set through every member, each judged on its own component's slice
 * of the global state. fire applies each member to a copy of its component state and writes the
 * result back, and flatten merges all members into one transition of the receiving net.
 */
package fensarex.structure;

import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fensarex.namespaces.NamedElement;
import fensarex.nets.ISymmetricNet;
import fensarex.structure.state.State;

/**
 * <p>Title: PetriNet simulator</p>
 * <p>Description:
 *    Comportement des transitions synchronisées en fonction  d'un comportement local.
 *    "Synchronization transition an_action { ..}"
 * </p>
 */

@SuppressWarnings("serial")
public class SynchTransition extends NamedElement implements ITransition {

	/**
	 * Members in order of addition, each wrapped with its parameter mapping; fire, isEnabled,
	 * flatten and toString all walk this list in that order.
	 */
	Vector<ITransition> synch = new Vector<ITransition>();  // list of transitions involved in the synchronization

	private Visibility vis;
	private Vector<Variable> param;


	public SynchTransition(String name, Visibility vis) {
		super(name);
		this.vis = vis;
		this.param = new Vector<Variable>();
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#getPotentialBindings()
	 */
	public BindingSet getPotentialBindings() {return new BindingSet(param);}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#getSuccessors(fensarex.structure.state.State, fensarex.structure.BindingSet)
	 */
	public Enumeration<State> getSuccessors(State s, BindingSet bs) {
		return new SuccIterator(this, bs, s);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#fire(fensarex.structure.state.State, int[])
	 */
	public void fire(State s, int[] bind) {
		Net n = (Net) getNamespace();
		for(ITransition t: synch) {
			int i = n.getComponentIndex(t.getContainer().getName());
			// for each component of the synchronization, get its state
			State s2 = s.getComponentState(i).copy();
			t.fire(s2, bind);
			// substitute local state by global state : may be not clean if s2 escapes the scope of this synchronization (i.e successors in a tree of behavior)
			s.setComponentState(i, s2.unique(t.getContainer()));
						}
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#isEnabled(fensarex.structure.state.State, fensarex.structure.BindingSet)
	 */
	public BindingSet isEnabled(State s, BindingSet bs) {

		// An empty set has no binding left to test, so it is returned at once.
		if (bs.isEmpty()) return bs;

		Net n = getContainer();
		for(ITransition t : synch) {
			int i = n.getComponentIndex(t.getContainer().getName());
			bs = t.isEnabled(s.getComponentState(i), bs);
			// Each member only narrows the set left by the previous ones; once nothing remains,
			// later members are skipped.
			if (bs.isEmpty()) return bs;
		}
		return bs;
	}

	public boolean addSynchronization(ITransition t, String param) {
		int[] adapt = null;
		// Accepts a parenthesised, comma-separated list such as "( x , y )": with x added as first
		// parameter (index -1) and y as second (-2), adapt becomes {-1, -2}, while "()" gives an
		// empty array and an unknown name maps to 0.
		Pattern pat = Pattern.compile("^\\s*\\(\\s*(.*?)\\s*\\)\\s*$");
		Matcher matcher = pat.matcher(param);
		if (!matcher.find()) {
			System.err.println("Error parsing parameter string in " + this.getName() + " addSynchronization(transition ="
			+ t.getName() + ", param =" + param + ")");
			return false;
		}
		else {
			if (matcher.group(1)== null || matcher.group(1).equals("")) adapt = new int[0];
			else {
				String[] vars = matcher.group(1).split("\\s*,\\s*");
				adapt = new int[vars.length];
				int i=0;
				for(String var: vars) adapt[i++] = getVarIndex(var);
			}
		}
		return synch.add(new BoundTransition(adapt, t));
	}



 	@Override
 	public String toString() {
 		StringBuffer sb = new StringBuffer();
 		sb.append("\n\t");
 		switch(vis) {
 		case PUBLIC : sb.append("public ") ; break;
 		case PRIVATE : sb.append("private "); break;
 		}
 		sb.append("synchronization " + this.getName() + " {");
 		for(ITransition t : synch)
 			sb.append("\n\t\t synchronize " + t.getContainer().getName() +"." + t.getName() +" ;");
 		sb.append("\n\t}");
 		return sb.toString();
 	}

	public Visibility getVis() {
		return this.vis;
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#flatten(fensarex.nets.ISymmetricNet, java.lang.String)
	 */
	public void flatten(ISymmetricNet receiver, String alias) {
		if (alias == null) {
			// Only the outermost call creates the merged transition; every member then adds its
			// arcs under the same alias.
			alias = this.getFullyQualified_Name();
			receiver.createTransition(alias, Visibility.PRIVATE);
		}
		
		for(ITransition t: synch) t.flatten(receiver, alias);
	}

	/* (non-Javadoc)
	 * @see fensarex.structure.ITransition#getContainer()
	 */
	public Net getContainer() {
		return (Net) getNamespace();
	}


	public void addParameter(Variable variable) {
		this.param.add(variable);
		variable.setIndex(-param.size());
	}

	public int getVarIndex(String name) {
		for(Variable v: param)
			if (v.getName().equals(name)) return v.getIndex();
		return 0;
	}

	public Variable getVarByIndex(int id) {
		for(Variable v: param) if (v.getIndex() == id) return v;
		return null;
	}

}
