/*
 * Loads component descriptors from XML and builds live components from their definitions.
 * loadDescriptor finds the XML source and createDescriptor parses it into a ComponentDescriptor
 * holding the instance class, properties, events and invokable methods. getMethods and findMethod
 * bind each declared method to a public Java method, matched by name and argument types.
 * createContext builds the ComponentContextImpl that createInstance requires, since createInstance
 * casts its argument to that type. createInstance then creates the component, its behaviors and
 * its action lists, initializes it, and registers it with a parent ComponentContainer.
 */
package com.ibm.alphablox.bloxbuilder.core.component;

import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.MethodType;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Component;
import com.ibm.alphablox.bloxbuilder.core.ComponentContainer;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.action.ActionListDefinition;
import com.ibm.alphablox.bloxbuilder.core.behavior.BehaviorDefinition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

/**
 * Factory class to load Component descriptors and create components with their behaviors and
 * action lists.
 */
public class ComponentDescriptorFactory extends AbstractDescriptorFactory {

   /**
    * Every public operation here starts a trace on this logger, then either ends it or reports it
    * as failed.
    */
   private static final Logger log = Logger.getLogger ("bloxbuilder.lifecycle.component");

   /**
    * Create a ComponentDescriptorFactory
    * @param manager_in the BloxBuilderManager.
    */
   public ComponentDescriptorFactory(BloxBuilderManager manager_in) {
      super (manager_in);
   }

   /* (non-Javadoc)
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#loadDescriptor(java.lang.String)
    */
   public Descriptor loadDescriptor(String componentID_in) throws BloxBuilderException {
      try {
         // Any BloxBuilderException thrown below goes through failedTrace, which logs it; the
         // exception it returns is rethrown.
         BloxBuilderLogger.startTrace(log, "componentID", componentID_in, "trace_start_component_desc_load", componentID_in);
         InputSource v_source_in = getXMLSource (componentID_in);
         // A null source means no XML exists for this ID, so it is reported as not found rather
         // than as a parse failure.
         if (v_source_in == null) {
            throw new NotFoundException(-51000, new Object[]{componentID_in});
         }
         ComponentDescriptor componentDescriptor = createDescriptor (componentID_in, v_source_in);
         BloxBuilderLogger.endTrace(log, "componentID", "trace_end_component_desc_load", componentID_in);
         return componentDescriptor;
      }
      catch (BloxBuilderException e) {
         throw BloxBuilderLogger.failedTrace(log, "componentID", e, "trace_component_desc_load_failed", componentID_in);
      }
   }

   /**
    * Parse the component descriptor XML into a ComponentDescriptor.
    */
   private ComponentDescriptor createDescriptor(String componentID_in, InputSource source_in) throws BloxBuilderException {
      try {
         // If the parsed root is not a ComponentDescriptorElement, the ClassCastException is
         // caught below and wrapped as load failure -51001.
         ComponentDescriptorElement element = (ComponentDescriptorElement)getElement("com.ibm.alphablox.bloxbuilder.common.schema.component", source_in);
         ComponentDescriptor componentDescriptor = new ComponentDescriptor();
         componentDescriptor.setID(componentID_in);

         // The class named in the XML is resolved and checked against Component, using the two
         // error codes passed here.
         Class javaClass = getDescriptorClass(componentID_in, element.getClassname(), Component.class, -51003, -51002);
         componentDescriptor.setInstanceClass(javaClass);

         PropertyDescriptorsType propertyDescriptors = element.getPropertyDescriptors();
         if (propertyDescriptors != null) {
            PropertyDescriptor[] properties = getDescriptorProperties(componentID_in, componentDescriptor,
                  propertyDescriptors.getPropertyDescriptor());
            validatePropertyMethods(componentID_in, javaClass, properties, -51002);
            componentDescriptor.setProperties(properties);
         }
         // Events and methods are optional sections; when one is absent, the descriptor keeps its
         // empty default array, so getEvent and getMethod return null instead of failing.
         if (element.getEvents() != null) {
            componentDescriptor.setEvents(getEvents(element.getEvents().getEvent(), componentID_in, -51008));
         }
         if (element.getMethods() != null) {
            componentDescriptor.setMethods(getMethods(componentID_in, javaClass, element.getMethods().getMethod()));
         }
         return componentDescriptor;
      }
      catch (BloxBuilderException e) {
         // BloxBuilderExceptions pass through unchanged so their specific codes survive; only
         // other exceptions are wrapped with -51001.
         throw e;
      }
      catch (Exception e) {
         throw new LoadFailedException(-51001, new Object[]{componentID_in}, e);
      }
   }

   /**
    * Return the method descriptors of a component, each bound to the public method of the class
    * with that name whose parameters take the declared arguments.
    */
   private ComponentDescriptor.MethodDescriptor[] getMethods(String componentID_in, Class javaClass, List methodTypes)
         throws BloxBuilderException {
      // The array is sized to the declared list. The set rejects a repeated name with -51009,
      // because getMethod would only ever find the first entry.
      ComponentDescriptor.MethodDescriptor[] methods = new ComponentDescriptor.MethodDescriptor[methodTypes.size()];
      Set names = new HashSet();
      int index = 0;
      for (Iterator iter = methodTypes.iterator(); iter.hasNext();) {
         MethodType methodType = (MethodType) iter.next();
         String name = methodType.getName();
         if (!names.add(name)) {
            throw new LoadFailedException(-51009, new Object[] {componentID_in, name});
         }
         ComponentDescriptor.MethodDescriptor method = new ComponentDescriptor.MethodDescriptor();
         method.setID(name);
         // Declared arguments become the method descriptor's properties, in order, and are
         // validated (code -51507) before they are attached.
         if (methodType.getArgumentList() != null) {
            PropertyDescriptor[] arguments = getDescriptorProperties(name, method,
                  methodType.getArgumentList().getArgumentDescriptor());
            validateArgumentList(componentID_in, arguments, -51507);
            method.setProperties(arguments);
         }
         // Binding happens at load time, so a missing Java method makes the descriptor load fail
         // instead of a later invocation.
         method.setMethod(findMethod(javaClass, name, method.getProperties()));
         methods[index++] = method;
      }
      return methods;
   }

   /**
    * Find the public method with the name whose parameters accept the argument types (an argument
    * with more than one value takes an array).
    */
   private Method findMethod(Class javaClass, String name, PropertyDescriptor[] arguments) throws NotFoundException {
      // getMethods includes inherited public methods. If several overloads accept the arguments,
      // whichever comes first in the array returned by getMethods is taken.
      Method[] candidates = javaClass.getMethods();
      for (int i = 0; i < candidates.length; i++) {
         Class[] types = candidates[i].getParameterTypes();
         if (!candidates[i].getName().equals(name) || types.length != arguments.length) {
            continue;
         }
         boolean matches = true;
         for (int j = 0; j < types.length && matches; j++) {
            Class type = arguments[j].getType();
            // A multi-valued argument is matched as an array; for example, a multi-valued String
            // argument needs a String[] parameter.
            if (arguments[j].isMultiValued()) {
               type = TypeUtility.getArrayType(type);
            }
            // The parameter type must accept the argument type. A parameter of type Object accepts
            // a String argument, because Object.isAssignableFrom(String) is true, but a String
            // parameter does not accept an Object argument.
            matches = TypeUtility.getObjectType(types[j]).isAssignableFrom(type);
         }
         if (matches) {
            return candidates[i];
         }
      }
      // No public method matched the name, the argument count and the argument types.
      throw new NotFoundException(-51500, new Object[] {name, javaClass.getName()});
   }

   /**
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#createContext(String, com.ibm.alphablox.bloxbuilder.core.descriptor.Definition, com.ibm.alphablox.bloxbuilder.core.Context)
    */
   public Context createContext(String contextID_in, Definition componentDefinition_in, Context parent_in) throws BloxBuilderException {
      // Expression contexts are set up on the context before it is returned, so it is ready when
      // passed to createInstance.
      ComponentContextImpl context = new ComponentContextImpl(contextID_in, componentDefinition_in, parent_in);
      createExpressionContexts(context);
      return context;
   }

   /**
    * Creates the component, its behaviors and its action lists, initializes the component and
    * adds it to the parent's component container.
    * @see com.ibm.alphablox.bloxbuilder.core.descriptor.DescriptorFactory#createInstance(com.ibm.alphablox.bloxbuilder.core.Context)
    */
   public Object createInstance(Context context_in) throws BloxBuilderException {

      // Both casts assume the context came from createContext with a ComponentDefinition.
      ComponentContextImpl componentContext = (ComponentContextImpl)context_in;
      ComponentDefinition definition = (ComponentDefinition)componentContext.getDefinition();
      String contextID = context_in.getID();
      String className = componentContext.getDescriptor().getInstanceClass().getName();
      Context parentContext = context_in.getParentContext();

      try {
         // Putting the context in log4j's MDC tags every log line written during creation,
         // including those for behaviors and actions; the finally block removes it.
         MDC.put("componentContext", context_in);
         BloxBuilderLogger.startTrace(log, "component", contextID, "trace_start_create_component", contextID, className, parentContext);
         Component component = (Component)createInstance(componentContext, -51004);

         DescriptorFactory behaviorFactory = getBloxBuilderManager().getBehaviorFactory();
         BehaviorDefinition[] behaviors = definition.getBehaviors();
         for (int i = 0; i < behaviors.length; i++) {
            // Each behavior gets its own context, whose parent is this component's context.
            behaviorFactory.createInstance(behaviorFactory.createContext(behaviors[i].getID(), behaviors[i], componentContext));
         }

         ActionListDefinition[] actionLists = definition.getActionLists();
         for (int i = 0; i < actionLists.length; i++) {
            // Every action list's event type must be declared by the component's descriptor. All
            // lists are checked before any is created, so one undeclared type (-51007) means none
            // are created.
            if (componentContext.getEvent(actionLists[i].getEventType()) == null) {
               throw new CreationFailedException(-51007, new Object[]{contextID, className, actionLists[i].getEventType()});
            }
         }
         createActionLists (componentContext, actionLists);

         try {
            // Initialization runs only after the behaviors and action lists exist. Any exception
            // it throws, BloxBuilderException included, is wrapped as -51005.
            component.initialize(componentContext);
         }
         catch (Exception e) {
            throw new CreationFailedException(-51005, new Object[]{contextID}, e);
         }

         // The component is registered only after initialize succeeds, and only when the parent's
         // instance is a ComponentContainer; any other parent gets no registration.
         if (parentContext != null && parentContext.getInstance() instanceof ComponentContainer) {
            ((ComponentContainer)parentContext.getInstance()).addComponent(componentContext);
         }

         BloxBuilderLogger.endTrace(log, "component", "trace_end_create_component", contextID, className, parentContext);
         return component;
      }
      catch (BloxBuilderException e) {
         // The failure is logged with the context ID, the class and the parent.
         throw BloxBuilderLogger.failedTrace(log, "component", e, "trace_create_component_failed", contextID, className, parentContext);
      }
      finally {
         // Removing the entry in finally keeps a failed creation from leaving its context in this
         // thread's MDC.
         MDC.remove("componentContext");
      }
   }
}
