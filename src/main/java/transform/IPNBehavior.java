/*
 * Names an IPN net type and holds the links to the behaviors it calls, in one mutable collection.
 */
package transform;

public class IPNBehavior {

	private String typeName ;
	
	private IPNBehaviorLinks links = new IPNBehaviorLinks();
	
	public IPNBehavior(String typeName) {
		this.typeName = typeName ;
	}

	public IPNBehaviorLinks getLinks() {
		return links ;
	}
	
	public String getTypeName() {
		return typeName ;
	}
}
