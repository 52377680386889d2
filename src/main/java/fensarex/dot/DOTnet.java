/*
 * Writes a Graphviz DOT file from net-building calls. The constructor opens the file and writes
 * the graph header. The create calls buffer places, transitions and arcs in memory, and
 * setPlaceState adds markings to places already buffered. close then prints all nodes sorted by
 * name, followed by the arcs in insertion order. Operations that need domains, graphics or
 * flattening throw UnsupportedOperationException.
 */
package fensarex.dot;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Pattern;

import fensarex.graphics.AnnotationGraphics;
import fensarex.graphics.ArcGraphics;
import fensarex.graphics.NodeGraphics;
import fensarex.nets.ISymmetricNet;
import fensarex.structure.ITransition;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

public class DOTnet implements ISymmetricNet {

	/**
	 * Keyed by node name, so creating a place or transition under an existing name replaces the
	 * earlier node.
	 */
	TreeMap<String, DOTNode> nodes;// name, node
	/**
	 * Kept in createArc call order, which is the order the edges are written.
	 */
	Vector<DOTArc> arcs;
	int lastIndex = 1;
	/**
	 * Opened by the constructor; it must stay open until close writes the body and closes it.
	 */
	PrintStream out;

	/**
	 * Constructor with a custom destination path
	 * 
	 * @param name
	 * @param path
	 * @throws FileNotFoundException
	 */
	public DOTnet(String name, String path) throws FileNotFoundException {

		nodes = new TreeMap<String, DOTNode>();
		arcs = new Vector<DOTArc>();

		// Each character outside letters, digits and underscore becomes '_', so "philo fork-1"
		// gives "philo_fork_1" for both the file name and the graph name.
		name = Pattern.compile("\\W").matcher(name).replaceAll("_");
		// path is prepended unchanged, so it needs its own trailing separator: "out/" and "net"
		// give "out/net.dot". A file that cannot be opened raises FileNotFoundException.
		out = new PrintStream(new FileOutputStream(path + name + ".dot"));
		out.println("digraph \"" + name + "\" {");
		out.println("\tsize=\"10,10\";\n");
		out.println("\toverlap=\"scale\";\n");
	}

	/**
	 * Constructor with default path: writes name + ".dot" in the working directory
	 * 
	 * @param name
	 * @throws FileNotFoundException
	 */
	public DOTnet(String name) throws FileNotFoundException {
		this(name, "");
	}

	public void close() {
		// Writes every node, then every arc, then the closing brace, and closes the file; call it
		// once, after all create and setPlaceState calls.
		for (DOTNode d : nodes.values()) {
			out.println(d.getDOTString());
		}
		for (DOTArc d : arcs) {
			out.println(d.getDOTString());
		}
		out.println(" }");
		out.close();
	}

	@Override
	public boolean createArc(String pname, String tname, ArcType at, int value) {
		// The weight is turned into its decimal text, e.g. 3 becomes "3", and handled by the
		// String overload.
		return createArc(pname, tname, at, Integer.toString(value));
	}

	@Override
	public boolean setPlaceState(String name, int mark) {
		return setPlaceState(name, Integer.toString(mark));
	}

	@Override
	public boolean createArc(String pname, String tname, ArcType at,
			String func) {
		// Edges follow token flow: an INPUT arc goes from place to transition, and any other type
		// goes from transition to place. func is passed to the DOTArc.
		if (at == ArcType.INPUT) {
			arcs.add(new DOTArc(pname, tname, func));
		} else {
			arcs.add(new DOTArc(tname, pname, func));
		}
		return false;
	}

	@Override
	public boolean createPlace(String name) {
		nodes.put(name, new PlaceNode(name));
		return false;
	}

	@Override
	public boolean createTransition(String name, Visibility vis) {
		nodes.put(name, new TransNode(name, vis));
		return false;
	}

	public void flatten(ISymmetricNet receiver) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<ITransition> getPublicTransitions() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean setPlaceState(String name, String mark) {
		// The name must come from createPlace. An unknown name yields null and a
		// NullPointerException, and a transition name fails the cast with ClassCastException.
		PlaceNode pn = (PlaceNode) nodes.get(name);
		pn.setMark(mark);
		return true;
	}

	@Override
	public boolean createDomain(String domName, String domElts) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean createArc(String pname, String tname, ArcType at) {
		// An arc with no value gets weight 1, which reaches the arc as the string "1".
		return createArc(pname, tname, at, 1);
	}

	@Override
	public boolean createPlace(String place, String domain) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean createTypeDef(String typename, String clinames) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean createArc(String pname, String tname, ArcType at,
			String func, ArcGraphics g) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean createArc(String pname, String tname, ArcType at, int value,
			ArcGraphics g) {
		throw new UnsupportedOperationException();
	}

	@Override
	public AnnotationGraphics getNodeAnnotationGraphics(String nodeName,
			String attribName, AnnotationGraphics g) {
		throw new UnsupportedOperationException();
	}

	@Override
	public NodeGraphics getNodeGraphics(String nodeName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setNodeAnnotationGraphics(String nodeName, String attribName,
			AnnotationGraphics g) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setNodeGraphics(String nodeName, NodeGraphics g) {
		throw new UnsupportedOperationException();
	}
}
