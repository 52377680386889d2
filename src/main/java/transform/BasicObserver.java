/*
 * Callback interface: update receives whatever object the notifying side passes.
 */
package transform;

public interface BasicObserver {
	void update(Object o) ;
}
