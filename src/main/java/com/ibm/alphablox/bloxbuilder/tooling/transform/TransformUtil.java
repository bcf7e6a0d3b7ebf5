/*
 * Loads expression, component, action, behavior and query descriptor files through one shared
 * validating unmarshal routine, building a new JAXBContext for the matching schema package on each
 * call. Query descriptors are recast as component descriptors, so code written for components can
 * consume them. The two static factories are shared by all callers; within this class they serve
 * only that recasting.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.common.schema.action.ActionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.behavior.BehaviorDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.component.ComponentDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.component.ObjectFactory;
import com.ibm.alphablox.bloxbuilder.common.schema.expression.ExpressionDescriptorElement;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryDescriptorElement;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

/**
 * Util Methods for transforming Bloxbuilder XML schema elemnets
 */
public class TransformUtil {

    public static ObjectFactory componentFactory = new ObjectFactory();
    public static com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ObjectFactory dataFactory = new com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ObjectFactory();
       
    public static ExpressionDescriptorElement getExpressionDescriptor(String filename) throws Exception{
        
        File file = new File(filename);

        JAXBContext jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.expression" );
        // The cast throws ClassCastException if the file's root belongs to another element type of
        // the package; the other three loaders behave the same way.
        return (ExpressionDescriptorElement) unmarshall(jc, file);
    }
    
    public static ComponentDescriptorElement getComponentDescriptor(String filename) throws Exception{
        File file = new File(filename);

        JAXBContext jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.component" );
        return (ComponentDescriptorElement) unmarshall(jc, file);
    }
    
    public static ActionDescriptorElement getActionDescriptor(String filename) throws Exception{
        File file = new File(filename);
    
        JAXBContext jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.action" );
        return (ActionDescriptorElement) unmarshall(jc, file);
    }
    
    public static BehaviorDescriptorElement getBehaviorDescriptor(String filename) throws Exception{
        File file = new File(filename);
    
        JAXBContext jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.behavior" );
        return (BehaviorDescriptorElement) unmarshall(jc, file);
    }
    
    /**
     * Validation is on and the handler returns false, so the first validation event ends
     * unmarshalling with a JAXBException instead of returning a partly filled object. The root
     * element is returned for the caller to cast.
     */
    private static Object unmarshall(JAXBContext jc, File file) throws JAXBException {
        Unmarshaller u = jc.createUnmarshaller();
        u.setValidating(true);
        u.setEventHandler(new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                return false;
            }
          }
        );
        return u.unmarshal(file);
    }
    
    // Unmarshalls a query descriptor, but returns it as a
    // ComponentDescriptor with its classname and property descriptors
    // and an empty tooling descriptor.
    
    public static ComponentDescriptorElement getQueryComponentDescriptor(String filename) throws JAXBException {
        File file = new File(filename);
        
        JAXBContext jc = JAXBContext.newInstance( "com.ibm.alphablox.bloxbuilder.common.schema.query" );
        // A query file that fails validation throws here, before any component object is created.
        QueryDescriptorElement qde = (QueryDescriptorElement) unmarshall(jc, file);
        
        // Now we have to transpose the data from query -> component
        ComponentDescriptorElement cde = componentFactory.createComponentDescriptorElement();
        
        // Only the class name and property descriptors carry over, the latter as the object
        // returned by the query's getter.
        cde.setClassname(qde.getClassname());
        cde.setPropertyDescriptors(qde.getPropertyDescriptors());
        // A fresh, empty tooling descriptor is set so the result has one, since query files supply
        // none.
        cde.setToolingDescriptor(dataFactory.createToolingDescriptorType());
        
        return cde;
    }
}
