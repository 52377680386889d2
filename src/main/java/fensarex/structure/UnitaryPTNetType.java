/*
 * Builds a place/transition net by name: places and transitions are registered in the namespace
 * and in their own vectors, and each takes its vector position as index. initialState starts with
 * no components and gets one per place through setPlaceState, which createPlace calls with "0", so
 * places must exist before markings are set. createArc links an existing place and transition with
 * a parsed function and attaches the arc to both.
 */
package fensarex.structure;

import java.util.Vector;

import fensarex.graphics.ArcGraphics;
import fensarex.namespaces.Namespace;
import fensarex.namespaces.NamingException;
import fensarex.nets.INetType;
import fensarex.structure.arcs.Arc;
import fensarex.structure.arcs.ArcType;
import fensarex.structure.arcs.Function;
import fensarex.structure.arcs.ParseFunction;
import fensarex.structure.state.ComposedState;
import fensarex.structure.state.StateFactory;

@SuppressWarnings("serial")
public class UnitaryPTNetType extends Namespace implements INetType{

	private Vector<Place> places;
	private Vector<Transition> transitions;
	// logical representation of the initialState
	private ComposedState<Integer> initialState;

	public UnitaryPTNetType(String name) {
		super(name);
		places = new Vector<Place>();
		transitions = new Vector<Transition>();
		initialState = StateFactory.createPTState(places.size());
	}

	public boolean createArc(String pname, String tname, ArcType at, String fun, ArcGraphics g) {
		// TODO vary ugly !!!!
		Place p = null;
		Transition t = null;
		try {
			// A name bound to another kind of element makes the cast throw, which the catch below
			// turns into false.
			p = (Place) this.find(pname);
			if (p==null) {
				System.err.println("Unknown place " + pname + " when treating createArc(" +pname + ","+ tname + ","+at+","+fun+")");
				return false;
			}
			t = (Transition) this.find(tname);
			if (t==null) {
				System.err.println("Unknown transition " + tname + " when treating createArc(" +pname + ","+ tname + ","+at+","+fun+")");
				return false;
			}
			Function f = ParseFunction.parse(p, t, fun);
			Arc a = Arc.createArc(p,t,at,f);
			if (a == null) {
				System.err.println("Unsupported arc type " + at + " when treating createArc(" +pname + ","+ tname + ","+at+","+fun+")");
				return false;
			}
			a.setGraphics(g);
			// The arc is registered on both ends so either node can reach it.
			t.addArc(a);
			p.addArc(a);
		}
		catch(ClassCastException e) {
			System.err.println("Failed to create arc linking place : " + pname + " to trans :" + tname + "\n in fact p=" + p + " t=" + t);
			return false;
		}
		return true;

	}

	public boolean createArc(String pname, String tname, ArcType at, String fun) { return createArc( pname,  tname,  at,  fun,  null); }

	@SuppressWarnings("unchecked")
	public boolean createPlace(String name) {
		Place p = new Place(name);
		return addPlace(p);
	}
	
	@SuppressWarnings("unchecked")
	private boolean addPlace(Place p) {
		try {
			// The namespace add runs first, so a duplicate name throws before the vectors or the
			// state change.
			super.add(p);
			places.add(p);
			p.setIndex(places.size()-1);
			setPlaceState(p.getName(),"0");
		} catch (NamingException e) {
			System.err.println("Naming error !" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public boolean createTransition(String name, Visibility vis) {
		try {
			Transition t = new Transition(name,vis);
			super.add(t);
			transitions.add(t);
			t.setIndex(transitions.size()-1);
		} catch (NamingException e) {
			System.err.println("Naming error !" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}


	public final ComposedState<Integer> getInitialState() {
		// Each call stores and returns whatever StateFactory.unique gives for the current state.
		initialState = StateFactory.unique(initialState, this);
		return initialState;
	}

	public boolean setPlaceState(String name, String mark) {
		Place p = (Place) this.find(name);
		if (p == null){
			System.err.println("Error while treating setPlaceState(" + name + "," + mark + ") : no place named "+ name + " found" );
			return false;
		}
		// A mark that is not a decimal integer throws NumberFormatException here, after the place
		// has been found.
		int i = Integer.parseInt(mark);
		initialState.addToComponentState(p, Integer.valueOf(i));
		return true;
	}
}
