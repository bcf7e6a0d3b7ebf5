package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.util.PropertyMap;
import com.ibm.alphablox.bloxbuilder.core.Context;
import com.ibm.alphablox.bloxbuilder.core.broker.PBPropertyDefinition;
import com.ibm.alphablox.bloxbuilder.core.property.ResourceBundleStrings;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.util.Locale;

public class ExternalDefinition extends Definition 
{
	/**
	 * Never null: null passed to setLocales resets it to the default locale alone.
	 */
	private Locale[] locales = { LocaleUtility.DEFAULT_LOCALE };
	private ResourceBundleStrings displayName;
	private ResourceBundleStrings description;
	private PBPropertyDefinition[] PBProperties = new PBPropertyDefinition[0];
	private String resourceBundle; 

	
	/**
	 * Set the value of the external definition's localized display name.
	 * 
	 * @param displayName localized display name of the definition.
	 */
	public void setDisplayName(ResourceBundleStrings displayName)
	{
		this.displayName = displayName;
	}
		
	/**
	 * Get the localized display name of the external definition.
	 */
	public String getDisplayName(Context context)
	{
		// Throws NullPointerException if no display name has been set.
		return displayName.getValue(context);
	}
	
	/**
	 * Get the localized display name of the external definition based on a provided 
	 * PropertyMap.  
	 */
	public String getDisplayName( PropertyMap resourceMap )
	{
		if ( resourceMap != null )
		{
			String nameFromMap = resourceMap.getProperty( displayName.getKey() );
			if ( nameFromMap != null )
			{
				return nameFromMap;
			}
		}
		return displayName.getDefaultValue();
	}
	
	/**
	 * Set the value of the external definition's localized description.
	 * 
	 * @param description localized description of the definition.
	 */
	public void setDescription(ResourceBundleStrings description)
	{
		this.description = description;
	}
		
	/**
	 * Get the localized description of the external definition.	 
	 */
	public String getDescription(Context context)
	{
		return description.getValue(context);
	}

	/**
	 * Get the localized description of the external definition based on a provided 
	 * PropertyMap.
	 */
	public String getDescription( PropertyMap resourceMap )
	{
		if ( resourceMap != null )
		{
			String descriptionFromMap = resourceMap.getProperty( description.getKey() );
			if ( descriptionFromMap != null )
			{
				return descriptionFromMap;
			}
		}
		return description.getDefaultValue();
	}
	
	/**
	 * Get the PB properties of the external definition.
	 */
	public PBPropertyDefinition[] getPBProperties()
	{
		return PBProperties;
	}
	
	/**
	 * Set the PB properties for this external definition.
	 * @param PBPropertyDefs array of PB property definitions.
	 */
	public void setPBProperties(PBPropertyDefinition[] PBPropertyDefs)
	{
		this.PBProperties = PBPropertyDefs;
	}
	

	/**
	 * Get the locales for which the external definition provides translations of the localized 
	 * strings (description and display name).
	 */
	public Locale[] getLocales()
	{
		return locales;
	}
	
	/**
	 * Set the locales for this external definition.
	 * @param locales array of supported locales.
	 */
	public void setLocales(Locale[] locales)
	{
		if ( locales == null )
		{
			this.locales = new Locale[] { LocaleUtility.DEFAULT_LOCALE };
		}
		else
		{
			this.locales = locales;
		}
	}

	/**
	 * Check to see if this definition supports the locale passed in.
	 */
	public boolean isLocaleSupported(Locale locale)
	{
		Locale[] descLocales = getLocales();

		for (int i=0; i < descLocales.length; i++)
		{
			// Reads the field and not the local copy; both are the same array unless getLocales is
			// overridden.
			if (locales[i].equals(locale))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * @return Returns the resourceBundle.
	 */
	public String getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	 * @param resourceBundle The resourceBundle to set.
	 */
	public void setResourceBundle(String resourceBundle)
	{
		this.resourceBundle = resourceBundle;
	}
	
		
}
