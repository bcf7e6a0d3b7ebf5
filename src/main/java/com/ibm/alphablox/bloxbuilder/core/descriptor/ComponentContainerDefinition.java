/*
 * Holds a container's component definitions and the name of its layout, and resolves that layout
 * into a locale-specific LayoutFile read from the repository. getLayoutFile caches results per
 * locale. On a miss, getLayoutFileText lists the container's files, tries a lowercased
 * locale-suffixed name for each related locale, then the plain layout name; with no layout it
 * builds a LayoutFile from the component IDs alone. readFile serves other files from the same
 * container, as bytes for GIF and JPEG and as UTF-8 text otherwise, with subclasses supplying the
 * container path.
 */
package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.alphablox.server.repository.ListJNDIRequest;
import com.alphablox.server.repository.RepositoryManager;
import com.alphablox.util.RepositoryException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;
import com.ibm.alphablox.bloxbuilder.core.LayoutFile;
import com.ibm.alphablox.bloxbuilder.core.component.ComponentDefinition;
import com.ibm.alphablox.bloxbuilder.core.util.BloxBuilderUtils;
import com.ibm.alphablox.bloxbuilder.core.util.LoadFailedException;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;
import com.ibm.alphablox.bloxbuilder.core.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.util.ReadBinaryFileRequest;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ComponentContainerDefinition
  extends ExternalDefinition
{
  private static final String IMAGE_GIF = ".gif";
  private static final String IMAGE_JPEG = ".jpg";
  /**
   * Starts empty rather than null so the ID lookups work before setComponents is called.
   */
  private ComponentDefinition[] components = new ComponentDefinition[0];
  private String layoutName;
  /**
   * Cache keyed by Locale; one LayoutFile can sit under several keys.
   */
  private Map layoutFiles = new HashMap();
  
  private String[] getComponentIDs()
  {
    String[] ids = new String[this.components.length];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = this.components[i].getID();
    }
    return ids;
  }
  
  public ComponentDefinition[] getComponents()
  {
    return this.components;
  }
  
  public void setComponents(ComponentDefinition[] definitions)
  {
    this.components = definitions;
  }
  
  public ComponentDefinition getComponent(String id)
  {
    // Returns the first component with a matching ID, or null when none matches.
    for (int i = 0; i < this.components.length; i++) {
      if (this.components[i].getID().equals(id)) {
        return this.components[i];
      }
    }
    return null;
  }
  
  public String getLayout()
  {
    return this.layoutName;
  }
  
  public void setLayout(String layout)
  {
    this.layoutName = layout;
  }
  
  public LayoutFile getLayoutFile(Locale locale)
    throws BloxBuilderException
  {
    LayoutFile file = (LayoutFile)this.layoutFiles.get(locale);
    if (file != null) {
      return file;
    }
    file = getLayoutFileText(locale);
    
    Locale fileLocale = file.getLocale();
    // The file is also cached under the locale it was found for, without replacing an existing
    // entry, and always under the requested locale; a request for fr_CA served by an fr file
    // caches it under fr (if free) and fr_CA.
    if (!this.layoutFiles.containsKey(fileLocale)) {
      this.layoutFiles.put(fileLocale, file);
    }
    this.layoutFiles.put(locale, file);
    
    return file;
  }
  
  private LayoutFile getLayoutFileText(Locale locale)
    throws BloxBuilderException
  {
    String layout = getLayout();
    if (layout == null) {
      // With no layout named, the file is built from the component IDs and the requested locale.
      return new LayoutFileImpl(getComponentIDs(), locale);
    }
    int index = layout.lastIndexOf(46);
    // For layout "Page.HTML", baseName is "Page" and extension is ".HTML", and the listing is
    // filtered on "page" and ".html".
    String baseName = layout.substring(0, index);
    String extension = layout.substring(index);
    String container = getContainer();
    
    List layoutFiles = getLayoutFiles(container, baseName.toLowerCase(), extension.toLowerCase());
    Locale[] locales = LocaleUtility.getRelatedLocales(locale);
    for (int i = 0; i < locales.length; i++)
    {
      Locale loc = locales[i];
      
      LayoutFile file = (LayoutFile)this.layoutFiles.get(locale);
      if (file != null) {
        return file;
      }
      // The candidate name is lower-cased, for example "page_fr_ca.html" for the locale fr_CA, as
      // the repository lists its names.
      String name = new StringBuffer().append(baseName).append('_').
        append(loc).append(extension).
        toString().
        toLowerCase();
      if (layoutFiles.contains(name)) {
        // The first related locale with a matching listed file wins, and the file carries that
        // locale rather than the requested one.
        return new LayoutFileImpl(getComponentIDs(), loc, name, readContents(container, name));
      }
    }
    // The unsuffixed layout is matched in lower case but read under its given name, and is tagged
    // as English.
    if (layoutFiles.contains(layout.toLowerCase())) {
      return new LayoutFileImpl(getComponentIDs(), Locale.ENGLISH, 
        layout, readContents(container, layout));
    }
    // Fails with -52006 when neither a localized nor a plain layout is listed.
    throw new NotFoundException(-52006, new Object[] {layout, 
      getID() });
  }
  
  protected abstract String getContainer();
  
  private String readContents(String container, String layout)
    throws BloxBuilderException
  {
    RepositoryManager manager = BloxBuilderUtils.getRepositoryManager();
    
    // A failure reading the text is wrapped with code -52001, the layout and the definition ID.
    String path = container + '/' + layout;
    try
    {
      return (String)manager.getReadTextJNDIRequest(path).dispatchRequest();
    }
    catch (RepositoryException e)
    {
      throw new BloxBuilderException(-52001, 
        new Object[] { layout, getID() }, e);
    }
  }
  
  private List getLayoutFiles(String container, String baseName, String extension)
    throws BloxBuilderException
  {
    List files = new ArrayList();
    try
    {
      String[] possibleFiles = (String[])new ListJNDIRequest(container, 2)
        .dispatchRequest();
      for (int i = 0; i < possibleFiles.length; i++)
      {
        String file = possibleFiles[i];
        // Listed names are compared as they are, so with the lowercased prefix and extension only
        // lowercase names match.
        if ((file.startsWith(baseName)) && (file.endsWith(extension)))
        {
          files.add(file);
        }
      }
    }
    catch (RepositoryException e)
    {
      // Fails with -52000 if the container cannot be listed.
      throw new BloxBuilderException(-52000, 
        new Object[] { getLayout(), getID() }, e);
    }
    return files;
  }
  
  protected InputStream readFile(String path, String contextPath, String svlet, int errorOne, int errorTwo)
    throws BloxBuilderException
  {
    String id = getID();
    String lowerCasePath = path;
    // Paths containing the svlet string in any case, or a ../ or ..\ segment, are refused up front
    // as not found with errorOne.
    if ((lowerCasePath.toLowerCase(Locale.ENGLISH).indexOf(svlet) > -1) || 
      (lowerCasePath.indexOf("../") > -1) || 
      (lowerCasePath.indexOf("..\\") > -1)) {
      throw new NotFoundException(errorOne, new Object[] { path, id });
    }
    // Both id and path get a leading slash; id "app" and path "img/a.gif" become "/app" and
    // "/img/a.gif".
    if (id.charAt(0) != '/') {
      id = new StringBuffer().append("/").append(id).toString();
    }
    if (lowerCasePath.charAt(0) != '/') {
      lowerCasePath = new StringBuffer().append("/").append(lowerCasePath).toString();
    }
    try
    {
      // The extension check is case-sensitive on the path as given, so "A.GIF" is read as text.
      if ((path.endsWith(".gif")) || (path.endsWith(".jpg")))
      {
        ReadBinaryFileRequest request = ReadBinaryFileRequest.createReadBinaryFileRequest(contextPath, id, lowerCasePath);
        return new ByteArrayInputStream((byte[])request.dispatchRequest());
      }
      // For container "c" and path "style.css", the text is read from "c/style.css".
      String url = new StringBuffer().append(getContainer()).append(lowerCasePath)
        .toString();
      
      RepositoryManager manager = BloxBuilderUtils.getRepositoryManager();
      String contents = (String)manager.getReadTextJNDIRequest(url)
        .dispatchRequest();
      try
      {
        // Text is encoded as UTF-8, falling back to the platform default charset if UTF-8 is
        // unsupported.
        return new ByteArrayInputStream(contents.getBytes("UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        return new ByteArrayInputStream(contents.getBytes());
      }
    }
    catch (RepositoryException e)
    {
      // A missing file maps to NotFoundException with errorOne; any other repository failure maps
      // to LoadFailedException with errorTwo.
      if (e.isFileNotFoundException()) {
        throw new NotFoundException(errorOne, new Object[] { path, id }, 
          e);
      }
      throw new LoadFailedException(errorTwo, 
        new Object[] { path, id }, e);
    }
  }
}
