/*
 * Turns UML models into nets by walking model elements and handing state machines, activities and
 * interactions to specialised transformers. The state machine and activity transformers are built
 * with this object's trace and products map, and the handle methods return that same map, so
 * results accumulate across calls on one instance. transform loads a .uml file through EMF before
 * walking it. main is a demo that routes activities into an IPN model, builds isolated then
 * connected composite types, and writes each as a DOT file.
 */
package transform;

import ipn.IPNModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fensarex.ami.AMInet;
import fensarex.dot.DOTnet;
import fensarex.structure.Net;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

import transform.activity.ActivityTransformer;
import transform.activity.ActivitytoIPNTransformer;
import transform.activity.ActivitytoNetTransformer;
import transform.sd.InteractionTransformer;
import transform.sd.SDToStringTransformer;
import transform.stm.STMtoNetTransformer;
import transform.stm.StateMachineTransformer;

public class SimpleTransformer{

	private Trace<Element,String> trace ;
	private Map<NamedElement,Net> products ;
	private InteractionTransformer interactionTransf ;
	private StateMachineTransformer stmTransf ;
	private ActivityTransformer actTransf ;
	
	
	public SimpleTransformer() {
		trace = new Trace<Element, String>() ;
		products = new HashMap<NamedElement, Net>() ;
		// The interaction transformer is not given the trace or the products map.
		interactionTransf = new SDToStringTransformer() ;
		stmTransf = new STMtoNetTransformer(trace, products) ;
		actTransf = new ActivitytoNetTransformer(trace, products) ;
	}
	
    public Map<NamedElement, Net> transform(Configuration conf)
    {
    	String modelff = conf.getModelPath();

        URI fileURI = URI.createFileURI(modelff);

        // Create a resource set.
        ResourceSet resourceSet = new ResourceSetImpl();
        // Maps the UML 2.1 namespace URI to the UML package so EMF can resolve the file's
        // metamodel.
        resourceSet.getPackageRegistry().put("http://www.eclipse.org/uml2/2.1.0/UML", UMLPackage.eINSTANCE);

        // Register the UML resource factory for the "uml" file extension.
        Resource.Factory.Registry registry = resourceSet.getResourceFactoryRegistry();
        Map<String, Object> m = registry.getExtensionToFactoryMap();
        // Without a factory for the uml extension, getResource could not parse the file.
        m.put("uml", UMLResource.Factory.INSTANCE);

        // true makes EMF load the file now rather than return an empty resource.
        Resource resource = resourceSet.getResource(fileURI, true);
        return handleModel(resource, conf) ;
    }
    
  	private Map<NamedElement,Net> handleModel(Resource resource, Configuration conf)
    {
        for (Object o : resource.getContents())
        {
            if (!(o instanceof Element)) {
                System.out.print('.') ;
                continue;
            }
            System.out.println("Found a top level model element: \n" + o);
            Element me = (Element) o;
            handleModelElement(me, conf);
        }
        System.out.println(interactionTransf);
        return products ;
	}
  	
  	public Map<NamedElement,Net> handleModel(Model model,  Configuration conf)
    {
        return handleModelElement(model, conf) ;
  	}
    
    /**
     * Dispatches on the element's type, checked in this order; unmatched elements print a dot.
     * Returns the shared products map, not only the nets for e.
     */
    public Map<NamedElement,Net> handleModelElement(Element e, Configuration conf) {
        if (e instanceof StateMachine) {
            StateMachine machine = (StateMachine) e;
            stmTransf.handleSTM(machine, conf) ;
        }
        else if (e instanceof Activity) {
            Activity act = (Activity) e;
            actTransf.handleActivity(act, conf);
        }
        else if (e instanceof org.eclipse.uml2.uml.Package) {
            org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) e;
            // allOwnedElements already holds the contents of nested packages
            for (Element elt : pkg.allOwnedElements()){
            	// E.g. a state machine in a nested package is handled once, from the outermost
            	// package's list, not again through the inner package.
            	if (!(elt instanceof org.eclipse.uml2.uml.Package))
            		handleModelElement(elt,conf) ;
            }
        }
        else if (e instanceof Model){
            Model model = (Model) e;
            for (Element ee : model.allOwnedElements()){
            	handleModelElement(ee,conf) ;
            }        	
        }
        else if (e instanceof Interaction) {
            Interaction in = (Interaction) e;
            interactionTransf.handleInteraction(in, conf);
        }
        else
            System.out.print('.') ;
        
    	return products ;
    }
    
	/**
	 * Prints a net and writes it as DOT and as AMI; each write has its own try, so a failing DOT
	 * file does not stop the AMI file.
	 */
	@SuppressWarnings("unused")
	private static void exhibit(Net net, Configuration conf)
    {
        System.out.println(net);

        try
        {
        	// The DOT output is named model name, underscore, net name, e.g. "Order_Main".
        	DOTnet a = new DOTnet(conf.getModelName()+"_"+net.getName());
            net.convert(a);
            a.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        try
        {
            AMInet a = new AMInet();
            net.convert(a);
            a.writeNet(conf.getTempCamiPath());
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
    }

	public Trace<Element, String> getTrace() {
		return trace;
	}

	/**
	 * Takes effect for activities handled after this call; main uses it to route activities into
	 * an IPN model.
	 */
	public void setActivityTransformer(ActivityTransformer actTransf) {
		this.actTransf = actTransf ;
	}
	
	public static void main(String[] args) {
		Configuration conf = new Configuration();
		conf.setModelPath("ModelFolder/models/simple/BCC-example.uml");
		SimpleTransformer st = new SimpleTransformer() ;
		IPNModel m = new IPNModel() ;
		// the transformers put the initial marks in the state "active"
		m.setInitialState("active") ;
		BehaviorTransformationTrace btt = new BehaviorTransformationTrace();
		// The IPN activity transformer is given this instance's trace, the IPN model and btt,
		// which the loops below read.
		st.setActivityTransformer(new ActivitytoIPNTransformer(st.trace, m, btt)) ;
		st.transform(conf) ;
		// All isolated types are built in this first loop; the depth-1 connected types of the
		// second loop instantiate them by name.
		for(Map.Entry<Behavior, IPNBehavior> it : btt.entrySet()) {
			IPNTransformer.createIsolated(m,it.getValue());
			// set another main net
			m.setMain(IPNTransformer.getIsolatedName(it.getValue().getTypeName()), "main") ;
			exhibitModel(m);
		}
		for(Map.Entry<Behavior, IPNBehavior> it : btt.entrySet()) {
			IPNTransformer.createConnected(m,it.getValue(),btt,1);
			// set another main net
			m.setMain(IPNTransformer.getConnectedName(it.getValue().getTypeName(),1), "main") ;
			exhibitModel(m);
		}
		System.out.println(m);
		m.setMain("BCC-example::Shipping", "main");
		exhibitModel(m);
	}

	private static void exhibitModel(IPNModel m) {
		// The DOT file is named after the current main net's type and written into the example
		// folder after flattening the composite model.
		String name = m.getMain().getType().getName() ;
		String path = "ModelFolder/models/simple/" ;
		try {
			DOTnet net = new DOTnet(name,path);
			m.flatten(net) ;
			net.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

}
