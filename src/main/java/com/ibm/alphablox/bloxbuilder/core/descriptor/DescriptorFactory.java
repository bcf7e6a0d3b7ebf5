package com.ibm.alphablox.bloxbuilder.core.descriptor;

import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

public interface DescriptorFactory extends Factory 
{
    /**
     * Retrieve the specified descriptor.
     *
     * @param descriptorID ID of the descriptor object to retrieve
     * @return Specified descriptor object
     * @throws BloxBuilderException
     */
    public Descriptor getDescriptor(String descriptorID) 
    	throws BloxBuilderException;
}
