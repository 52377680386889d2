/*
 * Collects a net as an ordered list of CAMI commands and writes them to a text file. Each place,
 * transition and arc gets the next integer id from one shared counter. The trace maps each node
 * name to its id, so arcs and markings can refer to nodes by id. A place or transition must
 * therefore be created before any arc or marking that names it. writeNet prints the commands in
 * the order they were added.
 */
package fensarex.ami;

import cami.CAMI;
import cami.FKCommand;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Vector;

import fensarex.graphics.AnnotationGraphics;
import fensarex.graphics.ArcGraphics;
import fensarex.graphics.NodeGraphics;
import fensarex.nets.ISymmetricNet;
import fensarex.structure.ITransition;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

import transform.Trace;

/**
 * Net receiver that exports the result as a list of CAMI commands.
 */
public class AMInet implements ISymmetricNet {

    /**
     * Name-to-id map filled by node creation and read by createArc and setPlaceState.
     */
    private Trace<String, Integer> trace;
    /**
     * Pre-incremented before each use, so the first element created gets id 2, the next 3, and so
     * on.
     */
    int lastIndex = 1;
    /**
     * Commands kept in emission order, which is the order writeNet prints them.
     */
    Vector<FKCommand> net;

    public AMInet() {
        trace = new Trace<String, Integer>();
        net = new Vector<FKCommand>();
    }

    /**
     * Prints each command through its string form, one per line, overwriting any file at path.
     */
    public void writeNet(String path) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(path));
        for (FKCommand c : net) {
            out.println(c);
        }
        out.flush();
        out.close();
    }

    @Override
    public boolean createPlace(String p) {
        // The name is mapped before the commands are added. For example, a first place "p 1" gets
        // id 2 and emits a place node command for 2, then a name attribute "_p1".
        trace.addTrace(p, ++lastIndex);
        net.add(new FKCommand(CAMI.CN, "place", lastIndex));
        setNodeName(p, lastIndex);
        return true;
    }

    @Override
    public boolean createPlace(String p, String dom) {
        // Runs first so that lastIndex still holds the new place's id when the domain attribute is
        // attached.
        createPlace(p);
        net.add(new FKCommand(CAMI.CT, "domain", lastIndex, dom));
        return true;
    }

    @Override
    public boolean createTransition(String t, Visibility vis) {
        // Transitions take ids from the same sequence as places; the visibility is not emitted.
        trace.addTrace(t, ++lastIndex);
        net.add(new FKCommand(CAMI.CN, "transition", lastIndex));
        setNodeName(t, lastIndex);
        return true;
    }

    @Override
    public boolean createArc(String pname, String tname, ArcType at, int value) {
        // Turns the integer valuation into text so every arc goes through the string variant.
        return createArc(pname, tname, at, Integer.toString(value));
    }

    @Override
    public boolean setPlaceState(String name, int mark) {
        return setPlaceState(name, Integer.toString(mark));
    }

    @Override
    public boolean createDomain(String domName, String domElts) {
        throw new NullPointerException("UNIMPLEMENTED !!");
    }

    @Override
    public boolean createArc(String pname, String tname, ArcType at) {
        // An arc with no valuation gets valuation 1.
        return createArc(pname, tname, at, 1);
    }

    @Override
    public boolean createArc(String pname, String tname, ArcType at, String func) {
        FKCommand ca;
        // The arc takes its own id from the shared counter, distinct from both endpoint ids.
        lastIndex++;
        Integer pnum = trace.getTarget(pname);
        Integer tnum = trace.getTarget(tname);
        if (pnum == null) {
            System.err.println("Error : could not find place " + pname + " while processing createArc");
            return false;
        }
        if (tnum == null) {
            System.err.println("Error : could not find transition " + tname + " while processing createArc");
            return false;
        }

        // An INPUT arc runs from place to transition and an OUTPUT arc from transition to place.
        // Any other type adds no command and returns false.
        switch (at) {
            case INPUT:
                ca = new FKCommand(CAMI.CA, "arc", lastIndex, pnum.intValue(), tnum.intValue());
                break;
            case OUTPUT:
                ca = new FKCommand(CAMI.CA, "arc", lastIndex, tnum.intValue(), pnum.intValue());
                break;
            default:
                System.err.println("unknown arctype " + at + " encountered during export to AMI net. Skipping.");
                return false;
        }
        net.add(ca);
        // The valuation text becomes an attribute on the arc's id.
        net.add(new FKCommand(CAMI.CT, "valuation", lastIndex, func));
        return true;
    }

    void setNodeName(String p, int macao) {
        // Emits the cleaned form of the name, not the raw one.
        net.add(new FKCommand(CAMI.CT, "name", macao, cleanup(p)));
    }

    private static String cleanup(String p) {
        // For example, "fork 1.a" becomes "fork1.a", then "fork1_a", then "_fork1_a".
        p = p.replaceAll("\\s", ""); // remove all whitespaces
        p = p.replaceAll("\\W", "_"); // replace all non-word chars by _
        p = "_" + p; // prefix with _
        return p;
    }

    // Encodes a string as "<length>:<string>"
    static String macaoString(String string) {
        // For example, "abc" gives "3:abc".
        return string.length() + ":" + string;
    }

    @Override
    public boolean setPlaceState(String pname, String s) {
        // A null or blank marking adds nothing and still counts as success.
        if (s == null || s.matches("^\\s*$")) {
            return true;
        }
        // The marking attribute is attached to the id the trace holds for the place.
        net.add(new FKCommand(CAMI.CT, "marking", trace.getTarget(pname).intValue(), s));
        return true;
    }

    @Override
    public Collection<ITransition> getPublicTransitions() {
        // Returns a new empty vector on each call.
        return new Vector<ITransition>();
    }

    @Override
    public boolean createTypeDef(String typename, String clinames) {
        throw new NullPointerException("UNIMPLEMENTED !!");
    }

    @Override
    public boolean createArc(String pname, String tname, ArcType at, String func, ArcGraphics g) {
        // The graphics argument is ignored.
        return createArc(pname, tname, at, func);
    }

    @Override
    public boolean createArc(String pname, String tname, ArcType at, int value, ArcGraphics g) {
        // The graphics argument is ignored.
        return createArc(pname, tname, at, value);
    }

    @Override
    public AnnotationGraphics getNodeAnnotationGraphics(String nodeName, String attribName, AnnotationGraphics g) {
        return null; // Not implemented for the moment ...
    }

    @Override
    public NodeGraphics getNodeGraphics(String nodeName) {
        return null; // Not implemented for the moment...
    }

    @Override
    public void setNodeAnnotationGraphics(String nodeName, String attribName, AnnotationGraphics g) {
        // Nothing for the moment
    }

    @Override
    public void setNodeGraphics(String nodeName, NodeGraphics g) {
        // Nothing for the moment
    }

    /**
     * Returns the live map, so callers can look up the id given to each exported node name.
     */
    public Trace<String, Integer> getTrace() {
        return trace;
    }
}
