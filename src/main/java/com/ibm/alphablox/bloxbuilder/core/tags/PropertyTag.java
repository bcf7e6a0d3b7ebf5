package com.ibm.alphablox.bloxbuilder.core.tags;

import com.ibm.alphablox.bloxbuilder.core.ApplicationContext;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.Property;
import com.ibm.alphablox.bloxbuilder.core.PropertyBroker;
import com.ibm.alphablox.bloxbuilder.core.PropertyValue;
import com.ibm.alphablox.bloxbuilder.core.ReportContext;
import com.ibm.alphablox.bloxbuilder.core.util.TypeUtility;

import javax.servlet.jsp.tagext.Tag;

/**
 * Tag for accessing or creating properties. Property defaults are defined here if the property does not exist.
 *
 */
@SuppressWarnings("serial")
public class PropertyTag extends BloxBuilderTagSupport {

	/**
	 * Tag attributes; type defaults to "Object" and is parsed only when the property has to be
	 * created.
	 */
	String scope;
	String name;
	String type = "Object";
	Object value;

	public int doStartTagInternal() throws BloxBuilderException {
		// First check to see if there is an existing application for this session
		final ApplicationContext appContxt = getApplicationContext(pageContext.getSession(), true);

		if (appContxt == null)
			return Tag.SKIP_BODY;

		// At top level the property belongs to the application; nested directly in a ReportTag, it
		// belongs to that report's context.
		final Tag parent = getParent();
		Context ctxt = appContxt;
		if (parent != null) {
			// Must be inside a report tag
			if (!(parent instanceof ReportTag)) {
				final Exception e = new BloxBuilderException(-52124,
						new String[] { parent.toString() });
				handleError(-53015, new String[] { appContxt.getApplicationName() }, e,
						appContxt.getLocale());
				return Tag.SKIP_BODY;
			}
			final ReportTag rTag = (ReportTag)parent;
			// Relies on the parent ReportTag having stored its ReportContext under its id in
			// doStartTagInternal.
			ctxt = (ReportContext) pageContext.getAttribute(rTag.getId());
		}

		// use name property, if specified; otherwise use id property, which must be specified
		final String propName = name == null ? getId() : name;
		Property prop = null;

		final PropertyBroker broker = ctxt.getPropertyBroker();
		// The lookup passes the scope as given, even null; only creation falls back to the
		// context's default scope.
		prop = broker.getProperty(scope, propName, ctxt);

		// A missing property is created with value as its initial value; an existing one is
		// updated only when value is given.
		if (prop == null) {
			final Class propCls = TypeUtility.parseType(type);
			if (propCls == null) {
				final Exception e = new BloxBuilderException(-52107, new Object[] {
						type, propName });
				handlePropertyError(ctxt, parent, e);
				return Tag.SKIP_BODY;
			}

			try {
				String usedScope = scope;
				if (usedScope == null)
					usedScope = ctxt.getDefaultScope();
				prop = broker.createProperty(usedScope, propName, propCls, value, ctxt);
			} catch (Throwable e) {
				handlePropertyError(ctxt, parent, e);
				return Tag.SKIP_BODY;
			}
		} else if (value != null) {
			// A single-element change set, so the broker treats the update like any other property
			// change.
			final PropertyValue[] propValues = new PropertyValue[1];
			propValues[0] = new PropertyValue(prop, value);
			try {
				broker.changedProperties(propValues);
			} catch (Throwable e) {
				handlePropertyError(ctxt, parent, e);
				return Tag.SKIP_BODY;
			}
		}
		// The property is exposed under the id even when the name attribute gave it a different
		// name.
		pageContext.setAttribute(getId(), prop);
		return Tag.EVAL_BODY_INCLUDE;
	}

	public int doEndTagInternal() {
		return Tag.EVAL_PAGE;
	}

	/**
	 * Handles property exceptions depending on where this tag is located. Inside a report, the error is reported
	 * against the report; at the application level, it is reported against the application.
	 *
	 * @param ctxt
	 * @param parent
	 * @param e
	 * @throws BloxBuilderException
	 */
	private void handlePropertyError(Context ctxt, Tag parent, Throwable e) throws BloxBuilderException {
		// A null parent means ctxt is the application context; otherwise it is the report context
		// set above.
		if (parent == null)
			handleError(-53015, new String[] { ((ApplicationContext) ctxt)
					.getApplicationName() }, e, ctxt.getLocale());
		else
			handleError(-50015, new String[] { ((ReportContext) ctxt)
					.getReportName() }, e, ctxt.getLocale());
	}

	protected String getTagName() {
		return "PropertyTag";
	}

	/**
	 * Resets the attributes of this tag instance.
	 *
	 */
	protected void resetAttributes() {
		super.resetAttributes();
		scope = null;
		name = null;
		type = "Object";
		value = null;
	}

	/**
	 * Accesses the name of the property. If this optional attribute is not specified, the <It>id</It> is used as the
	 * name.
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the property name. If this optional attribute is not specified, the <It>id</It> is used as the name.
	 *
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the scope of the property.
	 * If not set, the default scope of the enclosing context is used.
	 *
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * Sets the property scope.
	 *
	 * @param scope
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Gets the property type.
	 * Defaults to Object.
	 *
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the property type.
	 *
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Gets the default value of the property.
	 *
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the default value of the property.
	 *
	 * @param value
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
