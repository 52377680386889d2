/*
 * Builds composite net types around an IPN behavior and adds them to the model. Both kinds wrap
 * one instance "inst" of the behavior, start it in state "active" and export its call and end
 * transitions publicly. The isolated kind keeps every outgoing call private; the connected kind of
 * depth d plugs each call to a known behavior into an instance of that callee's depth d-1 type,
 * its isolated type at depth 1.
 */
package transform;

import ipn.IPNModel;
import ipn.Visibility;
import ipn.composite.CompositeNet;
import ipn.composite.SyncType;

public class IPNTransformer {
	
	public static void createIsolated(IPNModel m, IPNBehavior beh) {
		CompositeNet net = new CompositeNet(getIsolatedName(beh.getTypeName()));
		String subnetID ;
		
		subnetID = "inst";
		net.createInstance(subnetID, beh.getTypeName(), m);
		net.setSubnetState("active",subnetID,"active") ;
		exportCallEnd(net, subnetID) ;
		
		for(IPNBehaviorLink link : beh.getLinks()) {
			makePrivate(net, subnetID, link);
		}

		m.addType(net);
	}

	public static void createConnected(IPNModel m, IPNBehavior beh, BehaviorTransformationTrace btt, int depth) {
		CompositeNet net = new CompositeNet(getConnectedName(beh.getTypeName(), depth));
		assert(depth>0) ;
		String subnetID ;
		String tname ;
		
		subnetID = "inst";
		net.createInstance(subnetID, beh.getTypeName(), m);
		net.setSubnetState("active",subnetID,"active") ;
		exportCallEnd(net, subnetID);
		
		int i=0 ;
		for(IPNBehaviorLink link : beh.getLinks()) {
			IPNBehavior called = btt.get(link.getBehavior());
			if (called != null) {
				// The counter rises only for resolved links, so callee instances are numbered
				// called0, called1 and so on without gaps.
				String instCall = "called"+ i++ ;
				// E.g. depth 1, callee type B: an instance of "isolatedB"; depth 2 would use
				// "connected1-B".
				net.createInstance(instCall, getConnectedName(called.getTypeName(), depth-1), m);
				tname = link.getCall();
				// The caller's call transition fires together with the callee's public call, and
				// its end transition below with the callee's end.
				net.createSynchronization(tname,Visibility.PRIVATE, SyncType.AND);
				net.addSyncPart(tname,subnetID,tname);
				net.addSyncPart(tname, instCall, "call");
				tname = link.getEnd() ;
				net.createSynchronization(tname,Visibility.PRIVATE, SyncType.AND);
				net.addSyncPart(tname,subnetID,tname);
				net.addSyncPart(tname, instCall, "end");
			} else 
				makePrivate(net, subnetID, link);
		}

		m.addType(net);
	}

	/**
	 * Turns both transitions of a link into private single-part synchronizations, so the call has
	 * no partner outside this net.
	 */
	private static void makePrivate(CompositeNet net, String subnetID, IPNBehaviorLink link) {
		String tname = link.getCall();
		net.createSynchronization(tname,Visibility.PRIVATE, SyncType.AND);
		net.addSyncPart(tname,subnetID,tname);
		tname = link.getEnd() ;
		net.createSynchronization(tname,Visibility.PRIVATE, SyncType.AND);
		net.addSyncPart(tname,subnetID,tname);
	}

	private static void exportCallEnd(CompositeNet net, String subnetID) {
		String tname ;
		tname = "call" ;
		net.createSynchronization(tname, Visibility.PUBLIC, SyncType.AND);
		net.addSyncPart(tname, subnetID, tname);
		tname = "end" ;
		net.createSynchronization(tname, Visibility.PUBLIC, SyncType.AND);
		net.addSyncPart(tname, subnetID, tname);
	}

	static String getConnectedName(String typeName, int depth) {
		if (depth==0) return getIsolatedName(typeName) ;
		return "connected"+depth+"-"+typeName;
	}
	static String getIsolatedName(String typeName) {
		return "isolated"+typeName;
	}

}
