/*
 * Contract for keyed constants exposing a key, a value and equality.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public interface DataType {

	public String getKey();

	public Object getValue();

	@Override
	public boolean equals(Object obj);

	@Override
	public int hashCode();

	public String toString();

}
