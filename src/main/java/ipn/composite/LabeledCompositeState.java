/*
 * Gives a composite state a name, and prints it as a named state block that lists each instance's
 * substate by that substate's name.
 */
package ipn.composite;

import ipn.IPNInstance;
import ipn.IPNLabeledState;
import ipn.IPNType;

public class LabeledCompositeState extends CompositeState implements IPNLabeledState {
	private String name;

	public LabeledCompositeState(CompositeNet net, String name) {
		super(net);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString(IPNType n) {
		StringBuffer sb = new StringBuffer();
		sb.append("	state " + name + " {\n");

		sb.append(super.toString(n));

		sb.append("	}\n");

		return sb.toString();
	}

	protected String getSubstateString(IPNInstance inst) {
		// Substates must implement IPNLabeledState, since this prints a name where CompositeState
		// prints full content.
		return ((IPNLabeledState) getSubstate(inst)).getName();
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument counts as equal when this state is named "default".
		if (obj == null && name.equals("default"))
			return true;
		return super.equals(obj);
	}
}
