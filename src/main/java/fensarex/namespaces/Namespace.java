package fensarex.namespaces;

import java.util.Enumeration;
import java.util.Hashtable;

public class Namespace extends NamedElement {

  Hashtable<String, NamedElement> ownedMembers;

  public Namespace(final String name) {
    super(name);
    ownedMembers = new Hashtable<String, NamedElement>();
  }

  /**
   * Shared root; it has no namespace itself, so its fully qualified name is just "/".
   */
  public static final Namespace Root = new Namespace("/");

  /**
   * Add anyway the element in the namespace, and set his namespace to this
   * instance
   * 
   * @param element
   * @throws NamingException
   *           if a name verification failed
   * @return true if successfully added, false if it was already present
   */
  public boolean add(final NamedElement element) throws NamingException {

    final NamedElement old = ownedMembers.get(element.name);
    // The same element is already registered, so nothing changes.
    if (old != null && old.equals(element)) {
      return false;
    } else if (old != null) {
      throw new NamingException("Cannot create object with name " + element.name
          + " because the name " + old.getFullyQualifiedName() + " refers to " + old);
    } else {
      // Registered before setNamespace so that the add it calls back finds the element and returns
      // false instead of looping.
      ownedMembers.put(element.name, element);
      element.setNamespace(this);
      return true;
    }
  }

  /**
   * Removes from the namespace the member registered under the element's name.
   * 
   * @param element
   *          the element to remove
   * @return true if the element was in the namespace
   */
  public boolean remove(final NamedElement element) {
    final NamedElement ne = ownedMembers.remove(element.name);
    if (ne != null && ne.equals(element)) {
      return true;
    }
    return false;
  }

  /**
   * Searches an element in the namespace. Name should be a fully qualified name
   * without a namespace name prefix (like /.titi.toto -> titi.toto). Recursive.
   */
  public NamedElement find(String name) {

    // Splits at the first dot only, e.g. "titi.toto.x" gives "titi" and "toto.x".
    final String[] s = name.split("\\.", 2); // separate namespace / rest
    if (s.length > 1) {
      try {
        final Namespace n = (Namespace) this.find(s[0]);
        return n == null ? null : n.find(s[1]);
      } catch (final ClassCastException e) {
        return null;
      }
    } else {
      return ownedMembers.get(name);
    }
  }

  /**
   * @return enumeration of elements contained in the namespace
   */
  public Enumeration<NamedElement> elements() {
    return ownedMembers.elements();
  }
  
  public String toString() {
    return super.toString() + ownedMembers.keySet();
  }
}
