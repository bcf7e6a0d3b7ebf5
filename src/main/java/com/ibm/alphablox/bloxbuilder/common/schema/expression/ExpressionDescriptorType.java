/*
 * Declares the paired getters and setters of an expression descriptor: a class name string plus
 * input values, tooling descriptor and argument list objects from the datatypes package.
 */
package com.ibm.alphablox.bloxbuilder.common.schema.expression;

public interface ExpressionDescriptorType {
    
    /**
     * The class name is a plain string, and the interface sets no format or null rule for it.
     */
    public String getClassname();
    public void setClassname(String value);
    
    public com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputValuesType getInputValues();
    public void setInputValues(com.ibm.alphablox.bloxbuilder.common.schema.datatypes.InputValuesType value);
    
    public com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType getToolingDescriptor();
    public void setToolingDescriptor(com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ToolingDescriptorType value);
    
    public com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListType getArgumentList();
    public void setArgumentList(com.ibm.alphablox.bloxbuilder.common.schema.datatypes.ArgumentListType value);
    
}
