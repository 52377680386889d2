/*
 * Builds one IPN unitary net per UML activity in two passes over all the elements the activity
 * owns. The first pass gives nodes their places and records an entry place in inNames and an exit
 * place in outNames. It also adds public transitions for start, end, behavior calls and signals.
 * The second pass links those places with private transitions for control flows and for fork,
 * join, merge and decision nodes, so it depends on the first pass having filled trace, inNames and
 * outNames. The finished net is added to the model, and the behavior holding its call links is
 * registered in btt under the activity.
 */
package transform.activity;

import java.util.Iterator;

import ipn.IPNModel;
import ipn.Visibility;
import ipn.elementary.ArcType;
import ipn.elementary.UnitaryType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ReceiveSignalEvent;
import org.eclipse.uml2.uml.SendSignalAction;

import transform.BehaviorTransformationTrace;
import transform.Configuration;
import transform.IPNBehavior;
import transform.IPNBehaviorLink;
import transform.Trace;

/**
 * 
 * Transformation from UML activities to IPN elementary nets.
 * this class is a small utility, which performs Activity -> Net transformation for
 * all kind of activities found in the model, generating one net per activity.
 *	 	   
 */
public class ActivitytoIPNTransformer implements ActivityTransformer {
	/**
	 * Maps elements to place names. It is supplied by the caller, so places from every activity
	 * handled by this instance are recorded in it.
	 */
	private Trace<Element,String> trace;
	/**
	 * Records the transition name created for initial and final nodes, signal actions, control
	 * flows, forks and joins.
	 */
	private Trace<Element,String> eventTrace = new Trace<Element,String>();
	/**
	 * The place a token enters a node through. It is null for initial nodes and absent for forks,
	 * joins, merges and decisions, whose edges are resolved through intermediate places instead.
	 */
	private Trace<Element,String> inNames = new Trace<Element,String>(); // for activity node (entry)
	/**
	 * The place a token leaves a node from. It is null for final nodes, and for a plain action it
	 * is the same place as the entry.
	 */
	private Trace<Element,String> outNames = new Trace<Element,String>(); // for activity node (exit)
	private IPNModel model;
	/**
	 * Links each activity to the IPNBehavior built for it.
	 */
	private BehaviorTransformationTrace btt;
	
	
	public ActivitytoIPNTransformer(Trace<Element,String> trace, IPNModel model,BehaviorTransformationTrace btt){
		this.trace=trace;
		this.model=model;
		this.btt=btt;
	}
		
	/**
	 * Creates a place named prefix plus the element's hashCode, so "initial" and 4711 give
	 * "initial4711". Unless mark is 0, the place is put in state "active" with that many tokens.
	 * The element is traced to the new place name.
	 */
	private String addPlace(UnitaryType net, Element e, String namePrefix, int mark){
		String n=namePrefix+e.hashCode();
		net.createPlace(n);
		if(mark!=0){
			net.setPlaceState("active", n, mark);
		}	
		trace.addTrace(e,n);
		return n;
	}
	
	public void handleActivity(Activity act, Configuration conf) {

		// The net takes the activity's qualified name, and the behavior takes the net's name.
		UnitaryType net=new UnitaryType(act.getQualifiedName());
		
		IPNBehavior result=new IPNBehavior(net.getName());
		
		//put a unique name extracted from activity to save for future use
		
		btt.put(act, result);
				
		System.out.println("_______________"+net.getName());
		// First pass: create places, plus the public start, end, call and signal transitions, so
		// that nodes have their entry and exit places before any flow transition is wired.
		Iterator<Element> elems=act.allOwnedElements().iterator();
		// The first final node met creates this place, and later ones reuse it.
		String finalPlace=null;
		while(elems.hasNext()){
			Element e=elems.next();
			if (e instanceof InitialNode){
				addPlace(net,e,"initial",1);
								
				// An initial node has no entry place; its exit is its own place, which starts with
				// one token.
				inNames.addTrace(e, null);
				outNames.addTrace(e, trace.getTarget(e));
				
				
				String tname="call";
				// Firing the public "call" transition puts a token into the initial place.
				net.createTransition(tname, Visibility.PUBLIC);
				net.createArc(trace.getTarget(e), tname, ArcType.OUTPUT,1);
				
				eventTrace.addTrace(e,tname);
				
				continue;
			}
			// TODO: FlowFinalNode same as activityFinalNode
			// TODO: FinalState same as with FinalNode
			if (e instanceof ActivityFinalNode){
				// The final place starts empty. The public "end" transition consumes its token.
				// Every final node of the activity shares that place, so any one of them ends it.
				String pname=finalPlace;
				String tname="end";
				if(pname==null){
					pname=finalPlace=addPlace(net,e,"final",0);
					net.createTransition(tname, Visibility.PUBLIC);
					net.createArc(pname, tname, ArcType.INPUT,1);
				}else{
					trace.addTrace(e,pname);
				}
				inNames.addTrace(e, pname);
				outNames.addTrace(e, null);
				
				eventTrace.addTrace(e, tname);
				
				continue;
			}
			if (e instanceof CallBehaviorAction){
				CallBehaviorAction action=((CallBehaviorAction)e);
								
				
				// A called behavior becomes three places: pre is the entry, wait holds the token
				// while the call runs, and post is the exit.
				String pin=addPlace(net,e,"pre"+action.getName(),0);
				String pwait=addPlace(net,e,"wait"+action.getName(),0);
				String pout=addPlace(net,e,"post"+action.getName(),0);
				
				// The call transition moves a token from pre to wait. Its name joins the
				// behavior's qualified name with the action's hashCode, so two calls of the same
				// behavior get different transitions.
				String tcall="call"+action.getBehavior().getQualifiedName()+e.hashCode();
				net.createTransition(tcall, Visibility.PUBLIC);
				net.createArc(pin, tcall, ArcType.INPUT,1);
				net.createArc(pwait, tcall, ArcType.OUTPUT,1);
				
				// The end transition moves the token from wait to post, completing the call.
				String treturn="end"+action.getBehavior().getQualifiedName()+e.hashCode();
				net.createTransition(treturn, Visibility.PUBLIC);
				net.createArc(pwait,treturn,ArcType.INPUT,1);
				net.createArc(pout,treturn,ArcType.OUTPUT,1);
				
				// Records the called behavior, together with its call and end transition names, in
				// the resulting behavior.
				IPNBehaviorLink link = new IPNBehaviorLink(action.getBehavior(), tcall, treturn);
				//e.g link class with set of transitions,such as called transitions(tcall). 
				result.getLinks().addBehaviorLink(link);
			
				inNames.addTrace(e, pin);
				outNames.addTrace(e, pout);
				
				continue;
			}
			
			if (e instanceof SendSignalAction || e instanceof ReceiveSignalEvent || e instanceof  AcceptEventAction){
				NamedElement action=((NamedElement)e);

				// Signals and accept events get an in place and an out place, joined by one public
				// transition named from the element's class and hashCode.
				String pname1=addPlace(net,e,"in"+action.getName(),0);
				String pname2=addPlace(net,e,"out"+action.getName(),0);
				
				inNames.addTrace(e, pname1);
				outNames.addTrace(e, pname2);
				
				String tname=e.getClass().getSimpleName()+e.hashCode();
				net.createTransition(tname, Visibility.PUBLIC);
				net.createArc(pname1, tname, ArcType.INPUT,1);
				net.createArc(pname2, tname, ArcType.OUTPUT,1);
				
				eventTrace.addTrace(e,tname);
				continue;
			}
			if(e instanceof org.eclipse.uml2.uml.Action){
				org.eclipse.uml2.uml.Action action=((org.eclipse.uml2.uml.Action)e);
				// Any other action is a single place that serves as both entry and exit, with no
				// transition of its own.
				String pname=addPlace(net,e,action.getName(),0);
				inNames.addTrace(e, pname);
				outNames.addTrace(e, pname);
				continue;
			}
			if(e instanceof ControlFlow){
				ControlFlow flow=(ControlFlow)e;
				// A flow between two control nodes gets its own intermediate place, traced under
				// the flow itself. Initial and final nodes are control nodes too, so they count
				// here.
				if( flow.getSource() instanceof ControlNode && flow.getTarget() instanceof ControlNode){
					addPlace(net,e,"intermediate",0);
				}
			}			
			
		}// for each element
		
		// now transform control flows and control nodes into transitions
		int trnum=0;
		// Second pass: create the transitions for flows and control nodes, using the places
		// recorded above.
		elems=act.allOwnedElements().iterator();
		while(elems.hasNext()){
				Element e=elems.next();
				if(e instanceof ControlFlow){
					ControlFlow flow=(ControlFlow)e;
					
					String srcn=trace.getTarget(flow.getSource());
					String destn=trace.getTarget(flow.getTarget());
					
					// A null end means the flow touches a fork, join, merge or decision, which has
					// no traced place. That node's branch below wires the flow instead.
					if(srcn==null || destn==null){
						assert( flow.getSource() instanceof ControlNode || flow.getTarget() instanceof ControlNode);
						continue;
					}
									
					// The name is "transition_", a running counter, the flow's name if it has one,
					// and its hashCode; a flow named "go" handled third starts "transition_2go".
					String tname="transition_"+trnum++;
					if(flow.getName()!=null){
						tname+=flow.getName();
					}
					tname+=e.hashCode();
					net.createTransition(tname, Visibility.PRIVATE);
					
					// This private transition takes a token from the source's exit place and puts
					// one in the target's entry place.
					net.createArc(outNames.getTarget(flow.getSource()), tname, ArcType.INPUT,1);
					net.createArc(inNames.getTarget(flow.getTarget()), tname, ArcType.OUTPUT,1);
					
				    eventTrace.addTrace(e,tname);// each flow is put into eventTrace
					continue;		
				}
				
				if(e instanceof ControlNode){
						ControlNode control=(ControlNode)e;
					
					//-----------------------Transition for Join and Fork nodes-----------//	
					if(control instanceof ForkNode || control instanceof JoinNode){
							// A fork or join is one private transition that needs a token from
							// every incoming side and puts one on every outgoing side.
							String tname=control.getClass().getSimpleName()+control.getName()+control.hashCode();
							
							net.createTransition(tname,Visibility.PRIVATE);
							
							eventTrace.addTrace(e, tname);
							
							EList<ActivityEdge> incoming=control.getIncomings();
									
							for(ActivityEdge incom:incoming){
								String pname=getSourcePlaceName(incom);
								net.createArc(pname, tname, ArcType.INPUT,1);
							}
								
							EList<ActivityEdge> outgoing=control.getOutgoings();
							for(ActivityEdge outcome:outgoing){
								String pname=getTargetPlaceName(outcome);
								net.createArc(pname, tname, ArcType.OUTPUT,1);
							}
							continue;		
					}
					
					//-----------------------Transition for Merge nodes-----------//
					if(control instanceof MergeNode){
							// multiple in-places, one out-place
							String tname="Merge"+control.getClass().getSimpleName()+control.getName()+control.hashCode();
														
							// A merge gets one private transition per incoming edge, each moving a
							// token from that edge's source place to the single outgoing place, so
							// any one branch can pass on its own.
							EList<ActivityEdge> outgoing=control.getOutgoings();
							// Exactly one outgoing edge is required; with any other count the
							// transformation stops with an exception.
							if(outgoing!=null && outgoing.size()==1){					
								String pname=getTargetPlaceName(outgoing.get(0));
								for(ActivityEdge outcome:control.getIncomings()){
									String pname2=getSourcePlaceName(outcome);
									String thistname=tname+outcome.hashCode();
									net.createTransition(thistname,Visibility.PRIVATE);
									
									net.createArc(pname2, thistname, ArcType.INPUT,1);
									net.createArc(pname,thistname,ArcType.OUTPUT,1);
								}
							}else{
								//TODO:exception
								throw new NullPointerException("Merge node with no output control flow detected.");
							}			
							continue;		
					}
							
					//-----------------------Transition for Decision nodes-----------//
					if (control instanceof DecisionNode){
							//one in-place, multiple out-places with different weights
							String tname="Decision"+control.getClass().getSimpleName()+control.getName()+control.hashCode();
							// A decision gets one private transition per outgoing edge, and all of
							// them consume from the same input place, so firing one removes the
							// token the others need.
							EList<ActivityEdge> incoming=control.getIncomings();
							
							// Unless there is exactly one incoming edge, only an error is printed
							// and the decision adds no transitions.
							if(incoming!=null && incoming.size()==1){					
								String pname=getSourcePlaceName(incoming.get(0));
								
								for(ActivityEdge outcome:control.getOutgoings()){
									String pname2=getTargetPlaceName(outcome);
									String thistname=tname+outcome.hashCode();
									// A guard other than "true" is appended to the name in
									// brackets, so guard x>0 gives a name ending " [x>0]".
									if(outcome.getGuard()!=null && !outcome.getGuard().stringValue().equals("true")){
										thistname+=" ["+outcome.getGuard().stringValue()+"]";
									}
									net.createTransition(thistname,Visibility.PRIVATE);
									net.createArc(pname, thistname, ArcType.INPUT,1);
									net.createArc(pname2,thistname,ArcType.OUTPUT,1);	
							    }
							}else{
								// TODO: exception :(
								System.err.println("Decision node with no input control flow detected. This is an error.");
							}			
						continue;
					}

				}
		}		
		// The net is added to the model only after both passes are done.
		model.addType(net);
	}

	/**
	 * Finds the place a token leaves from along an edge: the source node's exit place, or, when
	 * the source has none, the edge's intermediate place. When assertions are enabled, an edge
	 * with neither fails here.
	 */
	private String getSourcePlaceName(ActivityEdge incom){
	    String pname = outNames.getTarget(incom.getSource());
		// the source has no exit place (e.g. a control node)
		if(pname == null){
			// use the intermediate place created for the edge
			pname = trace.getTarget(incom);
			assert pname != null;
		}
		return(pname);
	}

	/**
	 * Finds the place a token enters along an edge: the target node's entry place, or, when the
	 * target has none, the edge's intermediate place.
	 */
	private String getTargetPlaceName(ActivityEdge outcome){
		String pname = inNames.getTarget(outcome.getTarget());
	    // the target has no entry place (e.g. a control node)
		if(pname == null){
			// use the intermediate place created for the edge
			pname = trace.getTarget(outcome);
			assert pname != null;
	    }
		return pname;
	}
}
