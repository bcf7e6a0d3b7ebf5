/*
 * Shows and, when editable, changes one property of a component instance in a dialog. During init
 * the base class calls updateComponents to fill the labels and fetch the current value. On OK it
 * passes the edited text to setPropertyValue, which parses it and writes it back through the
 * descriptor onto context.getInstance().
 */
package com.ibm.alphablox.bloxbuilder.blox;

import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.descriptor.ContextImpl;
import com.ibm.alphablox.bloxbuilder.core.descriptor.PropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyDescriptor;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyException;
import com.ibm.alphablox.bloxbuilder.core.property.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.CoercionException;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import java.util.Locale;

public class InstancePropertyDialog extends PropertyDialog {
    private Context context;
    private PropertyDescriptor descriptor;

    public InstancePropertyDialog(Context context, PropertyDescriptor descriptor, Locale locale, boolean isEditable) throws Exception {
        super(isEditable);
        this.context = context;
        this.descriptor = descriptor;

        // init must come after both fields are assigned, because it calls updateComponents and
        // that reads context and descriptor.
        init(locale);
    }

    protected void setPropertyValue(String value) throws PropertyException, CoercionException {
        @SuppressWarnings("unchecked") Class<?> type = descriptor.getType();
        // For ResourceBundleStrings properties the text is parsed as the getter's return type
        // instead of the declared type; otherwise a multi-valued property is parsed as an array of
        // its type.
        if (ResourceBundleStrings.class.isAssignableFrom(type)) {
            // crack this open to get the underlying type!
            type = descriptor.getGetterMethod().getReturnType();
        } else if (descriptor.isMultiValued()) {
        	type = TypeUtility.getArrayType(type);
        }
        Object val = parseValue(value, type); 

        // We already determined if this is multi-valued
        if (!descriptor.isMultiValued()) {
        	// setValue takes an Object[], so a single value is wrapped in a one-element array; a
        	// multi-valued result is already an array and only cast.
        	val = new Object[] { val };
        }

        descriptor.setValue(context.getInstance(), (Object[]) val);
    }

    protected Object updateComponents() throws Exception {
        // look up the definition of this property
        PropertyDefinition def = ((ContextImpl)context).getDefinition().getProperty(descriptor.getName());
        PropertyReference ref = null;
        if (def != null) {
            ref = def.getPropertyReference(context);
        }
        if (ref == null) {
            ref = descriptor.getPropertyReference(context);
        }

        // The title joins instance ID and property name, e.g. ID grid1 and property width give
        // "grid1.width".
        getStatic("property").setTitle(context.getID() + '.' + descriptor.getName());
        getStatic("type").setTitle(PrettyPrint.printType(descriptor.getType()));
        getStatic("cardinality").setTitle(getCardinalityString());
        getComponentContainer("CardinalityContainer").setVisible(true);
        getStatic("required").setTitle(String.valueOf(descriptor.isRequired()));
        getComponentContainer("RequiredContainer").setVisible(true);

        if (ref != null) {
            getStatic("reference").setTitle(ref.toString());
            getComponentContainer("ReferenceContainer").setVisible(true);
            // The extra reference row is shown only when a reference exists, and the dialog grows
            // by 20 to fit it.
            setHeight(getHeight() + 20);
        }
        
        @SuppressWarnings("unchecked") Object val = descriptor.getValue(context.getInstance());
        return val;
    }

    // A cardinality of -1 means unlimited
    private String getCardinalityString() {
        int cardinality = descriptor.getCardinality();
        // -1 prints as "unlimited"; any other count prints as its number, e.g. 3 gives "3".
        return (cardinality == -1) ? "unlimited" : String.valueOf(cardinality);
    }

}
