package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.blox.BloxRequest;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.ComponentContext;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * The system representation of a layout file.
 */
public class LayoutFileImpl
implements LayoutFile
{
	/**
	 * A component ID is the text between matching double or single quotes; exactly one of the two
	 * capture groups is set per match.
	 */
	private static final String COMPONENT_ID_PATTERN = "(?:\"([^\"]*)\"|'([^']*)')";
	/**
	 * Matches only an empty div with an id attribute as its first attribute, either self-closed or
	 * with whitespace-only content; possessive quantifiers stop backtracking into the whitespace.
	 */
	private static final String DIV_PATTERN = "<div\\s++id=" + COMPONENT_ID_PATTERN + "\\s*+(?:/>|>\\s*+</div>)";
	private static final int DOUBLE_QUOTED_COMPONENT_ID_GROUP = 1;
	private static final int SINGLE_QUOTED_COMPONENT_ID_GROUP = 2;	
	private static final Pattern pattern = Pattern.compile(DIV_PATTERN, Pattern.CASE_INSENSITIVE);

	private Locale locale;
	private String filename;
	private Object[] pieces;
	
	/**
	 * Constructs a <code>LayoutFileImpl</code> from the specified raw contents
	 * data.
	 */
	public LayoutFileImpl(String[] componentIDs, Locale locale, String filename,
		String contents)
		throws BloxBuilderException
	{
		this.locale = locale;
		this.filename = filename;
		this.pieces = parseLayout(componentIDs, contents);
	}

	/**
	 * Returns the locale of this layout instance.
	 */
	public Locale getLocale()
	{
		return locale;
	}
	
	/**
	 * Constructs a default <code>LayoutFileImpl</code> that renders each 
	 * specified component in ascending sorted order.
	 */
	public LayoutFileImpl(String[] componentIDs, Locale locale)
	{
		this.locale = locale;
		// This layout has no filename, so a render failure reports the layout name only.
		this.pieces = new Object[componentIDs.length];

		// Sort components, just to give a deterministic layout order.
		Arrays.sort(componentIDs);

		for (int i = 0; i < pieces.length; ++i) {
			pieces[i] = new LayoutComponent(componentIDs[i]);
		}
	}

	/**
	 * Parses and returns the layout definition.
	 */
	private Object[] parseLayout(String[] componentIDs, String layout)
		throws LayoutFileException
	{
		final Matcher matcher = pattern.matcher(layout);
		List list = new ArrayList();
		
		int i = 0;
		final Set renderedComponents = new HashSet();
		
		// Each search resumes at the end of the previous match, so the text between matches is
		// copied exactly once and in order.
		while (matcher.find(i)) {
			int start = matcher.start(0);
			int end = matcher.end(0);
			String componentID = matcher.group(1);
			if (componentID == null) {
				componentID = matcher.group(2);
			}
			
			boolean matched = false;
			for (int j = 0; j < componentIDs.length; ++j) {
				if (componentIDs[j].equals(componentID)) {
					matched = true;
					break;
				} 
			}
			
			if (matched) {
				// A component placed twice in one layout is rejected rather than rendered twice.
				if (renderedComponents.contains(componentID)) {
					throw new LayoutFileException(
						-52002,
						new Object[] {componentID, filename});
				}
				
				// Text before the div is kept, but the div itself is dropped and replaced by the
				// component.
				if (start > i) {
					list.add(new LayoutText(layout.substring(i, start)));
				}
	
				list.add(new LayoutComponent(componentID));
				renderedComponents.add(componentID);
			} else {
				// A div naming an unknown component stays in the output as literal text, together
				// with the text before it.
				list.add(new LayoutText(layout.substring(i, end)));
			}
			
			i = end;
		}
		
		if (i < layout.length()) {
			list.add(new LayoutText(layout.substring(i)));
		}

		// A layout that places none of the given components fails, even if the text is otherwise
		// valid.
		if (renderedComponents.isEmpty()) {
			throw new LayoutFileException(
				-52003,
				new Object[] {filename});
		}
				
		return list.toArray(new Object[list.size()]);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void render(ComponentContext[] contexts, BloxRequest request, Writer out, String instanceName, String layoutName)
		throws LayoutFileException
	{
	    try {
    		for (int i = 0; i < pieces.length; ++i) {
    			Object piece = pieces[i];
    
    			if (piece instanceof LayoutText) {
    				out.write(((LayoutText)piece).getText()); 
    			} else {
    				ComponentContext context =
    					findComponent(contexts, ((LayoutComponent)piece).getID());
    				
    				// A component with no matching context is skipped silently and the rest of the
    				// layout still renders.
    				if (context == null) {
    					// FIXME: Should throw an exception?
    					continue;
    				}
    
    				try {
    					context.render(request, out, instanceName);
    				} catch (Exception e) {
    					// The component is warned before the failure is wrapped with the file and
    					// layout names.
    					context.warn(e);
    					throw e;
    				}
    			}
    		}
	    } catch (Exception e) {
	        // Layouts built without a file use a message that omits the filename.
	        if (filename == null) {
	            throw new LayoutFileException(-52005, new Object[] { layoutName }, e);
	        }
	        throw new LayoutFileException(-52004, new Object[] { filename, layoutName}, e);
	    }
	}
	
	/**
	 * Returns the specified component ID from the component array, or
	 * <code>null</code> if no such component could be found.
	 */
	private ComponentContext findComponent(ComponentContext[] components,
		String id)
	{
		// A null context array means no component can be found, so every component piece is
		// skipped.
		if (components == null) {
			return null;
		}
		
		for (int i = 0; i < components.length; ++i) {
			if (components[i].getID().equals(id)) {
				return components[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns a string representation of <code>this</code>
	 * <code>LayoutFile</code> instance.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("[");
		for (int i = 0; i < pieces.length; ++i) {
			Object piece = pieces[i];
			
			if (i != 0) {
				buffer.append(',');
			}
			
			if (piece instanceof LayoutText) {
				buffer.append('"').append(((LayoutText)piece).getText()).
					append('"');
			} else {
				buffer.append('[').append(((LayoutComponent)piece).getID()).
					append(']');
			}
		}
		
		return buffer.append(']').toString();
	}
	
	/**
	 * Represents a layout component in the general layout.
	 */
	public static class LayoutComponent
	{
		private String id;
		
		/**
		 * Constructs a <code>LayoutComponent</code> with the specified
		 * unique component identifier in the layout.
		 */
		public LayoutComponent(String id)
		{
			this.id = id;
		}
		
		/**
		 * Returns the component identifier in this layout.
		 */
		public String getID()
		{
			return id;
		}
	}
	
	/**
	 * Represents textual data in the general layout.
	 */
	public static class LayoutText
	{
		private String text;
		
		/**
		 * Constructs a <code>LayoutText</code> with the specified
		 * textual data.
		 */
		public LayoutText(String text)
		{
			this.text = text;
		}
		
		/**
		 * Returns textual data from this layout.
		 */
		public String getText()
		{
			return text;
		}
	}
}
