/*
 * Four fixed dialog button sets, each identified only by a lowercase key. DataTypeFactory finds
 * them through the public VALUES array and matches keys case-insensitively, so "OkCancel" resolves
 * to OKCANCEL.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

public class DialogButtons extends AbstractDataType
{

    public static final DialogButtons OK = new DialogButtons("ok");
    public static final DialogButtons OKCANCEL = new DialogButtons("okcancel");
    public static final DialogButtons YESNO = new DialogButtons("yesno");
    public static final DialogButtons YESNOCANCEL = new DialogButtons("yesnocancel");
    public static final DialogButtons[] VALUES = {OK, OKCANCEL, YESNO, YESNOCANCEL};

    private DialogButtons(String key) {
        super(key);
    }

}
