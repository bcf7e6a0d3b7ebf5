/*
 * Loads query descriptors, which name the Query implementation class and its property descriptors,
 * from XML sources. loadDescriptor fetches the source and parses it against the query schema
 * between lifecycle trace calls. It then resolves the class, requires it to be a Query, and
 * validates property accessor methods against that class. Context and instance creation are not
 * done here; they are passed on to the manager's query factory, so both factories produce the same
 * results.
 */
package com.ibm.alphablox.bloxbuilder.core.query;

import com.ibm.alphablox.bloxbuilder.common.schema.datatypes.PropertyDescriptorsType;
import com.ibm.alphablox.bloxbuilder.common.schema.query.QueryDescriptorElement;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderManager;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Query;
import com.ibm.alphablox.bloxbuilder.core.descriptor.AbstractDescriptorFactory;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Definition;
import com.ibm.alphablox.bloxbuilder.core.descriptor.Descriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderLogger;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

public class QueryDescriptorFactory extends AbstractDescriptorFactory {
    private static final Logger log = Logger.getLogger("bloxbuilder.lifecycle.query");

    public QueryDescriptorFactory(BloxBuilderManager bloxBuilderManager) {
        super (bloxBuilderManager);
    }

    public Context createContext(String id, Definition definition, Context parentContext) throws
        BloxBuilderException
    {
    		// Delegates to the manager's query factory, which builds the QueryContextImpl.
    		return getBloxBuilderManager().getQueryFactory().createContext(id, definition, parentContext);
    }

    public Object createInstance(Context context) throws BloxBuilderException {
    	return getBloxBuilderManager().getQueryFactory().createInstance(context);
    }

    public Descriptor loadDescriptor(String descriptorID) throws BloxBuilderException {
        Descriptor descriptor = null;

        try {
            BloxBuilderLogger.startTrace(log, "queryID",
                descriptorID, "trace_start_query_desc_load", descriptorID);

            InputSource iSource = getXMLSource(descriptorID);

            // A missing source is reported as NotFoundException -51400 rather than returned as a
            // null descriptor.
            if (iSource == null) {
                throw new NotFoundException(-51400, new Object[] {
                    descriptorID
                });
            }

            descriptor = createQueryDescriptor(descriptorID, iSource);

            // Checked only with assertions on; createQueryDescriptor sets the ID from
            // descriptorID, so the two match.
            assert descriptor.getID().equals(descriptorID) : "query id doesn't match";

            BloxBuilderLogger.endTrace(log, "queryID",
                "trace_end_query_desc_load", descriptorID);
        }
        catch (BloxBuilderException e) {
            throw BloxBuilderLogger.failedTrace(log, "queryID", e,
                "trace_query_desc_load_failed", descriptorID);
        }

        return descriptor;
    }

    private QueryDescriptor createQueryDescriptor(String descriptorID, InputSource iSource) throws
        BloxBuilderException
    {
        QueryDescriptor descriptor = null;

        try {
            QueryDescriptorElement queryDescriptor = (QueryDescriptorElement) getElement(
                "com.ibm.alphablox.bloxbuilder.common.schema.query", iSource);

            descriptor = new QueryDescriptor();

            descriptor.setID(descriptorID);

            // Loads the named class and requires it to be assignable to Query, passing error codes
            // -51403 and -51402.
            Class instanceClass = getDescriptorClass(descriptorID, queryDescriptor.getClassname(),
                Query.class, -51403, -51402);

            descriptor.setInstanceClass(instanceClass);


            PropertyDescriptorsType propertyDescriptors = queryDescriptor.getPropertyDescriptors();

            // Property descriptors are optional; when present, their accessor methods are
            // validated against the instance class before they are stored.
            if (propertyDescriptors != null) {
                PropertyDescriptor[] properties = getDescriptorProperties(descriptorID,
                    descriptor, propertyDescriptors.getPropertyDescriptor());

                validatePropertyMethods(descriptorID, instanceClass, properties,
                    -51402);

                descriptor.setProperties(properties);
            }
        }
        catch (BloxBuilderException e) {
            // BloxBuilderExceptions pass through unchanged so their own codes survive; any other
            // exception becomes LoadFailedException -51401.
            throw e;
        }
        catch (Exception e) {
            throw new LoadFailedException(-51401, new Object[] {
                descriptorID
            }, e);
        }

        return descriptor;
    }
}
