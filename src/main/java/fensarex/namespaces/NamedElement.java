package fensarex.namespaces;

public class NamedElement {

  /**
   * Name of the element.
   */
  protected String name;
  /**
   * Namespace that holds this element
   */
  private Namespace namespace;

  /**
   * Creates a named element with null namespace
   * 
   * @param name
   *          name of the element
   */
  public NamedElement(final String name) {
    this.name = name;
    this.namespace = null;
  }

  /**
   * Set the namespace owning this element
   * 
   * @param n
   *          the namespace
   * @throws NamingException
   */
  protected void setNamespace(final Namespace n) throws NamingException {
    // The element leaves its old namespace before joining n; n.add calls back here, and this check
    // stops that loop.
    if (namespace != n) {
      if (namespace != null) {
        namespace.remove(this);
      }
      namespace = n;
      namespace.add(this);
    }
  }

  /**
   * Returns the fully qualified name of the element
   */
  public String getFullyQualifiedName() {
    // e.g. "toto" in "ns1", which sits under Root, gives "/.ns1.toto".
    if (namespace != null) {
      return namespace.getFullyQualifiedName() + "." + name;
    } else {
      return name;
    }
  }
  
  /**
   * Returns the fully qualified name of the element with '.' replaced by '_'
   */
  public String getFullyQualified_Name() {
    // e.g. "/.ns1.toto" becomes "/_ns1_toto".
    final String s = getFullyQualifiedName();
    final String[] vect = s.split("\\.");
    final StringBuffer sb = new StringBuffer();
    sb.append(vect[0]);
    for(int i= 1; i<vect.length; i++) {
      sb.append("_" + vect[i]);
    }
    return sb.toString();
  }
  
  /**
   * Renames the element. If a namespace exists, the element is removed from it
   * and added again under the new name.
   * 
   * @param name
   *          new name of the element
   * @throws NamingException
   */
  public void setName(final String name) throws NamingException {

    // Removing and re-adding keeps the namespace's table keyed by the new name.
    if (namespace != null) {
      // removes it
      namespace.remove(this);

      this.name = name;
      namespace.add(this);
    } else {
      this.name = name;
    }
  }

  /**
   * Returns the name of the element
   */
  public String getName() {
    return name;
  }

  /**
   * @return namespace of the element (may return null)
   */
  public Namespace getNamespace() {
    return namespace;
  }
  
  public String toString() {
    return getName();
  }
}
