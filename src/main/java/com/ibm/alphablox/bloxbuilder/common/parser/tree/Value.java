package com.ibm.alphablox.bloxbuilder.common.parser.tree;

import com.ibm.alphablox.bloxbuilder.common.util.ParserUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * A value as a sequence of pieces: Strings and PropertyReferences.  Strings added in a row are
 * joined into one piece, so "${a}" gives the reference alone and "x${a}y" gives three pieces.
 */
public class Value {

    private List pieces = new ArrayList();
    private StringBuffer buffer = new StringBuffer();
    /**
     * True while buffer holds text that getValue still has to append.
     */
    private boolean buffering;

    /**
     * Adds a String or a PropertyReference to the end of the value.
     */
    public void add(Object piece) {
        buffering = ParserUtility.addValue(piece, pieces, buffer, buffering);
    }

    /**
     * Returns the pieces of the value; an empty value is one empty String.
     * @return a new array of Strings and PropertyReferences
     */
    public Object[] getValue() {
        List list = new ArrayList(pieces);
        // The pending text goes into a copy, so getValue can be called repeatedly and more pieces
        // can be added afterwards. An empty value gives {""}, never a zero-length array.
        if (buffering || list.isEmpty())
            list.add(buffer.toString());
        return list.toArray();
    }
}
