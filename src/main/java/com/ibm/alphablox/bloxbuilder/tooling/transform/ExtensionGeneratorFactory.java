/*
 * Maps an extension type code to one of four generator instances created once when the class
 * loads, so every caller asking for the same type shares the same object.
 */
package com.ibm.alphablox.bloxbuilder.tooling.transform;

import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.ActionExtensionGenerator;
import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.BehaviorExtensionGenerator;
import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.ComponentExtensionGenerator;
import com.ibm.alphablox.bloxbuilder.tooling.transform.extensiongenerator.ExpressionExtensionGenerator;

public class ExtensionGeneratorFactory {

	static IPluginExtension expExtensionGen = new ExpressionExtensionGenerator();
	static IPluginExtension actExtensionGen = new ActionExtensionGenerator();
	static IPluginExtension cmpExtensionGen = new ComponentExtensionGenerator();
	static IPluginExtension behExtensionGen = new BehaviorExtensionGenerator();
	
	/**
	 * The codes are the ACTION, COMPONENT, EXPRESSION and BEHAVIOR constants of
	 * PluginExtensionGenerator; any other int, such as 7, matches no case and yields null.
	 */
	public static IPluginExtension getGenerator(int type) {
		switch (type) {
		case PluginExtensionGenerator.ACTION:
			return actExtensionGen ;
		case PluginExtensionGenerator.COMPONENT:
			return cmpExtensionGen;
		case PluginExtensionGenerator.EXPRESSION:
			return expExtensionGen;
		case PluginExtensionGenerator.BEHAVIOR:
			return behExtensionGen;				
		}
		return null;
	}

}
