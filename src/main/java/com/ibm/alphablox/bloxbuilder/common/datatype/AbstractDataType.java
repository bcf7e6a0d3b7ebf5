package com.ibm.alphablox.bloxbuilder.common.datatype;

/**
 * Base of the fixed-value types: each constant has a key, the name it is given by in property
 * values, and a value, which is the key itself unless one is given.
 */
public abstract class AbstractDataType implements DataType {

	private String key;

	private Object value;

	/**
	 * A constant whose value is its key.
	 * @param key the key, also used as the value
	 */
	protected AbstractDataType(String key) {
		// The value is the key itself here, so equality and hashing compare the key strings.
		this(key, key);
	}

	/**
	 * @param key the key
	 * @param value the value the key stands for
	 */
	protected AbstractDataType(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Equal to an instance of the same class with an equal value.
	 */
	public boolean equals(Object obj) {
		// The key is ignored: two constants of one class with different keys but equal values are
		// equal. The value must not be null here or in hashCode.
		return obj != null && obj.getClass() == getClass() && value.equals(((AbstractDataType) obj).value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * Returns the key, which DataTypeFactory.valueOf turns back into this constant.
	 */
	public String toString() {
		return key;
	}

}
