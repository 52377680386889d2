/*
 * Runs one peer node: loads local.dmc, takes the local node index from the first argument and
 * starts an ObservableActivityController that exposes this node's activity.
 */
package activity;

import gui.Configuration;

import interfaces.IController;

import java.io.IOException;

import simple.SimpleModelFactory;

public class PeerTest {

	public static void main(String[] args) {
		try {
			Configuration c = new Configuration();
			c.loadConfiguration("local.dmc");
			// A missing or non-numeric args[0] throws here, before any configuration is set.
			c.setLocalNode(Integer.parseInt(args[0]));
			Configuration.setConf(c);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		IController control;
		try {
			control = new ObservableActivityController(new SimpleModelFactory());

			System.out.println("slave node, press any key to exit");
			try {
				System.in.read();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Generation starts only after the first key press, and the listener service stays up
			// until close below.
			control.generateStateSet();

			System.out.println("Locally finished !" + " \n Stats : " + control.getStatistics());
			System.out.println("slave node, press any key to exit");
			try {
				System.in.read();
			} catch (IOException e) {
				e.printStackTrace();
			}

			control.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
}
