package fensarex.structure;

import java.util.Enumeration;

import fensarex.namespaces.NamedElement;
import fensarex.namespaces.Namespace;
import fensarex.namespaces.NamingException;

/**
 * TypeDef represents Symbolic Types (P/T symbolic Nets)
 * 
 * @param : types are defined as a String list of elements, with an anchored default position on 0.
 * 
 * @constraints : elements cannot contain arcs, nets, transitions...
 *
 */

@SuppressWarnings("serial")
public class TypeDef extends Namespace {
	private int nextIndex = 0;
	
	public TypeDef(String name, String c) {
		super(name);
		// Split on commas without trimming, so "a, b" yields " b". Indices follow list order:
		// "c0,c1,c2" gives 0, 1, 2.
		for(String eltName : c.split(",")) {
			try {
				this.add(new Element(eltName, nextIndex));
				// Only raised after a successful add, so a duplicate name consumes no index and
				// indices stay contiguous.
				nextIndex++;
			}
			catch(NamingException e) {
				System.err.println("Error inserting element " + eltName + " into type " + name + ": name already exists");
				e.printStackTrace();
			}
		}
	}

	/**
	 * TODO find a way to recover from NullPointerException without using try/catch
	 * @param elt a String name
	 * @return the corresponding index
	 */
	public int getIndex(String elt) {
		// Returns -1 when no element has that name.
		try {return ( ((Element)find(elt)).getIndex());}
		catch(NullPointerException x) { return (-1); }
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("type " + this.getName() + "  [ ");
		for(Enumeration<NamedElement> en=this.elements(); en.hasMoreElements(); ) {
			sb.append(en.nextElement().getName());
			sb.append(", ");
		}
		// Deletes the comma of the last ", ", giving "type cli  [ c0, c1, c2 ];".
		sb.deleteCharAt(sb.length()-2);
		sb.append("];");
		return sb.toString();
	}

	public int size() {
		// Counts only elements actually added; duplicates are excluded.
		return nextIndex;
	}

	public Element getByIndex(int i) {
		for(Enumeration<NamedElement> e=this.elements(); e.hasMoreElements();) {
			NamedElement ne = e.nextElement();
			if (ne instanceof Element) {
				Element elt = (Element) ne;
				if (elt.getIndex() == i) return elt;
			}
		}
		return null;
	}

}
