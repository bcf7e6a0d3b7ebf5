/*
 * Component that supplies a DataSet and is told when that data changes.
 */
package com.ibm.alphablox.bloxbuilder.core;

public interface Extractor extends Component
{
	public DataSet getDataSet () throws Exception;

	public void dataSetChanged () throws Exception;
}
