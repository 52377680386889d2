package ipn.elementary;

import ipn.IPNLabeledState;
import ipn.IPNState;
import ipn.IPNType;
import ipn.ResolvedTrans;
import ipn.SynchroSet;
import ipn.Visibility;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import fensarex.nets.IPTNet;

/**
 *
 * Elementary IPN type, made of places and transitions.
 */
public class UnitaryType implements IPNType {

    /**
     * A place's index always equals its position in this vector, because createPlace passes
     * places.size() just before adding. Removing or reordering places would break that match.
     */
    Vector<Place> places = new Vector<Place>();
    Vector<UnitaryTransition> transitions = new Vector<UnitaryTransition>();

    private String name;

    /**
     * TreeMap keeps named states sorted by name, so toString lists them in name order whatever
     * order they were created in.
     */
    private Map<String, IPNLabeledState> namedStates = new TreeMap<String, IPNLabeledState>();

    /**
     * The creation invocation does not cause any creation
     * invocation of the sub-elements in the category.
     * However, when instanciating, the sub-elements must
     * be instanciated.
     *
     */
    public UnitaryType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /*
     * Get a state with the given name.
     * If no LabeledMarking is registered under this name yet,
     * a new one is created. Otherwise, the already existing one is returned.
     */
    public LabeledMarking getState(String stateName) {
        // Only getState puts entries into namedStates, so every entry is a LabeledMarking and this
        // cast holds.
        LabeledMarking m = (LabeledMarking) namedStates.get(stateName);

        // First request for a name creates and registers the state. Later requests return that
        // same object.
        if (m == null) {
            m = new LabeledMarking(stateName, this);
            namedStates.put(stateName, m);
        }
        return m;
    }

    /**
     * Retrieves a handler to a place in the net.
     * @param name
     * @return The requested place, or null if none is found
     */
    public Place getPlace(String name) {
        // Linear search by name. Names are unique because createPlace refuses duplicates, so the
        // first match is the only one.
        for (Place p : places) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public UnitaryTransition getTransition(String name) {
        for (UnitaryTransition t : transitions) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Creates a place in the net.
     * @param name A name for the place
     * @return False in case of failure (ie the name is already mapped to a place).
     */
    public boolean createPlace(String name) {
        // Duplicate names are refused so that lookups by name stay unambiguous.
        if (getPlace(name) != null) {
            System.err.println("Place " + name + " already exists when treating createPlace in" +
                    " net " + this.name);
            return false;
        }
        // Index is the size before adding, so the first place gets 0 and the third gets 2.
        places.add(new Place(name, places.size()));
        return true;
    }

    /**
     * Creates a transition in the net.
     * @param name A name for the transition
     * @return False in case of failure (ie the name is already mapped to a transition).
     */
    public boolean createTransition(String name, Visibility vis) {
        if (getTransition(name) != null) {
            System.err.println("Transition " + name + " already exists when treating createTransition" +
                    " in net " + this.name);
            return false;
        }

        transitions.add(new UnitaryTransition(name, vis));
        return true;
    }

    /**
     * Creates an arc in the net, between a place and a transition.
     * @param pname
     * @param tname
     * @return False in case of failure (unknown place or transition).
     */
    public boolean createArc(String pname, String tname, ArcType at, int value) {
        Place p = getPlace(pname);
        if (p == null) {
            System.err.println("Unknown place " + pname + " when treating createArc(" + pname + "," +
                    tname + "," + at + ")");
            return false;
        }
        UnitaryTransition t = getTransition(tname);
        if (t == null) {
            System.err.println("Unknown transition " + tname + " when treating createArc(" + pname + "," +
                    tname + "," + at + ")");
            return false;
        }

        // The arc is stored on the transition only. Places hold no arcs.
        t.addArc(p, at, value);
        return true;
    }

    /**
     * Sets the marking of a place in a named state.
     * @param stateName The named state
     * @param placeName The place the marking is set on
     * @param mark The new marking
     * @return False in case of failure (unknown place)
     */
    public boolean setPlaceState(String stateName, String placeName, int mark) {
        Place p = getPlace(placeName);
        if (p == null) {
            System.err.println("Unknown place " + placeName + " when treating setPlaceState in net type" +
                    name + ".");
            return false;
        }
        // An unknown state name is not an error: getState creates the state on first use.
        LabeledMarking m = getState(stateName);
        m.setPlaceState(p, mark);
        return true;
    }

    /**
     *
     * Computes whether a set of transitions is enabled in a given state.
     *
     * @param state The state where the enabling is checked
     * @param tset The transitions which are checked. This is a set
     * @return Whether the whole set of transitions is enabled in state
     */
    private boolean isEnabled(IPNState state, Collection<String> tset) {
        // The state must be a Marking. An empty set is enabled. Inhibition is checked for every
        // transition before any input check.
        Marking m = (Marking) state;

        for (String tname : tset) {
            UnitaryTransition t = getTransition(tname);

            if (t.isInhibited(m)) {
                return false;
                /* if there are transitions which are inhibited, it is not
                 * worth checking further*/
            }
        }

        m = m.copy();

        for (String tname : tset) {
            UnitaryTransition t = getTransition(tname);
            if (!t.isInputEnabled(m)) {
                return false; //no input enabling, we exit
            }
        }
        return true;
    }

    /**
     *
     * Fires a transition.
     *
     * @param source
     * @param tname
     */

    private void fire(Marking source, String tname) {
        // Fires on the given marking in place. Callers that must keep the source pass a copy.
        UnitaryTransition t = getTransition(tname);
        assert (t != null);

        t.fire(source);
    }


    /**
     * Builds the single synchronization set made of the given transitions,
     * resolved under the given prefix.
     * @param tset
     * @param prefix
     * @return A collection holding that one set.
     */
    public Collection<SynchroSet> getSynchroSet(Collection<String> tset, String prefix) {
        // Always returns exactly one set, which is empty when tset is empty.
        Collection<SynchroSet> ret = new Vector<SynchroSet>();
        SynchroSet toAdd = new SynchroSet();
        for (String tname : tset) {
            toAdd.add(new ResolvedTrans(prefix, getTransition(tname)));
        }
        ret.add(toAdd);
        return ret;
    }

    /**
     * Names are prefixed with the parent name, e.g. parent "p1" and place "fork" give "p1.fork".
     * Places are created before transitions because receivers such as AMInet look places up by
     * name when arcs are added. Only private transitions are created here.
     */
    public void flatten(IPTNet receiver, String parentname, IPNState state) {
        Marking mark = (Marking) state;
        for (Place p : places) {
            String n = parentname + "." + p.getName();
            receiver.createPlace(n);
            receiver.setPlaceState(n, mark.getPlaceState(p));
        }
        for (UnitaryTransition t : transitions) {
            if (t.getVisibility() == Visibility.PRIVATE) {
                String resname = parentname + "." + t.getName();
                receiver.createTransition(resname, fensarex.structure.Visibility.PRIVATE);
                t.flatten(receiver, resname, parentname);
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nUnitaryNet " + name + " {\n");
        sb.append("\n\t// Place declarations\n");
        for (Place p : places) {
            sb.append(p);
        }
        sb.append("\n\t// Named states declarations\n");
        for (IPNLabeledState st : namedStates.values()) {
            sb.append(st.toString(this));
        }
        sb.append("\n\t// Transition declarations\n");
        for (UnitaryTransition t : transitions) {
            sb.append(t);
        }
        sb.append("}\n");
        return sb.toString();
    }

    /**
     *
     * Computes the target of the given transitions.
     * Does not evaluate for nondeterministic choices.
     * The request is accepted only if the transitions are enabled.
     *
     * @param source The source state
     * @param tset The given transitions
     * @return A vector of possible target states
     */
    @Override
    public Collection<IPNState> getSuccessors(IPNState source, Collection<String> tset) {
        if (isEnabled(source, tset)) {
            // Works on a copy so the source state is left unchanged. Transitions then fire one
            // after another in the collection's order.
            Marking m = (Marking) source.copy();
            for (String tname : tset) {

                fire(m, tname);
            }
            // There is at most one successor. The result is empty when the set is not enabled.
            Vector<IPNState> ret = new Vector<IPNState>();
            ret.add(m);
            return ret;
        }
        return new Vector<IPNState>(); //not enabled
    }

    /**
     * Computes all the successor states obtained from a state via a private
     * transition.
     */
    public Collection<IPNState> getPrivateSuccessors(IPNState source) {
        Vector<IPNState> res = new Vector<IPNState>();

        for (UnitaryTransition t : transitions) {
            if (t.getVisibility() == Visibility.PRIVATE) {
                Vector<String> tset = new Vector<String>();
                tset.add(t.getName());
                res.addAll(getSuccessors(source, tset));
            }
        }

        // Each successor is replaced at the same position, so the order still follows the order of
        // the transitions.
        for (int i = 0; i < res.size(); i++) {
            res.set(i, res.get(i).unique(this));
        }
        return res;
    }
}
