/*
 * Turns a behavior ID into a BehaviorDescriptor by fetching its XML source and parsing it, and
 * creates behavior contexts and instances. loadDescriptor wraps parsing in start, end or failure
 * traces. createDescriptor resolves the instance class, which must be a Behavior, checks the
 * property methods against it, and copies the optional properties and events. createContext builds
 * a BehaviorContextImpl with its expression contexts. createInstance expects such a context: it
 * instantiates the behavior, registers the definition's action lists on the context, and only then
 * initializes the behavior.
 */
package com.ibm.alphablox.bloxbuilder.core.behavior;

import com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.core.Behavior;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

/**
 * Factory class to load Behavior descriptors.
 */
public class BehaviorDescriptorFactory extends AbstractDescriptorFactory {

   /**
    * Lifecycle logger used by every trace call in this factory.
    */
   private static final Logger log = Logger.getLogger ("bloxbuilder.lifecycle.behavior");
   
   /**
    * Create a BehaviorDescriptorFactory
    * @param manager_in the BloxBuilderManager.
    */
   public BehaviorDescriptorFactory(BloxBuilderManager manager_in) {
      super (manager_in);
   }


   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#loadDescriptor(java.lang.String)
    */
   public Descriptor loadDescriptor(String behaviorID_in) throws BloxBuilderException {
      try {
         // Every exit either records an end trace or goes through failedTrace in the catch below.
         BloxBuilderLogger.startTrace(log, "behaviorID", behaviorID_in, "trace_start_behavior_desc_load", behaviorID_in);
         InputSource v_source_in = getXMLSource (behaviorID_in);
         if (v_source_in == null) {
            // A missing XML source becomes a NotFoundException that carries the requested ID.
            throw new NotFoundException(-51600, new Object[]{behaviorID_in});
         }
         BehaviorDescriptor behaviorDescriptor = createDescriptor (behaviorID_in, v_source_in);
         // Checked only when the JVM runs with assertions enabled.
         assert (behaviorDescriptor.getID().equals(behaviorID_in)): "behavior id doesn't match";
         BloxBuilderLogger.endTrace(log, "behaviorID", "trace_end_behavior_desc_load", behaviorID_in);
         return behaviorDescriptor;
      }
      catch (BloxBuilderException e) {
         // failedTrace returns the exception to throw, so the caller gets it after the failure is
         // logged.
         throw BloxBuilderLogger.failedTrace(log, "behaviorID", e, "trace_behavior_desc_load_failed", behaviorID_in);
      }
   }

   /**
    * Parse the behavior descriptor XML into a BehaviorDescriptor.
    */
   private BehaviorDescriptor createDescriptor(String behaviorID_in, InputSource source_in) throws BloxBuilderException {

      try {
         // The cast assumes the parsed root is a behavior descriptor element; otherwise the
         // ClassCastException is wrapped below.
         BehaviorDescriptorElement behaviorDescriptorElement = (BehaviorDescriptorElement)getElement("com.ibm.alphablox.bloxbuilder.common.schema.behavior", source_in);
         BehaviorDescriptor behaviorDescriptor =  new BehaviorDescriptor();
         // The ID is set first, so the class, property and event steps below can all refer to it
         // in their errors.
         behaviorDescriptor.setID(behaviorID_in);
         
         // needs to determine the following
         // attributes
         // 1) the Java class
         Class javaClass = getDescriptorClass(behaviorID_in, behaviorDescriptorElement.getClassname(), Behavior.class,
                 -51603, -51602);
         behaviorDescriptor.setInstanceClass(javaClass);

         // 2) the properties and events
         PropertyDescriptorsType propertyDescriptors = behaviorDescriptorElement.getPropertyDescriptors(); 
         // Properties are optional; when the element has none, no properties are set on the
         // descriptor.
         if (propertyDescriptors != null) {
            PropertyDescriptor[] properties = getDescriptorProperties(behaviorID_in, behaviorDescriptor, 
                  propertyDescriptors.getPropertyDescriptor());
            // Checked against the resolved class before the properties are stored, so a mismatch
            // stops the load.
            validatePropertyMethods(behaviorID_in, javaClass, properties, -51602);
            behaviorDescriptor.setProperties(properties);
         }
         // Events are optional; without them the descriptor keeps its empty event array.
         if (behaviorDescriptorElement.getEvents() != null) {
            behaviorDescriptor.setEvents(getEvents(behaviorDescriptorElement.getEvents().getEvent(), behaviorID_in, 
                                         -51604));
         }
         return behaviorDescriptor;
      }
      catch (BloxBuilderException e) {
         // Rethrown as is, so already reported errors are not wrapped again by the catch below.
         throw e;
      }
      catch (Exception e) {
         // Any other failure, such as a parse or cast error, becomes a LoadFailedException that
         // carries the behavior ID.
         throw new LoadFailedException(-51601, new Object[]{behaviorID_in}, e);
      }
   }  
   
   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#createContext(String, com.ibm.alphablox.bloxbuilder.core.descriptor.Definition, com.ibm.alphablox.bloxbuilder.core.Context)
    */
   public Context createContext(String contextID_in, Definition behaviorDefinition_in, Context parent_in) throws BloxBuilderException {
      BehaviorContextImpl context = new BehaviorContextImpl(contextID_in, behaviorDefinition_in, parent_in);
      // Expression contexts are created before the context is returned.
      createExpressionContexts(context);
      return context;
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#createInstance(com.ibm.alphablox.bloxbuilder.core.Context)
    */
   public Object createInstance(Context context_in) throws BloxBuilderException {

      // The context must have come from createContext; any other Context type fails this cast.
      BehaviorContextImpl behaviorContext = (BehaviorContextImpl)context_in;
      String contextID = context_in.getID();
      String className = behaviorContext.getDescriptor().getInstanceClass().getName();
      Context parentContext = context_in.getParentContext();

      try {
         // The context is put into the log4j MDC for the duration of creation, and the finally
         // block removes it even on failure.
         MDC.put("behaviorContext", context_in);
         BloxBuilderLogger.startTrace(log, "behavior", contextID, "trace_start_create_behavior", contextID, className, parentContext);
         Behavior behavior = (Behavior)createInstance(behaviorContext, -51605);

         // Create the ActionList instances from the BehaviorDefinition for this context
         createActionLists (behaviorContext, ((BehaviorDefinition)behaviorContext.getDefinition()).getActionLists());
   
         try {
            // Runs after the action lists are registered on the context, so they are already in
            // place when initialize sees the context.
            behavior.initialize(behaviorContext);
         }
         catch (Exception e) {
            // Any exception from initialize is wrapped with the class name and context ID.
            throw new CreationFailedException(-51606, new Object[]{className, contextID}, e);
         }
   
         BloxBuilderLogger.endTrace(log, "behavior", "trace_end_create_behavior", contextID, className, parentContext);
         return behavior;
      }
      catch (BloxBuilderException e) {
         // Failures from instantiation, action lists or initialize are traced with the same
         // context ID, class name and parent as the start trace.
         throw BloxBuilderLogger.failedTrace(log, "behavior", e, "trace_create_behavior_failed", contextID, className, parentContext);
      }
      finally {
         MDC.remove("behaviorContext");
      }
   }
}
