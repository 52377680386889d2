/*
 * Builds a net by name from places, plain transitions, synchronization transitions, types, domains
 * and sub-net components. Each element is registered in the inherited namespace and also kept in a
 * vector for its kind. Creation methods look names up with find, cast them, print problems to
 * standard error and return false. The initial state grows as places, markings and components are
 * added, so a name must be created before arcs, markings or parameters refer to it. Successor
 * generation combines private synchronizations, one-step moves of each component and private plain
 * transitions; text output, flattening and conversion walk the same vectors.
 */
package fensarex.structure;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import fensarex.graphics.AnnotationGraphics;
import fensarex.graphics.ArcGraphics;
import fensarex.graphics.NodeGraphics;
import fensarex.namespaces.NamedElement;
import fensarex.namespaces.Namespace;
import fensarex.namespaces.NamingException;
import fensarex.nets.ICompositeNet;
import fensarex.nets.ISymmetricNet;
import fensarex.structure.arcs.Arc;
import fensarex.structure.arcs.ArcType;
import fensarex.structure.arcs.Function;
import fensarex.structure.arcs.ParseFunction;
import fensarex.structure.state.NetState;
import fensarex.structure.state.ParseMarking;
import fensarex.structure.state.PlaceState;
import fensarex.structure.state.State;

public class Net 
	extends Namespace 
	implements ISymmetricNet, ICompositeNet<Net>
{
	/**
	 * Each place's index is its position in this vector, set by addPlace right after appending.
	 */
	Vector<Place> places = new Vector<Place>();
	Vector<Transition> transitions = new Vector<Transition>();
	/**
	 * Filled in by addPlace, setPlaceState and createComponent; getInitialState replaces it with
	 * the result of unique(this).
	 */
	State initialState = new NetState(this);
	/**
	 * Position i here is also the slot i of this component's sub-state inside a State of this net.
	 */
	Vector<Net> components;
	Vector<SynchTransition> sync = new Vector<SynchTransition>();
	/**
	 * Every type created by createTypeDef, in creation order, printed by getTypeDecl.
	 */
	Vector<TypeDef> types; 
	/**
	 * Slot 0 always holds the null domain, which is why getTypeDecl starts printing at index 1.
	 */
	Vector<Domain> doms; 
    
	public Net(String name) {
		super(name);
		components = new Vector<Net>();
		types = new Vector<TypeDef>();
		doms = new Vector<Domain>();
		doms.add(Domain.getNullDomain());
	}
	
	public boolean addSynchronize(String tName, String slaveName)
	{
		// Passes the parameter text "()" on to the three-argument overload.
		return addSynchronize(tName, slaveName, "()");
	}
	
	public boolean addSynchronize(String tName, String slaveName, String param)
	{
		SynchTransition t;
		ITransition slave;
		try {
			// A name that resolves to another kind of element throws ClassCastException, which is
			// caught below and gives false.
			slave = (ITransition)find(slaveName);
			t = (SynchTransition) find(tName);
			// The message prints the looked-up objects, not the names, so a missing one shows as
			// null.
			if ((slave == null) || (t == null)) {
				System.err.println("Object not found : tName:" + t + " slave:"+ slave);
				return false;
			}
			return t.addSynchronization(slave,param);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/** creates an Arc with a constant weight
	 * @param pname
	 * @param tname
	 * @param at
	 * @param value
	 */
	public boolean createArc(String pname, String tname, ArcType at, int value)
	{
		// The weight becomes constant-function text; for example value 3 gives "3'<>", which the
		// string overload parses.
		String fun = value + "'<>";
		return createArc(pname,tname,at,fun);
	}
	
	/** creates an Arc with a constant weight
	 * @param pname
	 * @param tname
	 * @param at
	 * @param value
	 * @param g
	 */
	
	public boolean createArc(String pname, String tname, ArcType at, int value, ArcGraphics g)
	{
		// Same text form as the overload above, for example value 2 gives "2'<>", with graphics
		// passed through.
		String fun = value + "'<>";
		return createArc(pname,tname,at,fun, g);
	}
	
	/** creates parameterized arcs : default arcs have weitht 1
	 * @param pname
	 * @param tname
	 * @param at
	 */
	public boolean createArc(String pname, String tname, ArcType at)
	{
		// Weight 1, so the arc text is "1'<>".
		return createArc(pname, tname, at, 1);
	}


	public boolean createArc(String pname, String tname, ArcType at, String fun)
	{
		// No graphics; setGraphics(null) is then applied to the new arc.
		return createArc(pname, tname, at, fun, null);
	}
	
	/**
	 * Resolves the place, then the transition, parses the function text against both, builds the
	 * arc and links it to both ends. Arc.createArc returning null means the arc type is not
	 * handled, and nothing is linked then.
	 */
	public boolean createArc(String pname, String tname, ArcType at, String fun, ArcGraphics g)
	{
		Place p = null;
		Transition t = null;
		try {
		    // The place is resolved first, so in the cast-failure message a null p means the place
		    // cast failed, while a set p with a null t means the transition cast failed.
		    p = (Place)find(pname);
		    if (p == null ) 
		    { 
		    	System.err.println("Unknown place " + pname + 
		    			" when treating createArc(" + pname + "," + tname + ","+ at +","+fun+")");
		    	return false;
		    }
			t = (Transition) find(tname);
		    if (t == null ) 
		    { 
		    	System.err.println("Unknown transition " + tname + 
		    			" when treating createArc(" + pname + "," + tname + ","+ at +","+fun+")");
		    	return false;
		    }
		    Function f = ParseFunction.parse(p,t,fun);
		    Arc a = Arc.createArc(p,t,at,f);
		    if (a == null) {
		    	System.err.println("Unsupported arc type " + at + 
		    			" when treating createArc(" + pname + "," + tname + ","+ at +","+fun+")");
		    	return false;
		    }
		    a.setGraphics(g);
		    // The arc is registered on both ends so that each node's getArcs sees it.
		    t.addArc(a);
		    p.addArc(a);
		    return true;
		} catch (ClassCastException e) {
			System.err.println("Failed to create arc linking place : " + pname + 
					" to trans :" + tname + 
					"\n in fact p=" + p + " t=" + t);
			return false;
		}
	}
	
	
	/**
	 * Registers the sub-net name first, so a naming clash returns false before the state or the
	 * vector change.
	 */
	public boolean createComponent(Net n) {
		try {
			add(n);
			// The slot is read as components.size() before the add below, so the first component
			// takes slot 0, matching getComponentIndex and the counter in getSuccessors.
			initialState.setComponentState(components.size(),n.getInitialState());
			return components.add(n);
		} catch (NamingException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The type name goes into the namespace before the types vector, so a duplicate name leaves
	 * the vector unchanged.
	 */
	public boolean createTypeDef(String typename, String clinames)
	{
		TypeDef t; 
		try {
			t = new TypeDef(typename,clinames);
			add(t);
			types.add(t);
		} catch (NamingException e) {
			e.printStackTrace();
			return false;
		} 
		return true;
	}
	
	/**
	 * Builds a domain from comma-separated type names that must already be declared with
	 * createTypeDef. The names are not trimmed, so "A, B" looks up " B".
	 */
	public boolean createDomain(String domName, String domElts) {
			try {
				Domain d = new Domain(domName);
				TypeDef type; 
				for (String name : domElts.split(",")) {
					type = (TypeDef) find(name);
					// An unknown name returns false before the domain is registered, so no partial
					// domain is kept.
					if (type == null) {
						System.err.println("Name " + name + 
						" does not correspond to a basic type when treating createDomain(" + domName + "," + domElts +")");
						return false;
					}
					d.add(type);
				}
				// Namespace registration comes first; if it throws, doms is left unchanged.
				add(d);
				doms.add(d);
			} catch (ClassCastException e) {
				System.err.println("Name does not correspond to a basic type when constructing domain " + domName );
				e.printStackTrace();
				return false;	
			}
			catch (NamingException e) {
				e.printStackTrace();
				return false;
			}
			return true;
	}
	
	public boolean createPlace(String name)
	{
		// A place made from a name alone gets the null domain.
		Place p = new Place(name);
		return addPlace(p);
	}

	/**
	 * The namespace add comes first, so a duplicate name returns false before the vector or the
	 * marking change. setPlaceState then finds the place by name to give it the initial marking
	 * "0".
	 */
	private boolean addPlace(Place p) {
		try {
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

	public boolean createPlace(String place, String domain)
	{
		Place p;
		try {
			// A name that belongs to a non-domain throws ClassCastException; the handler calls
			// find again to print what the name refers to.
			Domain dom = (Domain) find(domain);
			if (dom == null) {
				System.err.println("Unknown domain " + domain + 
		    			" when treating createPlace(" + place + "," + domain + ")");
				return false;
			}
			else p = new Place(place,dom);
			return addPlace(p);
		} catch (ClassCastException e) {
			System.err.println("Cannot create a place of domain " + domain + 
					" as this name corresponds to " + find(domain));
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Synchronizations are kept only in sync, not in transitions, and get no index.
	 */
	public boolean createSynchronization(String name, Visibility vis) {
			SynchTransition t = new SynchTransition(name,vis);
			try {
				super.add(t);
				sync.add(t);
			} catch (NamingException e) {
				e.printStackTrace();
				return false;
			} 
			return true;
	}
	
	/**
	 * The transition's index equals its position in transitions, the same rule as for places.
	 */
	public boolean createTransition(String name, Visibility vis)
	{
		Transition t;
		try {
			t = new Transition(name,vis);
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
	
	
    /**
     * The target may be a plain transition or a synchronization, and the type must name a TypeDef.
     * Any exception, including a failed cast, gives false.
     */
    public boolean createTransitionParameter(String tname, String varName, String type)
	{
    	NamedElement t;
    	try {
			t = find(tname);
	    	if (t ==null ) 
		    { 
		    	System.err.println("Unknown transition " + tname + 
		    			" when treating createTransitionParameter(" + tname +","+varName+","+type+")");
		    	return false;
		    }
		    TypeDef typ = (TypeDef) find(type);
		    if (typ == null) {
		    	System.err.println("Unknown type name " + type + 
		    			" when treating createTransitionParameter(" + tname +","+varName+","+type+")");
		    	return false;
		    }
		    Variable v = new Variable(varName,typ);
		    // A synchronization takes parameters too, which its addSynchronize parameter lists name.
		    if (t instanceof SynchTransition) ((SynchTransition) t).addParameter(v);
		    else ((Transition) t).addParameter(v);
    	} catch (Exception e) {
    		System.err.println("Error while creating transition parameter " + e);
    		e.printStackTrace();
    		return false;
    	}
		return true;
	}
	
    /** explores the reachable states breadth-first from the initial state,
     *  reporting deadlock states and the number of states seen
     */
    public void generateStateSpace() {
    	HashSet<State> seen = new HashSet<State>();
    	Vector<State> todo = new Vector<State>();
    	State s;
    	State init = getInitialState();
    	System.out.println(init.toString(this));
    	seen.add(init);
    	todo.add(init);
    	State ns;
   		Enumeration<State> succ; 
    	while (!todo.isEmpty()) {
    		s = todo.remove(0) ;
    		succ = getSuccessors(s);
            int nbSucc=0;
    		while (succ.hasMoreElements()) {
    			ns = succ.nextElement();
    			// add returns false for a state already seen, so each distinct state is queued at
    			// most once.
    			if (seen.add(ns)) {
    				// The queue holds a copy, while the instance stored in seen is left as it is.
    				todo.add(ns.copy());
    			}
                // Every successor is counted, seen or not, so only a state with no successors at
                // all is reported as a deadlock.
                nbSucc++;
    		}
            if (nbSucc == 0)
                System.out.println("Found a deadlock state ! :" + s.toString(this));
    	}
    	// The count includes the initial state.
    	System.out.println("Seen " + seen.size() + "\n");
    }
    
	/**
	 * Walks every namespace element rather than the components vector and prints each Net found
	 * with its simple class name.
	 */
	protected String getCompDecl() {
		if (components.isEmpty()) return "";
	       StringBuffer sb = new StringBuffer();
	       sb.append("\n\t// Components");
	       Enumeration<NamedElement> e = elements();
	       while (e.hasMoreElements()) {
	    	   NamedElement ne = e.nextElement();
	    	   if (ne instanceof Net) {
	    		   Net n = (Net) ne;
	    		   sb.append("\n\tNet " + n.getName() + " : "+
	    				   n.getClass().getSimpleName()+";");
	    		}
	       }
	       return sb.toString();
	}

	/**
	 * Linear search by name; -1 when no component matches. The index returned is also the
	 * component's state slot.
	 */
	public int getComponentIndex(String name) {
		for (int i=0;i<components.size();i++) 
			if (components.get(i).name.equals(name)) return i;
		return -1;
	}

	public Collection<Net> getComponents() {
		// Returns the live vector, not a copy.
		return components;
	}

	protected String getDecl() {
		// Fixes the section order of toString: types and domains, components, places, transitions,
		// then synchronizations.
		return getTypeDecl() + getCompDecl() + getPlaceDecl()+ getTransDecl() +getSyncDecl();
	}

	/**
	 * Domains are printed only when at least one type exists, skipping the null domain at index 0.
	 */
	private String getTypeDecl() {
		StringBuffer sb = new StringBuffer();
		if (!types.isEmpty()) {
			sb.append("\n\t //  Type definitions ");
			for (TypeDef t: types)
				sb.append("\n\t"+t.toString());
			sb.append("\n\n\t //  Domain definitions ");
			for (int i=1;i<doms.size();i++)
				sb.append("\n\t"+doms.get(i).toString());
		}
		return sb.toString();
	}

	public String getFooter() {
		return "\n}";
	}

	public String getHeader() {
		return "\nNet "+name+":"+this.getClass()+"{\n";
	}

	public final State getInitialState() {
		// The stored state is replaced by its unique form, so later reads such as getPlaceDecl see
		// that same instance.
		initialState = initialState.unique(this);
		return initialState;
	}

	/**
	 * Prints each place declaration, followed by an assignment line only when its initial marking
	 * is non-empty, formatted with the place's domain.
	 */
	public String getPlaceDecl() {
		if (places.isEmpty()) return "";
	       StringBuffer sb = new StringBuffer();
	       sb.append("\n\n\t// Places");
	       PlaceState m;
	       for (Place p: places) {
	    	   sb.append(p);
	    	   m = initialState.getPlaceState(p);
	    	   if (!m.isEmpty()) {
	    		   sb.append("\n\t" + p.getName()+ " = " );
	    		   sb.append(m.toString(p.getDom()));
	    	   }
	       }
	       return sb.toString();
	}
	
	
	/**
	 * Only private plain transitions contribute. Their potential bindings are narrowed by
	 * isEnabled on src, and each remaining binding yields one successor.
	 */
	public Collection<State> getPrivateSuccessors(State src)
	{
		Vector<State> succ = new Vector<State>();
	       for (ITransition t: transitions) {
	    	   if (t.getVis() == Visibility.PRIVATE)
	    	   {
	    		   BindingSet bs = t.getPotentialBindings();
	    	       bs = t.isEnabled(src,bs);
	    		   Enumeration<State> sit = t.getSuccessors(src,bs);
	    		   while (sit.hasMoreElements()) {
	    			   State s2 = sit.nextElement();
	    			   succ.add(s2);
	    		   }
		       }
	       }
		return succ;
	}

	/**
	 * Collects successors from private synchronizations, then from one component moving at a time,
	 * then from private plain transitions. Public transitions and synchronizations are skipped
	 * here; getPublicTransitions lists them.
	 */
	public Enumeration<State> getSuccessors(State src) {
		State s2;
		Vector<State> succ = new Vector<State>();
	       for (ITransition t: sync) {
	    	   if (t.getVis() == Visibility.PRIVATE)
	    	   {
	    		   BindingSet bs = t.getPotentialBindings();
	    	       bs = t.isEnabled(src,bs);
	    		   Enumeration<State> sit = t.getSuccessors(src,bs);
	    		   while (sit.hasMoreElements()) {
	    			   s2 = sit.nextElement();
	    			   succ.add(s2);
	    		   }
		       }
	       }
	       // i follows the component's slot, which matches the order in which createComponent
	       // filled the slots.
	       int i=0;
	       for (Net n: components) {
	    	   // The recursive call gets only the component's own sub-state.
	    	   Enumeration<State> localsucc = n.getSuccessors(src.getComponentState(i));
	    	   while (localsucc.hasMoreElements()) {
	    		   State loc = localsucc.nextElement();
	    		   // src is copied so that it stays unchanged; only slot i is replaced, so the
	    		   // other components keep their sub-states. For example, with two components and
	    		   // component 1 having three local moves, three states are added here, each
	    		   // differing from src only in slot 1.
	    		   s2 = src.copy();
	 	    	   s2.setComponentState(i, loc);
	 	    	   succ.add(s2.unique(this));
	    		 }
	    	   i++;
	       }
	       succ.addAll(getPrivateSuccessors(src));
		return succ.elements();
	}

	protected String getSyncDecl() {
		if (sync.isEmpty()) return "";
	       StringBuffer sb = new StringBuffer();
	       sb.append("\n\n\t// Synchronization Transitions");
	       for (SynchTransition t: sync) {
	    	   sb.append(t);
	       }
	       return sb.toString();
	}

	private String getTransDecl() {
		if (transitions.isEmpty()) return "";
	       StringBuffer sb = new StringBuffer();
	       sb.append("\n\t// Transitions");
	       for (ITransition t: transitions) {
	    	   sb.append(t);
	       }
	       return sb.toString();
	}

	/**
	 * The marking text is parsed with the place's domain, so the same text can mean different
	 * markings on places of different domains. A name that resolves to a non-place throws
	 * ClassCastException to the caller.
	 */
	public boolean setPlaceState(String name, String mark) {
		Place p = (Place)  find(name);
		if (p == null) {
	    	System.err.println("Error while treating setPlaceState(" + name + "," + mark + ") : " +
	    			"no place named " + name +" found");
			return false;
		}
		// Parses the input mark given as a string using the place type
		PlaceState f = ParseMarking.parse(p,mark);
	    // Goes through addToPlaceState, the same call addPlace uses for its "0" marking.
	    initialState.addToPlaceState(p,f);
		return true;
	}

@Override
public String toString() {
		// Builds the full text by header, declarations and footer in that order.
		return getHeader() + getDecl()+getFooter();
	}

/**
 * Copies this net and its components, depth-first, into one receiver net. Places get fully
 * qualified names, and their initial markings are carried over as text that the receiver parses
 * again. Only private transitions and synchronizations are flattened.
 */
public void flatten(Net receiver) {
	// Recursively flattens children
	for (Net n:components) n.flatten(receiver);
	String n;
	for (Place p: places){
	  n = p.getFullyQualified_Name(); 
	  // createPlace first gives the marking "0", then setPlaceState applies the copied marking.
	  receiver.createPlace(n);
	  receiver.setPlaceState(n,initialState.getPlaceState(p).toString(p.getDom()));
	}
	for (Transition t:transitions) if (t.getVis() == Visibility.PRIVATE) 
			t.flatten(receiver,null);
	for (SynchTransition t:sync) if (t.getVis() == Visibility.PRIVATE) 
		t.flatten(receiver,null);
}

/**
 * Exports only this level: components and synchronizations are not passed on, which is why a
 * warning is printed when components exist. Transitions are converted whatever their visibility.
 */
public void convert(ISymmetricNet a) {
	if (!components.isEmpty()) System.err.println("WARNING : Export to AMI net format is currently unsupported for hierarchical definitions. "+
			"Use unfold option before export. " +
			"Continuing with loss of information.");
	for (Place p: places) {
	   a.createPlace(p.getName());
	   a.setPlaceState(p.getName(),initialState.getPlaceState(p).toString(p.getDom()));
	}
	for (Transition t: transitions)	t.convert(a);
}

/**
 * Public plain transitions come first, then public synchronizations.
 */
public Collection<ITransition> getPublicTransitions() {
	Vector<ITransition> v = new Vector<ITransition>();
	for (ITransition t: transitions)
		if (t.getVis() == Visibility.PUBLIC) v.add(t);
	for (ITransition t: sync)
		if (t.getVis() == Visibility.PUBLIC) v.add(t);
	return v;
}

public boolean setPlaceState(String name, int mark) {
	// For example, 2 becomes the marking text "2".
	return setPlaceState(name,Integer.toString(mark));
}

public Collection<Place> getPlaces() {
	return places;
}

/**
 * Returns null both for an unknown name and for a name that is not a node.
 */
public NodeGraphics getNodeGraphics(String nodeName) {
	try {
		Node n = (Node) find(nodeName);
		if (n == null) {
			System.err.println("Unknown node " + nodeName +
			" when treating getNodeGraphics");
			return null;
		}
		else return n.getGraphics();
	} catch (ClassCastException e) {
		System.err.println("Object  " + nodeName + " is not a node when treating getNodeGraphics. ");
		return null;
	}
}

/**
 * Stores the annotation position under attribName on the named node; does nothing apart from the
 * error message when the node is missing or the name is not a node.
 */
public void setNodeAnnotationGraphics(String nodeName, String attribName, AnnotationGraphics g) {
	try {
		Node n = (Node) find(nodeName);
		if (n == null) {
			System.err.println("Unknown node " + nodeName +
			" when treating getNodeGraphics");
			return ;
		}
		else n.setTagPosition(attribName, g);
	} catch (ClassCastException e) {
		System.err.println("Object  " + nodeName + " is not a node when treating setNodeGraphics. ");
		return;
	}
}

/**
 * Looks up the position stored under attribName; returns null when nothing is stored or the node
 * is missing.
 */
public AnnotationGraphics getNodeAnnotationGraphics(String nodeName, String attribName, AnnotationGraphics g) {
	try {
		Node n = (Node) find(nodeName);
		if (n == null) {
			System.err.println("Unknown node " + nodeName +
			" when treating getNodeGraphics");
			return null;
		}
		else return n.getTagPosition(attribName);
	} catch (ClassCastException e) {
		System.err.println("Object  " + nodeName + " is not a node when treating setNodeGraphics. ");
		return null;
	}
}

/**
 * Replaces the node's graphics; an unknown or non-node name only prints a message.
 */
public void setNodeGraphics(String nodeName, NodeGraphics g) {
	try {
		Node n = (Node) find(nodeName);
		if (n == null) {
			System.err.println("Unknown node " + nodeName +
			" when treating setNodeGraphics");
			return ;
		}
		else n.setGraphics(g);
	} catch (ClassCastException e) {
		System.err.println("Object  " + nodeName + " is not a node when treating setNodeGraphics. ");
		return;
	}
	
}

}
