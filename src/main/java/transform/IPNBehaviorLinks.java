/*
 * Collects behavior links in insertion order, keeping duplicates, and lets callers walk them with
 * a for-each loop.
 */
package transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class IPNBehaviorLinks implements Iterable<IPNBehaviorLink> {

	Collection<IPNBehaviorLink> links = new Vector<IPNBehaviorLink>();
	
	public void addBehaviorLink(IPNBehaviorLink link) {
		links.add(link);
	}

	public Iterator<IPNBehaviorLink> iterator() {
		return links.iterator() ;
	}

}
