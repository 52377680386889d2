/*
 * A marking with a name, printed as a "state name { ... }" block around the marked places.
 */
package ipn.elementary;

import ipn.IPNLabeledState;
import ipn.IPNType;

public class LabeledMarking extends Marking implements IPNLabeledState {
	private String name;

	public LabeledMarking(String name, UnitaryType net) {
		super(net);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString(IPNType n) {
		return "\tstate " + name + " {\n" +
				super.toString(n) +
				"	}\n";
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument counts as equal when this marking is named "default".
		if (obj == null && name.equals("default"))
			return true;
		return super.equals(obj);
	}
}
