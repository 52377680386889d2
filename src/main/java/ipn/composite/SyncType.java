/*
 * Two kinds of synchronization, printed by name in a Synchronization header.
 */
package ipn.composite;

public enum SyncType{OR,AND}
