package com.ibm.alphablox.bloxbuilder.core.expression;

import com.alphablox.util.Message;
import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListType;
import com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Expression;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.xml.sax.InputSource;

/**
 * This implementation of {@link DescriptorFactory} handles the creation of {@link Expression}
 * descriptors and definitions.
 *
 * <p>
 * The nested {@link ExpressionContextImpl} and {@link ExpressionDefinition} objects are
 * created and configured by this factory. 
 * <p>
 * If the expression name or ID for a specified expression does not match, it may be that 
 * customized mapping properties files need to be added prior to referencing, 
 * using {@link #addCustomMappings(java.lang.String)}.
 *
 * @see DescriptorFactory
 *
 */
public class ExpressionDescriptorFactory extends AbstractDescriptorFactory {

private static final Logger expressionLifecycleLog = Logger.getLogger("bloxbuilder.lifecycle.expression");
	
	/**
	 * The name of the internal mapping properties file.  Any mapping from this file can
	 * be replaced by mappings from loaded custom property files.
	 */
	private static final String INTERNAL_MAPPINGS_FILE = "com.ibm.alphablox.bloxbuilder.core.expression.expressions";
	
	/**
	 * Expression name to expression ID mappings.  Mappings from added custom property maps
	 * override the mappings in the internal mapping properties file.
	 */
	private Properties mappings;
	
	/* keep track of the custom property maps that were loaded */
	private Map customPropertyMaps = new HashMap();

    /**
     * Create a descriptor factory for expressions.
     * 
     * @param manager the BloxBuilderManager instance that is managing expressions 
     */
    public ExpressionDescriptorFactory(BloxBuilderManager manager) {
        super(manager);
    }

    /**
     * {@inheritDoc}
     * 
     * This method creates an ExpressionContext instance based on the specified descriptor.
     */
   public Context createContext(String name, Definition definition, Context parentContext) throws BloxBuilderException {
        ExpressionContextImpl expContext = new ExpressionContextImpl(name, definition, parentContext);
        
        // create the parent expression contexts 
        createExpressionContexts(expContext);        
        return expContext;
    }

    /**
     * {@inheritDoc}
     * 
     * This method creates an instance for the specified descriptor and the specified context.
     */
    public Object createInstance(Context diContext) throws BloxBuilderException {
        // The cast assumes the context was built by createContext in this factory; any other
        // Context type fails here with a ClassCastException.
        ExpressionContextImpl context = (ExpressionContextImpl)diContext;

        Expression expression = null;
        Descriptor desc = context.getDescriptor();
        Class instanceClass = desc.getInstanceClass();

        try {
            // The context is placed in the log4j MDC so trace lines logged during creation carry
            // it; the finally block always removes it, even on failure.
            MDC.put("expressionContext", context);
            BloxBuilderLogger.startTrace(expressionLifecycleLog,
                                         "expression",
                                         desc.getID(),
                                         "trace_start_create_expression",desc.getID(),context.getName());
            // The instance is created before initialize is called, so a failing initialize is
            // reported under its own message with the descriptor ID and class name.
            expression = (Expression) createInstance(context, -51304);
            try {
                expression.initialize(context);
            } catch(Exception ex) {
                throw new ExpressionException(-51306,
                                          new Object[] { desc.getID(), instanceClass.getName() },
                                          ex);
            }            
            BloxBuilderLogger.endTrace(expressionLifecycleLog,
                                         "expression",
                                         "trace_end_create_expression",desc.getID(),context.getName());
        }catch(ExpressionException ex){
        	// Only ExpressionException is routed through the failed-trace log; other
        	// BloxBuilderException types pass out without a failed-trace entry.
        	throw (ExpressionException) BloxBuilderLogger.failedTrace(expressionLifecycleLog,
                                         "expression",
                                         ex,"trace_create_expression_failed",desc.getID(),context.getName());
        }finally{
        	MDC.remove("expressionContext");
        }

        return expression;
    }

    /**
     * The loop index doubles as the argument position: properties are matched to arguments by
     * order, so the error reports argument i+1 (for example, the third property fails as argument
     * 3).
     */
    protected void setInstancePropertyValues(Definition definition, ContextImpl context) throws BloxBuilderException {
        PropertyDescriptor[] props = definition.getDescriptor().getProperties();
        if(props!=null) {
            for(int i=0; i<props.length; i++) {
                String pname = props[i].getName();
                try {
                    setProperty(context, props[i], definition.getProperty(pname));
                } catch(BloxBuilderException e) {
                    // This cast assumes that only ExpressionDefinition instances reach this
                    // factory.
                    ExpressionDefinition ed = (ExpressionDefinition) definition;
                    throw new ExpressionException(-51308, 
                            new Object[] { ed.getArguments()[i], props[i].getType(), new Integer(i+1), ed.getName() }, e);
                }
            }
        }
    }

    protected Descriptor loadDescriptor(String id) throws ExpressionException {
        try {
            BloxBuilderLogger.startTrace(expressionLifecycleLog,
                                        "expressionID",
                                         id,
                                         "trace_start_expression_desc_load",id);
            InputSource source = getXMLSource(id);
            if (source == null) {
                throw new ExpressionException(-51300, new Object[] { id });
            }
            Descriptor desc = createDescriptor(id, source);
            // This check runs only when assertions are enabled; otherwise a mismatched ID is not
            // detected here.
            assert desc.getID().equals(id) : "expression id doesn't match";
            BloxBuilderLogger.endTrace(expressionLifecycleLog,
                                        "expressionID",
                                         "trace_end_expression_desc_load", id);
            return desc;
        }catch(ExpressionException e){
        	throw (ExpressionException) BloxBuilderLogger.failedTrace(expressionLifecycleLog,
                                        "expressionID",
                                         e, "trace_expression_desc_load_failed",id);
        }
    }
    
    /**
     * Clear the cache.  This includes the cache for the expression descriptors as well as
     * the cache for the expression name to expression id mappings.
     */
    public void clearCache() {
    	if (mappings != null) {
    		mappings.clear();
    	}
    	// Setting mappings to null forces loadExpressionMappings to rebuild them on next use, from
    	// the internal file plus every custom map still registered.
    	mappings = null;
    	super.clearCache();
    }
    
    
    /**
     * Get the names of the expressions defined in this factory.  This method will trigger
     * the loading of the name to id mappings if they have not yet been loaded.
     * @return an array holding the expression names
     */
    public String[] getExpressionNames() {
    	try {
    		loadExpressionMappings();
    	} catch(ExpressionException e) {
    		new Message(5, "ExpressionDescriptorFactory", e).send();
    		return new String[0];
    	}
    	
    	// mappings is not null here because loadExpressionMappings either fills it or throws.
    	Set expressionNames = mappings.keySet();
    	return (String[]) expressionNames.toArray(new String[expressionNames.size()]);
    }
    
    /**
     * Get the ID associated with the specified expression name. This method will trigger
     * the loading of the name to id mappings if they have not yet been loaded.
     * @param expressionName the expression name to look up
     * @return the ID associated with the expression name
     */
    public String getExpressionID(String expressionName) throws ExpressionException {
    	
    	try {
    		loadExpressionMappings();
    	} catch(ExpressionException e) {
    		// A load failure and an unknown name share the same message; only the load failure
    		// carries a nested cause.
    		throw new ExpressionException(-51313, new Object[] { expressionName }, e);
    	}
    	
    	String id = mappings.getProperty(expressionName);
    	if (id == null) {
    		throw new ExpressionException(-51313, new Object[] { expressionName });
    	}
    	
    	return id;
    }
    
    /**
     * Creates an expression definition for the particular expression requested.
     * @param expressionName the name of the expression
     * @param argumentValues the argument values
     * @throws BloxBuilderException
     */
    public ExpressionDefinition createDefinition(String expressionName, Object[] argumentValues) throws BloxBuilderException {
    	ExpressionDefinition expDef = new ExpressionDefinition();
    	String id = getExpressionID(expressionName);
    	ExpressionDescriptor expDesc = (ExpressionDescriptor) this.getDescriptor(id);
    	expDef.setDescriptor(expDesc);
    	expDef.setName(expressionName);
    	expDef.setArguments(argumentValues);
    	return expDef;
    }
    
    /**
     * Add a custom property map to the expression descriptor factory.  Mappings from this
     * properties file will be incorporated into the expression mappings for this factory.  If
     * a mapping is defined in both the custom mappings file and in the internal factory mappings file,
     * the custom mapping wins.
     * <p>
     * If the specified property map has already been loaded, then a second call to this method has 
     * no effect.
     * @param propertyFileName the full package name of the properties files.  The properties file will be loaded relative to
     * the BloxBuilder class loader
     * @throws ExpressionException
     */
    public void addCustomMappings(String propertyFileName) throws ExpressionException {
    	// A null or empty name is ignored silently rather than treated as an error.
    	if (propertyFileName == null || propertyFileName.length() == 0) {
    		/* nothing to do */
    		return;
    	}
    	
    	/* see if we've already loaded this one */
    	Properties props = (Properties) customPropertyMaps.get(propertyFileName);
    	// The file name is the key, so a second call with the same name does nothing, even if the
    	// file has changed since.
    	if (props != null) {
    		/* we've already process it */
    		return;
    	}
    	
    	/* make sure that we've loaded the internal mappings */
    	this.loadExpressionMappings();
    	
    	/* try to load the property file */
    	props = new Properties();
    	// The internal mappings are loaded first, so putAll lets custom entries replace built-in
    	// ones with the same name.
    	this.loadPropertyMap(propertyFileName, props);
    	// An empty file is not recorded, so a later call with the same name tries to load it
    	// again.
    	if (props.size() > 0) {
    		mappings.putAll(props);
    		customPropertyMaps.put(propertyFileName, props);
    	}
    }
    
    /**
     * Remove the specified custom mapping file.  Its mappings are removed from the currently
     * loaded expression ID mappings, and it is no longer used when the mappings are reloaded.
     * @param propertyFileName
     * @return true if customized mappings from this properties file have been removed, false otherwise
     */
    public boolean deleteCustomMappings(String propertyFileName) {
    	if (propertyFileName == null || propertyFileName.length() == 0) {
    		return false;
    	}
    	
    	Properties props = (Properties) customPropertyMaps.get(propertyFileName);
    	if (props == null) {
    		return false;
    	}
    	
    	if (this.mappings != null) {
    		/* remove these mappings if they are in the mapping file */
    		for (Iterator iter=props.keySet().iterator(); iter.hasNext(); ) {
    			String key = (String) iter.next();
    			// A key is removed outright rather than restored to its built-in value; the
    			// built-in value returns only after clearCache forces a reload.
    			mappings.remove(key);    			
    		}
    	}
    	
    	/* remove this property map so when we regenerate the mappings later 
    	 * it won't be seen */
    	customPropertyMaps.remove(propertyFileName);
    	
    	return true;
    }
    
    private ExpressionDescriptor createDescriptor(String id, InputSource source) throws ExpressionException {
        try {
            ExpressionDescriptorElement descElement = (ExpressionDescriptorElement) getElement("com.ibm.alphablox.bloxbuilder.common.schema.expression", source);
            ExpressionDescriptor descriptor = new ExpressionDescriptor();
            descriptor.setID(id);
            
            // The Expression class is looked up once and cached in a static field; the classname
            // must resolve to a subtype of it.
            Class instanceClass = getDescriptorClass(id, descElement.getClassname(), (expressionClass == null)?(expressionClass = classForName("com.ibm.alphablox.bloxbuilder.core.Expression")):expressionClass, -51303, -51302);
            descriptor.setInstanceClass(instanceClass);
            
            ArgumentListType argumentList = descElement.getArgumentList();
            if (argumentList != null) {
                PropertyDescriptor[] properties = getDescriptorProperties(id, descriptor, argumentList.getArgumentDescriptor());
                validatePropertyMethods(id, instanceClass, properties, -51302);
                validateArgumentList(id, properties, -51314);
                descriptor.setProperties(properties);
            }
            
            // Unlike the argument list, getInputValues is not null-checked; a missing element
            // causes an exception that is wrapped as message -51301.
            PropertyDescriptor inputValues = loadPropertyDescriptor(descElement.getInputValues().getInputDescriptor(), descriptor);
            
            descriptor.setInputType(inputValues);
            return descriptor;
        } catch (ExpressionException e) {
            // This rethrow keeps the specific ExpressionException messages from being re-wrapped
            // by the generic handler below.
            throw e;
        } catch (Exception ex) {
            throw new ExpressionException(-51301,
                                          new Object[] { id },
                                          ex);
        }
    }
    
    private void loadExpressionMappings() throws ExpressionException {
    	/* load the mappings only once */
    	if (this.mappings == null) {
    		this.mappings = new Properties();
    		
    		/* load built-in mappings first */
    		loadPropertyMap(INTERNAL_MAPPINGS_FILE, mappings);
    		
    		/* find any custom property maps that were added */
    		for (Iterator iter=customPropertyMaps.keySet().iterator(); iter.hasNext(); ) {
    			String mapfileName = (String) iter.next();
    			Properties props = (Properties) customPropertyMaps.get(mapfileName);
    			// Stored maps are never null, since only non-empty maps are put, so this reload
    			// branch does not run with the current add path.
    			if (props == null) {
    				props = new Properties();
    				loadPropertyMap(mapfileName, props);
    			}
    			if (props.size() > 0) {
    				// Custom maps are applied after the internal file, so on a name clash the
    				// custom ID wins; the order among custom maps follows HashMap iteration and is
    				// not fixed.
    				mappings.putAll(props);
    			}
    		}
    	}
    }
    
    /**
     * Load the specified mappings file. The fully-qualified class path must be used to specify the properties file
     * that will be used to map the expressions with its name and class id.
     * @param internalPropertiesFileName the name of the .properties file
     * @param props the properties to load the mappings into
     */
    private void loadPropertyMap(String internalPropertiesFileName, Properties props) throws ExpressionException {
   		
   		/* convert the properties file name into a resource path */
   		String propertiesResourceName = new StringBuffer()
   			.append(internalPropertiesFileName.replaceAll("\\.", "/"))
   			.append(".properties")
   			.toString();
   		
   		// Dots become slashes and ".properties" is appended, so "a.b.expressions" is read as the
   		// resource "a/b/expressions.properties".
   		InputStream propertiesResourceStream = classLoader.getResourceAsStream(propertiesResourceName);
   		if (propertiesResourceStream == null) {
   			throw new ExpressionException(-51311, new String[] { internalPropertiesFileName });
   		}
   		
   		try {
   			// The stream is not closed after loading.
   			props.load(propertiesResourceStream);
   		} catch(IOException e) {
   			throw new ExpressionException(-51312, new String[] { internalPropertiesFileName }, e);
   		}        
    }

    static Class expressionDescriptorFactoryClass;
    static Class expressionClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing core class is reported as NoClassDefFoundError with the original exception
            // as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
