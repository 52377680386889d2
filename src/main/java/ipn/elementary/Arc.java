/*
 * One weighted arc from a transition to a place, printed as its lower-case type, the place name
 * and the weight.
 */
package ipn.elementary;

public class Arc {
	Place p;
	ArcType at;
	int value;

	public Arc(Place p, ArcType at, int value) {
		this.p = p;
		this.at = at;
		this.value = value;		
	}

	public String toString() {
		return  "\t  " + at.toString().toLowerCase() + " " + p.getName() + " " + value + ";\n";
	}
}
