package transform.gui;

import java.awt.GridLayout;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import velrenia.Service;

public class FKServiceRunner extends JPanel{

	HashMap<Service,JCheckBox> map=new HashMap<Service,JCheckBox>();

	public FKServiceRunner() {
		// One grid row per Service constant, so the layout grows with the enum.
		super(new GridLayout(Service.values().length,1));
		for(Service s:Service.values()){
			JCheckBox but=new JCheckBox(s.toString());
			map.put(s,but);
			add(but);
		}
	}


	/** Get a collection of the services that are selected in the GUI run by this object.
	 */

	public Collection<Service> getSelectedServices(){
		Vector<Service> v=new Vector<Service>();
		// Walking values() rather than the map keeps the result in enum declaration order.
		for(Service s:Service.values()){
			JCheckBox but=map.get(s);
			if(but.isSelected()) v.add(s);
		}
		return(v);
	}
}
