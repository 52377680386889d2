/*
 * Base for net nodes such as Place. It holds the node's incident arcs, an index that the owning
 * Net sets to the node's vector position, optional graphics and annotation positions keyed by
 * attribute name.
 */
package fensarex.structure;

import java.util.Hashtable;
import java.util.Iterator;

import fensarex.graphics.AnnotationGraphics;
import fensarex.graphics.NodeGraphics;
import fensarex.namespaces.NamedElement;
import fensarex.nets.Indexable;
import fensarex.structure.arcs.Arc;
import fensarex.structure.arcs.ArcSet;

public class Node 
        extends NamedElement 
        implements INode,Indexable {
    /** graphical positions of annotations */ 
    protected Hashtable<String,AnnotationGraphics> tagPositions;
    /** graphical data */ 
    protected NodeGraphics graphics;
    protected ArcSet arcs;
    /**
     * Set by Net to the node's position in its places or transitions vector.
     */
    private int index;
    
    public Node(String name) {
            super(name);
            arcs = new ArcSet();
            tagPositions = new Hashtable<String,AnnotationGraphics>();
    }
    
    public void addArc(Arc a) {
            arcs.add(a);
    }
    
    public Iterator<Arc> getArcs() {
            return arcs.iterator();
    }

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public Net getContainer() {
		// The cast fails if the namespace is not a Net.
		return (Net) getNamespace();
	}

	public NodeGraphics getGraphics() {
		return graphics;
	}

	public void setGraphics(NodeGraphics graphics) {
		this.graphics = graphics;
	}
	
	public AnnotationGraphics getTagPosition(String tagName) {
		// Null when no position was stored for that tag.
		return tagPositions.get(tagName);
	}
	
	public void setTagPosition(String tagName, AnnotationGraphics g) {
		// Hashtable rejects null keys and values with a NullPointerException.
		tagPositions.put(tagName,g);
	}

}
