/*
 * Drives the path from a UML model to verification results: it transforms the model into nets,
 * writes each net in AMI format to a temporary file, runs remote services on it through a proxy
 * session, and maps each service result back to a UML element. The model and connection settings
 * live in two fields that the getters expose and that save and load persist. The SimpleTransformer
 * field is replaced by each doTransformation call and its trace is read by callServiceList.
 */
package transform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

import fensarex.ami.AMInet;
import fensarex.structure.Net;

import velrenia.ConnectionSettings;
import velrenia.FKProxy;
import velrenia.Level;
import velrenia.Service;
import velrenia.ServiceResult;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;

public class ServiceOrchestrator {
	
	private Configuration conf = new Configuration() ;
	private ConnectionSettings fkConf = new ConnectionSettings();
	private SimpleTransformer st = new SimpleTransformer() ;
	
	public Configuration getConf() {
		return conf ;
	}
	
	public ConnectionSettings getFkConf() {
		return fkConf ;
	}
	
	/**
	 * Each transformation starts from a fresh SimpleTransformer, so the returned map holds the nets
	 * of this model only; callServiceList uses the trace of the latest one.
	 */
	public Map<NamedElement, Net> doTransformation(Model model) {
		st = new SimpleTransformer() ;
		return st.handleModel(model, conf) ;
	}
	
	public Map<NamedElement, Net> doTransformation() {
    	// The model file set here is overwritten by callServiceList with its own temporary file.
    	fkConf.setModelFile(conf.getTempCamiPath()) ;
    	st = new SimpleTransformer() ;
    	return st.transform(conf);
	}
	
	public Map<NamedElement, Net> doTransformation(Element e) {
    	fkConf.setModelFile(conf.getTempCamiPath()) ;
    	st = new SimpleTransformer() ;
    	return st.handleModelElement(e, conf) ;
	}
	
	public Collection<IVerificationResult> checkBoundsUML(Element model) throws IOException {
		// With an Element argument this resolves to the Element overload, which also resets the
		// proxy's model file.
		Map<NamedElement, Net> nets = doTransformation(model) ;
		System.err.println("Built "+nets.size()+" net types") ;
	    Vector<Service> services = new Vector<Service>();
	    services.add(Service.SYNTAX_CHECKER) ;
	    services.add(Service.STRUCTURAL_BOUNDS) ;
	    Collection<IVerificationResult> restmp = new Vector<IVerificationResult> () ;
	    for(Net n : nets.values()) {
	    	// Results of level STATISTIC are dropped; all other levels from both services are
	    	// kept, net after net.
	    	for(IVerificationResult vr : callServiceList(n,services))
	    		if (vr.getSeverityLevel() != Level.STATISTIC)
	    			restmp.add(vr);
	    }
	    return restmp ;
	}
	
	public Collection<IVerificationResult> callServiceList(Net n, Collection<Service> serv) throws IOException {
	    Vector<IVerificationResult> res = new Vector<IVerificationResult>();

		System.err.println("Producing AMI format net for "+n.getName());
	    AMInet an = new AMInet();
	    // Converting into the AMI writer lets it later supply the name-to-number trace read below.
	    n.convert(an);
	    // The net is written to a fresh temporary file, and fkConf is pointed at that file before
	    // the proxy is built from fkConf.
	    // createTempFile needs a prefix of at least 3 characters
	    File tmpff = File.createTempFile("net"+n.getName(),".petri");
	    // deleted once the services ran, or at exit when the connection fails
	    tmpff.deleteOnExit();
	    fkConf.setModelFile(tmpff.getAbsolutePath());
		an.writeNet(tmpff.getAbsolutePath());
		System.err.println("AMI production done for "+n.getName());
		System.err.println("connecting to FrameKit");

	    FKProxy fk = new FKProxy(fkConf);
	    fk.connectSession();

	    System.err.println("Connection to FrameKit established");

	    Trace<Element,String> trUML = st.getTrace();
	    Trace<String,Integer> trCami = an.getTrace();
	    // Composing element-to-name with name-to-number gives element-to-number: a result number n
	    // yields trCami's source name, then trUML's source element for that name.
	    ITrace<Element,Integer> trace = new ComposeTrace<Element,String,Integer>(trUML, trCami);
	    // the session is closed and the temporary file deleted even when a service fails
	    try {
	    	for(Service s : serv) {
	    		System.err.println("Running service "+s.getName());
	    		// The finished message prints once, when the first result arrives; a service with
	    		// no results prints none.
	    		boolean first = true ;
	    		for(ServiceResult sr : fk.runService(s)) {
	    			if (first) {
	    				System.err.println("Service "+s.getName()+" finished. Reading results.");
	    				first = false ;
	    			}
	    			res.add(new UMLVerificationResult(sr, trace)) ;
	    		}
	    		System.err.println("Finished running service "+s.getName());
	    	}
	    } finally {
			fk.disconnect();
			tmpff.delete();
	    }
		System.err.println("Disconnection from FrameKit.");
		return res ;
	}
	
	public void saveConfiguration(String path) throws IOException {
		// Writes conf then fkConf; loadConfiguration reads them back in the same order.
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(path)) ;
		os.writeObject(conf);
		os.writeObject(fkConf);
		os.close();
	}
	
	public void loadConfiguration(String path) throws IOException {
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(path)) ;
		try {
			conf = (Configuration)is.readObject();
			fkConf = (ConnectionSettings)is.readObject() ;
		} catch (ClassNotFoundException e) {
			// A missing class during deserialization surfaces as an IOException, so callers handle
			// one exception type.
			throw new IOException("Bad file save format !") ;
		} finally {
			is.close();
		}
			
	}
}
