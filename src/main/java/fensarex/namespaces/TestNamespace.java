/*
 * JUnit tests of naming. A fully qualified name joins namespace and element names with '.', and
 * adding an element links it to the namespace in both directions. Adding the same element again is
 * accepted, while adding a different element under a taken name is rejected. Some tests add to the
 * static Namespace.Root, so its members persist across tests in the same JVM.
 */
package fensarex.namespaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TestNamespace {

  @Test
  public void testNamespace() {
    final Namespace n = new Namespace("test");
    assertEquals(n.getFullyQualifiedName(), "test");
    assertEquals("/", Namespace.Root.getFullyQualifiedName());
  }

  @Test
  public void testAdd() {
    final NamedElement ne = new NamedElement("toto");
    // Min usage
    try {
      // Root is named "/", so the qualified name becomes "/.toto".
      Namespace.Root.add(ne);
      assertEquals(Namespace.Root, ne.getNamespace());
      assertEquals("/.toto", ne.getFullyQualifiedName());
    } catch (final NamingException e) {
      e.printStackTrace();
      fail("Unexpected naming exception caught !");
    }

    // double add
   try {
      // The same object is found under its name and is equal to itself, so add returns false
      // instead of throwing.
      Namespace.Root.add(ne);
    } catch(NamingException e) {
      fail("Double add not handled correctly");
    }

    // Check conflict on adds
    try {
      // A distinct object with the same name is not equal to the stored one, so add throws. The
      // broad catch accepts any exception as a pass.
      final NamedElement ne2 = new NamedElement("toto");
      Namespace.Root.add(ne2);
      fail("Should raise conflicting names exception");
    } catch(Exception e) {
      ;
    }
  }



  @Test
  public void testRemove() {
    final Namespace ns = new Namespace("ns");
    final NamedElement ne = new NamedElement("testRem");
    try{
    ns.add(ne);
    assertEquals(true, ns.remove(ne));
    ns.add(ne);
    final NamedElement ne2 = new NamedElement("testRem2");
    // remove looks up by name only; "testRem2" was never added, so it returns false.
    assertEquals(false, ns.remove(ne2));

    } catch(NamingException e) {
      e.printStackTrace();
      fail("Namespace add failed !");
    }
  }

  @Test
  public void testNamedElement() {
    final NamedElement ne = new NamedElement("toto");
    assertEquals("toto", ne.getFullyQualifiedName());
  }

  @Test
  public void testSetNamespace() {
    final NamedElement ne = new NamedElement("toto");
    final Namespace ns = new Namespace("ns");
    try {
      // setNamespace is protected and reachable from this same-package test; it also registers the
      // element through ns.add.
      ne.setNamespace(ns);
      assertEquals("ns.toto", ne.getFullyQualifiedName());
    } catch (final NamingException e) {
      fail("set namespace failure");
      e.printStackTrace();
    }
  }

  @Test
  public void testGetFullyQualifiedName() {
    final NamedElement ne = new NamedElement("toto");
    final Namespace ns1 = new Namespace("ns1");
    try {
      ns1.add(ne);
      assertEquals("ns1.toto", ne.getFullyQualifiedName());
      // Qualified names are computed on each call, so moving ns1 under Root also changes ne's name
      // to "/.ns1.toto".
      ns1.setNamespace(Namespace.Root);
      assertEquals("/.ns1.toto", ne.getFullyQualifiedName());
      assertEquals("/.ns1", ns1.getFullyQualifiedName());
      assertEquals("/", Namespace.Root.getFullyQualifiedName());
    } catch (final Exception e) {
      fail("add failure");
    }

  }

  @Test
  public void testSetName() {
    try {
      final NamedElement ne = new NamedElement("toto");
      assertEquals("toto", ne.getFullyQualifiedName());
      ne.setName("titi");
      assertEquals("titi", ne.getFullyQualifiedName());
      final Namespace ns = new Namespace("ns");
      ne.setNamespace(ns);
      assertEquals("ns.titi", ne.getFullyQualifiedName());
    } catch (final Exception e) {
      fail("unexpected exception caught !");
    }
  }
}
