/*
 * Adds descriptor-based extensions to a plugin.xml through one PluginExtensionGenerator created
 * per instance. Each update method sets the generator's descriptor paths, extension type code and
 * plugin path, then runs its update and returns the result. Because the generator is reused, each
 * method sets all three again before running. generatePluginFile adds component extensions only
 * when the oplib template file mentions the component class name.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/* 
 * Add the reference to this component to the plugin such that it will be packaged.
 *
 */

public class XmlToPlugin{
    
    PluginExtensionGenerator pluginGen;
    
    public XmlToPlugin(){
        pluginGen = new PluginExtensionGenerator();
    }
    
    /**
     * The template check runs first and throws IllegalArgumentException when the template is
     * missing. When the class name is absent, nothing is written.
     */
    public void generatePluginFile(String oplibInstallPath, String plugin, String componentJavaClassName, String[] actionXmlDocFiles) throws Exception, IOException{

        if (isComponentInPlugin(oplibInstallPath, componentJavaClassName))
            updatePluginXMLWithComponents(plugin, actionXmlDocFiles);
    }
    
    public String updatePluginXMLWithComponents(String plugin, String[] actionXmlDocFiles) throws Exception {
        // Create the extensions in the template.
        pluginGen.setActionDescriptorXMLPaths(actionXmlDocFiles);
        // The four update methods differ only in this code: 1 here, 0 for actions, 2 for
        // expressions and 3 for behaviors.
        pluginGen.setExtensionType(1);
        pluginGen.setOplibPluginPath(plugin);
        // Returns whatever the generator's update produces, unchanged.
        return pluginGen.updatePluginXML();
    }

    public String updatePluginXMLWithActions(String plugin, String[] actionXmlDocFiles) throws Exception {
        // Create the extensions in the template.
        pluginGen.setActionDescriptorXMLPaths(actionXmlDocFiles);
        pluginGen.setExtensionType(0);
        pluginGen.setOplibPluginPath(plugin);
        return pluginGen.updatePluginXML();
    }

    public String updatePluginXMLWithExpressions(String plugin, String[] actionXmlDocFiles) throws Exception {
        // Create the extensions in the template.
        pluginGen.setActionDescriptorXMLPaths(actionXmlDocFiles);
        pluginGen.setExtensionType(2);
        pluginGen.setOplibPluginPath(plugin);
        return pluginGen.updatePluginXML();
    }

    public String updatePluginXMLWithBehaviors(String plugin, String[] actionXmlDocFiles) throws Exception {
        // Create the extensions in the template.
        pluginGen.setActionDescriptorXMLPaths(actionXmlDocFiles);
        pluginGen.setExtensionType(3);
        pluginGen.setOplibPluginPath(plugin);
        return pluginGen.updatePluginXML();
    }

    /**
     * The template path arrives here as plugin. The file is scanned line by line for the class
     * name as a plain substring, so a name contained in a longer one also matches. The reader is
     * closed in finally, even on an early return.
     */
    private boolean isComponentInPlugin(String plugin, String componentJavaClassName) throws FileNotFoundException, IOException{

        File f = new File(plugin);
        if(!f.exists())
            throw new IllegalArgumentException("No oplib file template exists at: "+f.getAbsolutePath());
        
        FileReader inputStream = new FileReader(f);
        BufferedReader bis = new BufferedReader(inputStream);
        try {
            String l = null;
            while((l = bis.readLine()) != null)
                if(l.indexOf(componentJavaClassName) >= 0)
                    return true;
        } finally {
            bis.close();
        }
        
        return false;
    }
}
