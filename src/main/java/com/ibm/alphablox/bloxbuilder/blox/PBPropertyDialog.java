/*
 * Shows and, when editable, changes a property held by a property broker. updateComponents fills
 * the labels with the property's text, type, scope and name and returns its value.
 * setPropertyValue parses the edited text into the property's type and reports it to the broker as
 * a single changed value.
 */
package com.ibm.alphablox.bloxbuilder.blox;

import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.broker.PropertyImpl;
import com.ibm.alphablox.bloxbuilder.core.util.PrettyPrint;

import java.util.Locale;

public class PBPropertyDialog extends PropertyDialog {
    private Property property;

    public PBPropertyDialog(Property property, Locale locale, boolean isEditable) throws Exception {
        super(isEditable);
        this.property = property;

        init(locale);
    }

    protected void setPropertyValue(String value) throws Exception {
        // The cast requires the property to be a PropertyImpl, since only it supplies the broker.
        PropertyBroker broker = ((PropertyImpl)property).getPropertyBroker();
        Object val = parseValue(value, property.getType());
        broker.changedProperties(new PropertyValue[] { new PropertyValue(property, val) });
    }

    protected Object updateComponents() throws Exception {
        getStatic("property").setTitle(property.toString());
        getStatic("type").setTitle(PrettyPrint.printType(property.getType()));
        getStatic("scope").setTitle(property.getScope());
        getComponentContainer("ScopeContainer").setVisible(true);
        getStatic("name").setTitle(property.getName());
        getComponentContainer("NameContainer").setVisible(true);
        // The base class shows this value in the label and edit field and uses it to decide on the
        // data grid.
        return property.getValue();
    }
}
