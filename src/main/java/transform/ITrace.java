/*
 * Two-way mapping between source and target objects, filled by addTrace.
 */
package transform;

public interface ITrace<Source, Target> {

	public void addTrace(Source s, Target t);
	
	public Source getSource(Target t);
	
	public Target getTarget(Source s);
}
