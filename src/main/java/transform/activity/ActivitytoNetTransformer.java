/*
 * Builds one Petri net per UML activity in two passes over the elements the activity owns, and
 * stores the net in products under the activity. The first pass turns initial, decision, merge and
 * final nodes and named actions into places, turns forks and joins into private transitions, and
 * traces each element to its name. The second pass turns each control flow into a transition
 * between two places, or into a single arc when one end is a fork or join.
 */
package transform.activity;

import java.util.Iterator;
import java.util.Map;

import fensarex.structure.Net;
import fensarex.structure.Visibility;
import fensarex.structure.arcs.ArcType;

import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallAction;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.ReceiveSignalEvent;
import org.eclipse.uml2.uml.SendSignalAction;

import transform.Configuration;
import transform.Trace;

/**
 * 
 * Transformation from UML activities to Petri nets.
 * this class is a small utility, which performs Activity -> Net transformation for
 * all kind of activities found in the model, generating one net per activity.
 *	 	   
 */
public class ActivitytoNetTransformer implements ActivityTransformer {
	/**
	 * Maps elements to place or transition names; the second pass reads it to find the ends of
	 * each flow.
	 */
	private Trace<Element,String> trace;
	/**
	 * Receives the finished net of each activity.
	 */
	private Map<NamedElement,Net> products;
	
	public ActivitytoNetTransformer(Trace<Element,String> trace,Map<NamedElement,Net> products){
		this.trace=trace;
		this.products=products;
	}
	
	public void handleActivity(Activity act, Configuration conf) {

		Net net=new Net(act.getName());
		System.out.println("_______________"+net.getName());
		Iterator<Element> elems=act.allOwnedElements().iterator();
		// Counter used only to keep generated names distinct; it advances only when a name is
		// generated.
		int i=0;
		while(elems.hasNext()){
			Element e=elems.next();
			String n=null,mark=null;
			if (e instanceof InitialNode){
				n="initial"+i++;
				mark="1";
			}else if (e instanceof DecisionNode){			
				n="decision"+i++;			
			}else if (e instanceof MergeNode){			
				n="merge"+i++;			
			}else if (e instanceof ActivityFinalNode){
				ActivityFinalNode af=((ActivityFinalNode)e);
				n=af.getName();
				if(n==null){
					n="final_"+i++;
				}
			}else if (e instanceof CallAction){
				CallAction action=((CallAction)e);
				// Actions use their own name, so an unnamed action leaves n null and gets no
				// place.
				n=action.getName();	
			}else if (e instanceof OpaqueAction){
				OpaqueAction action=((OpaqueAction)e);
				n=action.getName();	
			}else if (e instanceof SendSignalAction){
				SendSignalAction send=((SendSignalAction)e);
				n=send.getName();	
			}else if (e instanceof ReceiveSignalEvent){
				ReceiveSignalEvent recv=((ReceiveSignalEvent)e);
				n=recv.getName();	
			}else if (e instanceof AcceptEventAction){
				AcceptEventAction recv=((AcceptEventAction)e);
				n=recv.getName();	
			}else if(e instanceof ForkNode){
				ForkNode fork=((ForkNode)e);
				n=fork.getName();			
				// A null or whitespace-only name becomes "fork_" plus the counter; the hashCode is
				// appended in either case.
				if(n==null || n.matches("\\s*") ){
					n="fork_"+i++;
				}
				n+=e.hashCode();
				net.createTransition(n, Visibility.PRIVATE);
				trace.addTrace(e, n);
				continue;
			}else if(e instanceof JoinNode){
				JoinNode join=((JoinNode)e);
				n=join.getName();			
				if(n==null || n.matches("\\s*") ){
					n="join_"+i++;
				}
				n+=e.hashCode();
				
				net.createTransition(n, Visibility.PRIVATE);
				trace.addTrace(e, n);
				continue;
			}
			if(n==null){
				continue;
			}
			// Place names add the element's metaclass name and hashCode, so "initial0" for an
			// InitialNode becomes "initial0InitialNode" followed by the hash.
			n+=e.eClass().getName();
			n+=e.hashCode();
			net.createPlace(n);
			if(mark!=null){
				// Only the initial place gets a starting mark, "1".
				net.setPlaceState(n,mark);
			}
			// TODO: handle different states for "initial" transitions
			trace.addTrace(e,n);				
		}	
		
		int trnum=0;elems=act.allOwnedElements().iterator();
		while(elems.hasNext()){
				Element e=elems.next();
				if(e instanceof ControlFlow){
					ControlFlow flow=(ControlFlow)e;
					String n="transition_"+trnum++;
					Visibility v = Visibility.PRIVATE;
					if(flow.getName()!=null){
						n+=flow.getName();
					}
					ActivityNode src=flow.getSource();
					ActivityNode dest=flow.getTarget();
					
					String srcn=trace.getTarget(flow.getSource());
					String destn=trace.getTarget(flow.getTarget());
					
					// Flows whose ends got no place or transition, such as flows from an unnamed
					// action, are reported and skipped.
					if(srcn==null){
						System.err.println("unknown source :"+src+";for edge :"+flow);
						continue;
					}
					if(destn==null){
						System.err.println("unknown target:"+dest+"; for edge :"+flow);
						continue;
					}
					
					//forks:
					if(src instanceof ForkNode || src instanceof JoinNode){
						net.createArc(destn, srcn,ArcType.OUTPUT);
						continue;
					}
					
					// A flow into a fork or join is just one input arc from the source place.
					if(dest instanceof ForkNode || dest instanceof JoinNode){
						net.createArc(srcn, destn,ArcType.INPUT);			
						continue;
					}
					

					
					// Flows leaving a signal or accept action give public transitions; all other
					// flows give private ones.
					if(src instanceof SendSignalAction || src instanceof ReceiveSignalEvent || src instanceof  AcceptEventAction){
						v = Visibility.PUBLIC;
					}
					else{
						v = Visibility.PRIVATE;
					}
					// On a flow out of a decision, a guard other than "true" is added to the name
					// in brackets.
					if(src instanceof DecisionNode && flow.getGuard()!= null && !flow.getGuard().stringValue().equals("true")){
						n += " ["+flow.getGuard().stringValue()+"]";
					}
					n += e.hashCode();
					net.createTransition(n, v);
					trace.addTrace(e, n);
					// The flow transition consumes from the source place and produces into the
					// target place.
					net.createArc(srcn, n,ArcType.INPUT);
					net.createArc(destn, n,ArcType.OUTPUT);
					
					
				}
						
		}			
		// Any net stored earlier for the same activity is replaced.
		products.put(act, net);
	}

}
