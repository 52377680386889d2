/*
 * An event of a net type that has a visibility and can flatten itself into a receiver net.
 */
package ipn;

import fensarex.nets.IPTNet;

public interface IPNTransition
{
	String getName();
	Visibility getVisibility();
	void flatten(IPTNet receiver, String prefix, String path);
}
