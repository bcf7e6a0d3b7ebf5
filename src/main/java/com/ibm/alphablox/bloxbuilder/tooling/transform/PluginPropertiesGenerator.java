/*
 * Overrides generatePluginPropertiesFile only to pass all three arguments to TransformHelper's
 * version and return its result.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import java.util.HashMap;

public class PluginPropertiesGenerator extends TransformHelper {
	
	public String[] generatePluginPropertiesFile(String oplibPluginPath, String pluginName, HashMap actionsMap) throws Exception {
		return super.generatePluginPropertiesFile(oplibPluginPath, pluginName, actionsMap);
	}
	

}
