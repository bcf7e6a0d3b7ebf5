package com.ibm.alphablox.bloxbuilder.core.util;

import com.alphablox.server.repository.RepositoryManager;
import com.alphablox.server.service.BloxBuilderService;
import com.alphablox.server.service.ServiceManager;
import com.alphablox.util.Message;
import com.alphablox.util.NotFoundException;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

/**
 * This is a utility class that has routines that are commonly needed such as getting
 * a repository service
 *
 */
public class BloxBuilderUtils { 
    /**
     * This routine will get the repository service
     */
    public static RepositoryManager getRepositoryManager() {
    	// Returns null when the repository service is not found; the failure is only reported as a
    	// message and is not thrown.
    	RepositoryManager manager = null;
		try {
			manager = (RepositoryManager)ServiceManager.getServiceManager().getService(ServiceManager.SVC_REPOSITORY);
		} catch (NotFoundException e) {
			Message m = new Message(6, "Blox Builder Utils",-110, new Object[] {ServiceManager.SVC_REPOSITORY});
			m.send();
		}
		
		return manager;
    }

	/**
	 * Return the BloxBuilderService.
	 *
	 * @return BloxBuilderService
	 */
	public static BloxBuilderService getBloxBuilderService() throws BloxBuilderException {
		BloxBuilderService service = null;
		
		try {
			// Unlike getRepositoryManager, a missing service is reported and then rethrown as a
			// BloxBuilderException.
			service = (BloxBuilderService) ServiceManager.getServiceManager().getService(ServiceManager.SVC_BLOXBUILDER);
		} catch (NotFoundException e) {
			NotFoundException ex = new NotFoundException(-110, new Object[] {ServiceManager.SVC_BLOXBUILDER}, e);
			Message m = new Message(6, "Blox Builder Utils", ex);
			m.send();
			throw new BloxBuilderException(ex);
		}

		return service;
	}
	    
    /**
	 * JavaScript identifiers are "words" made up of letters, digits, and the underscore character 
	 * and must start with a letter.
	 *
	 */
	private static boolean isIdentifierStart(char c) {
		// Only a letter may start an identifier; an underscore or a digit cannot come first.
		return Character.isLetter(c);
	}
	
	private static boolean isIdentifierPart(char c) {
		return Character.isLetterOrDigit(c) || (c == '_');
	}
	
	/**
	 * Return true if the <code>id</code> is a valid identifier.
	 *
	 * @param id a String to consider
	 * @return the boolean value of <code>true</code> if the <code>id</code>
	 *         is identifier valid
	 */
	public static boolean isIdentifier(String id) {
		// Null and empty strings are not identifiers. For example, "a_1" is valid while "_a" and
		// "1a" are not.
		if ( id == null )
			return false;
		
		int idlen = id.length();
		if ( idlen == 0 )
			return false;
		if ( !isIdentifierStart(id.charAt(0)) )
			return false;
		
		for (int i=1; i<idlen; i++)
			if ( !isIdentifierPart(id.charAt(i)) )
				return false;
		
		return true;
	}

}
