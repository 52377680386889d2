/*
 * Builds the firing manager for one cluster node as a TCP client aimed at that node's configured
 * host and firing-manager port, then connects it. A failed connection ends the whole process.
 */
package cluster;

import interfaces.IFiringManager;

import java.io.IOException;

import multi.FiringManagerMulti;

/**
 * Multithread generation manager connecting to multiple network located firing managers in raw TCP.
 *
 */
public class FiringManagerMultiProxy extends FiringManagerMulti implements
		IFiringManager {

	public FiringManagerMultiProxy(int nbthreads) {
		super(nbthreads);
	}

	@Override
	protected IFiringManager createFiringManager(int i) {
		FiringManagerProxy fm=new FiringManagerProxy();
        // Host IP and port are both looked up under the same index i in the global configuration,
        // which must already be set.
        fm.setServer(gui.Configuration.getConf().getHostIP(i),gui.Configuration.getConf().getFMPort(i));
        try {
			fm.connect();
		} catch (IOException e) {
			System.err.println("Fatal FiringManager connection error when connecting to node "+i+" Ip :"+gui.Configuration.getConf().getHostIP(i)+":"+gui.Configuration.getConf().getFMPort(i));
			e.printStackTrace();
			// Exits with status 1, so the return below only ever hands back a connected proxy.
			System.exit(1);
		}
		return fm;
	}

}
