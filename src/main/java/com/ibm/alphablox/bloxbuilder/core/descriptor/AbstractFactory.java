/*
 * Builds an instance from a context's definition and descriptor, and sets up the expression
 * contexts tied to its properties. createInstance creates the descriptor's instance class by
 * reflection and stores the result on the context. It then sets each descriptor property from the
 * definition's values or from the descriptor's defaults, registering property references with the
 * context's listener. The expression-context methods walk the property references of the
 * definition and the descriptor, create one expression context per expression, and recurse into
 * defaults that are themselves references; the destroy methods follow the same walk over a
 * reference. getElement unmarshals validated XML with JAXB.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.ExpressionContext;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionContextImpl;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDefinition;
import com.ibm.alphablox.bloxbuilder.core.expression.ExpressionDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.util.CreationFailedException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.InputSource;

public abstract class AbstractFactory
  implements Factory
{
  /**
   * Supplies the expression factory used when creating expression contexts; it is set only by the
   * constructor.
   */
  private BloxBuilderManager bloxBuilderManager;
  
  public AbstractFactory(BloxBuilderManager bbManager)
  {
    this.bloxBuilderManager = bbManager;
  }
  
  public BloxBuilderManager getBloxBuilderManager()
  {
    return this.bloxBuilderManager;
  }
  
  protected void createExpressionContexts(ContextImpl context)
    throws BloxBuilderException
  {
    // Definition properties are walked before descriptor properties; either half is skipped when
    // the context has no definition or no descriptor.
    createPropertyDefinitionExpressionContexts(context);
    createPropertyDescriptorExpressionContexts(context);
  }
  
  private void createPropertyDefinitionExpressionContexts(ContextImpl context)
    throws BloxBuilderException
  {
    Definition def = context.getDefinition();
    if (def == null) {
      return;
    }
    PropertyDefinition[] pds = def.getProperties();
    for (int i = 0; i < pds.length; i++) {
      PropertyDefinition pd = pds[i];
      PropertyReference pr = pd.getPropertyReference(context);
      
      createExpressionContexts(context, pr);
    }
  }
  
  private void createPropertyDescriptorExpressionContexts(ContextImpl context)
    throws BloxBuilderException
  {
    Descriptor desc = context.getDescriptor();
    if (desc == null) {
      return;
    }
    PropertyDescriptor[] pds = desc.getProperties();
    for (int i = 0; i < pds.length; i++) {
      PropertyDescriptor pd = pds[i];
      PropertyReference pr = pd.getPropertyReference(context);
      
      createExpressionContexts(context, pr);
    }
  }
  
  protected void createExpressionContexts(ContextImpl context, PropertyReference pr)
    throws BloxBuilderException
  {
    // A property without a reference contributes no expression contexts.
    if (pr == null) {
      return;
    }
    PropertyReference.Reference[] references = pr.getReferences();
    for (int i = 0; i < references.length; i++) {
      createExpressionContexts(context, references[i]);
    }
  }
  
  protected void destroyExpressionContexts(ContextImpl context, PropertyReference pr)
    throws BloxBuilderException
  {
    if (pr == null) {
      return;
    }
    PropertyReference.Reference[] references = pr.getReferences();
    for (int i = 0; i < references.length; i++) {
      destroyExpressionContexts(context, references[i]);
    }
  }
  
  protected void destroyExpressionContexts(ContextImpl context, PropertyReference.Reference reference)
    throws BloxBuilderException
  {
    // Each expression context registered for this reference is detached from its parent before it
    // is destroyed, so the parent no longer lists a destroyed child.
    ExpressionContext[] contexts = context.getExpressionContexts(reference);
    for (int i = 0; i < contexts.length; i++) {
      ExpressionContext expContext = contexts[i];
      
      ContextImpl parentContext = (ContextImpl)expContext.getParentContext();
      
      parentContext.removeChildContext(expContext);
      expContext.destroy();
    }
    // Defaults are walked the same way as in creation, so nested references whose contexts were
    // built there are torn down too.
    Object defaultValue = reference.getDefaultValue();
    if (defaultValue != null) {
      if (defaultValue.getClass().isArray())
      {
        Object[] values = (Object[])defaultValue;
        for (int i = 0; i < values.length; i++) {
          if ((values[i] instanceof PropertyReference))
          {
            PropertyReference pr = (PropertyReference)values[i];
            
            destroyExpressionContexts(context, pr);
          }
        }
      }
      else if ((defaultValue instanceof PropertyReference))
      {
        PropertyReference pr = (PropertyReference)defaultValue;
        
        destroyExpressionContexts(context, pr);
      }
    }
  }
  
  protected void createExpressionContexts(ContextImpl parent, PropertyReference.Reference reference)
    throws BloxBuilderException
  {
    // The manager's expression factory must be an ExpressionDescriptorFactory, or this cast
    // throws.
    ExpressionDescriptorFactory factory = 
      (ExpressionDescriptorFactory)getBloxBuilderManager().getExpressionFactory();
    
    ExpressionDefinition[] defs = reference.getExpressions();
    for (int i = 0; i < defs.length; i++) {
      ExpressionDefinition def = defs[i];
      // One context per expression, named after it and parented to the given context; the
      // reference is attached before createInstance runs.
      ExpressionContext context = 
        (ExpressionContext)factory.createContext(def.getName(), def, parent);
      ((ExpressionContextImpl)context).setReference(reference);
      factory.createInstance(context);
    }
    // A default may be a single PropertyReference or an array whose PropertyReference elements are
    // each walked; any other default is ignored, and nested contexts attach to the same parent.
    Object defaultValue = reference.getDefaultValue();
    if (defaultValue != null) {
      if (defaultValue.getClass().isArray())
      {
        Object[] values = (Object[])defaultValue;
        for (int i = 0; i < values.length; i++) {
          if ((values[i] instanceof PropertyReference))
          {
            PropertyReference pr = (PropertyReference)values[i];
            
            createExpressionContexts(parent, pr);
          }
        }
      }
      else if ((defaultValue instanceof PropertyReference))
      {
        PropertyReference pr = (PropertyReference)defaultValue;
        
        createExpressionContexts(parent, pr);
      }
    }
  }
  
  protected Object createInstance(ContextImpl context, int code)
    throws BloxBuilderException
  {
    Definition def = context.getDefinition();
    Class<?> c = def.getDescriptor().getInstanceClass();
    Object instance = null;
    try
    {
      // Needs an accessible no-argument constructor; any failure is rethrown as
      // CreationFailedException carrying the given code, the class name and the context ID.
      instance = c.newInstance();
    }
    catch (Exception e)
    {
      throw new CreationFailedException(code, new Object[] { c.getName(), context.getID() }, e);
    }
    // Stored before properties are set, because setProperty and setDefaultValue read the instance
    // back from the context.
    context.setInstance(instance);
    
    setInstancePropertyValues(def, context);
    
    return instance;
  }
  
  protected void setInstancePropertyValues(Definition def, ContextImpl context)
    throws BloxBuilderException
  {
    PropertyDescriptor[] pds = def.getDescriptor().getProperties();
    if (pds != null) {
      for (int i = 0; i < pds.length; i++)
      {
        PropertyDescriptor pd = pds[i];
        
        String name = pd.getName();
        // A property the definition does not mention gives null here, which sends setProperty to
        // the descriptor's defaults.
        PropertyDefinition pDef = def.getProperty(name);
        
        setProperty(context, pd, pDef);
      }
    }
  }
  
  protected void setProperty(ContextImpl context, PropertyDescriptor pDescriptor, PropertyDefinition pDefinition)
    throws BloxBuilderException
  {
    Object[] values = null;
    if (pDefinition != null)
    {
      values = pDefinition.getValues(context);
      
      // The definition's own reference takes precedence; the descriptor's reference is registered
      // only when the definition has none.
      PropertyReference pr = pDefinition.getPropertyReference(context);
      if (pr == null) {
        pr = pDescriptor.getPropertyReference(context);
      }
      if (pr != null) {
        context.getListener().addPropertyReference(pr, pDescriptor);
      }
    }
    // Null values, whether from a missing definition or from a definition that returns none, fall
    // back to the defaults.
    if (values == null) {
      setDefaultValue(context, pDescriptor);
    } else {
      pDescriptor.setValue(context.getInstance(), values);
    }
  }
  
  private void setDefaultValue(ContextImpl context, PropertyDescriptor pDescriptor)
    throws BloxBuilderException
  {
    Object[] values = pDescriptor.getDefaultValues(context);
    
    PropertyReference pr = pDescriptor.getPropertyReference(context);
    if (pr != null) {
      context.getListener().addPropertyReference(pr, pDescriptor);
    }
    // A required property with no definition values and no default fails with code -52110; an
    // optional one is just left unset.
    if ((values == null) && (pDescriptor.isRequired())) {
      throw new PropertyException(-52110, new Object[] {
        pDescriptor.getName(), context.getID() });
    }
    if (values != null) {
      pDescriptor.setValue(context.getInstance(), values);
    }
  }
  
  protected Object getElement(String contextPath, InputSource xmlSource)
    throws JAXBException
  {
    JAXBContext jc = JAXBContext.newInstance(contextPath);
    Unmarshaller u = jc.createUnmarshaller();
    // The handler returns false for every validation event, which makes JAXB stop and throw rather
    // than continue past invalid input.
    u.setValidating(true);
    u.setEventHandler(new ValidationEventHandler()
    {
      public boolean handleEvent(ValidationEvent event)
      {
        return false;
      }
    });
    return u.unmarshal(xmlSource);
  }
}
